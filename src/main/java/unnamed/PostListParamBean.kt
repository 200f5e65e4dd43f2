/*
 * Page number and size for listing posts, both held as strings.
 */
package unnamed

data class PostListParamBean(
    var pageNum: String,
    var pageSize: String
)

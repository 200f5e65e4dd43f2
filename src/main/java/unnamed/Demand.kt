/*
 * Plain data holder for a demand's id, title, content, user id, status, like count and timestamps.
 */
package unnamed

data class Demand(
    var id: Long = 0,

    var title: String = "",

    var content: String = "",

    var userId: Long = 0,

    var status: Int = 0,

    var likeCount: Int = 0,

    var createTime: String = "",

    var updateTime: String = ""
)

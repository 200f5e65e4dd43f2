/*
 * Pairs an integer image id with a type name; neither has a default.
 */
package unnamed

data class ShareTypeBean(
    val imgId: Int,
    val typeName: String
)

/*
 * Mutable record of an integer img plus title and content strings.
 */
package unnamed

data class MemberRight(
    var img: Int,
    var title: String,
    var content: String,
)

/*
 * Mutable user record whose fields all default to zero, blank or false.
 */
package unnamed

data class LineUser(
    var userId: Long = 0,
    var userName: String = "",
    var headImage: String = "",
    var registerTime: String = "",
    var isVip: Boolean = false,
    var vipOpenTime: String = "",
    var bounty:Int=0
)

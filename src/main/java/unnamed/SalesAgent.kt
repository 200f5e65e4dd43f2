/*
 * Agent record where id is fixed but every other field stays mutable.
 */
package unnamed

data class SalesAgent(
    val id: Long = 0,
    var paperId: Long = 0,
    var userId: Long = 0,
    var passStatus: Int = 0,
    var invitationCode: String = "",
    var invitationUserId: Long = 0,
    var createTime: String = "",
)

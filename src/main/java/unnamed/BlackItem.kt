/*
 * Block-list entry holding the blocking user's id, name and avatar, and the blocked user's.
 */
package unnamed

data class BlackItem(
    val id:Int,
    val userId:Int, // 用户
    val nickName:String = "",
    val headImage: String = "",
    val blackNickName:String = "",
    val blackHeadImage: String = "",
    val blackUserId:Int // 被用户拉黑的userId
)

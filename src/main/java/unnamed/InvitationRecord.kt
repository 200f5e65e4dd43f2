package unnamed

// 数据模型
data class InvitationRecord(
    val userName: String,
    val rewardAmount: Int,
    val timeAgo: String
)

package unnamed

/**
 * 销售等级用户
 */
data class UserCurrentSaleLevel(
    val userId: Long,
    val userLevel: Int = 1,
    val userOrderCount: Int = 0,
    val userLevelTitle: String,
    val userLevelRate: Int = 30,

    val teamLevel: Int = 1,
    val teamOrderCount: Int = 0,
    val teamLevelTitle: String,
    val teamLevelRate: Int,
    val updateTime: String = "",
)

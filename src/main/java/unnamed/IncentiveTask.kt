/*
 * Holds a tiered reward record with target and completed order counts, an amount, an integer
 * state, and times kept as strings.
 */
package unnamed

// 数据模型
data class IncentiveTask(
    val id: Long = 0,
    val orderId: String = "",
    val userId: Long = 0,
    val level: Int = 0,
    val targetOrderCount: Int = 0,
    val completedOrderCount: Int = 0,
    val rewardAmount: Int = 0,
    val startTime: String = "",
    val endTime: String = "",
    var state: Int = 0,
    var createTime: String = "",
    var updateTime: String = ""
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy starts at false.
     */
    var isWithdrawing: Boolean = false
}

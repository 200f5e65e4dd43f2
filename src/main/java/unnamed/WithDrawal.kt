/*
 * Describes one withdrawal record; no field has a default, so callers must supply all eight
 * values.
 */
package unnamed

data class WithDrawal(
        val id: Long,
        val paymentId: Long,
        val upUserId: Long,
        val withDrawalAmount: Int,
        val platformAmount: Int,
        val withDrawalStatus: Int,
        val createTime: String,
        val updateTime: String
)

/*
 * Holds one withdrawal record and derives display values: both amounts pass through humanPrice,
 * and the shown time depends on transfer success.
 */
package unnamed

data class MembershipCardWithdraw(
    var id: Long = 0L,
    var userName: String = "",
    var userHeaderImage: String = "",
    var userId: Long = 0L,
    var orderId: String = "",
    var transferOrderId: String = "",
    var des: String = "",
    var withDrawalType: Int = 1,
    var orderPrice: Int = 0,//原订单金额
    var commissionAmount: Int = 0,
    var localTransferStatus: Int = 0,
    var localTransferTime: String? = null,
    var wxApiTransferStatus: Int = 0,
    var wxApiTransferTime: String? = null,
    var wxFormTransferStatus: Int = 0,
    var wxFormTransferTime: String? = null,
    var withdrawalMethod: Int = 1,
    var createTime: String = ""
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var isWithdrawing = false
    fun commissionHumanPrice(): String {
        return humanPrice(commissionAmount)
    }

    fun orderPriceHumanPrice(): String {
        return humanPrice(orderPrice)
    }

    /**
     * True when either the local or the wx API status is 1; the form status is not checked.
     */
    fun isTransferSuccess(): Boolean {
        return localTransferStatus == 1 || wxApiTransferStatus == 1
    }

    fun showTime(): String {
        return if (isTransferSuccess()) {
            // Prefers the wx API time, then the local time, else an empty string.
            wxApiTransferTime ?: localTransferTime ?: ""
        } else {
            createTime
        }
    }
}

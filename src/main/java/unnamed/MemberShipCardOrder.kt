package unnamed

import com.ralmetor.wangfou.util.isFutureTime

/**
 * Every field has a default, so an order can be built with no arguments; all times are held as
 * strings.
 */
data class MemberShipCardOrder(
    var id: Long = 0,

    var orderId: String = "",//我方 会员 订单ID

    var outOrderId: String = "",//渠道 会员 订单ID

    var productId: Int = 0,//我们会员卡产品ID

    var productName: String = "",// 我们 会员卡名称

    var payUserId: Long = 0,//我们会员的用户ID

    var paymentMethod: Int = 0,//支付方式

    var price: Int = 0,//价格

    var orderStatus: Int = 2,//订单状态

    var lastInvitationCodeTime: String = "",//最新上传邀请码的时间

    var createTime: String = "",//创建订单时间

    var updateTime: String = "",//订单最后修改时间

    var orderExpireTime: String = "",//订单过期时间

    var vipExpireTime: String = ""//会员 过期时间
) {
    /**
     * Validity depends only on vipExpireTime; orderStatus and orderExpireTime are not checked, so
     * an unpaid order can still count as valid.
     */
    val isOrderValid: Boolean
        get() = isFutureTime(vipExpireTime)
    val isOrderPay: Boolean//是否支付成功（ =MemberCardOrderState.SUCCESS.value）
        get() = orderStatus == MemberCardOrderState.SUCCESS.value
}

/*
 * Pairs an order id with a required PrePayInfoBean, which has no default.
 */
package unnamed

data class CreateMemberShipCardOrderResponseBean(
    var orderId: String = "",

    var prePayInfoBean: PrePayInfoBean
)

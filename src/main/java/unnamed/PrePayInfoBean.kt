/*
 * Prepay fields for an app payment call; packageVal defaults to "Sign=WXPay" and orderId to empty.
 */
package unnamed

data class PrePayInfoBean (
    val id :Long=0,
    var orderId:String ="",
    val appid : String,
    val nonceStr : String,
    val packageVal: String ="Sign=WXPay",
    val partnerId: String,
    val prepayId: String,
    val sign: String,
    val timestamp: String,
)

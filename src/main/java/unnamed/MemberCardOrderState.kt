/*
 * Pairs each payment state with an integer code from 0 to 6 and a text label.
 */
package unnamed

enum class MemberCardOrderState(
    val value: Int,
    val des: String,
) {
    SUCCESS(0, "SUCCESS：支付成功"),
    REFUND(1, "REFUND：转入退款"),
    NOTPAY(2, "NOTPAY：未支付"),
    CLOSED(3, "CLOSED：已关闭"),
    REVOKED(4, "REVOKED：已撤销"),
    USERPAYING(5, "USERPAYING：用户支付中"),
    PAYERROR(6, "PAYERROR：支付失败")
}

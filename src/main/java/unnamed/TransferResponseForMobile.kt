/*
 * Holds transfer fields, and toQueryParam joins mchId, appId and packageInfo (keyed as package),
 * leaving out transferOrderId.
 */
package unnamed

data class TransferResponseForMobile(
    val mchId: String,
    val appId: String,
    val packageInfo: String,
    val transferOrderId: String
) {
    fun toQueryParam() = "mchId=${mchId}&appId=${appId}&package=${packageInfo}"
}

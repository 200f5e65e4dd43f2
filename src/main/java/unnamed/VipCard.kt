/*
 * Carries a VIP card's pricing and validity fields, all mutable with defaults so an empty card can
 * be built.
 */
package unnamed

data class VipCard(
    var id: Int = 0,
    var name: String = "",
    var description: String = "",
    var originalPrice: Int = 0,
    var discount: String = "",
    var finalPrice: Int = 0,
    var validityPeriod: String =""
){
    /**
     * Delegates formatting of finalPrice to humanPrice; originalPrice has no formatted counterpart
     * here.
     */
    fun finalPriceHumanPrice():String{
        return humanPrice(finalPrice)
    }
}

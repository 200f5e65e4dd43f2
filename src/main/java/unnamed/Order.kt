/*
 * Order with payer, price, state, timestamps and products, every field defaulting to zero or
 * empty.
 */
package unnamed

data class Order(
    val id: Long = 0,
    var orderId: String = "",
    var payUserId: Long = 0,
    var upUserId: Long = 0,
    var description: String = "",
    var totalPrice: Int = 0,
    var orderState: Int = 0,
    var createTime: String = "",
    var updateTime: String = "",
    val productList: List<OrderProduct> = emptyList()
)

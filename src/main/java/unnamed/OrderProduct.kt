package unnamed

/**
 * 订单商品实体类
 */
data class OrderProduct(
    val id: Long = 0, // 主键
    var orderId: String = "", // 关联的订单 ID
    val productId: String = "", // 商品 ID
    val productName: String = "", // 商品名称
    val coverImage: String = "", // 商品封面图
    val productPrice: Int = 0, // 商品单价
    val amount: Int = 0, // 购买数量
    val totalPrice: Int = 0, // 商品总价
    val createTime: String = "", // 创建时间
    val updateTime: String = "" // 更新时间
)

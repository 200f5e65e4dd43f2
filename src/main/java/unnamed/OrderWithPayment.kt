package unnamed

/**
 * 复合订单实体
 */
data class OrderWithPayment(
    val id: Long = 0, // 主键
    var orderId: String = "", // 订单号
    val outOrderId: String = "", // 外部订单号
    // 用户信息
    var payUserId: Long = 0, // 支付用户
    val upUserId: Long = 0,
    // 订单基础信息
    var description: String = "", // 订单描述
    var totalPrice: Int = 0, // 订单总金额
    var orderState: Int = 0, // 订单状态
    var createTime: String = "", // 创建时间
    var updateTime: String = "", // 更新时间
    // 订单商品列表
    val productList: MutableList<OrderProduct> = mutableListOf(),

    // 支付相关信息
    val paymentMethod: Int = 0, // 支付方式
    val paymentStatus: Int = 0, // 支付状态

    // 冻结相关信息
    val freezeStatus: Int = 0, // 冻结状态
    val freezeExpireTime: String = "", // 冻结过期时间

    // 后台提现
    val withdrawalStatus: Int = -1 // 提现状态，默认 -1
)

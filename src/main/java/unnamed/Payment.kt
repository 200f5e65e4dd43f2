package unnamed

/**
 * Only id and the two user ids default to 0; every other field is required.
 */
data class Payment (
    val id: Long=0,
    val orderId :String, //订单号
    val price :Int, //支付价格
    val paymentMethod :Int, //支付方式
    val paymentStatus : Int, //支付状态
    val paymentTime : String, //支付时间
    val createTime : String,
    val updateTime : String,
    val freezeStatus :Int, //是否解冻
    val freezeExpireTime:String, //冻结释放时间
    val isWithDrawn: Int, //是否提现
    val upUserId : Long =0, //需要给钱的用户id
    val payUserId : Long=0 //完成支付的用户id

)

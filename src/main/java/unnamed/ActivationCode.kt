package unnamed

//激活码
data class ActivationCode(
    var id:Long = 0L,
    var activationCode:String="",
    var userId: Long = 0L,
    var orderId:String="",
    var consumed: Boolean=false

)

package unnamed

//APi反馈
data class ApiFeedBack(
    var headImage: String = "",
    var userName: String = "",
    val feedBackId: Long = 0L,
    var content: String = "",
    val images: MutableList<Image> = mutableListOf(),
    val createTime: String = "",
    val deviceInfo: String = "",
    val likeCount: Int = 0,
    val commentCount: Int = 0
)

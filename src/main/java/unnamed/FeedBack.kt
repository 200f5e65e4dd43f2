package unnamed

/**
 * 意见反馈对象
 *
 * @property feedBackId  反馈id
 * @property content  用户反馈内容
 * @property images  用户反馈内容图片
 */
data class FeedBack(
    val feedBackId: Long = 0,
    var content: String = "",
    val images: MutableList<Image> = mutableListOf(),
)

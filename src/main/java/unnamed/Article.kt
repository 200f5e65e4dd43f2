package unnamed

//文章
data class Article(
    var id: Long = 0L,
    var title: String = "",
    var content: String = "",
    var userId: Long = 0L,
    val createTime: String = "",
    val updateTime: String = ""
)

package unnamed

/**
 * 图片上传 Bean
 */
data class UploadImgBean(
    var localUrl: String = "",
    var progress: Int = 0,
    var url: String = ""
)

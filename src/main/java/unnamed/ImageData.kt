package unnamed

// 图片数据类，包含缩略图和原图的URI
data class ImageData(
    val id: String,
    val previewUri: String,  // 缩略图URI
    val fullUri: String      // 原图URI
)

package unnamed

//图册信息
data class AlbumInfo(
    val albumId: String = "",
    val localizedTitle: String = "",
    val photoId: String = "",
    val photoPath: String = ""
)

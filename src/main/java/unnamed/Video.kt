/*
 * Holds one video's metadata as an immutable data class, except headImage and userName, which are
 * var and can be filled in after construction.
 */
package unnamed

data class Video(
        val id: Long = 0,
        val videoName: String = "",
        val type: Int = 1,
        val coverImg: String = "",
        val duration: Int = 0,
        val playTime: Int = 0,
        val publisher: Long = 0,
        val url: String = "",
        val title: String = "",
        var headImage: String = "",
        var userName: String = ""

)

/*
 * Pairs a numeric image id with a URL that can be changed after creation.
 */
package unnamed

data class Image(
    val imageId: Long = 0,
   var imageUrl: String = ""
)

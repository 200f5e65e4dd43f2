/*
 * Immutable holder pairing an image id with a title and description.
 */
package unnamed

data class MeritBean(
    val imgId:Int,
    val title:String,
    val des:String
)

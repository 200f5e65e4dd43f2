/*
 * Pairs a content string with a search count, which default to empty and zero.
 */
package unnamed

data class HotSearch(
    val content:String="",
    val searchCount:Int=0
)

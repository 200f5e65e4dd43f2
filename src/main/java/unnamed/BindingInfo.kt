/*
 * Mutable record tying a code to a knowledge set, with IP, time and consumption.
 */
package unnamed

data class BindingInfo(
    var id: Long = 0,
    var code: String = "",
    var knowledgeSetId: String = "",
    var ip: String = "",
    var createTime: String = "",
    var consumed: Int = 0,
)

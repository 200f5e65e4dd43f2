/*
 * Records a user blocking a knowledge set; only the user and set ids are required.
 */
package unnamed

data class BlackWithKnowledgeSet(
    val id: Long = 0,
    val userId: Long,
    val knowledgeSetId: String,
    val createTime: String = "",
)

/*
 * Fields for a knowledge point; if no id is given, each instance gets a new random
 * knowledgePointId.
 */
package unnamed

import java.util.UUID

data class KnowledgePointParam(
    var knowledgePointId:String = UUID.randomUUID().toString(),
    var title:String = "",
    var image:String = "",
    var content:String = "",
    var level:Long = 0,
    var nextReviewTime:String = "",
    var createTime:String = "",
    var studyId:Long = 0
)

/*
 * Editable knowledge point draft; each new instance gets a random UUID string as knowledgeSetId.
 */
package unnamed

import java.util.UUID

data class EditKnowledgePointBean(
    var title:String = "",
    var image:String = "",
    var content: String = "",
    var knowledgeSetId:String = UUID.randomUUID().toString()
)

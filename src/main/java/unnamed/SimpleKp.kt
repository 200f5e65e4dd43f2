/*
 * Record with a required knowledgePointId, where title and content default to empty strings.
 */
package unnamed

data class SimpleKp(
    var title: String = "",
    var content: String = "",
    var knowledgePointId: String
)

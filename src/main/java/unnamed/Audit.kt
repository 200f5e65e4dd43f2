package unnamed

import java.util.UUID

//审计
data class Audit(
    var auditId: Long = 0L,
    var knowledgeSetId: String = UUID.randomUUID().toString(),
    var auditResult: String = ""
)

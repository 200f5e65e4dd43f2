package unnamed

// 复习知识点参数
data class ReviewKnowledgePointsParam(
    val isKnow: Int,
    val lorePointsId: Long
)

package unnamed

/**
 * ★模板
 */
data class KnowledgePointTemplate(
    var resource: Int,// 资源
    var typeName: String,// 名称
)

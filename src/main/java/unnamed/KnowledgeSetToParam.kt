package unnamed

import java.util.UUID

/**
 * ★知识集地址参数▼
 */

data class KnowledgeSetToParam(
    val knowledgeSetId: String = UUID.randomUUID().toString(),
    val title: String = "",// 知识集
    val coverImage: String = "",// 封面
    var publisher: Long = 0L,
    var publicStates: Int = 0,// 0-草稿仅自己可见 1-发布
    val auditStates: Int = 0,// 0-审核 1-驳回
    val createTime: String = "",
    val knowledgePoints: List<KnowledgePointParam> = listOf(),

    )

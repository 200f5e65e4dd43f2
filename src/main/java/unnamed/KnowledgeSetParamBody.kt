package unnamed

import java.util.UUID

/**
 * ★知识集编辑参数保存▼
 */

data class KnowledgeSetParamBody(
    var knowledgeSetId: String = UUID.randomUUID().toString(),
    var title: String = "",// 知识集
    var coverImage: String = "",// 封面
    var publisher: Long = 0L,
    var publicStates: Int,// 0-草稿仅自己可见 1-发布
    var price: Int,

    var knowledgePoints: MutableList<EditKnowledgePointBean> = mutableListOf()
)

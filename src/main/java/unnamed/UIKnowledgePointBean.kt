/*
 * Holds one knowledge point as Compose state for editing and converts it to other forms. Each
 * conversion reads the current title and content values at the moment it is called, so its result
 * reflects every edit made before that call.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import java.util.UUID
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Charsets

/**
 * 知识点 UI Bean
 */
data class UIKnowledgePointBean(
    var knowledgeSetId:String = UUID.randomUUID().toString(),
    var title: MutableState<String> = mutableStateOf(""),
    var content: MutableState<String> = mutableStateOf(""),
    var knowledgePointId:String = UUID.randomUUID().toString(),
    var version:Int = 1
) {
    var isChanged:Boolean = false

    /**
     * Only the set id, title and content go into the JSON. Content is Base64 of its UTF-8 bytes,
     * so any text ends up as ASCII; for example "ab" becomes "YWI=".
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun toJson():String{
        val map = mapOf(
            "knowledgeSetId" to knowledgeSetId,
            "title" to title.value,
            "content" to Base64.Default.encode(content.value.toByteArray(Charsets.UTF_8))
        )

        return Gson().toJson(map)
    }

    // 深拷贝方法，版本号使用默认值
    fun deepCopy(): UIKnowledgePointBean {
        // New state holders are created, so editing the copy never changes this instance's fields.
        // Both ids are kept.
        return UIKnowledgePointBean(
            knowledgeSetId = this.knowledgeSetId,
            title = mutableStateOf(this.title.value),
            content = mutableStateOf(this.content.value),
            knowledgePointId = this.knowledgePointId
        )
    }
    fun toKnowledgePoint():KnowledgePoint{
        return KnowledgePoint(title = this.title.value, content = this.content.value, knowledgeSetId = this.knowledgeSetId, knowledgePointId = this.knowledgePointId, version = this.version)
    }
}

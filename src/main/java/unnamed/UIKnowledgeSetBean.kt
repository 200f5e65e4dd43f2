/*
 * Holds the editable state of a knowledge set and turns it into request bodies: cover, visibility,
 * pricing and its list of points. toParamBody includes the points, while toParam sends only the
 * set's own fields. Both map the visibility Boolean to 1 or 0 and turn the price text into integer
 * cents through convertToCents. deleteItem and clear change the SnapshotStateList and state
 * holders in place, so composables observing them update.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.UUID

/**
 * 题集 UI Bean
 */
data class UIKnowledgeSetBean(
    /**
     * 题集id
     */
    var knowledgeSetId:String = UUID.randomUUID().toString(),
    /**
     * 出题要求、提示词
     */
    val title: MutableState<String> = mutableStateOf(""),
    /**
     * 知识集封面
     */
    val coverImage: MutableState<UploadImageData> = mutableStateOf(UploadImageData()),
    /**
     * 是否公开
     */
    val publicStates: MutableState<Boolean> = mutableStateOf(true),
    /**
     * 设置的价格
     */
    val price: MutableState<String> = mutableStateOf(""), // 存储价格的字符串
    /**
     * 是否收费
     */
    val premiumState: MutableState<Boolean> = mutableStateOf(false),

    val knowledgePoints:  SnapshotStateList<UIKnowledgePointBean> = mutableStateListOf(
        UIKnowledgePointBean()),
    ){
    /**
     * 转换为编辑的请求体
     */
    fun toParamBody(): KnowledgeSetParamBody {
        // Price is sent only when premium is on, otherwise 0 even if one was typed. Each point's
        // content and title go to the same-named fields.
        return KnowledgeSetParamBody(
            knowledgeSetId = knowledgeSetId, title = title.value, coverImage = coverImage.value.imageUrl.value,
            publicStates = if (publicStates.value) 1 else 0, price = if (premiumState.value) convertToCents(price.value) else 0,
            knowledgePoints = ArrayList(knowledgePoints.toList().map {
                // Each point is tagged with this set's id rather than its own knowledgeSetId. Its
                // knowledgePointId and version are not carried over.
                EditKnowledgePointBean(
                    content = it.content.value,
                    title = it.title.value,
                    knowledgeSetId = knowledgeSetId
                )
            })
        )
    }

    /**
     * Uses the same field conversions as toParamBody but leaves out the point list.
     */
    fun toParam(): KnowledgeSetParam {
        return KnowledgeSetParam(
            knowledgeSetId = knowledgeSetId, title = title.value, coverImage = coverImage.value.imageUrl.value,
            publicStates = if (publicStates.value) 1 else 0, price = if (premiumState.value) convertToCents(price.value) else 0
        )
    }
    /**
     * Blank text gives 0, and so does text that fails to parse, such as "12a". Very large amounts
     * stop at Int.MAX_VALUE, because Kotlin's toInt clamps.
     */
    fun convertToCents(amount: String): Int {
        if (amount.isEmpty()) {
            return 0
        }
        // For example, "19.99" times 100 is just under 1999 as a double. rint turns it into 1999,
        // where truncation would give 1998.
        val doubleAmount = amount.toDoubleOrNull() // 使用安全转换避免异常
        // 四舍五入，避免浮点误差导致少一分
        return doubleAmount?.let { Math.rint(it * 100).toInt() } ?: 0
    }

    /**
     * Removes the first point that equals item under the data class's equals.
     */
    fun deleteItem(item: UIKnowledgePointBean) {
        knowledgePoints.remove(item)
    }

    /**
     * Resets cover, title, visibility and id through the existing holders, so observers see the
     * change. price and premiumState keep their values.
     */
    fun clear(){
        knowledgePoints.clear()
        coverImage.value = UploadImageData()
        title.value = ""
        publicStates.value = false
        knowledgeSetId = ""
    }
}

/*
 * Holds one knowledge point as a serializable record with review scheduling fields and a Compose
 * state holder for its on-screen review state. The record converts into two other shapes, a
 * parameter object and a UI bean, and each conversion copies only some of its fields.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.io.Serializable
import java.util.UUID

/**
 * If no ids are passed, each construction draws new random UUIDs for knowledgePointId and
 * knowledgeSetId.
 */
data class KnowledgePoint(
    val id: Long = 0,
    val knowledgePointId: String = UUID.randomUUID().toString(),
    var title: String = "",
    var image: String = "",
    var content:String = "",
    var level:Int = 0,
    val nextReviewTime:String = "",
    val knowledgeSetId: String  = UUID.randomUUID().toString(),
    var nextReview: Long = 0,
    var memoryRate: Float = 0f,
    val createTime: String = "",
    val updateTime: String = "",
    var updateTimeLong: Long = 0,
    var version: Int = 1,
    // The state holder is screen state and isn't serializable: Java serialization skips it.
    @Transient var reviewState: MutableState<ReviewState> = mutableStateOf(ReviewState.Review)
):Serializable {
    /**
     * Only the id, title, image and content are copied; level, review times and version are left
     * at the parameter's defaults.
     */
    fun toParam():KnowledgePointParam{
        return KnowledgePointParam(
            knowledgePointId = knowledgePointId,
            title = title,
            image = image,
            content = content
        )
    }

    /**
     * Title and content go into new state holders, so edits in the UI never change this object's
     * fields.
     */
    fun toUIKnowledgePointBean(): UIKnowledgePointBean {
        return UIKnowledgePointBean(
            knowledgeSetId = knowledgeSetId,
            title = mutableStateOf(title),
            content = mutableStateOf(content),
            knowledgePointId = knowledgePointId,
            version = version
        )
    }
}

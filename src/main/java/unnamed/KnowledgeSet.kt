/*
 * Holds one knowledge set as a serializable data record, with its points, review settings, audit
 * status and display flags. Helpers turn the numeric audit code into a label and decide whether
 * that label is shown. Others convert the set into a UI bean backed by Compose state or into a
 * request parameter object, and format the integer price as text.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import java.io.Serializable
import java.util.UUID

data class KnowledgeSet(
    var id: Long = 0,
    val studyId: Long = 0,
    val knowledgeSetId: String = UUID.randomUUID().toString(),
    var singleReviewCount: Int = 10,
    val title: String = "",
    val coverImage: String = "",
    val price: Int = 0,
    var publisher: Long = 0,
    var publicStates: Int = 0,
    val auditStates: Int = 0,
    val createTime: String = "",
    var knowledgePoints: List<KnowledgePoint> = emptyList(),
    var isBehind: Int = 0,
    val userName: String = "",
    val headImage: String = "",
    var isShowPublicIcon: Boolean = false,
    var isShowAudit: Boolean = false,
    var isShowMore: Boolean = false,
    var isShowReviewCount: Boolean = false,
    var isShowPull: Boolean = false,
    var reviewType: Int = ReviewType.guessTitle.value,
    var filterState: FilterState = FilterState(),
    var reviewItemCount: Int = 0,
    var thisReviewItemList: List<KnowledgePoint> = emptyList(),
    var auditResult: String = "",
    var needReviewCount: Int = 0,
    var knowledgePointsCount: Int = 0,
    var isShowLikeCount: Boolean = false,
    var likeCount: Int = 0,
    var isShowViewCount: Boolean = false,
    var viewCount: Int = 0,
    var version: Int = 1,
    var categoryId: Int = 1,
) : Serializable {

    /**
     * Maps audit codes 1 to 6 to their display labels; any other code, including the default 0,
     * yields an empty string.
     */
    fun auditState() =
        when (auditStates) {
            1 -> "审核中"
            2 -> "机器审核通过"
            3 -> "机器审核未通过"
            4 -> "人工审核通过"
            5 -> "人工审核未通过"
            6 -> "人工审核中"
            else -> ""
        }

    fun isShowAuditState(): Boolean {
        // True for the in-review and rejected codes 1, 3, 5 and 6; the approved codes 2 and 4 and
        // unknown codes hide the label.
        return auditStates == 1 || auditStates == 3 || auditStates == 5 || auditStates == 6
    }

    /**
     * Builds a new bean on each call; a positive price marks it premium, and publicStates equal to
     * 1 marks it public.
     */
    fun toUIKnowledgeSetBean(): UIKnowledgeSetBean {
        val uiKnowledgeSetBean = UIKnowledgeSetBean()
        uiKnowledgeSetBean.coverImage.value.imageUrl.value = coverImage
        uiKnowledgeSetBean.title.value = title
        uiKnowledgeSetBean.price.value = humanPrice(price)
        uiKnowledgeSetBean.premiumState.value = price > 0
        uiKnowledgeSetBean.publicStates.value = publicStates == 1
        uiKnowledgeSetBean.knowledgeSetId = knowledgeSetId

        // Each point's title and content are wrapped in new mutable states, so UI edits change the
        // bean rather than the KnowledgePoint objects.
        uiKnowledgeSetBean.knowledgePoints.addAll(
            knowledgePoints.map {
                UIKnowledgePointBean(
                    it.knowledgeSetId,
                    mutableStateOf(it.title),
                    mutableStateOf(it.content),
                    it.knowledgePointId,
                    it.version
                )
            }
        )
        return uiKnowledgeSetBean
    }

    /**
     * Each point is converted with its own toParam; review, audit and display fields are not
     * carried over.
     */
    fun toParam() =
        KnowledgeSetToParam(
            knowledgeSetId,
            title,
            coverImage,
            publisher,
            knowledgePoints = knowledgePoints.map { it.toParam() },
        )

    /**
     * Treats price as cents: 1200 gives "12", 1205 gives "12.05" through the zero-padded branch,
     * and 1250 gives "12.50".
     */
    fun humanPrice(): String {
        val numberOfYuan = price / 100
        val remainingCents = price % 100
        return if (remainingCents == 0) {
            "$numberOfYuan"
        } else {
            if (remainingCents < 10)
                "$numberOfYuan.0$remainingCents"
            else
                "$numberOfYuan.$remainingCents"
        }
    }
}

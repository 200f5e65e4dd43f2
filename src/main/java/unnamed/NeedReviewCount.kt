/*
 * Review count for one study, with the type defaulting to ReviewType.guessTitle.
 */
package unnamed

data class NeedReviewCount(
    var studyId: Long = 0,
    var count: Int = 0,//需要复习的数量
    var reviewType: Int = ReviewType.guessTitle.value//复习类型
)

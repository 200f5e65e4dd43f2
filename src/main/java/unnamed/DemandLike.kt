package unnamed

/**
 * 需求点赞详情
 *
 * @property demandId  需求id
 * @property userId  用户id
 * @property createTime  创建时间
 */
data class DemandLike(
    val id: Long = 0,
    val demandId: Long = 0,
    val userId: Long = 0,
    var createTime: String = "",
)

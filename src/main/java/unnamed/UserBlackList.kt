package unnamed

/**
 * user black list 对象
 */
data class UserBlackList(
    val userBlackList: List<BlackItem> = emptyList()
)

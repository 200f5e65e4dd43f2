package unnamed

/**
 * 用户信息对象
 */
data class UserInfo(
    val user: User
)

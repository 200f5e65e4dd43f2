/*
 * Holds a user's account, profile, location and invitation data, with every field defaulted so an
 * empty instance can be built.
 */
package unnamed

/**
 * Open for subclassing; userId and token cannot be reassigned after construction.
 */
open class User(
    val userId: Long = 0,
    var userName: String = "",
    var phoneNumber: String = "",
    var password: String = "",
    val token: String = "",
    var salt: String = "",
    var gender: Int = -1,
    var headImage: String = "",
    var states: Int = 1,
    var city: String = "",
    var province: String = "",
    var country: String = "",
    var createTime: String = "",
    var updateTime: String = "",
    var invitationUserId: Long = 0L,
    var invitationCode: String = ""
)

/*
 * Groups a user's name, header image, order count and commission, each mutable and defaulted.
 */
package unnamed

data class WithdrawItem (
    var id: Long = 0,
    var userName: String = "",
    var userHeaderImage: String = "",
    var orderCount: Int = 0,
    var commission: Int = 0
)

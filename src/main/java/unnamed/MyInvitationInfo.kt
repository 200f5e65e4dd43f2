/*
 * Immutable set of three invitation counters: orders, sub-lines and withdrawn money.
 */
package unnamed

data class MyInvitationInfo(
    val orderCount: Int,
    val subLineCount: Int,
    val withdrawMoney: Int
)

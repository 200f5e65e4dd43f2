/*
 * Immutable pair of a buying user's id and avatar image.
 */
package unnamed

data class BuyUser(
    val userId:Long,
    val headImage:String
)

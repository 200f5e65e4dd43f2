/*
 * Level record with a title, order-count bounds, a rate and a type, all defaulted.
 */
package unnamed

data class SalerLevel(
    val id: Long = 0,
    val level: Int = 0,
    val levelTitle: String = "",
    val minOrderCount: Int = 0,
    val maxOrderCount: Int = 0,
    val rate: Int = 0,
    val type: Int = 1
)

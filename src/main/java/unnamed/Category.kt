/*
 * Serializable holder for a category's title, selection flag, id, creation time and counters.
 */
package unnamed

import java.io.Serializable

data class Category(
    var title: String = "",
    var isSelected: Boolean = false,
    val id: String? = "",
    val createTime: String = "",
    val selectTimes: Int = 0,
    var ksCount: Int = 0,
    var userId: Long = 0,
): Serializable

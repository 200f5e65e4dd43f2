/*
 * Records a version string with optional id and updateTime.
 */
package unnamed

data class WebVersion(
    var id: Long = 0,
    val version: String,
    var updateTime: String = ""
)

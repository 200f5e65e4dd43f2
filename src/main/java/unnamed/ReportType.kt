/*
 * Serializable report type with an id, a name and default handling-method text.
 */
package unnamed

import java.io.Serializable

data class ReportType(
    val id: Long = 0,
    val typeName: String = "",
    val dealWithMethod: String = "平台审核中",
) : Serializable

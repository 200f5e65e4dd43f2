package unnamed

import java.io.Serializable

/**
 * Serializing this requires ReportType to be Serializable as well, or it fails.
 */
data class FilterState(
    /** 是否需要筛选 true 是 false 否 */
    var isNeedFilter:Boolean = false,
    var reportType:ReportType = ReportType()
) : Serializable

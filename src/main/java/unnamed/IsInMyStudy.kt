/*
 * Wraps one Boolean, isInMyStudy, which has no default value.
 */
package unnamed

data class IsInMyStudy(
    val isInMyStudy: Boolean
)

/*
 * Wraps one read-only flag that is false unless a caller sets it.
 */
package unnamed

data class HasValidInviterByDeviceId(
    val hasValidInviterByDeviceId: Boolean = false,
)

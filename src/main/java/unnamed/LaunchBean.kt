/*
 * Immutable holder whose three fields must all be given at construction.
 */
package unnamed

data class LaunchBean(
    val appId: Int,
    val uniqueDeviceId: String,
    val version: String

)

/*
 * Three outcomes of a permission check, including showing a rationale first.
 */
package unnamed

enum class PermissionStatus {
    GRANTED,
    DENIED,
    SHOW_RATIONAL
}

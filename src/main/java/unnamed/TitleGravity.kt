/*
 * Two alignment choices whose value strings match their constant names.
 */
package unnamed

enum class TitleGravity(val value: String) {
    start("start"),
    center("center")
}

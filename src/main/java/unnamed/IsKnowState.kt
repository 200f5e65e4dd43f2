/*
 * Maps two knowledge states to their integer codes, kept in value.
 */
package unnamed

enum class IsKnowState(val value: Int) {
    UnKnow(0),
    Know(1)
}

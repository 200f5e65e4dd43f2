/*
 * Holds two click flags: whether it was triggered and whether it was consumed.
 */
package unnamed

data class ClickEvent(
    var isTriggered: Boolean = false,
    var isConsumed : Boolean = false
)

/*
 * Serializes a snapshot of the current type and active values through StyleState; clickEvent is
 * left out.
 */
package unnamed

import androidx.compose.runtime.MutableState

data class MutableStyleState(
    val type: MutableState<String>,
    var isActive: MutableState<Boolean>,
    var clickEvent: ClickEvent = ClickEvent()
) {
    fun toJson(): String {
        return StyleState(type.value, isActive.value).toJson()
    }
}

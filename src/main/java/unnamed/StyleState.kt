/*
 * Pairs a style type with an active flag and serializes itself to JSON with Gson.
 */
package unnamed

import com.google.gson.Gson

data class StyleState(
    val type: String,
    var isActive: Boolean
) {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}

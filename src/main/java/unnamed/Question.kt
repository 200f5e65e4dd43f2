/*
 * Holds one question of a paper with its options; isShowCorrect is Compose state, so changing it
 * recomposes readers.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class Question (
    var id: Long = 0,
    var type: String = "2",
    var content: String = "",
    var paperId: Long = 0,
    var order: Int = 0,
    var createTime: String = "",
    var updateTime: String = "",
    var isShowCorrect:MutableState<Boolean> =  mutableStateOf(false)

){
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore the options.
     */
    var options: MutableList<Option> = ArrayList()
}

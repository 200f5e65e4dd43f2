/*
 * Answer option of a question, with its selection held as Compose state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class Option(
    //选项id
    var id: Long,
    //试题id
    var questionId: Long,
    //选项内容
    var content: String,
    //选项顺序
    var order: Int,
    //是否是正解
    var isCorrect: Boolean) {
    /**
     * Declared outside the constructor, so equals and copy ignore it; starts unselected.
     */
    var isSelected: MutableState<Boolean> = mutableStateOf(false)
}

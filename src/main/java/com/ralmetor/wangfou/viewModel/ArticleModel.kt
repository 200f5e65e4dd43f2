/*
 * Holds, as one shared singleton, Compose state for an article being edited and for the keyboard
 * and rich-text panel around the editor. It also publishes an article through the API service
 * inherited from BaseViewModel. Screens read and write the state fields directly. Publishing runs
 * in viewModelScope and reports back only through its callbacks.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPStaticUtils
import kotlinx.coroutines.launch
import unnamed.Article
import unnamed.ResponseCode

object ArticleModel : BaseViewModel() {
    val currentArticle = mutableStateOf(Article())
    val keyboardState = mutableStateOf(KeyboardStateEnum.AtBottom)
    val currentKeyboardHeight = mutableStateOf(0)

    /**
     * Starts from the saved keyboardHeight preference, or 0 when none was stored.
     */
    var keyboardHeight = mutableStateOf(SPStaticUtils.getInt("keyboardHeight", 0))
    val lastKeyboardHeight = mutableStateOf(0)
    val isAttachedToKeyboard = mutableStateOf(true)
    val richComposeShouldDown = mutableStateOf(false)
    val textStyleSelected = mutableStateOf(false)
    val isRichComposeShow = mutableStateOf(true)
    val targetValue = mutableStateOf(0.dp)
    val isShowCompose = mutableStateOf(false)

    //发布文章
    fun publishArticle(article: Article, onSuccess: () -> Unit = {}, onFail: (e: Exception) -> Unit = {}) {
        // onSuccess runs only when the code equals SUCCESS. Other codes end silently; a thrown
        // exception reaches onFail.
        viewModelScope.launch {
            try {
                // 调用API Service进行网络请求，并等待响应
                val response = apiService.publishArticle(article)
                // 根据请求结果处理数据
                if (response.code == ResponseCode.SUCCESS.code) {
                    // viewModelScope runs on the main dispatcher, so both callbacks run there and
                    // may update UI state.
                    onSuccess()
                }
            } catch (e: Exception) {
                onFail(e)
            }
        }
    }

}

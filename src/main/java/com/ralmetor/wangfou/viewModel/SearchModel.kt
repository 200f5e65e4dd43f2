/*
 * Loads search-screen data from apiService in viewModelScope coroutines: hot searches, the user's
 * search history, suggestions for a partial key, paged results, and history deletion. Each loader
 * compares the response code with ResponseCode.SUCCESS, then stores the data in a private
 * MutableStateFlow exposed read-only, passes it to a callback, or both. Exceptions are logged
 * through LogUtils, or dropped on delete, and never reach the caller. guessSearchKey and
 * isShowSearchResultPage are Compose state that none of these methods write. Calls are
 * independent, and when the same loader runs twice, the response that finishes last sets the flow.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.HotSearch
import unnamed.KnowledgeSet
import unnamed.PageInfo
import unnamed.ResponseCode

class SearchModel : BaseViewModel() {
    private val _hotSearchList = MutableStateFlow<List<HotSearch>>(emptyList())
    /**
     * Callers get a read-only view of the same flow, so only this class can assign the list.
     */
    val hotSearchList: StateFlow<List<HotSearch>> = _hotSearchList
    fun hotSearch(onSuccess: (List<HotSearch>) -> Unit) {
        viewModelScope.launch {
            try {
                val result = apiService.searchHot()
                // The state and callback change only on code 200. Any other code or an exception
                // keeps the previous list.
                if (result.code == ResponseCode.SUCCESS.code) {
                    _hotSearchList.value = result.data
                    onSuccess(result.data)
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    private val _searchHistoryList = MutableStateFlow<List<String>>(emptyList())
    val searchHistoryList: StateFlow<List<String>> = _searchHistoryList
    fun searchHistory(onSuccess: (List<String>) -> Unit) {
        viewModelScope.launch {
            try {
                val result = apiService.searchHistory()
                if (result.code == ResponseCode.SUCCESS.code) {
                    // The whole list is replaced, so an empty data list on success clears the
                    // shown history.
                    _searchHistoryList.value = result.data
                    onSuccess(result.data)
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    /**
     * guessSearchKeyList takes its key as a parameter and does not read this state.
     */
    val guessSearchKey = mutableStateOf("")
    private val _guessSearchKeyList = MutableStateFlow<List<HotSearch>>(emptyList())
    val guessSearchKeyList: StateFlow<List<HotSearch>> = _guessSearchKeyList
    /**
     * Overlapping calls are not cancelled, so a slower reply for an older key can overwrite a
     * newer one.
     */
    fun guessSearchKeyList(searchKey: String) {
        viewModelScope.launch {
            try {
                // The list is replaced only on code 200; another code or an exception keeps it.
                val result = apiService.guessSearchKey(searchKey)
                if (result.code == ResponseCode.SUCCESS.code) {
                    _guessSearchKeyList.value = result.data
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    val isShowSearchResultPage = mutableStateOf(false)

    /**
     * Results go only to onSuccess, never to a flow, so the caller must join pages; pageNum and
     * pageSize pass through unchanged.
     */
    fun search(searchKey: String, pageInfo: PageInfo, onSuccess: (List<KnowledgeSet>) -> Unit) {
        viewModelScope.launch {
            try {
                val result = apiService.search(searchKey, pageInfo.pageNum, pageInfo.pageSize)
                if (result.code == ResponseCode.SUCCESS.code) {
                    onSuccess(result.data)
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    fun deleteSearchHistory(onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                apiService.deleteMySearchHistory()
                // onSuccess runs whenever the call returns without throwing, since no response
                // code is checked and searchHistoryList is not cleared here.
                onSuccess()
            } catch (e: Exception) {
                // failures are ignored
            }

        }
    }
}

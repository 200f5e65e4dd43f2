/*
 * Holds Compose state for a knowledge-set display screen and fills it from apiService calls
 * launched in viewModelScope. Each network method starts a coroutine, checks the response code
 * and, on success, writes to one of the MutableState fields, such as isJoinMyStudy, buyUserList,
 * hasBuyKnowledgeSet or the selected flags in displayStyles; on any other code it only logs. The
 * displayStyles list is used as a single-choice group, and getDisplayStyle clears every flag
 * before marking the match. Results arrive asynchronously, so any reader of these states sees the
 * new values only after the call completes.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.R
import kotlinx.coroutines.launch
import unnamed.BuyUser
import unnamed.DisplayStyleBean
import unnamed.DisplayStyleEnum
import unnamed.KnowledgeSet
import unnamed.ResponseCode

class DisplayModel : BaseViewModel() {
    /**
     * Horizontal starts selected, so it shows until getDisplayStyle replaces the choice; each
     * bean's last argument is the DisplayStyleEnum value matched against the server's
     * displayStyle.
     */
    val displayStyles = mutableListOf(
        DisplayStyleBean(
            R.drawable.horizontal,
            "水平分页",
            mutableStateOf(true),
            DisplayStyleEnum.Horizontal.value
        ),
        DisplayStyleBean(
            R.drawable.three_column,
            "3列",
            mutableStateOf(false),
            DisplayStyleEnum.ThreeColumn.value
        ),
        DisplayStyleBean(
            R.drawable.four_column,
            "4列",
            mutableStateOf(false),
            DisplayStyleEnum.FourColumn.value
        ),
        DisplayStyleBean(
            R.drawable.eight_column,
            "8列",
            mutableStateOf(false),
            DisplayStyleEnum.EightColumn.value
        ),
    )
    var currentKIndex= mutableStateOf(0)

    val isJoinMyStudy = mutableStateOf(false)

    var currentReviewItem = mutableStateOf(KnowledgeSet())
    /**
     * Leaves no style selected; a caller must set one flag afterwards to keep exactly one chosen.
     */
    fun resetDisplayStyles(){
        for (dStyle in displayStyles){
            dStyle.selected.value = false
        }
    }
    /**
     * Read once at construction from the "rememberThisButtonHint" key with default 0; nothing in
     * this class writes the count back.
     */
    val rememberThisButtonHintCount = mutableStateOf(SPStaticUtils.getInt("rememberThisButtonHint", 0))
    /**
     * Only ever sets the flag to true; a non-success code leaves the previous value in place.
     */
    fun joinMyStudy(knowledgeSetId: String) {
        viewModelScope.launch {
            try {
                val response = apiService.joinMyStudy(knowledgeSetId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("joinMyStudy successful: ")
                    isJoinMyStudy.value = true
                } else {
                    LogUtils.e("joinMyStudy failed.")
                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * finished runs only on success and after isJoinMyStudy is set false, so the callback already
     * sees the updated state; it is not called on a failure code or an exception.
     */
    fun removeMyStudy(knowledgeSetId: String,studyId:Long, finished:()->Unit={}) {
        viewModelScope.launch {
            try {
                val response = apiService.removeMyStudy(knowledgeSetId,studyId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("removeMyStudy successful: ")
                    isJoinMyStudy.value = false
                    finished()
                } else {
                    LogUtils.e("removeMyStudy failed.")
                }
            } catch (e: Exception) {
            }
        }
    }

    fun isInMyStudy(knowledgeSetId: String) {
        viewModelScope.launch {
            try {
                val response = apiService.isInMyStudy(knowledgeSetId)

                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("isInMyStudy successful: ")
                    // Unlike join and remove, this writes the server's value in either direction,
                    // so it can reset a stale flag.
                    isJoinMyStudy.value = response.data.isInMyStudy
                } else {
                    LogUtils.e("failed.isInMyStudy")

                }
            } catch (e: Exception) {

            }
        }
    }
    val buyUserList = mutableStateOf<List<BuyUser>>(emptyList())
    fun studyUsers(knowledgeSetId: String) {
        viewModelScope.launch {
            try {
                val response = apiService.studyUsers(knowledgeSetId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("buyUsers successful: Retrieved ${response.data.size} users")
                    // Replaces the whole list; after a failed call the list still holds the
                    // previous result, which may belong to another knowledgeSetId.
                    buyUserList.value = response.data
                } else {
                    LogUtils.e("Failed to retrieve users for knowledgeSetId: $knowledgeSetId")
                }
            } catch (e: Exception) {
            }
        }
    }
    val prePay = mutableStateOf(false)
    val hasBuyKnowledgeSet = mutableStateOf(false)
    /**
     * Shares its name with the state field above; a call with arguments runs this method, while a
     * bare reference reads the field.
     */
    fun hasBuyKnowledgeSet(userId: Long, knowledgeSetId: String) {
        viewModelScope.launch {
            try {
                val response = apiService.hasPurchasedKnowledgeSet(userId, knowledgeSetId)
                if (response.code == 200) {
                    LogUtils.d("buyUsers successful: Retrieved $response users")
                    hasBuyKnowledgeSet.value = response.data.isBuy
                } else {
                    LogUtils.e("Failed to retrieve users for knowledgeSetId: $knowledgeSetId")
                }
            } catch (e: Exception) {
            }
        }
    }
    fun getDisplayStyle() {
        viewModelScope.launch {
            try {
                val response = apiService.getDisplayStyle()
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("getDisplayStyle successful: ")
                    // The flags are cleared first so that the match below ends up as the only
                    // selection.
                    for (dStyle in displayStyles){
                        dStyle.selected.value = false
                    }
                    for (dStyle in displayStyles){
                        // For example, if the server returns FourColumn's value, only the "4列"
                        // bean ends up selected; a value that matches no bean leaves none
                        // selected.
                        if (dStyle.value == response.data.displayStyle){
                            dStyle.selected.value = true
                        }
                    }
                } else {
                    LogUtils.e("failed.getDisplayStyle")
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Sends the value to the server only; the local selected flags are not changed here.
     */
    fun setDisplayStyle(displayStyle:Int) {
        viewModelScope.launch {
            try {
                val response = apiService.setDisplayStyle(displayStyle)
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("setDisplayStyle successful: ")
                } else {
                    LogUtils.e("failed. setDisplayStyle")
                }
            } catch (e: Exception) {

            }
        }
    }
}

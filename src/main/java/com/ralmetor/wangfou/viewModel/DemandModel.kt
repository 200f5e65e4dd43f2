/*
 * Holds, as a process-wide singleton, the Compose state of a demand form, and sends publish, like
 * and unlike requests. publishDemand reads the title and content, posts them, and on success flags
 * the result, hides the form and clears both fields. Thrown errors and non-success codes are
 * ignored without a trace, so the form stays open with its text.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.Demand
import unnamed.ResponseCode

object DemandModel : BaseViewModel(){

    val demandTitle = mutableStateOf("")
    val demandContent = mutableStateOf("")
    val publishDemandResult = mutableStateOf(false)
    val isShowLaunchDemandCompose = mutableStateOf(false)

    fun publishDemand(){

        // The fields are read before the coroutine starts, so edits made after the call do not
        // change this request.
        val demand = Demand(
            title = demandTitle.value,
            content = demandContent.value
        )

        viewModelScope.launch {
            try {
                val response = apiService.publishDemand(demand)
                if (response.code == ResponseCode.SUCCESS.code){
                    publishDemandResult.value = true
                    isShowLaunchDemandCompose.value = false
                    demandTitle.value = ""
                    demandContent.value = ""
                }
            }catch (e: Exception){
            }

        }
    }

    fun like(demandId: Long){
        viewModelScope.launch {
            try {
                // The response is not checked and no state in this object changes; unlike at 130
                // behaves the same way.
                val response = apiService.like(demandId)
            }catch (e: Exception){
            }

        }
    }

    fun unlike(demandId: Long){
        viewModelScope.launch {
            try {
                val response = apiService.unlike(demandId)
            }catch (e: Exception){
            }

        }
    }
}

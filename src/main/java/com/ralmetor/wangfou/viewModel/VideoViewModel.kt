/*
 * Fetches paged video lists and reports plays through the API, running each call in a
 * viewModelScope coroutine and returning results through callbacks.
 */
package com.ralmetor.wangfou.viewModel

import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.launch

import unnamed.PageInfo
import unnamed.ResponseCode
import unnamed.Video

class VideoViewModel : BaseViewModel() {

    fun videoList(
        pageInfo: PageInfo,type:Int,
        onSuccess: (List<Video>) -> Unit = {},
        onFail: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val resp = apiService.videoList(pageInfo.pageNum,pageInfo.pageSize,type)
                // A response with a non-success code calls neither onSuccess nor onFail; onFail
                // runs only when an exception is thrown.
                if (resp.code == ResponseCode.SUCCESS.code) {
                    onSuccess(resp.data)
                }
            } catch (e: Exception) {
                LogUtils.e("videoList:"+e)
                onFail(e)
            }
        }
    }
    /**
     * Sends videoId to the add1PlayTime endpoint. onSuccess gets no data and follows the same
     * rule: neither callback runs on a non-success code.
     */
    fun add1PlayTime(
        videoId:Long,
        onSuccess: () -> Unit = {},
        onFail: (Exception) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val resp = apiService.add1PlayTime(videoId)
                if (resp.code == ResponseCode.SUCCESS.code) {
                    onSuccess()
                }
            } catch (e: Exception) {
                LogUtils.e("add1PlayTime:"+e)
                onFail(e)
            }
        }
    }
}

/*
 * Wraps the knowledge-set endpoints of apiService for the UI. Each method starts a coroutine in
 * viewModelScope, awaits one request and hands the result to the caller's callbacks instead of
 * returning it. A response whose code equals ResponseCode.SUCCESS.code goes to onSuccess with its
 * data, and any other code calls neither callback. A thrown exception is logged and, where the
 * method takes onFail, passed there. The only shared state is useCount, which only getUseCount_2
 * writes and Compose readers observe.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import kotlinx.coroutines.launch
import unnamed.BaseResponse
import unnamed.DataResponse
import unnamed.KnowledgeSet
import unnamed.PageInfo
import unnamed.ResponseCode

class KnowledgeSetViewModel : BaseViewModel() {


    /**
     * Compose state holding the use count; it stays 0 until a getUseCount_2 call succeeds, and
     * each write recomposes whatever reads it.
     */
    val useCount = mutableStateOf(0)

    /**
     * 推荐
     */
    fun recommend(
        pageInfo: PageInfo,
        categoryId: String,
        onSuccess: (List<KnowledgeSet>) -> Unit = {},
        onFail: (e: Exception) -> Unit = {}
    ) {
        // viewModelScope runs on the main dispatcher, so onSuccess and onFail are invoked on the
        // main thread, and the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {

            try {
                LogUtils.d("recommend:pageInfo.pageNum:${pageInfo.pageNum} --- " +
                        " pageInfo.pageSize:${pageInfo.pageSize}")

                val dataResponse: DataResponse<List<KnowledgeSet>> = apiService
                    .recommend(pageNum = pageInfo.pageNum, pageSize = pageInfo.pageSize,
                        categoryId = categoryId)

                if (dataResponse.code == ResponseCode.SUCCESS.code) {
                    onSuccess(dataResponse.data)
                }

            } catch (e: Exception) {
                LogUtils.e("recommend:${e}")
                // Cancellation of the scope while the request is pending is also an Exception, so
                // it lands here too and reaches onFail.
                onFail(e)
            }
        }
    }

    /**
     * 近期的学习记录
     */
    fun myStudies(
        pageInfo: PageInfo,
        onSuccess: (List<KnowledgeSet>) -> Unit = {},
        onFail: (e: Exception) -> Unit = {}
    ) {
        viewModelScope.launch {

            try {
                val dataResponse: DataResponse<List<KnowledgeSet>> = apiService
                    .myStudies(pageNum = pageInfo.pageNum, pageSize = pageInfo.pageSize)
                // Logged after the request returns, so nothing is logged here when the call
                // throws.
                LogUtils.d("myStudies:pageInfo.pageNum:${pageInfo.pageNum} --- " +
                        " pageInfo.pageSize:${pageInfo.pageSize}")
                if (dataResponse.code == ResponseCode.SUCCESS.code) {
                    onSuccess(dataResponse.data)
                }

            } catch (e: Exception) {
                LogUtils.e("myStudies:${e}")
                onFail(e)
            }
        }
    }




    /**
     * 获取我创建的知识集
     */
    fun getMyKnowledgeSets(
        pageInfo: PageInfo,
        onSuccess: (List<KnowledgeSet>) -> Unit = {},
        onFail: (e: Exception) -> Unit = {}
    ) {

        viewModelScope.launch {


            try {

                // Read from SharedPreferences at each call, so a user id stored after the
                // ViewModel was created is still picked up.
                val userId: Long = SPStaticUtils.getLong("userId")

                val dataResponse = apiService.getKnowledgeSetsByUserId(pageInfo.pageNum,
                    pageInfo.pageSize, userId)

                // A non-200 code is only logged here; an exception is logged and reaches onFail.
                if (dataResponse.code == ResponseCode.SUCCESS.code) {
                    onSuccess(dataResponse.data)
                }

            } catch (e: Exception) {
                LogUtils.e("getMyKnowledgeSets:${e}")
                onFail(e)
            }
        }
    }


    /**
     * 获取知识集详情
     */
    fun getKnowledgeSetByKnowledgeSetId(
        knowledgeSetId: String,
        onSuccess: (KnowledgeSet) -> Unit = {},
    ) {

        // Makes the same request as the overload below, but errors are only logged; with no onFail
        // the caller gets no signal when the request fails.
        viewModelScope.launch {

            try {
                val dataResponse: DataResponse<KnowledgeSet> = apiService
                    .getKnowledgeSetByKnowledgeSetId(knowledgeSetId)

                if (dataResponse.code == ResponseCode.SUCCESS.code) {
                    onSuccess(dataResponse.data)
                }

            } catch (e: Exception) {
                LogUtils.e("getMyKnowledgeSets:${e}")
            }


        }
    }


    /**
     * 获取知识集详情
     */
    fun getKnowledgeSet(
        knowledgeSetId: String,
        onSuccess: (KnowledgeSet) -> Unit = {},
    ) {

        // Calls the getKnowledgeSet endpoint rather than getKnowledgeSetByKnowledgeSetId; the
        // response is handled the same way as in the overload above.
        viewModelScope.launch {

            try {
                val dataResponse: DataResponse<KnowledgeSet> = apiService
                    .getKnowledgeSet(knowledgeSetId)

                if (dataResponse.code == ResponseCode.SUCCESS.code) {
                    onSuccess(dataResponse.data)
                }

            } catch (e: Exception) {
                LogUtils.e("getMyKnowledgeSets:${e}")
            }


        }
    }

    /**
     * 获取知识集详情
     */
    fun getKnowledgeSetByKnowledgeSetId(
        knowledgeSetId: String,
        onSuccess: (KnowledgeSet) -> Unit = {},
        onFail: (e: Exception) -> Unit = {}
    ) {
        viewModelScope.launch {

            try {
                val dataResponse: DataResponse<KnowledgeSet> = apiService
                    .getKnowledgeSetByKnowledgeSetId(knowledgeSetId)
                if (dataResponse.code == ResponseCode.SUCCESS.code) {
                    onSuccess(dataResponse.data)
                }

            } catch (e: Exception) {
                LogUtils.e("getKnowledgeSetByKnowledgeSetId${e}")
                onFail(e)
            }
        }
    }

    /**
     * Follows the same flow as the getKnowledgeSetByKnowledgeSetId overload with onFail, differing
     * only in the endpoint called.
     */
    fun getKnowledgeSetByKnowledgeSetIdWithoutKps(
        knowledgeSetId: String,
        onSuccess: (KnowledgeSet) -> Unit = {},
        onFail: (e: Exception) -> Unit = {}
    ) {
        viewModelScope.launch {

            try {
                val dataResponse: DataResponse<KnowledgeSet> = apiService
                    .getKnowledgeSetByKnowledgeSetIdWithoutKps(knowledgeSetId)

                if (dataResponse.code == ResponseCode.SUCCESS.code) {
                    onSuccess(dataResponse.data)
                }

            } catch (e: Exception) {
                LogUtils.e("getKnowledgeSetByKnowledgeSetIdWithoutKps:${e}")
                onFail(e)
            }

        }

    }


    fun getUseCount_2(
    ) {
        viewModelScope.launch {
            try {

                val dataResponse: BaseResponse = apiService
                    .getUseCount()

                // The count arrives as text in msg: a msg of "12" sets useCount to 12, while a
                // non-numeric msg makes toInt throw, which is caught below and leaves useCount
                // unchanged.
                if (dataResponse.code == 200) {
                    useCount.value = dataResponse.msg.toInt()
                }

            } catch (e: Exception) {
                LogUtils.e("getUseCount_2:${e}")
            }

        }
    }


}

/*
 * Shared singleton view model for editing, publishing and browsing knowledge sets. The set being
 * edited lives in uiKnowledgeSetStateFlow, whose title, cover image and point list are Compose
 * states changed in place. addItemToPublishBean and deleteItem edit the point list and bump
 * addKnowledgeDataFlag, and checkPublishBtnEnable recomputes publishBtnEnable from the same
 * fields. publish compares the edited set with a snapshot of its original values. uploadImage
 * compresses a file, posts it as multipart data and hands the response message to the caller as
 * the URL. Most other methods wrap one API call in viewModelScope, ignore exceptions, and report
 * success through callbacks or state flags.
 */
package com.ralmetor.wangfou.viewModel

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.util.OSS_ENDPOINT
import com.ralmetor.wangfou.util.formatFileSize
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.BlackWithKnowledgeSet
import unnamed.ClickType
import unnamed.DisplayScreenApiType
import unnamed.KnowledgePoint
import unnamed.KnowledgeSet
import unnamed.KnowledgeSetParam
import unnamed.ResponseCode
import unnamed.UIKnowledgePointBean
import unnamed.UIKnowledgeSetBean
import unnamed.UploadImageData

/**
 * Returns the text after the last "$OSS_ENDPOINT/" in the URL, e.g. "<endpoint>/a/b.png" gives
 * "a/b.png". A URL without the endpoint splits into one piece and comes back whole.
 */
fun ossUrlEnd(url: String): String {
    return url.split("$OSS_ENDPOINT/").last()
}

object KnowledgeModel : BaseViewModel(){
    /**
     * Default page size used by getKnowledgePoints.
     */
    const val knowledgePointsPageSize = 20

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var knowledgeSetItemBitmap: Bitmap
    var currentItemIndex: Int = 0 // 当前item的下标

    /**
     * 首页默认的知识集
     */
    var knowledgeSet:KnowledgeSet = KnowledgeSet()
    var kpJson:String = "";// 知识点json
    var  title : String = ""; // 标题
    var  content : String = ""; // 内容
    var knowledgePointId = "";// 知识点的id
    var normalDisplayScreenApiType: DisplayScreenApiType = DisplayScreenApiType.NormalDisplayScreen

    /**
     * 当前知识点bean
     */
    val currentUIKnowledgePointBean: MutableState<UIKnowledgePointBean?> = mutableStateOf(null)
    // 发布按钮是否可用
    val publishBtnEnable = mutableStateOf(false)
    /**
     * The result is not derived reactively, so this must be called after each edit to the title,
     * cover or points. For example, title "A" with the cover URL still equal to the compared
     * placeholder string gives false. toList() snapshots the points before all() checks each
     * title.
     */
    fun checkPublishBtnEnable() {
        // 标题、封面图片和所有知识点标题都有效时，发布按钮才可用
        publishBtnEnable.value =
            uiKnowledgeSetStateFlow.value.title.value.isNotEmpty()
                    &&
                    uiKnowledgeSetStateFlow.value.coverImage.value.imageUrl.value != "https://images.example/add_img.webp"
                    &&
                    uiKnowledgeSetStateFlow.value.knowledgePoints
                        .isNotEmpty()
                    &&
                    uiKnowledgeSetStateFlow.value.knowledgePoints.toList()
                        .all {
                            it.title.value.isNotEmpty()
                        }
    }

    /**
     * Starts with one empty point and a placeholder cover. Edits mutate the inner Compose states
     * rather than assigning a new value, so collectors of the flow itself see no emissions for
     * them.
     */
    val uiKnowledgeSetStateFlow: MutableStateFlow<UIKnowledgeSetBean> = MutableStateFlow(
        UIKnowledgeSetBean(
            coverImage =
                mutableStateOf(UploadImageData(
                    mutableStateOf("https://images.example/ks_cover_image.png")
                ))
                ,
            knowledgePoints = mutableStateListOf(UIKnowledgePointBean())
        )
    )

    /**
     * 向知识点列表添加一个知识点
     */
    fun addItemToPublishBean(
        item: UIKnowledgePointBean
    ) {

        // The bump below recomposes views that observe addKnowledgeDataFlag rather than the list
        // itself.
        uiKnowledgeSetStateFlow.value.knowledgePoints.add(item)
        // 更新状态 (触发重组)
        addKnowledgeDataFlag.value += 1
    }
    /**
     * A counter, not a count of items. Both addItemToPublishBean and deleteItem increment it so
     * that views reading it recompose.
     */
    val addKnowledgeDataFlag = mutableStateOf(0)


    private fun updateCoverImageUrl(url: String) {
        // 更新封面图片
        uiKnowledgeSetStateFlow.value.coverImage.value.imageUrl.value = url
    }

    private fun updateCoverImageBitmap(imageBitmap: ImageBitmap) {

        uiKnowledgeSetStateFlow.value.coverImage.value.imageBitmap.value = imageBitmap
    }






    private fun updateItemImageUrl(url: String) {

    }

    private fun updateItemImageBitmap(imageBitmap: ImageBitmap) {

    }


    // 点击的类型
    var clickType:ClickType = ClickType.Cover

    var launchCamera  =  mutableStateOf(false)

    var launchGallery = mutableStateOf(false)

    val publishPostSuccess = mutableStateOf(false)

    /**
     * 发布知识集
     */
    fun publish(copiedInitKnowledgeSet: KnowledgeSetParam) {
        viewModelScope.launch {
            // The set is sent only when a top-level field differs from the snapshot. Price is
            // compared by string form, so "10" against "10.0" counts as a change. publicStates
            // maps the Boolean state to 1 or 0 before comparing.
            if (copiedInitKnowledgeSet.title != uiKnowledgeSetStateFlow.value.title.value ||
                copiedInitKnowledgeSet.coverImage != uiKnowledgeSetStateFlow.value.coverImage.value.imageUrl.value ||
                copiedInitKnowledgeSet.price.toString() != uiKnowledgeSetStateFlow.value.price.value ||
                copiedInitKnowledgeSet.publicStates != if(uiKnowledgeSetStateFlow.value.publicStates.value) 1 else 0
                ){ // 标题、图片、价格或公开状态有变化时，发布或更新当前知识集
                val param = uiKnowledgeSetStateFlow.value.toParam()
                apiService.publish(param)
            }
            // 遍历有改动的知识点
            for (point in uiKnowledgeSetStateFlow.value.knowledgePoints.filter { it.isChanged }) {
                point.toKnowledgePoint()
            }
            // Set once the steps above finish without throwing, whatever code the publish response
            // carries.
            publishPostSuccess.value = true
        }
    }


    /**
     * Replaced wholesale by reportKnowledgeSet, cancelReportKnowledgeSet and knowledgeSetBlackList
     * whenever their response is non-null.
     */
    var blackListWithKnowledgeSet:List<BlackWithKnowledgeSet> = listOf()
    fun reportKnowledgeSet(reporterId:Long, knowledgeSetId:String, reportTypeId:Long) {
        viewModelScope.launch {
            try {
                val apiResponse = apiService.reportKnowledgeSet(reporterId, knowledgeSetId, reportTypeId)
                if (apiResponse != null) {
                    // The server's list replaces the local blacklist entirely. A null response
                    // keeps the old list, and any exception is swallowed.
                    blackListWithKnowledgeSet = apiResponse.data
                }
            } catch(e:Exception){

            }
        }
    }

    /**
     * 取消对某个知识集的举报
     */
    fun cancelReportKnowledgeSet(reporterId:Long, knowledgeSetId:String) {
        viewModelScope.launch {
            try {
                // Same rule as reportKnowledgeSet: a non-null response replaces the list, and
                // anything else keeps it.
                val apiResponse = apiService.cancelReportKnowledgeSet(reporterId,knowledgeSetId)
                if (apiResponse != null) {
                    blackListWithKnowledgeSet = apiResponse.data
                }
            } catch(e:Exception){

            }
        }
    }

    /**
     * 获取知识集黑名单
     */
    fun knowledgeSetBlackList() {
        viewModelScope.launch {
            try {
                val apiResponse = apiService.knowledgeSetBlackList()
                if (apiResponse != null) {
                    blackListWithKnowledgeSet = apiResponse.data
                }
            } catch(e:Exception){

            }
        }
    }

    /**
     * 要审核的知识集列表
     */
    fun getNeedAuditKnowledgeSets() {
        viewModelScope.launch {
        }
    }

    val auditFinalResult = mutableStateOf("")

    /**
     * 手动审核某个知识集
     */
    fun manualAuditResult(knowledgeSetId:String, auditResult:String, auditState:Int) {
        viewModelScope.launch {
            try {
                val apiResponse = apiService.manualAuditResult(knowledgeSetId, auditResult, auditState)
                    // Only a non-null response with the success code flips the flow to true.
                    // Nothing here resets it, so collectors see at most one change.
                    if(apiResponse != null && apiResponse.code == ResponseCode.SUCCESS.code){
                        isManualAuditSuccess.value = true
                    }
            } catch ( e:Exception) {

            }
        }
    }

    val isManualAuditSuccess: MutableStateFlow<Boolean> = MutableStateFlow(false);

    /***
     * 上报知识集曝光
     */
    fun exposure(knowledgeSetId: String) {
        viewModelScope.launch {
            try {

                // Fire-and-forget: the response is not read and failures are ignored.
                apiService.exposure(knowledgeSetId)
            } catch (e: Exception) {

            }
        }
    }






    fun getKnowledgePoints(
        knowledgeSetId: String, // 知识集id
        pageNum: Int = 1,
        pageSize: Int = knowledgePointsPageSize,
        onSuccess: (List<KnowledgePoint>) -> Unit = {},
        isShowLoading:Boolean = false
    ) {
        viewModelScope.launch {
            try {

                val apiResponse = apiService.getKnowledgePoints(knowledgeSetId, pageNum, pageSize)
                // onSuccess gets the raw KnowledgePoint page only on the success code. Other codes
                // and exceptions call nothing.
                if (apiResponse.code == ResponseCode.SUCCESS.code) {
                    onSuccess(apiResponse.data)
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Unlike getKnowledgePoints, exceptions propagate to the caller. A non-success code yields an
     * empty list, which is indistinguishable from an empty page.
     */
    suspend fun fetchKnowledgePointsSuspend(
        knowledgeSetId: String,
        pageNum: Int,
        pageSize: Int
    ): List<UIKnowledgePointBean> {
        return withContext(Dispatchers.IO) { // 显式切换线程
            val apiResponse = apiService.getKnowledgePoints(knowledgeSetId, pageNum, pageSize)
            if (apiResponse.code == ResponseCode.SUCCESS.code) {
                apiResponse.data.map { knowledgePoint ->
                    knowledgePoint.toUIKnowledgePointBean()
                }
            } else {
                emptyList()
            }
        }
    }

    var displayKnowledgeSetId: MutableState<String> = mutableStateOf("")


    // 删除知识集
     fun deleteKnowledgeSet(
         knowledgeSetId: String,
         onSuccess:()->Unit = {}
     ) {
        viewModelScope.launch {
            try {

                val apiResponse = apiService.deleteKnowledgeSet(knowledgeSetId)
                // Only the callback reacts; no local list or state is changed here.
                if (apiResponse.code == ResponseCode.SUCCESS.code) {
                    onSuccess()
                }
            } catch (e: Exception) {

            }
        }
    }



   val knowledgePoints: SnapshotStateList<KnowledgePoint> = mutableStateListOf()



    // 压缩并上传图片
    fun uploadImage(
        file: File,
        uploadSuccess: (url: String) -> Unit,
    ) {
        viewModelScope.launch {
            // Compression runs outside the try, so an exception from Compressor is not handled by
            // the catch below.
            val compressedFile = compress(file)
            try {
                val requestFile = compressedFile.asRequestBody("image/*".toMediaTypeOrNull())
                // A single multipart part named "file" carries the compressed file under its own
                // file name.
                val body = MultipartBody.Part.createFormData("file", compressedFile.name, requestFile)
                val apiResponse = apiService.uploadFile(body)
                // The callback runs on the main thread, where callers such as FeedBackModel write
                // Compose state.
                withContext (Dispatchers.Main){
                    if (apiResponse.code == ResponseCode.SUCCESS.code) {
                        // The response message is what callers receive as the uploaded image URL.
                        uploadSuccess(apiResponse.msg)
                    }
                }
            } catch (e: Exception) {
                // 处理网络或其他异常
            }
        }
    }

    /**
     * 压缩图片
     */
    suspend fun compress(file:File):File{
        // Logs sizes before and after compression and the resulting size as a percentage of the
        // original.
        val originalSize = file.length()
        LogUtils.d("UploadImage", "原始文件大小: ${formatFileSize(originalSize)}")

        val compressedFile = Compressor.compress(App.applicationContext(), file) {
            default()  // 使用默认压缩策略
        }

        val compressedSize = compressedFile.length()
        LogUtils.d("UploadImage", "压缩后文件大小: ${formatFileSize(compressedSize)}")
        // Example: 2,000,000 bytes compressed to 500,000 gives 25.00%. An original size of 0 gives
        // 0.0, which avoids dividing by zero.
        val compressionRatio = if (originalSize > 0) {
            (compressedSize * 100.0 / originalSize)
        } else {
            0.0
        }
        LogUtils.d("UploadImage", "压缩比: ${"%.2f".format(compressionRatio)}%")
        return compressedFile
    }





    // 删除知识点
     fun deleteKnowledgePoint(
        knowledgePointId: String,
    ) {
        // Only the server copy is deleted. The local point list is left as it is.
        viewModelScope.launch {
            try {
                apiService.deleteKnowledgePoint(
                    knowledgePointId =knowledgePointId
                )
            } catch (e: Exception) {
            }
        }
    }
     fun insertKnowledgePoint(
        knowledgePoint: KnowledgePoint,
        onSuccess: (KnowledgePoint) -> Unit = {},
    ) {
        viewModelScope.launch {
            try {
            } catch (e: Exception) {
            }
        }
    }


     /**
      * Mirrors addItemToPublishBean: the bean is removed from the edited set and the flag is
      * bumped so observing views recompose.
      */
     fun deleteItem(
        uiKnowledgePointBean: UIKnowledgePointBean = UIKnowledgePointBean(),
    ) {
        uiKnowledgeSetStateFlow.value.deleteItem(uiKnowledgePointBean)
        addKnowledgeDataFlag.value += 1
    }

    private fun calculateCompressionRatio(inputByteArray: ByteArray, outputByteArray: ByteArray): Double {
        return (inputByteArray.size - outputByteArray.size).toDouble() / inputByteArray.size
    }
}

/*
 * Finds crash logs in the crash handler's directory and uploads them to the server, deleting each
 * file once the server reports success. The no-argument upload lists the logs, drops today's,
 * sorts the rest oldest first and passes each to the single-file upload. Each single-file upload
 * runs in its own coroutine, so uploads start in that order but may finish in any order. A thrown
 * error is logged, and any failed upload leaves its file in place for a later call.
 */
package com.ralmetor.wangfou.viewModel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.util.GlobalCrashHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.ResponseCode

class CrashModel : BaseViewModel() {

    fun findAllCrashFiles(): List<File> {
        val crashDir: File = GlobalCrashHandler.getCrashDir()
        // A missing directory, or a path that is a plain file, yields an empty list instead of an
        // error.
        if (!crashDir.exists() || !crashDir.isDirectory) {
            return emptyList()
        }
        // listFiles can return null on an I/O error, which also gives an empty list; only regular
        // files named crash-*.log pass, so a crash-x.txt or a subdirectory is skipped.
        return crashDir.listFiles { file ->
            file.isFile && file.name.startsWith("crash-") && file.name.endsWith(".log")
        }?.toList() ?: emptyList()
    }

    /**
     * 上传单个日志文件，上传成功后删除
     */
    fun uploadCrashFile(crashFile: File) {
        viewModelScope.launch {
            try {
                // The file may already be gone, for example deleted by an earlier upload of the
                // same file.
                if (!crashFile.exists()) return@launch

                val requestBody = crashFile.asRequestBody("text/plain".toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData(
                    "file",
                    crashFile.name,
                    requestBody
                )
                val response = apiService.uploadCrashFile(filePart)

                // Only the success code deletes the log; any other code keeps it so the next call
                // retries it.
                if (response.code == ResponseCode.SUCCESS.code) {
                    crashFile.delete()
                }
            } catch (e: Exception) {
                LogUtils.e("CrashUpload", "upload failed: ${crashFile.name}", e)
            }
        }
    }


    /**
     * 上传除今天以外的日志文件，按修改时间从旧到新
     */
    fun uploadCrashFile() {
        viewModelScope.launch {
            val allCrashFiles = findAllCrashFiles()
            if (allCrashFiles.isNullOrEmpty()) {
                return@launch
            }

            // A log is skipped when its name contains "crash-" followed by today's date in
            // yyyy-MM-dd form, using the default locale.
            val todayDate = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).format(Date())
            val filesToUpload = allCrashFiles
                .filter { file -> !file.name.contains("crash-$todayDate") }
                .sortedBy { file -> file.lastModified() }

            // This loop does not wait for any upload to finish.
            filesToUpload.forEach { file ->
                uploadCrashFile(file)
            }
        }
    }
}

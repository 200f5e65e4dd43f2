/*
 * Installs itself as the process-wide handler for uncaught exceptions; each crash is logged,
 * appended to a per-day file under filesDir/crash, and then forwarded to whichever handler was
 * installed before init. init must run before any crash or any getCrashDir call, since appContext
 * is lateinit. Failures while logging or writing are swallowed so that the previous handler still
 * receives the throwable.
 */
package com.ralmetor.wangfou.util

import android.content.Context
import android.os.Process
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.App
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object GlobalCrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * Stays null when no other handler was installed before init; then nothing runs after the file
     * is written.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private lateinit var appContext: Context

    /**
     * 初始化
     */
    fun init() {
        appContext = App.applicationContext()
        // 保存系统默认处理器
        Thread.getDefaultUncaughtExceptionHandler().let { if (it !== this) defaultHandler = it }
        // 设置自己为默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 获取崩溃日志目录
     */
    fun getCrashDir(): File = File(appContext.filesDir, "crash")

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            LogUtils.e("GlobalCrash", "Thread: ${thread.name}", throwable)

            writeCrashToDailyFile(thread, throwable)
        } catch (e: Exception) {
            LogUtils.d("")
        } finally {
            // Runs even when logging or writing threw, so the earlier handler still sees every
            // crash.
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    private fun writeCrashToDailyFile(t: Thread, e: Throwable) {
        try {
            /* ===== 时间 ===== */
            val fileDateFmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val timeFmt = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
            val fileDate = fileDateFmt.format(Date())
            val timeStr = timeFmt.format(Date())

            /* ===== 文件名 ===== */
            val fileName = "crash-$fileDate.log"

            /* ===== 目录 ===== */
            val dir = getCrashDir()
            // mkdirs also creates missing parents; if it fails, the write below throws and that
            // exception is caught.
            if (!dir.exists()) dir.mkdirs()

            // The file name depends only on the day in yyyy-MM-dd form, so every crash on the same
            // day goes to the same file.
            val file = File(dir, fileName)

            /* ===== 堆栈 ===== */
            val stackTrace = Log.getStackTraceString(e)

            /* ===== 内容（带头部） ===== */
            val content = buildString {
                // The separator line marks where each appended crash report begins.
                appendLine("========================================")
                appendLine("Time   : $fileDate $timeStr")
                appendLine("Thread : ${t.name}")
                appendLine("Process: ${Process.myPid()}")
                appendLine()
                appendLine(stackTrace)
                appendLine()
            }

            /* ===== 写入磁盘 ===== */
            file.appendText(content, Charsets.UTF_8)
        } catch (_: Exception) {
        }
    }
}

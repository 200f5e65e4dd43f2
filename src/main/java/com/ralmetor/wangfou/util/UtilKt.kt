/*
 * Top-level helpers shared across the app. They cover relative and absolute time text, random
 * colors and UUID-style IDs, object-storage URLs, size and duration formatting, and launching
 * settings, browser or in-app pages. The time helpers form a chain: convertToMillis reads the
 * shared pattern in the system zone, isFutureTime compares that result with now, and
 * isVipActivated forwards to it. String.toFriendlyTime parses with timePattern and hands the
 * millis to Long.toFriendlyTime.
 */
@file:JvmName("UtilKt")

package com.ralmetor.wangfou.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.compose.ui.graphics.Color

import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.ui.activity.H5Activity

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.exp
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val BUCKET_NAME = "example-bucket"
const val OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com"
/**
 * Used by String.toFriendlyTime, formatMillisToDateTime and now. convertToMillis repeats the same
 * pattern as a literal, so a change here has to be made there as well.
 */
const val timePattern = "yyyy-MM-dd HH:mm:ss"

/**
 * 生成随机颜色
 */
fun getRandomColor(): Color {
    // nextInt(256) yields 0..255, so dividing by 255f maps each channel onto 0f..1f inclusive,
    // which is the float range Color takes. Alpha keeps its default.
    val red = Random.nextInt(256) / 255f
    val green = Random.nextInt(256) / 255f
    val blue = Random.nextInt(256) / 255f
    return Color(red, green, blue)
}

/**
 * 获取友好时间
 */
fun Long.toFriendlyTime(): String {
    val timestamp = this
    val now = System.currentTimeMillis()
    // Two Calendars in the default time zone let the branches below compare calendar days and
    // weeks, while diffInMillis decides the wording within today.
    val calendar = Calendar.getInstance().apply {
        timeInMillis = now
    }
    val targetCalendar = Calendar.getInstance().apply {
        timeInMillis = timestamp
    }

    // Integer division truncates: a gap of 59 min 59 s gives 59 minutes, and 125 minutes gives 2
    // hours. A later timestamp on the same day gives a negative gap and therefore lands in 刚刚.
    val diffInMillis = now - timestamp
    val diffInMinutes = diffInMillis / (60 * 1000)
    val diffInHours = diffInMillis / (60 * 60 * 1000)


    val hour = targetCalendar.get(Calendar.HOUR_OF_DAY)
    // The period comes from the 24-hour hour: 0–11 morning, 12–18 afternoon, 19–23 evening.
    // hour_time uses the 12-hour hh pattern, so 21:05 becomes 晚上 09:05.
    val hour_suffix = when {
        hour < 12 -> "上午" // 12:00之前
        hour < 19 -> "下午" // 19:00之前
        else -> "晚上"
    }
    val hour_time = SimpleDateFormat("hh:mm", Locale.getDefault()).format(Date(timestamp))
    val hour_title = "$hour_suffix $hour_time"
    // Branches are tried in the order today, yesterday, same week, then month and day. Each later
    // branch relies on the earlier ones having failed. For example, at 14:00 a timestamp of 09:30
    // gives a gap of 4.5 h and the label 4小时前.
    return when {
        calendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == targetCalendar.get(Calendar.DAY_OF_YEAR) -> {
            when {
                diffInMillis < 10 * 60 * 1000 -> "刚刚" // 10分钟内
                diffInMillis < 60 * 60 * 1000 -> "${diffInMinutes}分钟前" // 1小时内
                else -> "${diffInHours}小时前" // 今天
            }
        }

        // Yesterday is the calendar day before today, however few hours back the timestamp is.
        (calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }.let {
            // Cloning leaves calendar untouched for the week check below. add rolls across the
            // year boundary, so on Jan 1 the day matched is Dec 31 of the previous year.
            it.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR) &&
                    it.get(Calendar.DAY_OF_YEAR) == targetCalendar.get(Calendar.DAY_OF_YEAR)
        } -> "昨天 $hour_title"

        // This is reached only when the timestamp is neither today nor yesterday. It then
        // compares year and WEEK_OF_YEAR, with week boundaries taken from the default locale's
        // Calendar.
        calendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR) &&
                calendar.get(Calendar.WEEK_OF_YEAR) == targetCalendar.get(Calendar.WEEK_OF_YEAR) -> {
            // DAY_OF_WEEK always returns one of the seven constants, so the else branch only
            // satisfies the when expression.
            when (targetCalendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> "周日"
                Calendar.MONDAY -> "周一"
                Calendar.TUESDAY -> "周二"
                Calendar.WEDNESDAY -> "周三"
                Calendar.THURSDAY -> "周四"
                Calendar.FRIDAY -> "周五"
                Calendar.SATURDAY -> "周六"
                else -> ""
            } + " $hour_title"
        }

        else -> {
            // The year is never shown, even when it differs from the current one. For example, the
            // output looks like 3月5日 下午 02:30.
            SimpleDateFormat(
                "M月d日",
                Locale.getDefault()
            ).format(Date(timestamp)) +  " $hour_title"

        }
    }
}



/**
 * 获取友好时间
 */
fun String.toFriendlyTime(): String {
    // A fresh SimpleDateFormat is built on each call, so no formatter instance is shared between
    // callers. A string that does not match makes parse throw ParseException, so the fallback to
    // the raw string applies only when parse yields null.
    val simpleDateFormat = SimpleDateFormat(timePattern, Locale.getDefault())
    val date = simpleDateFormat.parse(this)
    return if (date != null) date.time.toFriendlyTime() else this
}

/**
 * 生成 UUID v6
 */
fun generateUUIDv6(): UUID {
    val timestamp = System.currentTimeMillis()
    // Current millis in hex are padded to 12 digits and split 8+4 into the first two groups. For
    // example, millis 1 gives 00000000 and 0001. The third group is the digit 6 followed by three
    // random hex digits, and the last groups hold 4 and 12 random digits, matching the 8-4-4-4-12
    // shape that UUID.fromString parses.
    val timestampHex = timestamp.toString(16).padStart(12, '0')
    val randomPart = randomHexString(3)
    val part1 = timestampHex.substring(0, 8)
    val part2 = timestampHex.substring(8)
    val uuidStr = "$part1-$part2-6$randomPart-${randomHexString(4)}-${randomHexString(12)}"
    return UUID.fromString(uuidStr)
}

/**
 * Each character is drawn independently from the 16 lowercase hex digits, and length 0 yields an
 * empty string.
 */
fun randomHexString(length: Int): String {
    return (1..length)
        .map { "0123456789abcdef".random() }
        .joinToString("")
}


/**
 * OSS完整地址
 */
fun ossUrl(url: String): String {
    return if (!url.contains("http") &&
        !url.contains("storage") &&
        !url.contains("/data/")&&
        url.isNotEmpty()&&
        !url.contains("content://")
    ) {
        "https://$BUCKET_NAME.$OSS_ENDPOINT/$url"
    } else url
}

/**
 * 文件大小格式化
 */
fun formatFileSize(sizeInBytes: Long): String {
    // Units are 1024-based, and 1073741824 still fits in Int before being compared with the Long.
    // For example, 1536 gives 1.50 KB and 1023 gives 1023 B. String.format follows the default
    // locale, so the decimal separator can be a comma.
    return when {
        sizeInBytes >= 1024 * 1024 * 1024 -> String.format("%.2f GB", sizeInBytes.toDouble() / (1024 * 1024 * 1024))
        sizeInBytes >= 1024 * 1024 -> String.format("%.2f MB", sizeInBytes.toDouble() / (1024 * 1024))
        sizeInBytes >= 1024 -> String.format("%.2f KB", sizeInBytes.toDouble() / 1024)
        else -> "$sizeInBytes B"
    }
}

/**
 *  悬浮窗权限设置
 */
fun openDrawOverlaySettings() {
    try {
        // The action string is read from Settings by reflection. Any exception, including no
        // activity able to handle the intent, is swallowed, and the call then does nothing.
        val field = Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
        val intent = Intent(field.get(null) as String)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse("package:${App.applicationContext().packageName}")
        App.applicationContext().startActivity(intent)
    } catch (e: Exception) {
    }
}


fun calculateAsymptoticValue(
    t: Double, // x轴数值
    c: Double, // 纵渐近线值（最大值）
    k: Double  // 缩放因子
): Double {
    // The result is 0 at t=0 and rises toward c without reaching it. With k=0.02, t=50 gives
    // c*(1-e^-1), about 63% of c.
    return c * (1 - exp(-k * t)) // 渐进函数公式
}
fun getVoiceBarWidth(time: Int,maxWidth:Int): Int {
    // For example, time 30 with maxWidth 200 gives 200*(1-e^-0.6) ≈ 90.24, which truncates to 90.
    // A negative time gives a negative width.
    return calculateAsymptoticValue(time.toDouble(), maxWidth.toDouble(), 0.02).toInt()
}


fun runOnMainThread(block: () -> Unit) {
    // Each call creates a new scope and keeps no handle for cancelling it. Dispatchers.Main posts
    // the block even when the caller is already on the main thread, so the block runs after the
    // caller returns.
    CoroutineScope(Dispatchers.Main).launch {
        block()
    }
}

fun openUrl(url: String) {
    val context = App.applicationContext()
    // ACTION_VIEW leaves the choice of handler to the system. If no app can handle the URI,
    // startActivity throws ActivityNotFoundException, and nothing here catches it.
    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) // 确保从非Activity Context启动时不会崩溃
    context.startActivity(intent)
}

fun openUrl(url: String,context: android.content.Context) {
    val context = App.applicationContext()
    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) // 确保从非Activity Context启动时不会崩溃
    context.startActivity(intent)
}


fun openUrlInApp(context: android.content.Context,url: String) {
    // The address travels under the extra key url, which H5Activity has to read under the same
    // key. No NEW_TASK flag is added here, unlike in openUrl.
    val intent = android.content.Intent(context, H5Activity::class.java)
    intent.putExtra("url", url)
    context.startActivity(intent)
}

/**
 * 获取当前时间戳毫秒
 */
fun getCurrentTimeMillis(): Long {
    return Instant.now().toEpochMilli()
}

/**
 * 将年月日时分秒格式的时间字符串转换为13位毫秒数
 *
 * @param dateTimeStr 时间字符串，格式为"yyyy-MM-dd HH:mm:ss"
 * @return 毫秒数
 */
fun convertToMillis(dateTimeStr: String): Long {
    // 定义输入字符串的日期格式
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    // 解析字符串为LocalDateTime
    val localDateTime = LocalDateTime.parse(dateTimeStr, formatter)

    // 按系统默认时区转换为毫秒数
    return localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
/**
 * Gives the same result as isFutureTime: true only when the expiry string names a moment after
 * now. An empty string gives false, and a malformed one throws.
 */
fun isVipActivated(dateTimeStr:String):Boolean {
    // 是否vip激活
    val isVip = isFutureTime(dateTimeStr)
    return isVip
}

/**
 * 判断传入的时间是否晚于当前时间
 *
 * @param dateTimeStr 要判断的时间字符串，格式为"yyyy-MM-dd HH:mm:ss"
 * @return 如果传入时间晚于当前时间则返回true，否则返回false；空字符串返回false
 * @throws DateTimeParseException 如果字符串格式不正确
 */
fun isFutureTime(dateTimeStr: String): Boolean {
    if(dateTimeStr.isEmpty()){
        return false
    }
    // Despite its name, this holds the parsed target time, read in the system zone. The comparison
    // below is strict, so a time equal to now is not counted as future.
    val currentTimeMillis = convertToMillis(dateTimeStr)

    val currentTimeMillis2= getCurrentTimeMillis()

    if(currentTimeMillis>currentTimeMillis2){
        return true
    } else {
        return false
    }
}
fun getDateOnly(timeString: String): String {
    if (timeString.isEmpty()) return ""
    // Takes the first 10 characters, which is the date part of timePattern. A non-empty string
    // shorter than 10 characters makes substring throw.
    return timeString.substring(0, 10)
}

/**
 * 将毫秒数格式化为 "yyyy-MM-dd HH:mm:ss" 格式的字符串
 *
 * @param millis 要格式化的毫秒数
 * @return 格式化后的日期时间字符串（系统默认时区）
 */
fun formatMillisToDateTime(millis: Long): String {
    // 定义日期时间格式
    val formatter = DateTimeFormatter.ofPattern(timePattern)

    // 转换为Instant
    val instant = Instant.ofEpochMilli(millis)

    // 使用系统默认时区转换为ZonedDateTime
    val zonedDateTime = instant.atZone(ZoneId.systemDefault())

    // 格式化为字符串
    return formatter.format(zonedDateTime)
}

/**
 * 将指定文本复制到设备的剪切板中
 * @param text 需要复制到剪切板的文本内容
 */
fun copyTextToClipboard(text: String) {
    // 获取应用上下文
    val context = App.instance

    // 获取系统剪切板管理器
    val clipboard = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager

    // 创建剪切板数据对象
    val clip = android.content.ClipData.newPlainText("label", text)

    // 将数据存入剪切板
    clipboard.setPrimaryClip(clip)
}


/**
 * 获取日期（取空格前的部分）
 */
fun JustDay(time: String): String {
    // Unlike getDateOnly, this returns whatever precedes the first space, at any length, and
    // returns an empty string when there is no space.
    if (time.isEmpty()) return ""
    if (time.contains(" ")) {
        return time.split(" ").first()
    }
    return ""
}


fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
    val output = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 100 has no effect. Compression finishes before any
    // recycle, and once recycled the bitmap must not be used by the caller.
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
    if (needRecycle) {
        bmp.recycle()
    }

    val result = output.toByteArray()
    try {
        // Closing a ByteArrayOutputStream has no effect, and result already holds a copy of the
        // bytes.
        output.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return result
}


/**
 * LocalDateTime.now uses the system default zone, the same zone convertToMillis uses when reading
 * such a string back.
 */
fun now(): String {
    // 创建格式化器，定义所需的输出格式
    val formatter = DateTimeFormatter.ofPattern(timePattern)
    // 获取当前日期和时间
    val nowDateTime = LocalDateTime.now()
    // 使用格式化器将日期和时间格式化为字符串

    return  nowDateTime.format(formatter)

}

fun getBitmapFromView(view: View): Bitmap {
    // The view has to be laid out before this call, because a width or height of 0 makes
    // createBitmap throw IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}

private fun getEffectiveNetworkType(context: Context): String {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return "unknown"
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "unknown"

    // Wi-Fi takes precedence when both transports are reported. For cellular, the estimated
    // downstream kbps picks the label: 0..500 gives 2g, 501..2000 gives 3g, and anything higher
    // gives 4g. No active network or no capabilities gives unknown.
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
            val downloadSpeed = capabilities.linkDownstreamBandwidthKbps
            when {
                downloadSpeed in 0..500 -> "2g"
                downloadSpeed in 501..2000 -> "3g"
                else -> "4g"
            }
        }
        else -> "unknown"
    }
}

fun formatSecondsCompact(seconds: Int): String {
    // For example, 3725 s gives 1:02:05, while 125 s drops the hour field and gives 02:05.
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60

    return when {
        hours > 0 -> String.format("%d:%02d:%02d", hours, minutes, remainingSeconds)
        else -> String.format("%02d:%02d", minutes, remainingSeconds)
    }
}


/**
 * 将毫秒时间戳转换为剩余时间的中文表示
 * @param endTimeMillis 结束时间的毫秒时间戳
 * @return 中文表示的剩余时间字符串
 */
fun formatRemainingTime(endTimeMillis: Long): String {
    val currentTimeMillis = System.currentTimeMillis()
    // An end time equal to now already counts as ended.
    if (currentTimeMillis >= endTimeMillis) {
        return "已结束"
    }

    val remainingTimeMillis = endTimeMillis - currentTimeMillis
    // Each unit truncates, and only the largest nonzero unit is shown. So 1 day 23 h reads 还剩 1 天,
    // 59 min 59 s reads 还剩 59 分钟, and under a minute reads 还剩 0 分钟.
    val days = TimeUnit.MILLISECONDS.toDays(remainingTimeMillis)
    return if (days > 0) {
        "还剩 $days 天"
    } else {
        val hours = TimeUnit.MILLISECONDS.toHours(remainingTimeMillis)
        if (hours > 0) {
            "还剩 $hours 小时"
        } else {
            "还剩 ${TimeUnit.MILLISECONDS.toMinutes(remainingTimeMillis)} 分钟"
        }
    }
}

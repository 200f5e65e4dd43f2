/*
 * Supplies the explanation texts an app shows when asking the user for permissions: overlay,
 * lock-screen display, background start, default dialer, phone call and notification. It picks one
 * of four fixed text tables by comparing Build.MANUFACTURER with a brand name. Each public
 * property runs its getter on every read, which goes through getPermissionInfo and then
 * getBrandPermission, so nothing is cached. No state changes, since every table is an immutable
 * map built once when the object is first used.
 */
package com.ralmetor.wangfou.util

import android.os.Build

object PermissionInfoManager {
    /**
     * A plain value holder with one field per text; getPermissionInfo fills it from the string map
     * of a single permission key.
     */
    data class PermissionInfo(val title: String, val hint: String, val content: String)

    // 权限 key -> 字段 (hint / title / content) -> 文本
    private val XiaomiPermission = mapOf(
        "DrawOverlays" to mapOf(
            "hint" to "1. 允许 App 使用 显示悬浮窗 权限",
            "title" to "1.悬浮窗权限",
            "content" to "应用需要开启悬浮窗权限，以便在接到来电时，可以弹窗提醒您，确保不会错过任何重要来电。\n权限管理->其他权限->显示悬浮窗"
        ),
        "ShowWhenScreenLock" to mapOf(
            "hint" to "2. 允许 App 使用 锁屏显示 权限",
            "title" to "2.锁屏显示权限",
            "content" to "为了让您在手机锁屏时也能看到来电提醒，应用需要锁屏显示权限。\n权限管理->其他权限->锁屏显示"
        ),
        "BackgroundStart" to mapOf(
            "hint" to "3. 允许 App 使用 后台弹出界面 权限",
            "title" to "3.后台弹出界面权限",
            "content" to "来电时，即使您在使用其他应用或手机处于待机状态，我们也能弹出提醒页面。请开启后台弹出界面权限，确保功能正常。\n权限管理->其他权限->后台弹出界面"
        ),
        "DefaultDialerApp" to mapOf(
            "hint" to "4. 将 App 设置为 默认拨号应用",
            "title" to "4.设置为默认拨号应用",
            "content" to "为了实现拨打电话、接听来电及骚扰拦截功能，请将本应用设置为系统默认拨号器。"
        ),
        "phoneCall" to mapOf(
            "hint" to "允许 App 使用 拨打电话 权限",
            "title" to "电话权限",
            "content" to "应用需要电话权限以拨打电话和管理来电状态，确保功能正常使用。只用来拨打电话 \n 权限管理->电话"
        ),
        "showNotification" to mapOf(
            "hint" to "5.允许 App 使用 通知 权限",
            "title" to "通知权限",
            "content" to "通知权限只用于来电通知,没有广告,请放心开启 \n 通知管理->允许"
        )
    )

    /**
     * Has the same six keys as the Xiaomi table; most texts differ only in the settings path after
     * the newline in content, and the phone and notification entries match the other tables.
     */
    private val VivoPermission = mapOf(
        "DrawOverlays" to mapOf(
            "hint" to "1. 允许 App 使用 悬浮窗 权限",
            "title" to "1.悬浮窗权限",
            "content" to "应用需要开启悬浮窗权限，以便在接到来电时，可以弹窗提醒您，确保不会错过任何重要来电。\n权限->所有权限->悬浮窗"
        ),
        "ShowWhenScreenLock" to mapOf(
            "hint" to "2. 允许 App 使用 锁屏显示 权限",
            "title" to "2.锁屏显示权限",
            "content" to "为了让您在手机锁屏时也能看到来电提醒，应用需要锁屏显示权限。\n权限->所有权限->锁屏显示"
        ),
        "BackgroundStart" to mapOf(
            "hint" to "3. 允许 App 使用 后台弹出界面 权限",
            "title" to "3.后台弹出界面权限",
            "content" to "来电时，即使您在使用其他应用或手机处于待机状态，我们也能弹出提醒页面。请开启后台弹出界面权限，确保功能正常。\n权限->所有权限->后台弹出界面"
        ),
        "DefaultDialerApp" to mapOf(
            "hint" to "4. 将 App 设置为 默认拨号应用",
            "title" to "4.设置为默认拨号应用",
            "content" to "为了实现拨打电话、接听来电及骚扰拦截功能，请将本应用设置为系统默认拨号器。"
        ),
        "phoneCall" to mapOf(
            "hint" to "允许 App 使用 拨打电话 权限",
            "title" to "电话权限",
            "content" to "应用需要电话权限以拨打电话和管理来电状态，确保功能正常使用。只用来拨打电话 \n 权限管理->电话"
        ),
        "showNotification" to mapOf(
            "hint" to "5.允许 App 使用 通知 权限",
            "title" to "通知权限",
            "content" to "通知权限只用于来电通知,没有广告,请放心开启 \n 通知管理->允许"
        )
    )

    /**
     * Has the same six keys again, with content pointing to a shorter settings path than the
     * Xiaomi and Vivo tables.
     */
    private val OppoPermission = mapOf(
        "DrawOverlays" to mapOf(
            "hint" to "1. 允许 App 使用 显示悬浮窗 权限",
            "title" to "1.悬浮窗权限",
            "content" to "应用需要开启悬浮窗权限，以便在接到来电时，可以弹窗提醒您，确保不会错过任何重要来电。\n应用权限->悬浮窗"
        ),
        "ShowWhenScreenLock" to mapOf(
            "hint" to "2. 允许 App 使用 锁屏显示 权限",
            "title" to "2.锁屏显示权限",
            "content" to "为了让您在手机锁屏时也能看到来电提醒，应用需要锁屏显示权限。\n应用权限->锁屏显示"
        ),
        "BackgroundStart" to mapOf(
            "hint" to "3. 允许 App 使用 后台弹出界面 权限",
            "title" to "3.后台弹出界面权限",
            "content" to "来电时，即使您在使用其他应用或手机处于待机状态，我们也能弹出提醒页面。请开启后台弹出界面权限，确保功能正常。\n应用权限->后台弹出界面"
        ),
        "DefaultDialerApp" to mapOf(
            "hint" to "4. 将 App 设置为 默认拨号应用",
            "title" to "4.设置为默认拨号应用",
            "content" to "为了实现拨打电话、接听来电及骚扰拦截功能，请将本应用设置为系统默认拨号器。"
        ),
        "phoneCall" to mapOf(
            "hint" to "允许 App 使用 拨打电话 权限",
            "title" to "电话权限",
            "content" to "应用需要电话权限以拨打电话和管理来电状态，确保功能正常使用。只用来拨打电话 \n 权限管理->电话"
        ),
        "showNotification" to mapOf(
            "hint" to "5.允许 App 使用 通知 权限",
            "title" to "通知权限",
            "content" to "通知权限只用于来电通知,没有广告,请放心开启 \n 通知管理->允许"
        )
    )

    /**
     * Used for any manufacturer that none of the three brand checks matches; here the DrawOverlays
     * content has no settings path line.
     */
    private val DefaultPermission = mapOf(
        "DrawOverlays" to mapOf(
            "hint" to "1. 允许 App 使用 显示悬浮窗 权限",
            "title" to "1.悬浮窗权限",
            "content" to "应用需要开启悬浮窗权限，以便在接到来电时，可以弹窗提醒您，确保不会错过任何重要来电。"
        ),
        "ShowWhenScreenLock" to mapOf(
            "hint" to "2. 允许 App 使用 锁屏显示 权限",
            "title" to "2.锁屏显示权限",
            "content" to "为了让您在手机锁屏时也能看到来电提醒，应用需要锁屏显示权限。\n权限管理->其他权限->锁屏显示"
        ),
        "BackgroundStart" to mapOf(
            "hint" to "3. 允许 App 使用 后台弹出界面 权限",
            "title" to "3.后台弹出界面权限",
            "content" to "来电时，即使您在使用其他应用或手机处于待机状态，我们也能弹出提醒页面。请开启后台弹出界面权限，确保功能正常。\n权限管理->其他权限->后台弹出界面"
        ),
        "DefaultDialerApp" to mapOf(
            "hint" to "4. 将 App 设置为 默认拨号应用",
            "title" to "4.设置为默认拨号应用",
            "content" to "为了实现拨打电话、接听来电及骚扰拦截功能，请将本应用设置为系统默认拨号器。"
        ),
        "phoneCall" to mapOf(
            "hint" to "允许 App 使用 拨打电话 权限",
            "title" to "电话权限",
            "content" to "应用需要电话权限以拨打电话和管理来电状态，确保功能正常使用。只用来拨打电话 \n 权限管理->电话"
        ),
        "showNotification" to mapOf(
            "hint" to "5.允许 App 使用 通知 权限",
            "title" to "通知权限",
            "content" to "通知权限只用于来电通知,没有广告,请放心开启 \n 通知管理->允许"
        )
    )

    // 品牌映射表
    private val permissionMap = mapOf(
        "xiaomi" to XiaomiPermission,
        "vivo" to VivoPermission,
        "oppo" to OppoPermission,
        "other" to DefaultPermission
    )

    // 判断当前品牌
    private fun isXiaoMi(): Boolean = checkManufacturer("xiaomi")
    /**
     * The check ignores case, so "OPPO" matches, but a manufacturer string that only contains the
     * brand name inside a longer value does not.
     */
    private fun isOppo(): Boolean = checkManufacturer("oppo")
    private fun isVivo(): Boolean = checkManufacturer("vivo")
    /**
     * Whole-string, case-insensitive equality against the system manufacturer value; no trimming
     * or partial matching is done.
     */
    private fun checkManufacturer(manufacturer: String): Boolean =
        manufacturer.equals(Build.MANUFACTURER, ignoreCase = true)

    // 获取当前品牌的权限说明
    private fun getBrandPermission(): Map<String, Map<String, String>> {
        // Because every property getter ends up here, this line prints once for each property
        // read.
        println("Current manufacturer: ${Build.MANUFACTURER}")
        // The checks use exact equality, so at most one branch can match and the order of the
        // branches does not change the result.
        return when {
            // The ?: keeps the return type non-null; the named table is returned if the brand key
            // were ever taken out of permissionMap.
            isXiaoMi() -> permissionMap["xiaomi"] ?: XiaomiPermission
            isOppo() -> permissionMap["oppo"] ?: OppoPermission
            isVivo() -> permissionMap["vivo"] ?: VivoPermission
            else -> permissionMap["other"] ?: DefaultPermission
        }
    }

    /**
     * Recomputed on each read, so a caller that reads this twice gets two separate lookups and two
     * separate PermissionInfo objects.
     */
    val drawOverlays: PermissionInfo get() = getPermissionInfo("DrawOverlays")

    val showWhenScreenLock: PermissionInfo get() = getPermissionInfo("ShowWhenScreenLock")

    val backgroundStart: PermissionInfo get() = getPermissionInfo("BackgroundStart")

    val defaultDialerApp: PermissionInfo get() = getPermissionInfo("DefaultDialerApp")

    /**
     * The lookup key "showNotification" does not follow the property name, and keys are
     * case-sensitive, so it must match the table key exactly.
     */
    val notification: PermissionInfo get() = getPermissionInfo("showNotification")
    val phoneCall: PermissionInfo get() = getPermissionInfo("phoneCall")
    // 按 key 读取当前品牌的权限说明，缺失字段用空串
    private fun getPermissionInfo(permissionKey: String): PermissionInfo {
        // A key with no entry yields an empty map, for example getPermissionInfo("drawOverlays")
        // with a lowercase d finds nothing and returns title, hint and content all as "".
        val map = getBrandPermission()[permissionKey] ?: emptyMap()
        // Named arguments are used, so the map's field order (hint, title, content) does not have
        // to follow the constructor order (title, hint, content).
        return PermissionInfo(
            title = map["title"] ?: "",
            hint = map["hint"] ?: "",
            content = map["content"] ?: ""
        )
    }


}

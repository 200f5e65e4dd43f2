/*
 * Covers the settings screen's rows and logout, the local storage and daily reporting of tap
 * statistics, and the global crash handler. Each test starts from cleared preferences, a signed-in
 * user 1 and a database rebuilt in the test's own data dir. tearDown drains the main looper so
 * that work a test posted does not run into the next test. The tap helper clicks a row by its text
 * and returns the activity it started; sent statistics are read from TestServer's state by button
 * name.
 */
package com.ralmetor.wangfou

import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.ui.activity.ComposeActivity
import com.ralmetor.wangfou.ui.activity.FirstActivity
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.ui.activity.LoginActivity
import com.ralmetor.wangfou.ui.activity.SettingActivity
import com.ralmetor.wangfou.util.GlobalCrashHandler
import com.ralmetor.wangfou.viewModel.SignModel
import com.ralmetor.wangfou.viewModel.webUrl
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LineUser
import unnamed.MemberCardOrderState
import unnamed.MemberShipCardOrder

/** Settings rows, logout, tap statistics and their daily report, the crash log. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val state get() = TestServer.state

    @Before
    fun setUp() {
        // backend is read first so the server exists before the sign-in uses it.
        TestServer.backend
        SPStaticUtils.clear()
        TestServer.signIn()
        freshDatabase()
    }

    @After
    fun tearDown() = shadowOf(Looper.getMainLooper()).idle()

    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun tap(activity: SettingActivity, row: String): Intent {
        activity.tapText(row)
        // nextStartedActivity removes the intent it returns, so each tap sees only the start it
        // caused.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Sent rows are JSON objects; only their buttonName is kept, in the order the state recorded
     * them.
     */
    private fun sentButtons() = synchronized(state) { state.statistics.map { it.asJsonObject["buttonName"].asString } }

    @Test
    fun settingsRowsOpenTheirPages() {
        val activity = settings()
        for ((row, page) in listOf("关于忘否" to "about", "客服" to "service", "注销账号" to "deleteAccount")) {
            val intent = tap(activity, row)
            assertEquals(ComposeActivity::class.java.name, intent.component!!.className)
            assertEquals(page, intent.getStringExtra("pageName"))
        }
        // 招聘 shows from three days after the date the screen names (2026-04-27) on.
        if (System.currentTimeMillis() - 1777298049714L > 3 * 24 * 60 * 60 * 1000L) {
            val intent = tap(activity, "招聘")
            assertEquals(H5Activity::class.java.name, intent.component!!.className)
            assertEquals("$webUrl/wangfou/job", intent.getStringExtra("url"))
        }
    }

    @Test
    fun logoutClearsUserAndNextLaunchGoesToLogin() {
        // An order and an inviter are set first, so the test can see that logout resets both to
        // their empty defaults.
        App.memberCardOrderModel.myMembershipCardOrder.value = MemberShipCardOrder(orderId = "M-last", payUserId = 1, orderStatus = MemberCardOrderState.SUCCESS.value)
        SignModel.myInviter.value = LineUser(userId = 2, userName = "周记得")
        val intent = tap(settings(), "退出登录")
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set so that back cannot return to the signed-in
        // screens.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        for (key in listOf("token", "userId", "userName", "headImage")) assertFalse(key, SPStaticUtils.contains(key))
        assertEquals(MemberShipCardOrder(), App.memberCardOrderModel.myMembershipCardOrder.value) // the next user passes no gate as this one
        assertEquals(LineUser(), SignModel.myInviter.value)

        SignModel.agreePrivacy()
        // With consent given but no token left, a new launch goes to login.
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
    }

    @Test
    fun tapsAreStoredAndReportedAtMostDaily() {
        val activity = settings()
        tap(activity, "关于忘否")
        assertTrue(waitUntil { unsentRows().any { it.buttonName == "关于忘否" } })
        // A stored row records the page's class name, user 1 and the platform Android.
        unsentRows().first { it.buttonName == "关于忘否" }.run { assertEquals(listOf("SettingActivity", 1L, "Android"), listOf(pageName, userId, platform)) }
        App.statisticModel.reportStatisticData()
        assertTrue(waitUntil { "关于忘否" in sentButtons() && unsentRows().none { it.buttonName == "关于忘否" } })

        // A second report the same day sends nothing; a day later only the rows stored since.
        tap(activity, "客服")
        assertTrue(waitUntil { unsentRows().any { it.buttonName == "客服" } })
        // The count before the second report is kept to show that the same-day report sends
        // nothing.
        val sent = sentButtons().size
        App.statisticModel.reportStatisticData()
        waitUntil(1_000) { false }
        assertEquals(sent, sentButtons().size)
        assertTrue(unsentRows().any { it.buttonName == "客服" })

        // Moving the last report time back 25 hours (90,000,000 ms) puts it past the daily limit.
        SPStaticUtils.put("last_statistic_report_time", System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        App.statisticModel.reportStatisticData()
        assertTrue(waitUntil { sentButtons().size > sent })
        // Of the two tapped buttons, only 客服 is in the new batch, so rows already sent are not
        // sent again.
        assertEquals(listOf("客服"), sentButtons().drop(sent).filter { it == "客服" || it == "关于忘否" })
        assertTrue(waitUntil { unsentRows().none { it.buttonName == "客服" } })
    }

    @Test
    fun uncaughtCrashIsAppendedToTodaysFileAndHandedOn() {
        assertSame(GlobalCrashHandler, Thread.getDefaultUncaughtExceptionHandler()) // installed by App.onCreate
        // As at process start: the handler in place before App's is the one a crash is handed on to.
        val handedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
        GlobalCrashHandler.init()
        try {
            // Two crashes on threads named crash-test check that both are appended to the same
            // file and both are handed on.
            for (n in 1..2) Thread({ throw IllegalStateException("boom $n") }, "crash-test").apply { start(); join() }
        } finally {
            // Clearing the default handler and calling init again keeps this recording handler out
            // of later tests.
            Thread.setDefaultUncaughtExceptionHandler(null)
            GlobalCrashHandler.init()
        }
        assertEquals(listOf("boom 1", "boom 2"), handedOn.map { it.message })
        // The log sits under filesDir/crash, in a file named with today's date as yyyy-MM-dd.
        val file = File(App.instance.filesDir, "crash/crash-${SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())}.log")
        val log = file.readText()
        assertTrue(log.contains("Thread : crash-test") && log.contains("boom 1") && log.contains("boom 2"))
        assertTrue(file in App.crashModel.findAllCrashFiles())
    }
}

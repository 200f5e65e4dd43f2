package com.ralmetor.wangfou

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.ui.activity.FirstActivity
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.ui.activity.HomeActivity
import com.ralmetor.wangfou.ui.activity.LoginActivity
import com.ralmetor.wangfou.database.Repository
import com.ralmetor.wangfou.util.UsageTracker
import com.ralmetor.wangfou.viewModel.SignModel
import com.ralmetor.wangfou.viewModel.StatisticModel
import java.time.Duration
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The privacy consent at first launch, the token check at launch, and what a launch sends (usage time and unsent taps). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val state get() = TestServer.state

    @Before
    fun setUp() {
        TestServer.backend
        SPStaticUtils.clear()
        freshDatabase()
    }

    /**
     * Lets a launch's statistics report finish: left running, it stamps last_statistic_report_time after the next
     * test's setUp has cleared it, and that test's launch then reports nothing.
     */
    @After
    fun tearDown() = assertTrue(waitUntil { App.statisticModel.viewModelScope.coroutineContext.job.children.none() })

    private fun launch() = Robolectric.buildActivity(FirstActivity::class.java).setup().get()

    /** The activity [first] opened once the token check answered. */
    private fun opened(first: FirstActivity): String? {
        waitUntil { shadowOf(first).peekNextStartedActivity() != null }
        return shadowOf(first).nextStartedActivity?.component?.className
    }

    @Test
    fun firstLaunchAsksConsentAndNextLaunchShowsSplash() {
        val first = launch()
        assertTrue(first.findViewById<View>(R.id.privacy).isVisible)
        assertFalse(first.findViewById<View>(R.id.splash).isVisible)

        first.findViewById<View>(R.id.agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请同意并勾选协议", latestToastText())
        assertFalse(SPStaticUtils.getBoolean("isAgreePrivacy"))
        assertNull(shadowOf(first).nextStartedActivity)

        first.findViewById<View>(R.id.user_agreement).performClick()
        shadowOf(first).nextStartedActivity.let {
            assertEquals(H5Activity::class.java.name, it.component!!.className)
            assertEquals("https://company.example/wangfou/privacy/service", it.getStringExtra("url"))
        }
        first.findViewById<View>(R.id.privacy_agreement).performClick()
        assertEquals("https://company.example/wangfou/privacy", shadowOf(first).nextStartedActivity.getStringExtra("url"))

        first.findViewById<CheckBox>(R.id.checkbox).performClick()
        first.findViewById<View>(R.id.agree).performClick()
        assertTrue(SPStaticUtils.getBoolean("isAgreePrivacy"))
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)

        val next = launch()
        assertTrue(next.findViewById<View>(R.id.splash).isVisible)
        assertFalse(next.findViewById<View>(R.id.privacy).isVisible)
        assertEquals(LoginActivity::class.java.name, opened(next)) // no token yet
    }

    @Test
    fun storedTokenOpensHome() {
        SignModel.agreePrivacy()
        TestServer.signIn()
        assertEquals(HomeActivity::class.java.name, opened(launch()))
        val hold = TestServer.hold() // no answer to the token check: home all the same
        assertEquals(HomeActivity::class.java.name, opened(launch()))
        hold.join()
    }

    @Test
    fun expiredTokenOpensLoginAndExpiringTokenIsRenewed() {
        SignModel.agreePrivacy()
        val expired = TestServer.signIn()
        synchronized(state) { state.expiredTokens += expired }
        assertEquals(LoginActivity::class.java.name, opened(launch()))

        val old = TestServer.signIn()
        synchronized(state) { state.expiringTokens += old }
        assertEquals(HomeActivity::class.java.name, opened(launch()))
        val renewed = SPStaticUtils.getString("token")
        assertNotEquals(old, renewed)
        assertEquals(1L, synchronized(state) { state.tokens[renewed] })
    }

    @Test
    fun launchSendsForegroundTimeAndUnsentTaps() {
        TestServer.signIn()
        // The process goes to the foreground for 90 s and back (ProcessLifecycleOwner, which App observes).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        UsageTracker.clearUsageTime()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertEquals(90_000L, UsageTracker.getTotalUsageTime())

        App.statisticModel.statisticLocal("StartTest", "launch-tap")
        assertTrue(waitUntil { unsentRows().any { it.buttonName == "launch-tap" } })
        val launches = synchronized(state) { state.launches.size }
        launch()
        assertTrue(waitUntil { synchronized(state) { state.launches.drop(launches).any { it.usageTime == 90_000L && it.userId == 1L } } })
        assertTrue(waitUntil { UsageTracker.getTotalUsageTime() == 0L })
        assertTrue(waitUntil { synchronized(state) { state.statistics.any { it.asJsonObject["buttonName"].asString == "launch-tap" } } })
        assertTrue(waitUntil { unsentRows().none { it.buttonName == "launch-tap" } })
    }
}

/**
 * Robolectric gives each test a new data dir (and deletes the last one) while DatabaseInstance, an object, keeps the
 * database built in the first test's dir: build it again in this test's dir, as a new process would, for App's repository.
 */
internal fun freshDatabase() {
    DatabaseInstance::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, null)
    DatabaseInstance.initialize(App.instance)
    App.repository = Repository(DatabaseInstance.db.myDao())
    App.statisticModel = StatisticModel(App.repository)
}

/** Rows of table statistic not yet reported. */
internal fun unsentRows() = runBlocking { App.repository.getAllUnConsumedStatistic() }

/** Text of the latest toast; utilcode's ToastUtils shows it in its own view. */
internal fun latestToastText(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    val toast = ShadowToast.getLatestToast() ?: return null
    fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
    return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: texts(toast.view).joinToString("")
}

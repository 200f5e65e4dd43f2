/*
 * Robolectric tests for the video list and the H5 web screens, run with seed user 1 signed in and
 * the local backend answering. Pages are not rendered: pageLoaded calls the WebViewClient's start
 * and finish callbacks by hand, and the JavaScript bridge is called by reflection through call.
 * The ratio test drives the seek bar through drag and checks what is stored in SP, then opens a
 * second activity to see those values restored.
 */
package com.ralmetor.wangfou

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.ui.activity.H5ForVideoActivity
import com.ralmetor.wangfou.ui.activity.VideoListActivity
import com.ralmetor.wangfou.util.openUrlInApp
import com.ralmetor.wangfou.viewModel.webUrl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video list and the web-page screens with their page bridge. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val state get() = TestServer.state

    @Before
    fun setUp() {
        // SP is cleared before signIn, so snap and ratio values saved by an earlier test can't
        // leak into this one.
        SPStaticUtils.clear()
        TestServer.signIn()
    }

    @Test
    fun videoListTapOpensVideoPageAndCountsPlay() {
        // The count is read before the list opens, so the later check only needs an increase of
        // one.
        val before = synchronized(state) { state.videos.first { it.id == 21L }.playTime }
        val intent = Intent(app, VideoListActivity::class.java).putExtra("type", 1).putExtra("title", "使用教程")
        val a = Robolectric.buildActivity(VideoListActivity::class.java, intent).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recycle_view)
        assertTrue(settle { texts(rv).containsAll(listOf("tutorial-1.mp4", "tutorial-2.mp4")) })
        // Only videos of type 1 are listed, so a video of another type must be missing.
        assertFalse(texts(rv).contains("income-1.mp4"))
        assertTrue(texts(a.window.decorView).contains("使用教程"))
        assertFalse(a.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing)

        // Tapping a video both starts H5Activity and tells the server to count one play.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = shadowOf(a).nextStartedActivity
        assertEquals(H5Activity::class.java.name, page.component!!.className)
        // The video address is URL-encoded into the videoUrl parameter, and coverImg is left
        // empty.
        val url = "$webUrl/wangfou/video?videoUrl=${Uri.encode("https://video.example/tutorial-1.mp4")}&coverImg="
        assertEquals(url, page.getStringExtra("url"))
        // The play count arrives through a separate server call, so the test waits until it has
        // gone up by exactly one.
        assertTrue(settle { synchronized(state) { state.videos.first { it.id == 21L }.playTime } == before + 1 })
        val h5 = Robolectric.buildActivity(H5Activity::class.java, page).setup().get()
        assertEquals(url, shadowOf(h5.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun h5PageTitleLoadingAndBridge() {
        // This activity only supplies a context for openUrlInApp.
        val host = Robolectric.buildActivity(VideoListActivity::class.java, Intent(app, VideoListActivity::class.java).putExtra("title", "t")).setup().get()
        openUrlInApp(host, "$webUrl/wangfou/privacy")
        val titled = Robolectric.buildActivity(H5Activity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // When isShowTitleLayout is not passed, the title bar is shown.
        assertTrue(titled.findViewById<View>(R.id.title_layout).isShown)
        titled.findViewById<View>(R.id.back).performClick()
        assertTrue(titled.isFinishing)

        val intent = Intent(app, H5Activity::class.java).putExtra("url", "$webUrl/wangfou/jobs").putExtra("isShowTitleLayout", false)
        val a = Robolectric.buildActivity(H5Activity::class.java, intent).setup().get()
        val web = a.findViewById<WebView>(R.id.web_view)
        assertEquals("$webUrl/wangfou/jobs", shadowOf(web).lastLoadedUrl)
        assertFalse(a.findViewById<View>(R.id.title_layout).isShown)
        pageLoaded(web)
        // Right after the page finishes loading, the loading layout is still visible; 600 ms of
        // looper time later it is hidden and the WebView is shown.
        assertTrue(a.findViewById<View>(R.id.loading_layout).isShown)
        idle(600)
        assertFalse(a.findViewById<View>(R.id.loading_layout).isShown)
        assertTrue(web.isShown)

        // The bridge is registered under the name h5Page, the name a page's JavaScript would use
        // to call it.
        val bridge = shadowOf(web).getJavascriptInterface("h5Page")
        call(bridge, "openJobDetailPage", "42")
        val job = shadowOf(a).nextStartedActivity
        assertEquals(H5Activity::class.java.name, job.component!!.className)
        // The job id given to the bridge ends up as the jobId query parameter of the detail page's
        // URL.
        assertEquals("$webUrl/wangfou/job/jobDetail?jobId=42", job.getStringExtra("url"))
        call(bridge, "finishPage")
        assertTrue(a.isFinishing)
    }

    @Test
    fun videoPageRatioSnapAndSwitchKept() {
        val intent = Intent(app, H5ForVideoActivity::class.java).putExtra("url", "$webUrl/wangfou/ForVideo/AutoReviewLoopPage?knowledgeSetId=ks-english-1")
            .putExtra("isShowTitleLayout", false)
        val a = Robolectric.buildActivity(H5ForVideoActivity::class.java, intent).setup().get()
        assertEquals(intent.getStringExtra("url"), shadowOf(a.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val seek = a.findViewById<SeekBar>(R.id.seekbar_ratio)
        val box = a.findViewById<View>(R.id.constraintlayout)
        val label = a.findViewById<TextView>(R.id.tv_ratio_display)
        assertTrue(settle { box.width > 0 && label.text.isNotEmpty() })
        // Progress 50 is the default and stands for 11:16. The box height is the width times 16 /
        // 11, cut to an int.
        assertEquals(50, seek.progress) // default 11:16
        assertEquals("当前宽高比例：11:16 ", label.text.toString())
        assertEquals((box.width * 16f / 11).toInt(), box.layoutParams.height)

        // a drag to 40 (10.4:16) snaps to 10:16, progress 33, which is kept
        drag(seek, 40)
        // The snap and the save take effect only after the looper has run for a while, so 400 ms
        // pass before the checks.
        idle(400)
        assertEquals(33, seek.progress)
        assertEquals(33, SPStaticUtils.getInt("last_ratio_progress"))
        assertEquals("当前宽高比例：10:16 ", label.text.toString())

        // snap off: the raw progress is kept and the label says "about"
        a.findViewById<SwitchCompat>(R.id.switch_snap).performClick()
        // The default given here is true, so this passes only if false was actually saved.
        assertFalse(SPStaticUtils.getBoolean("is_snap_enabled", true))
        drag(seek, 45)
        idle(400)
        assertEquals(45, SPStaticUtils.getInt("last_ratio_progress"))
        // With snapping off, progress 45 is stored unchanged, and the label shows a rounded ratio,
        // marked with 约.
        assertEquals("当前宽高比例约：11:16 ", label.text.toString())

        val again = Robolectric.buildActivity(H5ForVideoActivity::class.java, intent).setup().get()
        // A new activity reads the progress and the switch state back from SP.
        assertTrue(settle { again.findViewById<SeekBar>(R.id.seekbar_ratio).progress == 45 })
        assertFalse(again.findViewById<SwitchCompat>(R.id.switch_snap).isChecked)
    }

    /** A user's drag of [seek] to [to], as the seek bar reports it. */
    private fun drag(seek: SeekBar, to: Int) {
        val l = shadowOf(seek).onSeekBarChangeListener
        l.onStartTrackingTouch(seek)
        // Setting progress directly reports a change that did not come from the user. The explicit
        // call with fromUser true is what the listener sees as the drag.
        seek.progress = to
        l.onProgressChanged(seek, to, true)
        l.onStopTrackingTouch(seek)
    }

    private fun call(bridge: Any, method: String, vararg args: String) {
        // The first public method with that name is taken, so overloads are not told apart. All
        // arguments are passed as strings.
        bridge.javaClass.methods.first { it.name == method }.apply { isAccessible = true }.invoke(bridge, *args)
    }

}

/*
 * Exercises search, the web-based publish page and point editor, the user's publication list and
 * the creator centre against TestServer's shared state, signing a user in before each test. Tests
 * seed or read that state inside synchronized blocks, build activities with Robolectric and drive
 * them through clicks and direct calls into the WebView JavaScript bridges. Each test then checks
 * both the views and the script the app evaluated in the page. The private helpers call bridge
 * methods by reflection and feed a generated image to the picture selector's result callback, so
 * the album flows run without a real gallery.
 */
package com.ralmetor.wangfou

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import backend.Ks
import backend.Usr
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.ralmetor.wangfou.ui.activity.CreatorCenterActivity
import com.ralmetor.wangfou.ui.activity.EditItemActivity
import com.ralmetor.wangfou.ui.activity.MyPublishActivity
import com.ralmetor.wangfou.ui.activity.PublishActivity
import com.ralmetor.wangfou.ui.activity.SearchActivity
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import com.ralmetor.wangfou.viewModel.webUrl
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.KnowledgeSet

/** Search, the publish page and its editor, my publications, the creator centre. */
@RunWith(RobolectricTestRunner::class)
class SearchPublishTest {
    /**
     * This is a getter rather than a stored value, so each access reads whatever state object
     * TestServer holds at that moment.
     */
    private val state get() = TestServer.state
    private lateinit var token: String

    @Before
    fun setUp() {
        // Preferences are cleared first, so style flags and tokens written by an earlier test do
        // not carry over; the token from the new sign-in is kept for the script assertions.
        SPStaticUtils.clear()
        token = TestServer.signIn()
    }

    @Test
    fun searchHotHistoryResultsAndPublish() {
        // History is seeded under the same lock the tests take whenever they read or change the
        // state.
        synchronized(state) { state.searchHistory[1L] = mutableListOf("考研") }
        val a = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val history = a.findViewById<RecyclerView>(R.id.search_history)
        val result = a.findViewById<RecyclerView>(R.id.search_result)
        val deleteIcon = a.findViewById<View>(R.id.delete_search_history_icon)
        // Both lists must show before anything is typed: 四级 in the hot list and exactly one
        // history row.
        assertTrue(settle { "四级" in texts(a.findViewById(R.id.hot_search)) && texts(history) == listOf("考研") })
        assertTrue(deleteIcon.isShown)

        val et = a.findViewById<EditText>(R.id.et)
        et.setText("kotlin")
        a.findViewById<View>(R.id.search).performClick()
        assertTrue(settle { result.isShown && texts(result).contains("Kotlin 作用域函数") })
        // The word just searched becomes the first history entry, so the newest search goes to the
        // front.
        assertEquals("kotlin", synchronized(state) { state.searchHistory[1L]!!.first() })

        et.setText("没有这个标题")
        // The keyboard's search action is a second way to search. A title that matches nothing
        // shows the empty layout and hides the result list.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(settle { a.findViewById<View>(R.id.empty_search_layout).isShown && !result.isShown })

        // Tapping a history row copies its word into the field and runs that search.
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("考研", et.text.toString())
        assertTrue(settle { result.isShown && texts(result).contains("考研政治易错点") })

        deleteIcon.performClick()
        // Deleting empties the adapter and hides the icon. On the server, user 1's history key is
        // removed entirely rather than left as an empty list.
        assertTrue(settle { deleteIcon.visibility == View.GONE && history.adapter!!.itemCount == 0 })
        assertNull(synchronized(state) { state.searchHistory[1L] })

        a.findViewById<View>(R.id.publish).performClick()
        assertEquals(PublishActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchPageOutlivesAHotListAndHistoryThatFailToLoad() {
        // the stand-in answers too late (the app gives up after 2 s) while the page loads its hot list and history
        val held = CountDownLatch(1)
        val answer = CountDownLatch(1)
        // This thread takes the state lock and keeps it until answer is counted down. Waiting on
        // held first makes sure the lock is taken before the activity starts loading.
        val hold = thread { synchronized(state) { held.countDown(); answer.await() } }
        held.await()
        val a = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Three seconds is past the timeout named above, so both requests fail while the lock is
        // still held.
        Thread.sleep(3_000)
        answer.countDown()
        hold.join()
        settle(1_000) { false }
        // The assertion compares the texts of the crash files, so a failure prints what crashed
        // instead of just a count.
        assertEquals(emptyList<String>(), App.crashModel.findAllCrashFiles().map { it.readText() })

        // the page still searches
        a.findViewById<EditText>(R.id.et).setText("kotlin")
        a.findViewById<View>(R.id.search).performClick()
        assertTrue(settle { texts(a.findViewById(R.id.search_result)).contains("Kotlin 作用域函数") })
    }

    @Test
    fun publishPageGetsSetCoverAndEditedPoint() {
        // The title contains quotes, and the price and category are numbers, so the script check
        // below shows how values are escaped and turned into strings.
        KnowledgeModel.knowledgeSet = KnowledgeSet(knowledgeSetId = "ks-exam-1", title = "考研\"政治\"", coverImage = "c.png", price = 990, publicStates = 1, categoryId = 2)
        val c = Robolectric.buildActivity(PublishActivity::class.java).setup()
        val a = c.get()
        val web = shadowOf(a.findViewById<WebView>(R.id.web_view))
        assertEquals("$webUrl/wangfou/publishForMobile", web.lastLoadedUrl)
        pageLoaded(a.findViewById(R.id.web_view))
        assertTrue(a.findViewById<View>(R.id.loading_layout).isShown)
        // The loading layout stays visible for a while after the page finishes loading; after 600
        // ms of idling it is gone and the set has been sent.
        idle(600)
        assertFalse(a.findViewById<View>(R.id.loading_layout).isShown)
        // The arguments are quoted in a fixed order: set id, token, cover, title, price, category,
        // public state. For example, 考研"政治" arrives with its quotes escaped, and 990, 2 and 1
        // arrive as strings.
        assertEquals("javascript:sendKnowledgeSet(\"ks-exam-1\",\"$token\",\"c.png\",\"考研\\\"政治\\\"\",\"990\",\"2\",\"1\")", web.lastEvaluatedJavascript)

        // getCoverImage: the album opens; the picked image is uploaded and its url handed to the page
        pick(web.getJavascriptInterface("editKnowledgeSetPage"), "getCoverImage")
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(settle { web.lastEvaluatedJavascript.startsWith("javascript:sendCoverImage(") })
        val upload = synchronized(state) { state.uploads.last() }
        assertEquals(1L, upload.userId)
        assertTrue(upload.bytes.isNotEmpty())
        // In this script the upload's URL has each slash written as \/.
        assertTrue(web.lastEvaluatedJavascript.contains("\\/files\\/${upload.id}\\/"))

        // editKp opens the editor with the point; what the editor changed goes back to the page on return
        call(web.getJavascriptInterface("editKnowledgeSetPage"), "editKp", "旧标题", "<p>旧内容</p>", "kp-7")
        val edit = shadowOf(a).nextStartedActivity
        assertEquals(EditItemActivity::class.java.name, edit.component!!.className)
        // The point reaches the editor through KnowledgeModel.kpJson, with its title
        // Base64-encoded without line wraps.
        val kp = JsonParser.parseString(KnowledgeModel.kpJson).asJsonObject
        assertEquals("旧标题", String(Base64.decode(kp["title"].asString, Base64.NO_WRAP)))
        assertEquals("kp-7", kp["knowledgePointId"].asString)
        // Pausing the publish activity, then resuming it after the editor reports its changes,
        // replays the return from the editor; that return is when the changes are pushed to the
        // page.
        c.pause()
        val editor = Robolectric.buildActivity(EditItemActivity::class.java, edit).setup().get()
        val bridge = shadowOf(editor.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("handleMessage")
        call(bridge, "titleChanged", "新标题")
        call(bridge, "contentChanged", "<p>新内容</p>")
        c.resume()
        // updateKp gets the new title, the new content with its closing tag's slash escaped, and
        // the unchanged point id.
        assertEquals("javascript:updateKp(\"新标题\",\"<p>新内容<\\/p>\",\"kp-7\")", web.lastEvaluatedJavascript)

        call(web.getJavascriptInterface("editKnowledgeSetPage"), "finishPage")
        assertTrue(a.isFinishing)
    }

    @Test
    fun editorBridgeStylePanelAndAlbumImage() {
        // Seeds a point whose title field holds Base64 text and whose content is empty.
        KnowledgeModel.kpJson = "{\"title\":\"dA==\",\"content\":\"\",\"knowledgePointId\":\"kp-9\"}"
        val a = Robolectric.buildActivity(EditItemActivity::class.java).setup().get()
        val web = shadowOf(a.findViewById<WebView>(R.id.web_view))
        val bridge = web.getJavascriptInterface("handleMessage")
        assertEquals("$webUrl/wangfou/editor", web.lastLoadedUrl)
        // a state change from the bridge thread before the panel was ever shown only records the flag
        thread { call(bridge, "stateChanged", "{\"type\":\"bold\",\"isActive\":true}") }.join()
        // Idling lets anything the call posted to the main thread run before the flag is read.
        idle(10)
        assertTrue(SPStaticUtils.getBoolean("isBoldActive"))
        call(bridge, "webReady")
        idle(10)
        // webReady makes the editor send the seeded point. Gson turns kpJson into a single JSON
        // string literal, so the page receives it still encoded.
        assertEquals("javascript:sendKp(${Gson().toJson(KnowledgeModel.kpJson)})", web.lastEvaluatedJavascript)

        a.findViewById<View>(R.id.text_style_btn).performClick()
        idle(50)
        assertTrue(a.findViewById<View>(R.id.panel_text_style).isShown)
        assertTrue(a.findViewById<View>(R.id.text_style_btn).isSelected)
        val bold = a.findViewById<ImageView>(R.id.bold)
        bold.performClick()
        // Bold was on after the bridge call, so this click turns it off, sends the new state to
        // the page and switches to the unselected drawable.
        assertFalse(SPStaticUtils.getBoolean("isBoldActive"))
        assertEquals("javascript:setStyleState(${Gson().toJson("{\"type\":\"bold\",\"isActive\":false}")})", web.lastEvaluatedJavascript)
        assertShows(a, R.drawable.bold, bold)
        call(bridge, "stateChanged", "{\"type\":\"heading1\",\"isActive\":true}")
        // Once the panel exists, a state change from the page also updates that button's icon.
        assertShows(a, R.drawable.h1_selected, a.findViewById(R.id.h1))
        assertTrue(SPStaticUtils.getBoolean("isHeading1Active"))

        a.findViewById<View>(R.id.add_btn).performClick()
        idle(50)
        // Opening the add panel hides the text style panel, so only one of the two shows at a
        // time.
        assertFalse(a.findViewById<View>(R.id.panel_text_style).isShown)
        assertTrue(a.findViewById<View>(R.id.panel_add).isShown)
        val album = a.findViewById<View>(R.id.album)
        // The album button opens the picker itself, so pick gets no bridge and uses the click as
        // its opener.
        pick(null, "") { album.performClick() }
        assertTrue(settle { web.lastEvaluatedJavascript.startsWith("javascript:addImage(") })
        val upload = synchronized(state) { state.uploads.last() }
        // In the editor the URL keeps plain slashes, unlike the escaped form the publish page
        // received.
        assertTrue(web.lastEvaluatedJavascript.contains("/files/${upload.id}/"))

        a.findViewById<View>(R.id.down_keyboard).performClick()
        assertFalse(a.findViewById<View>(R.id.panel_add).isShown)
        // The down-keyboard button closes the panel and also clears add_btn's selected state.
        assertFalse(a.findViewById<View>(R.id.add_btn).isSelected)
    }

    @Test
    fun publishPageKeepsFilesAndTheTokenToTheAppsOwnSite() {
        KnowledgeModel.knowledgeSet = KnowledgeSet(knowledgeSetId = "ks-exam-1", title = "考研")
        val a = Robolectric.buildActivity(PublishActivity::class.java).setup().get()
        val view = a.findViewById<WebView>(R.id.web_view)
        val editor = Robolectric.buildActivity(EditItemActivity::class.java).setup().get().findViewById<WebView>(R.id.web_view)
        // Neither WebView may let pages loaded from file URLs reach other files or other origins.
        for (s in listOf(view.settings, editor.settings)) {
            assertFalse(s.allowFileAccessFromFileURLs)
            assertFalse(s.allowUniversalAccessFromFileURLs)
        }
        // the page follows a link to another site: that page gets no token
        shadowOf(view).webViewClient.onPageFinished(view, "https://www.example.com/")
        idle(600)
        // orEmpty covers the case where no script was evaluated at all.
        assertFalse(shadowOf(view).lastEvaluatedJavascript.orEmpty().contains(token))
        // The app's own page, in contrast, does receive the token, as the argument right after the
        // set id.
        pageLoaded(view)
        idle(600)
        assertTrue(shadowOf(view).lastEvaluatedJavascript.startsWith("javascript:sendKnowledgeSet(\"ks-exam-1\",\"$token\""))
    }

    @Test
    fun editorStyleStartsOffInANewDocument() {
        SPStaticUtils.put("isBoldActive", true) // left on when the last point's editor closed
        val a = Robolectric.buildActivity(EditItemActivity::class.java).setup().get()
        a.findViewById<View>(R.id.text_style_btn).performClick()
        idle(50)
        a.findViewById<ImageView>(R.id.bold).performClick()
        // The stored flag is ignored in a new editor: the first bold click turns bold on, not off.
        assertEquals("javascript:setStyleState(${Gson().toJson("{\"type\":\"bold\",\"isActive\":true}")})", shadowOf(a.findViewById<WebView>(R.id.web_view)).lastEvaluatedJavascript)
        assertShows(a, R.drawable.bold_selected, a.findViewById(R.id.bold))
    }

    @Test
    fun myPublicationsPageRefreshAndNewSet() {
        // Publisher 501 and twelve sets are added only once per shared state, so a rerun against
        // the same state adds no duplicates. Set 0 has publicStates 0; the others have 1.
        synchronized(state) {
            if (state.user(501) == null) {
                state.users += Usr(userId = 501, userName = "发布者")
                repeat(12) { state.knowledgeSets += Ks(id = 5000L + it, knowledgeSetId = "ks-501-$it", title = "我的集$it", publisher = 501, publicStates = if (it == 0) 0 else 1) }
            }
        }
        TestServer.signIn(501)
        val a = Robolectric.buildActivity(MyPublishActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recycle_view)
        // Eleven items means a first page of ten sets plus the footer; 我的集11 being listed shows
        // that the first page includes the highest-numbered set.
        assertTrue(settle { rv.adapter!!.itemCount >= 11 && texts(rv).contains("我的集11") })
        rv.scrollToPosition(10) // the footer comes into view: the next page loads
        // After the next page loads, the twelve sets plus the footer make 13.
        assertTrue(settle { rv.adapter!!.itemCount == 13 })
        rv.scrollToPosition(12)
        // 我的集0 has publicStates 0 and is still listed.
        assertTrue(settle { texts(rv).contains("我的集0") })

        synchronized(state) { state.knowledgeSets += Ks(id = 5100, knowledgeSetId = "ks-501-new", title = "刚发布的集", publisher = 501) }
        // The listener is read from SwipeRefreshLayout's private field and called directly, in
        // place of a pull gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(a.findViewById(R.id.refresh_layout), "mListener").onRefresh()
        rv.scrollToPosition(0)
        // After the refresh the list is back to a single page (11 items) that includes the new
        // set, so the refresh drops the second page.
        assertTrue(settle { texts(rv).contains("刚发布的集") && rv.adapter!!.itemCount == 11 })
        // The extra set is removed so later tests using the same state see the original twelve.
        synchronized(state) { state.knowledgeSets.removeAll { it.knowledgeSetId == "ks-501-new" } }

        KnowledgeModel.knowledgeSet = KnowledgeSet(title = "旧的")
        a.findViewById<View>(R.id.publish).performClick()
        assertEquals(PublishActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Starting a new set resets KnowledgeModel.knowledgeSet, leaving its title empty.
        assertEquals("", KnowledgeModel.knowledgeSet.title)
    }

    @Test
    fun myPublicationsEmptyHintAndFailedLoadRetry() {
        synchronized(state) { if (state.user(502) == null) state.users += Usr(userId = 502, userName = "新作者") }
        TestServer.signIn(502)
        val empty = Robolectric.buildActivity(MyPublishActivity::class.java).setup().get()
        // A user with no sets gets a hint with text instead of a list.
        assertTrue(settle { empty.findViewById<View>(R.id.empty_hint_tv).isShown })
        assertTrue(empty.findViewById<TextView>(R.id.empty_hint_tv).text.isNotEmpty())

        // the stand-in answers too late (the app gives up after 2 s): the footer offers a retry
        TestServer.signIn(1)
        val hold = TestServer.hold()
        val a = Robolectric.buildActivity(MyPublishActivity::class.java).setup().get()
        // Up to 10 s is allowed because the failure only shows after the app's timeout.
        assertTrue(settle(10_000) { a.findViewById<View>(R.id.load_more_load_fail_view)?.isShown == true })
        assertFalse(a.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing)
        // The hold thread is joined before the retry so that the server answers the retried
        // request.
        hold.join()
        a.findViewById<View>(R.id.load_more_load_fail_view).performClick()
        assertTrue(settle { texts(a.findViewById(R.id.recycle_view)).contains("四级高频词汇") })
    }

    @Test
    fun creatorCentreSwitchKeptAndMyPublications() {
        val a = Robolectric.buildActivity(CreatorCenterActivity::class.java).setup().get()
        val switch = a.findViewById<SwitchCompat>(R.id.switch_snap)
        assertFalse(switch.isChecked)
        switch.performClick()
        // The switch state is saved under openContentViewChangeWH, and a new activity reads it
        // back.
        assertTrue(SPStaticUtils.getBoolean("openContentViewChangeWH"))
        val again = Robolectric.buildActivity(CreatorCenterActivity::class.java).setup().get()
        assertTrue(again.findViewById<SwitchCompat>(R.id.switch_snap).isChecked)
        again.findViewById<View>(R.id.my_publish).performClick()
        assertEquals(MyPublishActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    /** Calls a page bridge method as the page's script would. */
    private fun call(bridge: Any, method: String, vararg args: String) {
        // Takes the first public method with that name and forces it accessible. All arguments are
        // passed as Strings, so the method must take String parameters.
        bridge.javaClass.methods.first { it.name == method }.apply { isAccessible = true }.invoke(bridge, *args)
    }

    /** Opens the album (through [bridge]'s [method], or [open]) and hands the app's callback a picked image file. */
    private fun pick(bridge: Any?, method: String, open: () -> Unit = { call(bridge!!, method) }) {
        // Half of Long.MIN_VALUE makes lastClickTime far in the past without overflow: now minus
        // it is about 4.6e18, while now minus Long.MIN_VALUE itself would wrap negative.
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", Long.MIN_VALUE / 2)
        open()
        val file = File(ApplicationProvider.getApplicationContext<App>().cacheDir, "pick-${System.nanoTime()}.png")
        // A real 64 by 48 red PNG is written so that the upload has bytes to send.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The callback is read from the selector's shared config, so open must run first. It
        // receives one media item whose realPath is the file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = file.path }))
    }

    /**
     * Drawables are compared by constant state because each load creates a new Drawable object,
     * while loads of the same resource share their constant state.
     */
    private fun assertShows(a: android.app.Activity, res: Int, view: ImageView) =
        assertEquals(a.getDrawable(res)!!.constantState, view.drawable.constantState)

}

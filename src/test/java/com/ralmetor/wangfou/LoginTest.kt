/*
 * Robolectric tests drive WeChat login end to end. LoginActivity is built and set up, and its
 * Compose semantics are read and acted on through the Activity extensions at the bottom of the
 * file. WeChat's side is played by building WXEntryActivity from a reply intent. Results are
 * checked against SPStaticUtils preferences and against TestServer.state, which is always read and
 * written under synchronized(state). setUp empties the preferences, the server's bindings and
 * login log, and the SignModel and ExamModel shared values. tearDown destroys every login screen
 * the test opened and then drains the main looper.
 */
package com.ralmetor.wangfou

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.Binding
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.ui.activity.HomeActivity
import com.ralmetor.wangfou.ui.activity.LoginActivity
import com.ralmetor.wangfou.viewModel.ExamModel
import com.ralmetor.wangfou.viewModel.SignModel
import com.ralmetor.wangfou.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.constants.Build as WxBuild
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.channel.a.a as WxChecksum
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import unnamed.User

/** WeChat login on LoginActivity, and WXEntryActivity's handling of WeChat's replies. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, so each use fetches the current test's application context, cast to App, instead
     * of one captured when the class was built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val state get() = TestServer.state
    /**
     * Every LoginActivity controller made by loginScreen, kept so tearDown can take each one down.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Login screens end with their test (one left open would still answer SignModel.wxLoginState), and what the test
     * left queued runs: a dropped Compose dispatch would stall every later test's recomposition.
     */
    @After
    fun tearDown() {
        // Pause, stop, destroy is the order that follows setup's resume; skipping a step would
        // leave the activity in a state Robolectric rejects for the next call.
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The controller is added to opened before setup() runs, so every screen this returns is in
     * the teardown list.
     */
    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).also { opened += it }.setup().get()

    @Before
    fun setUp() {
        TestServer.backend
        SPStaticUtils.clear()
        // The share-link and known-device cases depend on these two records, so entries left by an
        // earlier test would change what the login screen shows.
        synchronized(state) { state.bindings.clear(); state.loginLog.clear() }
        // A fresh process: the login screen's shared states start empty.
        SignModel.invitationCode.value = ""
        SignModel.hasBindingInfo.value = false
        SignModel.hasValidInviterByDeviceId.value = false
        ExamModel.invocationUserInfo.value = User()
    }

    /** Plays WeChat's reply: the intent WeChat sends to wxapi.WXEntryActivity, as the OpenSDK's handleIntent checks it. */
    private fun wechatReplies(resp: BaseResp): WXEntryActivity {
        // The same string feeds both the _mmessage_content extra and the _mmessage_checksum
        // computation below, so a change to one must go to both.
        val content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
        // resp.toBundle writes the reply's fields into the bundle that becomes the intent's
        // extras, where WXEntryActivity reads them back.
        val intent = Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", WxBuild.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxChecksum.a(content, WxBuild.SDK_INT, "com.tencent.mm"))
        // The entry activity is not added to opened, so tests check isFinishing on it instead of
        // relying on tearDown.
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun wechatLoginWithInvitationCodeStoresUserAndOpensHome() {
        val login = loginScreen()
        // each lookup's answer is awaited before the next code: a late "not found" would clear the inviter
        login.enterText("WF8K2Q")
        assertTrue(waitUntil { login.showsText("林小忘") })
        // An unknown code shows the not-found text; typing WF8K2Q again afterwards restores the
        // inviter, so the login that follows still carries it.
        login.enterText("ZZZZZ9")
        assertTrue(waitUntil { login.showsText("未查询到此人") })
        login.enterText("WF8K2Q")
        assertTrue(waitUntil { login.showsText("林小忘") })

        login.tapText("微信登录")
        // nextStartedActivity takes the intent the login button started from the shadow
        // application's queue.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, sent.getIntExtra("_wxapi_command_type", 0))
        // The request is rebuilt from the intent's extras so its scope can be checked and its
        // state echoed back in the reply.
        val req = SendAuth.Req(sent.extras!!)
        assertEquals("snsapi_userinfo", req.scope)

        // nanoTime makes the code unique, so state.users.single below finds exactly the user this
        // login created.
        val code = "wx-login-${System.nanoTime()}"
        val entry = wechatReplies(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code; state = req.state })
        // The entry closes first, then the token lands in preferences, then the login screen
        // finishes and opens HomeActivity.
        assertTrue(waitUntil { entry.isFinishing })
        assertTrue(waitUntil { SPStaticUtils.getString("token").isNotEmpty() })
        assertTrue(waitUntil { login.isFinishing })
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val user = synchronized(state) { state.users.single { it.wxCode == code } }
        assertEquals(user.userId, SPStaticUtils.getLong("userId"))
        assertEquals(user.userName, SPStaticUtils.getString("userName"))
        assertEquals(user.invitationCode, SPStaticUtils.getString("invitationCode"))
        // ImageIO.read returns null when the URL's content is not an image it can decode, so this
        // fails on a broken avatar link.
        assertNotNull(ImageIO.read(URL(SPStaticUtils.getString("headImage")))) // the avatar WeChat hands over loads
        // User 1 is the inviter whose name was shown for WF8K2Q.
        assertEquals(1L, user.invitationUserId)
        // The stored token must map to the same user in the server's token table.
        assertEquals(user.userId, synchronized(state) { state.tokens[SPStaticUtils.getString("token")] })
    }

    @Test
    fun inviterFromShareLinkFillsCodeAndKnownDeviceHidesIt() {
        // A binding recorded before the screen opens lets the login screen find invitation code
        // WF3N7P by itself and show it with the inviter's name.
        synchronized(state) { state.bindings += Binding(state.id(), "WF3N7P", "ks-english-1", "127.0.0.1") }
        val shared = loginScreen()
        assertTrue(waitUntil { shared.showsText("周记得") })
        assertTrue(shared.showsText("WF3N7P"))

        // A login log entry under this device's id makes the next screen hide the invitation field
        // while keeping the login button.
        synchronized(state) { state.loginLog[DeviceUtils.getUniqueDeviceId()] = 1L }
        val known = loginScreen()
        assertTrue(waitUntil { known.showsText("微信登录") && !known.showsText("邀请码") })
    }

    @Test
    fun wechatRepliesThatAreNotALoginCloseTheEntry() {
        val cancel = wechatReplies(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("取消微信登录", latestToastText())
        assertTrue(cancel.isFinishing)
        val deny = wechatReplies(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        assertEquals("拒绝微信登录", latestToastText())
        assertTrue(deny.isFinishing)
        // A non-login reply, here a share result, also just closes the entry.
        assertTrue(wechatReplies(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK }).isFinishing)

        // A login the server refuses (no code) still closes the entry and stores nobody.
        val refused = wechatReplies(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "" })
        // Unlike the cancel and deny replies, this one goes through the server first, so the close
        // is waited for.
        assertTrue(waitUntil { refused.isFinishing })
        // getString gives "" when no token was stored.
        assertEquals("", SPStaticUtils.getString("token"))
    }
}

/** Compose semantics (merged) of the Compose roots in this activity's window, read as RunApp reads them. */
internal fun Activity.composeNodes(): List<SemanticsNode> {
    // Collects the whole view tree in preorder, the root included.
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    // Only views that are ViewRootForTest host Compose; each one's semantics tree is flattened
    // from its root node.
    return views(window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

/**
 * Static Text values and a field's EditableText are both counted, so typed input can be found like
 * a label; orEmpty covers nodes without Text.
 */
internal fun SemanticsNode.nodeTexts() =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

internal fun Activity.showsText(text: String) = composeNodes().any { text in it.nodeTexts() }

/** Taps the clickable node that shows [text], as a finger would. */
internal fun Activity.tapText(text: String) {
    var node: SemanticsNode? = null
    // The lookup is retried by waitUntil; the match is captured through also, and if none turns up
    // node stays null and the !! below throws.
    waitUntil { composeNodes().firstOrNull { text in it.nodeTexts() && SemanticsActions.OnClick in it.config }.also { node = it } != null }
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    // Idling the main looper runs the recomposition and any work the click posted.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types [text] into the screen's text field, replacing what it holds. */
internal fun Activity.enterText(text: String) {
    var node: SemanticsNode? = null
    // The first node in tree order with SetText gets the text, so on a screen with several fields
    // only that one is filled.
    waitUntil { composeNodes().firstOrNull { SemanticsActions.SetText in it.config }.also { node = it } != null }
    node!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    shadowOf(Looper.getMainLooper()).idle()
}

package com.ralmetor.wangfou

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.Upload
import backend.Usr
import backend.now
import com.blankj.utilcode.util.SPStaticUtils
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.ralmetor.wangfou.ui.activity.ComposeActivity
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.ui.activity.HomeActivity
import com.ralmetor.wangfou.ui.activity.InvitationActivity
import com.ralmetor.wangfou.viewModel.FeedBackModel
import com.ralmetor.wangfou.viewModel.SignModel
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.HandleImageState
import unnamed.LineUser

/** ComposeActivity screens, each opened by its pageName: phone sign-in, profile, account deletion, about and service, feedback, my inviter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app runs (RunApp): picked images are decoded natively
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the feedback test last: after it, Compose never gets idle again in this JVM
class ComposeScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val state get() = TestServer.state

    @Before
    fun setUp() {
        TestServer.backend
        SPStaticUtils.clear()
    }

    /**
     * Runs what is left on the main looper: Robolectric drops queued messages between tests, and a dropped
     * AndroidUiDispatcher dispatch leaves Compose's snapshot notifications stuck for every later test.
     */
    @After
    fun tearDown() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(page: String): ActivityController<ComposeActivity> =
        Robolectric.buildActivity(ComposeActivity::class.java, Intent(app, ComposeActivity::class.java).putExtra("pageName", page)).setup()

    /** An image the backend stand-in serves, as an uploaded avatar. */
    private fun avatarUrl(): String = synchronized(state) {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        Upload(state.id(), "head.png", "image/png", png).also { state.uploads += it }.let { "${TestServer.backend.url}files/${it.id}/head.png" }
    }

    /** Runs the main looper (answers come from OkHttp's threads) and the Compose clock until [done]. */
    private fun until(done: () -> Boolean) = compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun enabled(node: SemanticsNodeInteraction) = SemanticsProperties.Disabled !in node.fetchSemanticsNode().config

    /** Sets a field's text by its SetText action, without focusing it (no text-input session under Robolectric). */
    private fun SemanticsNodeInteraction.type(text: String) = performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    private fun button(text: String) = compose.onNode(hasText(text) and hasClickAction())

    /** A user of the backend stand-in of this test's own. */
    private fun user(name: String, phone: String = "", password: String = "", headImage: String = "", inviter: Long = 0) = synchronized(state) {
        Usr(userId = state.id(), userName = name, phoneNumber = phone, password = password, headImage = headImage,
            invitationUserId = inviter, invitationCode = state.newCode(6), createTime = now()).also { state.users += it }
    }

    /**
     * Taps [node], which opens the album, and hands the app's PictureSelector listener a picked PNG as the
     * real picker would. PictureSelector ignores an open within 600 ms of the last one on SystemClock,
     * which barely moves under Robolectric, so the last open is set a second back first.
     */
    private fun pickImage(activity: Activity, node: SemanticsNodeInteraction, name: String) {
        DoubleUtils::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, SystemClock.elapsedRealtime() - 1_000) }
        node.performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        val file = File(app.cacheDir, name).also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = file.path }))
    }

    @Test
    fun signInWithPhoneAndPassword() {
        val head = avatarUrl()
        val u = user("手机用户", phone = "13900000004", password = "pw0004", headImage = head)
        val activity = open("SignInScreenBody").get()
        val fields = compose.onAllNodes(hasSetTextAction())
        (0..1).forEach { assertEquals("", fields[it].fetchSemanticsNode().config[SemanticsProperties.EditableText].text) } // no built-in account
        fields[0].type(u.phoneNumber)
        until { SignModel.signUpBean.value.headImg.value.imageUrl.value == head } // avatar looked up by phone
        fields[1].type("wrong")
        button("登录").assertIsNotEnabled() // agreement not ticked
        compose.onNode(isToggleable()).performClick()
        button("登录").assertIsEnabled().performClick()
        until { shown("用户名或密码错误") } // refused: the failure dialog
        button("确定").performClick()
        assertFalse(SignModel.signInFail.value)
        val hold = TestServer.hold()
        button("登录").performClick()
        until { shown("未知错误") } // no answer: the failure dialog too
        button("确定").performClick()
        hold.join()
        fields[1].type(u.password)
        button("登录").performClick()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        assertEquals(u.userId, SPStaticUtils.getLong("userId"))
        assertEquals(u.userId, synchronized(state) { state.tokens[SPStaticUtils.getString("token")] })
    }

    @Test
    fun editProfileAvatarAndName() {
        val u = user("旧名字")
        TestServer.signIn(u.userId)
        val activity = open("editUserInfo").get()
        val name = compose.onNode(hasSetTextAction())
        button("更新").assertIsNotEnabled()
        name.type("新名字")
        button("更新").assertIsEnabled()
        name.type("旧名字") // back to the saved name: nothing to update
        button("更新").assertIsNotEnabled()
        pickImage(activity, compose.onAllNodes(hasClickAction() and hasContentDescription(""))[1], "avatar.png") // [0] is back
        until { enabled(button("更新")) } // uploaded: the avatar changed
        name.type("新名字")
        button("更新").performClick()
        until { activity.isFinishing }
        synchronized(state) {
            val up = state.uploads.last()
            assertEquals("新名字", u.userName)
            assertEquals("${TestServer.backend.url}files/${up.id}/${up.name}", u.headImage)
        }
        assertEquals("新名字", SPStaticUtils.getString("userName"))
        assertEquals(u.headImage, SPStaticUtils.getString("headImage"))
    }

    @Test
    fun deleteAccountAfterConfirming() {
        val u = user("注销用户")
        TestServer.signIn(u.userId)
        val activity = open("deleteAccount").get()
        button("注销账号").assertIsNotEnabled()
        compose.onNode(isToggleable()).performClick()
        button("注销账号").assertIsEnabled().performClick()
        until { shown("账号已经注销成功") }
        assertNull(synchronized(state) { state.user(u.userId) })
        assertFalse(SPStaticUtils.contains("token") || SPStaticUtils.contains("userId"))
        button("确定").performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InvitationActivity::class.java.name, next.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    @Test
    fun aboutAndServicePages() {
        val about = open("about")
        compose.onNodeWithText("Version", substring = true).assertExists()
        for ((link, url) in listOf("《忘否隐私协议》" to "https://app.example/privacy", "《忘否服务协议》" to "https://app.example/privacy/service")) {
            compose.onNodeWithText(link).performClick()
            val next = shadowOf(about.get()).nextStartedActivity
            assertEquals(H5Activity::class.java.name, next.component?.className)
            assertEquals(url, next.getStringExtra("url"))
        }
        about.pause().stop().destroy()
        val service = open("service").get()
        compose.onNodeWithText("客服").assertExists()
        compose.onNodeWithText("对高质量、可实施的建议提供现金奖励", substring = true).assertExists()
        compose.onAllNodes(hasClickAction())[0].performClick() // back
        assertTrue(service.isFinishing)
    }

    @Test
    fun uploadsPickedImagesAndSendsFeedback() {
        val u = user("反馈用户")
        TestServer.signIn(u.userId)
        val activity = open("feedback").get()
        val images = FeedBackModel.uiFeedBack.value.images
        val inGrid = hasAnyAncestor(hasScrollToIndexAction())
        button("提交").assertIsNotEnabled() // no text yet
        assertTrue(Color.luminance(app.getColor(R.color.feedback_content)) > 0.5f) // the black text stays readable
        compose.onNode(hasSetTextAction()).type("复习页加载慢")
        for ((i, name) in listOf("one.png", "two.png").withIndex()) {
            pickImage(activity, compose.onAllNodes(hasClickAction() and inGrid).onLast(), name) // the add cell, last in the grid
            until { images.count { it.handleImageState.value == HandleImageState.UploadComplete } == i + 1 }
        }
        assertEquals(3, images.size)
        val kept = images[1].imageUrl.value
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasClickAction()) and inGrid)[0].performClick() // remove the first image
        until { images.size == 2 }
        button("提交").assertIsEnabled().performClick()
        until { shown("感谢您花时间反馈") }
        val sent = synchronized(state) { state.feedback.last() }
        assertEquals(u.userId, sent.userId)
        assertEquals("复习页加载慢", sent.content)
        assertEquals(listOf(kept), sent.images.map { it.imageUrl })
        button("确定").performClick()
        until { activity.isFinishing }
        assertEquals("", FeedBackModel.uiFeedBack.value.content.value) // the form is cleared: only the add cell is left
        assertEquals(1, images.size)
    }

    @Test
    fun myInviterOrNone() {
        SignModel.myInviter.value = LineUser() // as in a fresh process
        val inviter = user("邀请人甲", headImage = avatarUrl())
        val me = user("被邀请人")
        TestServer.signIn(me.userId)
        val none = open("myInvitationUser")
        assertTrue(shown("还没有邀请人"))
        none.pause().stop().destroy()
        synchronized(state) { me.invitationUserId = inviter.userId }
        open("myInvitationUser")
        until { shown("邀请人甲") } // invitationBinding/upLine
    }
}

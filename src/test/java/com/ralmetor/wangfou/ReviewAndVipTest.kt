/*
 * Robolectric tests with native graphics open ComposeActivity on one named page each and play a
 * user through it, checking both the Compose text on screen and the records in TestServer.state.
 * Each test signs in one id from 901 to 906. cleanUp, run both before and after every test,
 * removes that id range's studies, sets, orders, codes, withdrawals, agents and use counts.
 * Screens are read from the Compose roots of every shown window. await advances the main clock in
 * 16 ms frames with layout until a condition holds, and on timeout fails listing every text on
 * screen. WeChat is replaced by a proxy that records each request in sent.
 */
package com.ralmetor.wangfou

import android.content.Intent
import android.media.SoundPool
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.Kp
import backend.Ks
import backend.State
import backend.Study
import backend.Usr
import backend.Withdrawal
import backend.now
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.ui.activity.ComposeActivity
import com.ralmetor.wangfou.util.SoundPoolManager
import com.ralmetor.wangfou.viewModel.ExamModel
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import unnamed.DisplayScreenApiType
import unnamed.KnowledgeSet
import unnamed.MemberCardOrderState
import unnamed.Question
import unnamed.humanPrice

/** ComposeActivity pages: review, course, the VIP screen, the exam, commission withdrawals. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewAndVipTest {
    /**
     * The user ids these tests use; cleanUp removes server records by matching against this range.
     */
    private val mine = 901L..906L
    /**
     * Requests the fake WeChat received through sendReq; JUnit builds a new test instance per
     * test, so each test starts with an empty list.
     */
    private val sent = mutableListOf<BaseReq>()

    /**
     * cleanUp also runs first, clearing records a test that ended early may have left in the
     * shared server state.
     */
    @Before fun setUp() {
        SPStaticUtils.clear()
        TestServer.backend
        cleanUp()
    }

    /** Compose's main-thread dispatcher outlives the test: close the screens and let it drain before the looper is reset. */
    private val shown = mutableListOf<ActivityController<ComposeActivity>>()

    @After fun cleanUp() {
        // Controllers are closed before the looper is idled, so the Compose work they leave behind
        // drains while the looper still exists.
        shown.forEach { it.close() }; shown.clear(); idle(1_000)
        st {
            studies.removeAll { it.userId in mine }; knowledgeSets.removeAll { it.publisher in mine }
            memberOrders.removeAll { it.payUserId in mine }; activationCodes.removeAll { it.userId in mine }
            withdrawals.removeAll { it.userId in mine }; salesAgents.removeAll { it.userId in mine }
            mine.forEach { useCounts.remove(it) }
        }
    }

    /**
     * Runs block with State as receiver while holding the state's lock, and returns the block's
     * result.
     */
    private fun <T> st(block: State.() -> T): T = synchronized(TestServer.state) { TestServer.state.block() }

    private fun signIn(id: Long) {
        // An existing user is reused; otherwise one is created whose name and invitation code are
        // built from the id, for example VIP904 for 904.
        st { users.find { it.userId == id } ?: Usr(userId = id, userName = "学员$id", invitationCode = "VIP$id", createTime = now()).also { users += it } }
        TestServer.signIn(id)
    }

    /** A study of [setId] for [userId] whose points (title to minutes since due) stand at [level]. */
    private fun study(userId: Long, setId: String, level: Int, vararg due: Pair<String, Long>) = st {
        // Each pair gives a title and minutes since due: "甲" to 1L is due one minute ago, while
        // "未到" to -60L is due 60 minutes from now.
        Study(id(), userId, setId, points = due.map { (t, ago) ->
            Kp(id(), "$setId-$t", t, "<p>$t</p>", knowledgeSetId = setId, level = level, nextReviewTime = now(-ago))
        }.toMutableList()).also { studies += it }
    }

    /**
     * The pageName extra chooses the page; the controller goes into shown so cleanUp closes it.
     */
    private fun launch(page: String): ActivityController<ComposeActivity> = Robolectric.buildActivity(ComposeActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java).putExtra("pageName", page)).setup().also { shown += it }

    /** WeChat is not installed here: this one accepts every request and keeps it. */
    private fun fakeWeChat() {
        // The proxy answers every method: true for boolean results, 0 for int results and null
        // otherwise, and it keeps the argument of each sendReq call.
        App.wxApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent += args[0] as BaseReq
            when (m.returnType) { java.lang.Boolean.TYPE -> true; Integer.TYPE -> 0; else -> null }
        } as IWXAPI
    }

    /** Runs frames and posted work (the main clock moving) until [done] holds. */
    private fun await(ms: Long = 15_000, what: String = "", done: () -> Boolean) {
        // The failure message names the awaited step and lists every text shown, to see which
        // screen was reached.
        if (!waitUntil(ms) { frame(); done() }) throw AssertionError("timed out waiting for $what; shown: ${nodes().flatMap { it.texts() }}")
    }
    /**
     * The condition never holds, so frames simply run until the 600 ms limit; used where there is
     * nothing to wait for.
     */
    private fun settle() { waitUntil(600) { frame(); false } }
    @OptIn(ExperimentalComposeUiApi::class)
    private fun frame() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); roots().forEach { it.measureAndLayoutForTest() } }

    // Compose semantics of every window shown (activity, dialogs, sheets), merged as a user sees them.
    private fun roots(): List<ViewRootForTest> {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // windowViews includes dialogs and sheets as well as the activity; hidden windows are
        // dropped so closed sheets do not match.
        return WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.flatMap { roots(it) }
    }
    private fun nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return roots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    /**
     * With substring set, any text containing the given text matches; otherwise only an exact
     * match does.
     */
    private fun find(text: String, substring: Boolean) = nodes().filter { n -> n.texts().any { if (substring) text in it else it == text } }
    private fun has(text: String, substring: Boolean = false) = find(text, substring).isNotEmpty()
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
    /**
     * The first clickable match is tapped; first throws if none is clickable.
     */
    private fun tap(text: String, substring: Boolean = false) = find(text, substring).first { SemanticsActions.OnClick in it.config }.click()
    /**
     * Icons are nodes whose ContentDescription is exactly one empty string.
     */
    private fun icons() = nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
    private fun toggles() = nodes().filter { SemanticsProperties.ToggleableState in it.config }
    /**
     * Reads the point under the lock, since the server side writes its level and due time.
     */
    private fun Study.point(title: String) = st { points.first { it.title == title } }

    @Test fun reviewMovesPointsAlongTheCurveReportsThemAndEndsWithTheDialog() {
        // All three points start at level 2, due 1, 10 and 100 minutes ago.
        val s = study(901, "ks-vip-review", 2, "甲" to 1L, "乙" to 10L, "丙" to 100L)
        signIn(901)
        App.displayModel.currentReviewItem.value = KnowledgeSet(knowledgeSetId = "ks-vip-review", title = "复习测试", singleReviewCount = 10, reviewType = 1)
        val c = launch("ReviewScreen")
        // the point remembered best comes first
        await(what = "first point") { has("甲") && has("复习测试") && has("根据标题回想内容") && has("0%") }

        tap("我认识")
        // Knowing a point raises it one level, 2 to 3, and the progress moves to one of three,
        // 33%.
        await(what = "second point and 甲 reported") { has("乙") && has("33%") && s.point("甲").level == 3 }
        // The next review is pushed more than 23 × 60 minutes ahead.
        assertTrue(s.point("甲").nextReviewTime > now(23 * 60))

        // Not knowing drops the point from level 2 to 1 and shows a next button instead of moving
        // on at once.
        tap("不认识")
        await(what = "下一个 and 乙 reported") { has("下一个") && s.point("乙").level == 1 }
        tap("下一个")
        await(what = "third point") { has("丙") && has("66%") }

        // settings sheet: review type and count go to the server
        icons().last { SemanticsActions.OnClick in it.config }.click()
        await(what = "sheet") { has("完成") }
        tap("根据内容回想标题")
        // The slider is set to 20, which must reach both the server's study and the shared current
        // review item.
        nodes().single { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!.invoke(20f)
        await(what = "settings saved") { st { s.reviewType == 2 && s.singleReviewCount == 20 } }
        assertEquals(20, App.displayModel.currentReviewItem.value.singleReviewCount)
        tap("完成")
        await(what = "sheet closed") { !has("完成") }
        assertTrue(has("根据内容回想标题"))

        tap("我认识")
        // Three points reported gives user 901 a use count of 3.
        await(what = "end dialog and 丙 reported") { has("本次内容已经复习完毕") && st { useCounts[901L] } == 3 }
        assertEquals(3, s.point("丙").level)
        tap("确定")
        await(what = "closed") { c.get().isFinishing }
        // Closing the review clears the study list's items.
        assertTrue(App.myStudyModel.items.isEmpty())
    }

    @Test fun reviewWithNothingDueAndAtTheTopLevel() {
        val idle = study(902, "ks-vip-later", 2, "未到" to -60L)
        val top = study(902, "ks-vip-top", 18, "顶" to 1L)
        signIn(902)
        // nothing due: the screen opens and waits, no crash, no dialog
        App.displayModel.currentReviewItem.value = KnowledgeSet(knowledgeSetId = "ks-vip-later", title = "还没到")
        // Nothing is due, so there is no condition to await; settle just lets the screen run.
        launch("ReviewScreen"); settle()
        assertTrue(has("还没到"))
        // A "%" substring anywhere would mean a progress figure was shown.
        assertFalse(has("未到") || has("本次内容已经复习完毕") || has("%", true))
        assertEquals(2, idle.point("未到").level)

        // a point at the last level stays there when known
        App.displayModel.currentReviewItem.value = KnowledgeSet(knowledgeSetId = "ks-vip-top", title = "满级")
        launch("ReviewScreen")
        await(what = "top point") { has("顶") }
        tap("我认识")
        await(what = "end dialog and 顶 reported") { has("本次内容已经复习完毕") && st { useCounts[902L] } == 1 }
        // Level 18 is the top, so knowing the point leaves it at 18.
        assertEquals(18, top.point("顶").level)
        assertEquals(18, App.myStudyModel.thisReviewItem.value.level)
    }

    @Test fun courseLoadsMorePointsAsItPages() {
        signIn(903)
        st { knowledgeSets += Ks(id(), "ks-vip-course", "课程测试", publisher = 903, publicStates = 0,
            knowledgePoints = (1..25).map { Kp(id(), "c$it", "第${it}课", "内容$it", knowledgeSetId = "ks-vip-course") }.toMutableList()) }
        App.displayModel.currentReviewItem.value = KnowledgeSet(knowledgeSetId = "ks-vip-course", title = "课程测试")
        KnowledgeModel.normalDisplayScreenApiType = DisplayScreenApiType.NormalDisplayScreen
        KnowledgeModel.knowledgePoints.clear()
        // the caller fills the first page
        KnowledgeModel.getKnowledgePoints("ks-vip-course", 1, 20, onSuccess = { KnowledgeModel.knowledgePoints.addAll(it) })
        assertTrue(waitUntil { KnowledgeModel.knowledgePoints.size == 20 })

        val c = launch("CourseScreen")
        // Opening the course loads page 2 by itself, taking the list from 20 to 25.
        await(what = "page 2") { has("第1课") && KnowledgeModel.knowledgePoints.size == 25 }
        assertTrue(has("学会之后答题"))
        // Scrolling to index 24 brings the last of the 25 items into view.
        nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(24)
        await(what = "last page") { has("第25课") }

        icons().first { SemanticsActions.OnClick in it.config }.click()
        await(what = "closed") { c.get().isFinishing }
        // The close icon also empties the shared point list.
        assertTrue(KnowledgeModel.knowledgePoints.isEmpty())
    }

    @Test fun vipScreenPaysThroughWeChatStaysUnpaidAndActivatesAPaidCard() {
        signIn(904)
        fakeWeChat()
        val c = launch("vipScreen")
        await(what = "card") { has(humanPrice(st { vipCard!!.finalPrice })) }
        assertTrue(has("未激活") && has("免费试用中...") && has("微信支付"))
        assertFalse(has("激活码"))

        tap("微信支付")
        await(what = "pay request") { sent.any { it is PayReq } }
        val order = st { memberOrders.single { it.payUserId == 904L } }
        // The prepay id the fake server hands out is "prepay-" followed by the order id.
        assertEquals("prepay-${order.orderId}", (sent.single { it is PayReq } as PayReq).prepayId)
        // the billing stand-in never pays: still unpaid after coming back
        c.pause().resume()
        settle()
        assertEquals(MemberCardOrderState.NOTPAY.value, st { order.orderStatus })
        assertTrue(has("微信支付") && has("未激活"))

        st { order.orderStatus = MemberCardOrderState.SUCCESS.value } // paid (set by the test)
        c.pause().resume()
        await(what = "activation code and paid order") { has("一键激活") && !has("微信支付") }
        val code = st { activationCodes.single { it.userId == 904L } }
        assertTrue(has(code.activationCode))
        assertFalse(has("免费试用中..."))

        tap("一键激活")
        await(what = "success dialog") { has("支付成功") }
        tap("加油!")
        await(what = "activated card") { has("到期", true) && !has("未激活") && !has("一键激活") }
        // Activating marks the code consumed on the server.
        assertTrue(st { code.consumed })
    }

    @Test fun examMarksWrongAnswersAndPassingMakesAnAgent() {
        signIn(906)
        ExamModel.hasPassExam.value = false; ExamModel.currentQuestion.value = Question()
        val c = launch("ExamScreen")
        await(what = "question 1") { has("好友通过你的邀请", true) && toggles().size == 2 }
        // The sound pool is read by reflection from SoundPoolManager, and its play record cleared,
        // so only sounds from this test count.
        val pool = SoundPoolManager::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(SoundPoolManager) as SoundPool
        shadowOf(pool).clearPlayed()
        val marks = { icons().size }
        val before = marks()
        fun pick(i: Int) = toggles()[i].click()

        pick(1); tap("下一题")
        // A wrong answer adds two icon marks and leaves the same question up, with the error sound
        // played.
        await(what = "wrong marked") { marks() == before + 2 }
        assertTrue(has("好友通过你的邀请", true))
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.error))

        pick(1); pick(0); tap("下一题")
        await(what = "question 2") { has("可以用夸大宣传", true) }
        pick(1); tap("下一题")
        await(what = "question 3") { has("奖励在哪里提现", true) }
        pick(0); tap("下一题")
        await(what = "passed") { has("考试通过") }
        val agent = st { salesAgents.single { it.userId == 906L } }
        // Passing creates one sales agent for user 906 with pass status 1 and paper 7.
        assertEquals(1, agent.passStatus); assertEquals(7L, agent.paperId)
        tap("确定")
        await(what = "closed") { c.get().isFinishing }
    }

    @Test fun commissionWithdrawalIsRequestedFromWeChatAndPolledUntilPaid() {
        signIn(905)
        val w = st {
            // 乙 is already transferred, 甲 is new; amounts 9900 and 2970 show as 99 and 29.7, each
            // divided by 100.
            withdrawals += Withdrawal(id(), "付款人乙", "", 905, "M905b", "T905b", "邀请会员奖励", 1, 9900, 2970, localTransferStatus = 1, localTransferTime = now(-60), createTime = now(-120))
            Withdrawal(id(), "付款人甲", "", 905, "M905", "T905", "邀请会员奖励", 1, 9900, 2970, createTime = now()).also { withdrawals += it }
        }
        fakeWeChat()
        launch("CommissionWithDrawn")
        await(what = "list") { has("付款人甲") && has("付款人乙") }
        assertTrue(has("待提现") && has("已发放") && has("29.7") && has("99"))

        tap("请点击设置", true)
        // Tapping sends one request to WeChat and sets the form transfer status of 甲 to 1, while
        // it still shows as waiting.
        await(what = "transfer request") { sent.isNotEmpty() && st { w.wxFormTransferStatus } == 1 }
        val req = sent.single() as WXOpenBusinessView.Req
        assertEquals("requestMerchantTransfer", req.businessType)
        // The query carries the merchant id, app id and a package built from 甲's T905 reference.
        assertEquals("mchId=standin-mch&appId=wx-standin&package=standin-transfer-T905", req.query)
        assertTrue(has("待提现"))

        st { w.wxApiTransferStatus = 1; w.wxApiTransferTime = now() } // WeChat paid it out (set by the test)
        // The limit is longer because the screen polls the server; 甲 then shows as paid beside 乙,
        // two in all.
        await(20_000, "polled") { !has("待提现") && find("已发放", false).size == 2 }
    }
}

/*
 * Robolectric tests that open VipScreenActivity and OrderActivity against the local backend kept
 * by TestServer, then poll until the screens show what the server answered. Each test signs in a
 * fresh user from newUser, so orders and codes left by other tests can't match the single()
 * lookups. Any change to the shared State happens under its lock, because the backend answers
 * requests under that same lock on its own threads. Payments are checked by installing a fake
 * com.tencent.mm package and then reading back the pay intents started for it through payReqs.
 */
package com.ralmetor.wangfou

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.MemberOrder
import backend.Order
import backend.Usr
import backend.now
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralmetor.wangfou.ui.activity.DealHintActivity
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.ui.activity.OrderActivity
import com.ralmetor.wangfou.ui.activity.VipScreenActivity
import com.ralmetor.wangfou.ui.customview.ActiveSuccessPopup
import com.ralmetor.wangfou.ui.customview.UnPaidOrderPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MemberCardOrderState

/** The VIP centre (VipScreenActivity) and my orders (OrderActivity). */
@RunWith(RobolectricTestRunner::class)
class VipCentreTest {
    /**
     * The empty rule starts no activity itself; ActivityScenario starts OrderActivity below, and
     * the rule then finds that activity's Compose tree.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * The State is shared with the server threads, so every read or write of it here is wrapped in
     * synchronized(s).
     */
    private val s get() = TestServer.state

    @Before fun setUp() {
        // Clearing SP drops the token and profile keys of the previous test before newUser or
        // signIn writes new ones.
        SPStaticUtils.clear()
    }

    /** A fresh signed-in user, so orders left by other tests don't count. */
    private fun newUser(): Long = synchronized(s) {
        // The user is added to s.users while the lock is held, and signIn then stores its token
        // and profile in SP, so the app's requests carry this user's token.
        Usr(userId = s.id(), userName = "会员${s.nextId}", invitationCode = s.newCode(6), createTime = now()).also { s.users += it }.userId
    }.also { TestServer.signIn(it) }

    /** Plays WeChat's part for payments: an installed com.tencent.mm naming its pay entry, as the OpenSDK reads it. */
    private fun installWeChat() = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        // payReqs keeps only intents whose component package is com.tencent.mm, so this name must
        // match that filter.
        packageName = "com.tencent.mm"
        applicationInfo = ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntryActivity") }
        }
    })

    /** PayReqs the OpenSDK handed to WeChat since the last call, once there is one. */
    private fun payReqs(): List<PayReq> {
        // Each pass drains every started activity until nextStartedActivity gives null, so intents
        // for other apps are dropped. A single click must therefore give exactly one PayReq for
        // .single() to pass.
        var reqs = listOf<PayReq>()
        settle {
            reqs = generateSequence { shadowOf(app).nextStartedActivity }.toList()
                .filter { it.component?.packageName == "com.tencent.mm" }.map { PayReq().apply { fromBundle(it.extras) } }
            reqs.isNotEmpty()
        }
        return reqs
    }

    /** waitUntil, letting frames run (RecyclerView and layout passes wait for the next frame). */
    private fun settle(done: () -> Boolean) = assertTrue(waitUntil { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)); done() })

    /**
     * The popups are found as direct children of the decor view, so this gives null once a popup
     * has been removed.
     */
    private inline fun <reified T : View> popup(a: VipScreenActivity) = (a.window.decorView as ViewGroup).children.filterIsInstance<T>().firstOrNull()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun unpaidCardPaysThroughWeChatAndTheOpenOrderIsOffered() {
        val me = newUser()
        // The server reports 4 uses. The view model loads that count before the screen opens,
        // because the screen reads it from App.knowledgeSetViewModel.
        synchronized(s) { s.useCounts[me] = 4 }
        App.knowledgeSetViewModel.getUseCount_2() // as HomeActivity does at start
        settle { App.knowledgeSetViewModel.useCount.value == 4 }
        installWeChat()
        val c = Robolectric.buildActivity(VipScreenActivity::class.java).setup()
        val a = c.get()
        val card = a.findViewById<View>(android.R.id.content)
        // The price and the pay button come from server answers, so the test waits for both before
        // checking anything else.
        settle { card.text(R.id.price) == "99" && card.findViewById<View>(R.id.layout_pay).isShown }
        assertEquals(View.GONE, card.findViewById<View>(R.id.layout_active_code).visibility)
        // 4 used of 10 free uses shows as progress 40.
        assertEquals(40, card.findViewById<ProgressBar>(R.id.progressBar).progress) // 4 of 10 free uses

        card.findViewById<View>(R.id.layout_pay).performClick()
        // Only one member order exists for this user, and the prepayId format ties the request
        // that was sent to that order.
        val sent = payReqs().single()
        val order = synchronized(s) { s.memberOrders.single { it.payUserId == me } }
        assertEquals("prepay-${order.orderId}", sent.prepayId)
        assertEquals(MemberCardOrderState.NOTPAY.value, order.orderStatus) // the billing stand-in never pays

        // Pausing and resuming acts as a return from WeChat; the screen then asks for an unpaid
        // order and shows the popup.
        c.pause().resume() // back from WeChat, not paid: the open order is offered
        settle { popup<UnPaidOrderPopup>(a) != null }
        val p = popup<UnPaidOrderPopup>(a)!!
        assertEquals("你有一笔未支付的会员订单，还剩 1 小时", p.text(R.id.time_remaining))
        p.findViewById<View>(R.id.layout_pay).performClick()
        assertEquals("prepay-${order.orderId}", payReqs().single().prepayId)
        // Paying from the popup also removes the popup from the window.
        assertNull(p.parent)
        card.findViewById<View>(R.id.layout_pay).performClick() // the card's button also pays the open order
        assertEquals("prepay-${order.orderId}", payReqs().single().prepayId)
        assertEquals(View.GONE, card.findViewById<View>(R.id.pay_loading).visibility)
        // The order count stays at 1, which shows that both later pay clicks reused the open order
        // rather than creating a new one.
        assertEquals(1, synchronized(s) { s.memberOrders.count { it.payUserId == me } })

        card.findViewById<View>(R.id.hint).performClick()
        shadowOf(a).nextStartedActivity.let {
            assertEquals(DealHintActivity::class.java.name, it.component!!.className)
            // The default given here is true, so this passes only if the extra is present and
            // false.
            assertFalse(it.getBooleanExtra("isShowButtons", true))
        }
        card.findViewById<View>(R.id.layout_privacy).performClick()
        assertEquals(H5Activity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun paidOrderGivesACodeThatActivatesVip() {
        val me = newUser()
        // The order is created already in SUCCESS state, so the screen shows the activation-code
        // layout instead of the pay button.
        val order = synchronized(s) { // paid by the test: the stand-in then issues the activation code
            MemberOrder(s.id(), "M-test-${s.nextId}", "", 1, "忘否年卡", me, 1, 9900, MemberCardOrderState.SUCCESS.value, "", now(), now(), now(120)).also { s.memberOrders += it }
        }
        val a = Robolectric.buildActivity(VipScreenActivity::class.java).setup().get()
        val card = a.findViewById<View>(android.R.id.content)
        settle { card.findViewById<View>(R.id.layout_active_code).isShown }
        // Exactly one code must exist for this user; its value must match what the card shows.
        val code = synchronized(s) { s.activationCodes.single { it.userId == me } }
        assertEquals(code.activationCode, card.text(R.id.active_code))
        assertEquals(View.GONE, card.findViewById<View>(R.id.layout_pay).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.expire_time).visibility)

        card.findViewById<View>(R.id.btn_active).performClick()
        settle { popup<ActiveSuccessPopup>(a) != null }
        // Tapping activate marks the code consumed on the server before the success popup appears.
        assertTrue(synchronized(s) { code.consumed })
        popup<ActiveSuccessPopup>(a)!!.findViewById<View>(R.id.btn_confirm).performClick()
        // The label shows the first ten characters of the order's new vipExpireTime, followed by
        // 到期.
        val expiry = synchronized(s) { order.vipExpireTime }.take(10)
        settle { card.findViewById<View>(R.id.expire_time).isShown && card.text(R.id.expire_time) == "${expiry}到期" }
        assertEquals(View.GONE, card.findViewById<View>(R.id.layout_active_code).visibility)
        assertNull(popup<ActiveSuccessPopup>(a))
    }

    @Test
    fun ordersPageShowsTheUsersOrdersUnderTheirTabs() {
        val me = newUser()
        synchronized(s) {
            // Two orders belong to this user, one unpaid (state 0) and one paid (state 1); a third
            // belongs to user 1 and must never appear.
            for ((user, name, state) in listOf(Triple(me, "未付的集", 0), Triple(me, "已付的集", 1), Triple(1L, "别人的集", 1))) {
                val product = JsonObject().apply { addProperty("productName", name); addProperty("totalPrice", 990) }
                s.orders += Order(s.id(), "O-$name", user, 1, name, 990, state, now(), now(), JsonArray().apply { add(product) })
            }
        }
        fun shows(vararg names: String) = settle {
            // Each name must be present exactly when it is listed, so this also checks that the
            // other orders are hidden.
            listOf("未付的集", "已付的集", "别人的集").all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() == it in names }
        }
        fun tab(title: String) = compose.onNode(hasText(title) and hasClickAction()) // 待付款 is also an order's label
        ActivityScenario.launch(OrderActivity::class.java).use {
            compose.onNodeWithText("我的购买").assertExists()
            tab("全部").assertIsSelected()
            shows("未付的集", "已付的集")
            tab("已完成").performClick()
            tab("已完成").assertIsSelected()
            tab("全部").assertIsNotSelected()
            shows("已付的集")
            compose.onNodeWithText("购买成功").assertExists()
            tab("待付款").performClick()
            tab("待付款").assertIsSelected()
            shows("未付的集")
            installWeChat()
            // hold keeps the State lock for 3.5 s, longer than the app's 2 s limit, so the first
            // pay click gets no answer in time.
            val hold = TestServer.hold()
            compose.onNodeWithText("付款").performClick() // no answer: nothing is sent and the app goes on
            // join waits for the lock to be released, so the second click is answered.
            hold.join()
            compose.onNodeWithText("付款").performClick() // an unpaid order's buttons
            // payReqs drains every started intent, so single() also shows that the timed-out first
            // click sent no pay request.
            assertEquals("prepay-O-未付的集", payReqs().single().prepayId)
            assertEquals(0, synchronized(s) { s.orders.single { it.orderId == "O-未付的集" }.orderState }) // the billing stand-in never pays
        }
    }
}

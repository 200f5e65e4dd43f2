/*
 * Robolectric tests that drive the invitation-earnings screens against TestServer's shared state.
 * Each test adds its own users, paid member orders or incentive tasks to TestServer.state under
 * its lock, signs one user in, starts an activity and waits with settle until the views show the
 * server's answers. Two content providers and weChatReplies play the WeChat app. So a withdrawal
 * can be followed from the tap, through the business-view request and WeChat's reply, to the poll
 * that later finds the payment the test marks in the state. Started activities are read from
 * Robolectric's shadows, and each read consumes an intent, so reads must follow the order the
 * screens start them.
 */
package com.ralmetor.wangfou

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.IncentiveTask
import backend.MemberOrder
import backend.Upload
import backend.Usr
import backend.now
import com.blankj.utilcode.util.SPStaticUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ralmetor.wangfou.database.inviteRewardHints
import com.ralmetor.wangfou.ui.activity.AddUpLineActivity
import com.ralmetor.wangfou.ui.activity.DownLineListActivity
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.ui.activity.InvitationActivity
import com.ralmetor.wangfou.ui.activity.RankingActivity
import com.ralmetor.wangfou.ui.activity.ShareActivity
import com.ralmetor.wangfou.ui.activity.UpLineActivity
import com.ralmetor.wangfou.ui.activity.WithdrawActivity
import com.ralmetor.wangfou.ui.fragment.IncentiveTaskFragment
import com.ralmetor.wangfou.ui.fragment.WithdrawFragment
import com.ralmetor.wangfou.viewModel.ExamModel
import com.ralmetor.wangfou.viewModel.webUrl
import com.ralmetor.wangfou.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.MemberCardOrderState

/** The earn screen, withdrawals and incentive tasks, downline and upline, the ranking, the share poster, and WeChat's replies to shares and transfers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EarnTest {
    /**
     * A getter, so each use reads the application Robolectric built for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Writes to the server's records, and reads that must agree with them, go inside
     * synchronized(s), because the app's requests are answered off the main thread.
     */
    private val s get() = TestServer.state

    @Before fun setUp() {
        // Only the preferences are wiped: the saved token, userId and tab position of the last
        // test would leak in, while the server's records stay and are dodged by fresh users.
        SPStaticUtils.clear()
    }

    /** Fresh users, so what other tests left in the stand-in doesn't count. */
    private fun newUser(name: String, inviter: Long = 0, headImage: String = ""): Usr = synchronized(s) {
        // Each user gets a new id from s.id() and a six-character code. An inviter of 0 leaves the
        // user with no inviter, as the upline test relies on.
        Usr(userId = s.id(), userName = name, invitationCode = s.newCode(6), invitationUserId = inviter, headImage = headImage, createTime = now()).also { s.users += it }
    }

    /** A card order that the test marks paid (orderStatus SUCCESS); the stand-in derives the inviter's commission from it. */
    private fun paidOrder(payer: Usr) = synchronized(s) {
        // 9900 is the price in cents. The screens show it as 99 and the inviter's 30% share as
        // 29.7, the figure several tests below expect.
        MemberOrder(s.id(), "M-test-${s.nextId}", "", 1, "忘否年卡", payer.userId, 1, 9900, MemberCardOrderState.SUCCESS.value, "", now(), now(), now(120)).also { s.memberOrders += it }
    }

    /**
     * Before each check the main looper runs 16 ms ahead, so posted callbacks and short delays
     * fire between checks. The test fails if waitUntil gives up before done() holds.
     */
    private fun settle(done: () -> Boolean) = assertTrue(waitUntil { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)); done() })
    /**
     * setup() takes the activity through create, start and resume, so it is on screen when
     * returned.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().get()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Depth-first, each view before its descendants, so withText returns the first matching
     * TextView in layout order.
     */
    private fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())
    private fun View.withText(text: String) = views(this).firstOrNull { it is TextView && it.text.toString() == text }
    /**
     * Only the RecyclerView's attached children are searched. A null result means the row isn't
     * laid out, not that the list lacks it.
     */
    private fun RecyclerView.row(text: String): View? = children.firstOrNull { it.withText(text) != null }
    /**
     * Pops the next intent the activity started, so a second call returns the one after it. Each
     * expected start must be read exactly once.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity
    /**
     * A toast with a custom view holds its text in the message TextView; otherwise the text
     * Robolectric recorded is used. Null means no toast has been shown.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        (t.view?.findViewById<TextView>(android.R.id.message)?.text ?: ShadowToast.getTextOfLatestToast())?.toString()
    }

    /** Plays WeChat's provider, which the OpenSDK asks to open a business view (the merchant transfer). */
    class WeChatProvider : ContentProvider() {
        /**
         * One entry per openBusinessView query, holding its selection args. Tests expect index 1
         * to be requestMerchantTransfer and index 2 the transfer's query string.
         */
        val businessViews = mutableListOf<List<String?>>()
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, sel: String?, args: Array<String>?, order: String?): Cursor? {
            // Every path gets a null cursor; only the arguments are kept.
            if (uri.path == "/openBusinessView") businessViews += args!!.toList()
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, sel: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = 0
    }

    /** Plays the phone's media store: an inserted image lands in [file]. */
    class AlbumProvider : ContentProvider() {
        /**
         * Created when the provider is constructed, so each registered instance writes to its own
         * temp file.
         */
        val file: File = File.createTempFile("album", ".png")
        override fun onCreate() = true
        /**
         * Every insert returns the same uri, the one the test registers an output stream for, so
         * whatever the app writes there lands in file.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.parse("content://media/external/images/media/1")
        override fun query(uri: Uri, p: Array<String>?, sel: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(file.path)) }
        override fun getType(uri: Uri) = "image/png"
        override fun delete(uri: Uri, sel: String?, args: Array<String>?) = 0
        /**
         * Reports one row changed, so an update after the image is written counts as done.
         */
        override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = 1
    }

    /**
     * Registers the provider under the WeChat SDK's authority and returns the instance so a test
     * can read businessViews. Tests that only need the call to go through ignore the result.
     */
    private fun weChat() = Robolectric.setupContentProvider(WeChatProvider::class.java, "com.tencent.mm.sdk.comm.provider")

    /** What the OpenSDK sent to the WeChat app since the last call (an activity of com.tencent.mm). */
    private fun sentToWeChat() = generateSequence { shadowOf(app).nextStartedActivity }.toList().filter { it.component?.packageName == "com.tencent.mm" }

    /** WeChat's reply: starts WXEntryActivity with the response the way WeChat hands it over. */
    private fun weChatReplies(resp: BaseResp): WXEntryActivity {
        // The content, version and package are put in the intent and also passed to the call that
        // fills _mmessage_checksum. Changing one means changing it in both places.
        val content = "weixin://sendresp"; val version = 0x27000D00
        // resp.toBundle writes the response's fields into the bundle, so WXEntryActivity finds
        // errCode and the rest among its extras.
        val intent = Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also(resp::toBundle))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"))
        // Started through setup(), so the reply has been handled before this returns and the
        // caller can check isFinishing at once.
        return start(WXEntryActivity::class.java, intent)
    }

    /** Reads the drawn code as the pure image it is: the finder search can miss some codes behind the logo. */
    private fun qrText(v: ImageView): String {
        val b = (v.drawable as BitmapDrawable).bitmap
        // getPixels with a stride of the width copies the bitmap row by row as ARGB ints, the
        // layout RGBLuminanceSource reads.
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        // The PURE_BARCODE hint makes the reader take the whole image as the code rather than
        // search it for finder patterns.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun earnScreenShowsRewardLevelTaskAndInvitations() {
        // friend is my invitee, so the single paid order below makes me an inviter with one order.
        val me = newUser("邀请人"); val friend = newUser("好友", me.userId)
        paidOrder(friend)
        // The task has a target of 3, 1 done and a reward of 3000, so the screen should show 3 − 1
        // = 2 more users needed and a reward of 30.
        synchronized(s) { s.incentiveTasks += IncentiveTask(s.id(), "IT${s.nextId}", me.userId, 1, 3, 1, 3000, now(-60), now(7 * 1440), 0, now(-60), now(-60)) }
        TestServer.signIn(me.userId)
        val a = start(InvitationActivity::class.java)
        // Waits on the values that depend on the server's answers: 30% of 9900 cents is 2970,
        // shown as 29.7, plus one downline user and 2 more users for the task.
        settle { a.window.decorView.let { it.text(R.id.referral_reward) == "29.7" && it.text(R.id.sublineUserCount) == "1" && it.text(R.id.needMoreUserCount) == "2" } }
        val v = a.window.decorView
        // One paid order gives Lv.1 at a 30% rate. The next title needs 10 orders, hence 10 − 1 =
        // 9 more and 1/10.
        assertEquals(listOf("推广新人", "Lv.1", "30%", "9", "推广达人", "1/10单"),
            listOf(R.id.saler_title, R.id.saler_level, R.id.rate, R.id.needOrderCount, R.id.nextSalerTitle, R.id.orderCountProgress).map { v.text(it) })
        // The bar shows the same 1 of 10 as the text above.
        v.findViewById<ProgressBar>(R.id.salerLevelProgress).let { assertEquals(10, it.max); assertEquals(1, it.progress) }
        assertTrue(v.findViewById<View>(R.id.layoutMyActiveTask).isShown)
        assertEquals("30", v.text(R.id.activeTaskRewardMoney))
        // Nothing has been withdrawn yet, so the total reads 0元.
        assertEquals(listOf("1", "0元"), listOf(v.text(R.id.validReferralsCount), v.text(R.id.totalWithdrawnAmount)))
        assertTrue(v.text(R.id.messageOfReceivedReward).contains("刚刚成功邀请1人加入会员"))

        assertEquals(me.invitationCode, v.text(R.id.invitation_code))
        v.findViewById<View>(R.id.copy).performClick()
        // The copy button puts the code on the system clipboard as the first clip item.
        assertEquals(me.invitationCode, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        // Each click is checked with started(a) right away, because intents pop in the order the
        // clicks start them.
        v.findViewById<View>(R.id.withdrawDate).performClick()
        assertEquals(WithdrawActivity::class.java.name, started(a).component!!.className)
        v.findViewById<View>(R.id.invitationDate).performClick()
        assertEquals(DownLineListActivity::class.java.name, started(a).component!!.className)
        v.findViewById<View>(R.id.invitation_rule).performClick()
        assertEquals("$webUrl/wangfou/SharingAgreement", started(a).getStringExtra("url"))
        v.findViewById<View>(R.id.toNextLevelRule).performClick()
        started(a).let {
            assertEquals(H5Activity::class.java.name, it.component!!.className)
            // Only the prefix is compared, because what follows token=tk depends on the token
            // signIn issued.
            assertTrue(it.getStringExtra("url")!!.startsWith("$webUrl/wangfou/levelTable?userId=${me.userId}&token=tk"))
        }
    }

    @Test
    fun withdrawGoesThroughWeChatTransferAndIsPolledUntilPaid() {
        val me = newUser("提现人"); val friend = newUser("下线甲", me.userId)
        val order = paidOrder(friend)
        TestServer.signIn(me.userId)
        val wx = weChat()
        val a = start(WithdrawActivity::class.java)
        // mFragments[0] holds the order withdrawals and [1] the incentive tasks. The adapter's
        // position 0 is a header, used at the end of this test.
        val rv = (a.mFragments[0] as WithdrawFragment).binding.recycleView
        // The list fills asynchronously, so the row exists only once the server's answer is bound.
        settle { rv.row("下线甲") != null }
        var row = rv.row("下线甲")!!
        // The row reads 待提现, with the 9900-cent order shown as 99 and the 30% commission as 29.7.
        assertEquals(listOf("待提现", "99", "29.7"), listOf(R.id.withdraw_state, R.id.pay_money, R.id.withdraw_money).map { row.text(it) })

        row.findViewById<View>(R.id.with_draw_layout).performClick()
        // The tap asks the server for a transfer, and the row reads 核实中 while the request is
        // outstanding.
        settle { row.text(R.id.withdraw_text) == "核实中" }
        // single() fails unless the tap created exactly one withdrawal for this order.
        val w = synchronized(s) { s.withdrawals.single { it.orderId == order.orderId } }
        assertEquals("requestMerchantTransfer", wx.businessViews.single()[1])
        // The query string carries the transfer order id the server stored on the withdrawal,
        // which ties WeChat's request to that record.
        assertEquals("mchId=standin-mch&appId=wx-standin&package=standin-transfer-${w.transferOrderId}", wx.businessViews.single()[2])
        // An OK reply only closes the entry activity. The row is unchanged until a poll finds the
        // payment.
        assertTrue(weChatReplies(WXOpenBusinessView.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; extMsg = "success" }).isFinishing)

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)) // first poll: the stand-in never pays
        // The condition never holds, so this gives the poll's answer half a second to arrive
        // before the row is checked.
        waitUntil(500) { false }
        assertEquals("待提现", row.text(R.id.withdraw_state))
        synchronized(s) { w.localTransferStatus = 1 } // paid by the test
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The next poll sees the payment and the row turns to 已发放.
        settle { rv.row("下线甲")?.text(R.id.withdraw_state) == "已发放" }
        // The row is fetched again because the list may have rebound its view when the state
        // changed.
        row = rv.row("下线甲")!!
        // A paid row hides its withdraw button.
        assertEquals(View.GONE, row.findViewById<View>(R.id.with_draw_layout).visibility)

        // the header's invite button shares the VIP invitation poster
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.with_draw_layout).performClick()
        // Type 2 selects the VIP invitation poster in ShareActivity.
        started(a).let { assertEquals(ShareActivity::class.java.name, it.component!!.className); assertEquals("2", it.getStringExtra("type")) }
    }

    @Test
    fun incentiveTasksShowTheirStatesAndPayOutThroughTheSameTransfer() {
        val me = newUser("任务人")
        // Three tasks of mine, one in each state: state 2 timed out, state 1 done (3 of 3, reward
        // 3000) and state 0 running (1 of 4, reward 5000). done is the state-1 task.
        val done = synchronized(s) {
            s.incentiveTasks += IncentiveTask(s.id(), "IT${s.nextId}", me.userId, 1, 0, 0, 1000, now(-9000), now(-60), 2, now(-9000), now(-60)) // target 0, timed out
            s.incentiveTasks += IncentiveTask(s.id(), "IT${s.nextId}", me.userId, 1, 3, 3, 3000, now(-60), now(600), 1, now(-60), now(-1))
            IncentiveTask(s.id(), "IT${s.nextId}", me.userId, 1, 4, 1, 5000, now(-1), now(9000), 0, now(-1), now(-1)).also { s.incentiveTasks += it }
            s.incentiveTasks.first { it.userId == me.userId && it.state == 1 }
        }
        TestServer.signIn(me.userId)
        val wx = weChat()
        val c = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
        // The tab is found by its title inside the indicator. Choosing it saves position 1 under
        // selectedWithDrawTabPosition.
        c.get().findViewById<View>(R.id.magic_indicator).withText("限时任务")!!.performClick()
        assertEquals(1, SPStaticUtils.getInt("selectedWithDrawTabPosition"))
        // The first activity is torn down, so the next one can only restore the tab from the
        // preferences.
        c.pause().stop().destroy()
        val a = start(WithdrawActivity::class.java) // the tab is kept
        assertEquals(1, a.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)
        val rv = (a.mFragments[1] as IncentiveTaskFragment).binding.recycleView
        // Each task's row is found by its state label.
        settle { rv.row("已超时") != null && rv.row("已完成") != null && rv.row("进行中") != null }
        rv.row("已超时")!!.let {
            assertEquals(View.GONE, it.findViewById<View>(R.id.with_draw_layout).visibility)
            // With a target of 0 the texts read 0 and 0 and the bar stays at 0.
            assertEquals(listOf("已完成0单", "一共需要0单"), listOf(it.text(R.id.text1), it.text(R.id.text2)))
            assertEquals(0, it.findViewById<ProgressBar>(R.id.progressBar).progress)
        }
        rv.row("进行中")!!.let {
            // 1 done of 4 gives 1 / 4 = 25%.
            assertEquals(25, it.findViewById<ProgressBar>(R.id.progressBar).progress)
            // A running task's button invites rather than withdraws and leads to ShareActivity.
            assertEquals("去邀请", it.text(R.id.withdraw_text))
            it.findViewById<View>(R.id.with_draw_layout).performClick()
            assertEquals(ShareActivity::class.java.name, started(a).component!!.className)
        }
        val row = rv.row("已完成")!!
        // 3000 cents shown as 30.
        assertEquals(listOf("申请提现", "30"), listOf(row.text(R.id.withdraw_text), row.text(R.id.incentive_money)))
        row.findViewById<View>(R.id.with_draw_layout).performClick()
        settle { row.text(R.id.withdraw_text) == "核实中" }
        val w = synchronized(s) { s.withdrawals.single { it.orderId == done.orderId } }
        // Type 2 marks a task withdrawal, and the amount is kept in cents as 3000.
        assertEquals(listOf(2, 3000, done.orderId), listOf(w.withDrawalType, w.commissionAmount, w.transferOrderId)) // the task's own order id
        assertEquals("requestMerchantTransfer", wx.businessViews.single()[1])
        // A cancel reply closes the entry activity just as an OK reply does, and polling still
        // looks for the payment.
        assertTrue(weChatReplies(WXOpenBusinessView.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; extMsg = "cancel" }).isFinishing)

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil(500) { false }
        // After the first poll the task still reads 已完成.
        assertTrue(row.text(R.id.state_tv) == "已完成")
        synchronized(s) { w.wxApiTransferStatus = 1 } // paid by the test
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Here the poll finds wxApiTransferStatus set, where the order withdrawal earlier was
        // marked paid through localTransferStatus.
        settle { rv.row("已发放") != null }
        assertEquals(View.GONE, rv.row("已发放")!!.findViewById<View>(R.id.with_draw_layout).visibility)
    }

    @Test
    fun aRefusedTransferFreesTheRowForAnotherTry() {
        val me = newUser("被拒人"); val order = paidOrder(newUser("下线乙", me.userId))
        // A finished task (3 of 3, state 1) sits beside the order, so a refused transfer is tried
        // for both kinds.
        val task = synchronized(s) { IncentiveTask(s.id(), "IT${s.nextId}", me.userId, 1, 3, 3, 3000, now(-60), now(600), 1, now(-60), now(-1)).also { s.incentiveTasks += it } }
        TestServer.signIn(me.userId)
        weChat()
        val a = start(WithdrawActivity::class.java)
        // A refused request must put the row back to 申请提现 with its spinner hidden. Tapping twice
        // shows the first refusal left nothing held as in progress.
        fun tapAndSeeItFreed(rv: RecyclerView, name: String) {
            rv.row(name)!!.findViewById<View>(R.id.with_draw_layout).performClick()
            settle { rv.row(name)!!.let { it.text(R.id.withdraw_text) == "申请提现" && it.findViewById<View>(R.id.withdraw_loading).visibility == View.GONE } }
        }
        val rv = (a.mFragments[0] as WithdrawFragment).binding.recycleView
        settle { rv.row("下线乙") != null }
        synchronized(s) { s.withdrawals.single { it.orderId == order.orderId }.localTransferStatus = 1 } // paid meanwhile (by the test): the stand-in refuses
        tapAndSeeItFreed(rv, "下线乙")
        tapAndSeeItFreed(rv, "下线乙") // asked again, not held as in progress
        assertFalse(toast() == "正在提现中...")

        a.findViewById<View>(R.id.magic_indicator).withText("限时任务")!!.performClick()
        val tasks = (a.mFragments[1] as IncentiveTaskFragment).binding.recycleView
        settle { tasks.row("已完成") != null }
        synchronized(s) { task.state = 2 } // timed out meanwhile: the stand-in refuses
        tapAndSeeItFreed(tasks, "已完成")
        tapAndSeeItFreed(tasks, "已完成")
        assertFalse(toast() == "正在提现中...")
    }

    @Test
    fun aRecycledRowShowsItsOwnOrderNotAnotherOnesRequest() {
        // Eight invitees each pay once, so eight order rows exist and 下线8's is the newest.
        val me = newUser("多单人")
        (1..8).forEach { paidOrder(newUser("下线$it", me.userId)) }
        TestServer.signIn(me.userId)
        weChat()
        val a = start(WithdrawActivity::class.java)
        val rv = (a.mFragments[0] as WithdrawFragment).binding.recycleView
        // The newest order's row is on screen without scrolling, so it is the one tapped.
        settle { rv.row("下线8") != null }
        val tapped = rv.row("下线8")!!
        tapped.findViewById<View>(R.id.with_draw_layout).performClick()
        settle { tapped.text(R.id.withdraw_text) == "核实中" }
        // Thirty steps of 60 px, each followed by a frame, scroll 1800 px in all. Rows leave the
        // screen and their holders are reused for older orders.
        repeat(30) { rv.scrollBy(0, 60); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)) } // down to the oldest order
        settle { rv.row("下线1") != null }
        // Only order rows have withdraw_loading, so the header is left out.
        val rows = rv.children.filter { it.findViewById<View>(R.id.withdraw_loading) != null }.toList()
        assertTrue(rows.contains(tapped)) // its holder now shows another order
        // The request for 下线8 is still outstanding, yet no bound row may show its spinner or 核实中.
        rows.forEach {
            assertEquals(View.GONE, it.findViewById<View>(R.id.withdraw_loading).visibility)
            assertEquals("申请提现", it.text(R.id.withdraw_text))
        }
    }

    @Test
    fun backOnTheTaskTabItsListIsLoadedAfresh() {
        val me = newUser("回来人")
        // The task has 1 of 2 orders done and state 0, so its row starts as 进行中.
        val task = synchronized(s) { IncentiveTask(s.id(), "IT${s.nextId}", me.userId, 1, 2, 1, 2000, now(-1), now(9000), 0, now(-1), now(-1)).also { s.incentiveTasks += it } }
        TestServer.signIn(me.userId)
        // The screen opens straight on the task tab.
        SPStaticUtils.put("selectedWithDrawTabPosition", 1)
        weChat()
        val c = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
        val f = c.get().mFragments[1] as IncentiveTaskFragment
        val rv = f.binding.recycleView
        // pause and stop stand for the user leaving, and restart and resume for coming back.
        // Waiting for the refresh to end lets the reload finish before anything is checked.
        fun away(meanwhile: () -> Unit) { c.pause().stop(); meanwhile(); c.restart().resume(); settle { !f.binding.refreshLayout.isRefreshing } }
        settle { rv.row("进行中") != null }
        away { synchronized(s) { task.completedOrderCount = 2; task.state = 1 } } // the second order came while the user was away
        // The reloaded list shows the task as done and no longer as running.
        assertTrue(rv.row("已完成") != null && rv.row("进行中") == null)

        rv.row("已完成")!!.findViewById<View>(R.id.with_draw_layout).performClick()
        settle { rv.row("已完成")!!.text(R.id.withdraw_text) == "核实中" }
        // The reply arrives between stop and restart, and the list reloads on return before the
        // test marks the payment.
        away { assertTrue(weChatReplies(WXOpenBusinessView.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; extMsg = "success" }).isFinishing) } // WeChat's transfer page in front
        synchronized(s) { s.withdrawals.single { it.orderId == task.orderId }.wxApiTransferStatus = 1 } // paid by the test
        // Five seconds on the main clock let the poll run after the reload.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        settle { rv.row("已发放") != null } // the poll still finds the reloaded row
    }

    @Test
    fun withdrawScreenComesBackWhenTheSystemRecreatesIt() {
        // An order and a running task give both pages a row to show after recreation.
        val me = newUser("重建人"); paidOrder(newUser("下线丙", me.userId))
        synchronized(s) { s.incentiveTasks += IncentiveTask(s.id(), "IT${s.nextId}", me.userId, 1, 4, 1, 5000, now(-1), now(9000), 0, now(-1), now(-1)) }
        TestServer.signIn(me.userId)
        val c = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
        c.recreate() // e.g. on rotation: the system rebuilds both pages through their no-argument constructors
        // The fragments are read from the fragment manager because recreation replaces the
        // instances held by the old activity. single() checks there is one page of each kind.
        val pages = c.get().supportFragmentManager.fragments
        val withdraws = pages.filterIsInstance<WithdrawFragment>().single().binding.recycleView
        val tasks = pages.filterIsInstance<IncentiveTaskFragment>().single().binding.recycleView
        settle { withdraws.row("下线丙") != null && tasks.row("进行中") != null }
    }

    @Test
    fun emptyListsShowTheirHints() {
        // A new user has no orders or tasks, so both lists come back empty.
        TestServer.signIn(newUser("新人").userId)
        SPStaticUtils.put("selectedWithDrawTabPosition", 1)
        val f = start(WithdrawActivity::class.java).mFragments[1] as IncentiveTaskFragment
        settle { f.binding.emptyView.isShown }
        // The hint is one of inviteRewardHints, so membership is checked rather than one exact
        // text.
        assertTrue(f.binding.emptyHintTv.text.toString() in inviteRewardHints)
        val d = start(DownLineListActivity::class.java)
        settle { d.findViewById<View>(R.id.emptyView).isShown }
        assertTrue(d.window.decorView.text(R.id.empty_hint_tv) in inviteRewardHints)
    }

    @Test
    fun downlineUplineAndBindingAnInviter() {
        // boss has no link to me yet. 一号 and 二号 are my invitees, and only 一号 pays.
        val boss = newUser("老板"); val me = newUser("中间人"); val f1 = newUser("一号", me.userId); newUser("二号", me.userId)
        paidOrder(f1)
        TestServer.signIn(me.userId)
        val d = start(DownLineListActivity::class.java)
        val rv = d.findViewById<RecyclerView>(R.id.recycle_view)
        settle { rv.row("一号") != null && rv.row("二号") != null }
        assertEquals(listOf("1", "+0"), rv.row("二号")!!.let { listOf(it.text(R.id.index), it.text(R.id.bounty)) }) // newest first
        // 一号 is older, so it sits second, and it earned 29.7 from its 9900-cent order.
        assertEquals(listOf("2", "+29.7"), rv.row("一号")!!.let { listOf(it.text(R.id.index), it.text(R.id.bounty)) })
        // The first child of the title bar's right view opens my upline.
        d.findViewById<ViewGroup>(R.id.custom_right_view).getChildAt(0).performClick()
        assertEquals(UpLineActivity::class.java.name, started(d).component!!.className)

        val upC = Robolectric.buildActivity(UpLineActivity::class.java).setup()
        val up = upC.get()
        // With no inviter yet, the empty view shows and the upline card is hidden.
        settle { up.findViewById<View>(R.id.emptyView).isShown }
        assertFalse(up.findViewById<View>(R.id.layout_upline).isShown)
        up.findViewById<View>(R.id.add_upline).performClick()
        assertEquals(AddUpLineActivity::class.java.name, started(up).component!!.className)

        val add = start(AddUpLineActivity::class.java)
        val code = add.findViewById<EditText>(R.id.editTextInvitationCode)
        val bind = add.findViewById<View>(R.id.bind_btn)
        code.setText("000000") // no code has 0 or 1
        // An unknown code shows textNotFound and leaves bind disabled.
        settle { add.findViewById<View>(R.id.textNotFound).isShown }
        assertFalse(bind.isEnabled)
        code.setText(f1.invitationCode) // my own invitee: the server refuses a loop
        settle { bind.isEnabled && add.window.decorView.text(R.id.textUserName) == "一号" }
        bind.performClick()
        // The failure comes as a toast and the screen stays open for another code.
        settle { toast() == "绑定失败" }
        assertFalse(add.isFinishing)
        // Codes are six characters long, and five leave bind disabled.
        code.setText(boss.invitationCode.take(5))
        assertFalse(bind.isEnabled)
        code.setText(boss.invitationCode)
        settle { bind.isEnabled && add.window.decorView.text(R.id.textUserName) == "老板" }
        bind.performClick()
        // On success the screen closes, a toast confirms it and the server records boss as my
        // inviter.
        settle { add.isFinishing }
        assertEquals("绑定成功", toast())
        assertEquals(boss.userId, synchronized(s) { me.invitationUserId })

        // Pausing and resuming makes the upline screen load again.
        upC.pause().resume() // back on my upline
        settle { up.findViewById<View>(R.id.layout_upline).isShown }
        assertEquals(listOf("老板", "否"), listOf(up.window.decorView.text(R.id.user_name), up.window.decorView.text(R.id.is_vip)))
        assertFalse(up.findViewById<View>(R.id.emptyView).isShown)
    }

    @Test
    fun lookupReplyForACodeNoLongerTypedIsDropped() {
        val inviter = newUser("迟到的邀请人")
        TestServer.signIn(newUser("改码人").userId)
        val add = start(AddUpLineActivity::class.java)
        val code = add.findViewById<EditText>(R.id.editTextInvitationCode)
        code.setText(inviter.invitationCode)
        code.setText(inviter.invitationCode.take(5)) // changed while the lookup is on its way
        // The reply for the full code has reached ExamModel, yet the field holds only five
        // characters. Bind stays off and the inviter card stays hidden.
        settle { ExamModel.invocationUserInfo.value.userId == inviter.userId }
        assertFalse(add.findViewById<View>(R.id.bind_btn).isEnabled)
        assertFalse(add.findViewById<View>(R.id.layoutInviterInfo).isShown)
    }

    @Test
    fun cancelledOrDeniedShareClosesTheEntry() {
        // Both a user cancel and a denied authorisation close the entry activity at once.
        for (code in listOf(BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED))
            assertTrue(weChatReplies(SendMessageToWX.Resp().apply { errCode = code }).isFinishing)
    }

    @Test
    fun rankingListsByCommissionWithRankNumbers() {
        TestServer.signIn(newUser("看榜人").userId)
        // The server's own ranking order. The screen must show the first three entries with ranks
        // 1 to 3.
        val top = synchronized(s) { s.rankingList().take(3) }
        val a = start(RankingActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.recycle_view)
        settle { top.all { rv.row(it.userName) != null } }
        top.forEachIndexed { i, r ->
            val row = rv.row(r.userName)!!
            // The shown rank is position + 1, and order_count is the count the server holds.
            assertEquals(listOf("${i + 1}", r.orderCount.toString()), listOf(row.text(R.id.index), row.text(R.id.order_count)))
        }
        // The commission text is checked only for the first entry.
        assertEquals("1247.4", rv.row(top[0].userName)!!.text(R.id.commission))
    }

    @Test
    fun posterCarriesTheShareQrCodeAndGoesToWeChatOrTheAlbum() {
        // A 64×64 red PNG is served as my avatar, so the poster has a real image to load.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val avatar = synchronized(s) { Upload(s.id(), "avatar.png", "image/png", png).also { s.uploads += it } }
        val me = newUser("分享人", headImage = "${TestServer.backend.url}files/${avatar.id}/avatar.png")
        TestServer.signIn(me.userId)
        weChat()
        // Type 2 with my code, so the QR code should carry the share url with both.
        val a = start(ShareActivity::class.java, Intent(app, ShareActivity::class.java).putExtra("type", "2").putExtra("code", me.invitationCode))
        val qr = a.findViewById<ImageView>(R.id.code)
        settle { qr.drawable != null }
        assertEquals("$webUrl/wangfou/share?type=2&code=${me.invitationCode}", qrText(qr))
        val types = a.findViewById<RecyclerView>(R.id.share_types_rv)
        settle { types.row("保存到相册") != null }

        types.row("微信")!!.performClick()
        // sentToWeChat drains every start so far, so single() sees only this share. The request is
        // rebuilt from its extras.
        val req = SendMessageToWX.Req(sentToWeChat().single().extras)
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        val poster = (req.message.mediaObject as WXImageObject).imageData.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The image sent is the share view rendered at its own width.
        assertEquals(a.findViewById<View>(R.id.share_view).width, poster.width)
        // An OK reply closes the entry activity, and the timeline share that follows is then the
        // only new start.
        assertTrue(weChatReplies(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK }).isFinishing)
        types.row("朋友圈")!!.performClick()
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, SendMessageToWX.Req(sentToWeChat().single().extras).scene)

        // The media provider is replaced, and writes to its one insert uri are routed into
        // album.file.
        val album = Robolectric.setupContentProvider(AlbumProvider::class.java, "media")
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), FileOutputStream(album.file))
        types.row("保存到相册")!!.performClick()
        settle { toast() == "已经保存到相册了" }
        // The saved image has the share view's height, so the whole poster was written.
        assertEquals(a.findViewById<View>(R.id.share_view).height, album.file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.height)

        // type 3: a knowledge set's poster, its QR code names the set
        val k = start(ShareActivity::class.java, Intent(app, ShareActivity::class.java).putExtra("type", "3")
            .putExtra("knowledgeSetId", "ks-english-1").putExtra("coverImage", "").putExtra("title", "四级高频词汇"))
        // Type 3 draws its code in the second view, code1.
        val qr1 = k.findViewById<ImageView>(R.id.code1)
        settle { qr1.drawable != null }
        // No code extra is passed, yet my code appears, followed by the set id.
        assertEquals("$webUrl/wangfou/share?type=3&code=${me.invitationCode}&knowledgeSetId=ks-english-1", qrText(qr1))
        assertEquals("四级高频词汇", k.window.decorView.text(R.id.title))
        // share_view, the type 2 poster, stays hidden for a knowledge set.
        assertFalse(k.findViewById<View>(R.id.share_view).isShown)
    }
}

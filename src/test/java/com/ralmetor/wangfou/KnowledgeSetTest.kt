/*
 * Tests what a knowledge set's card opens under Robolectric, reusing HomeTestBase's users, private
 * sets and settle. open builds the activity that an intent names. bridge calls a WebView's
 * JavaScript interface method by name. Together they follow a card to the set's web page, to the
 * review and exam pages, and to the payment intent. Other tests cover the use-count and membership
 * gate in front of review, syncing a set that is behind, the more sheets for review and for one's
 * own publications, and the deal hint. Member orders added to the shared state are removed in a
 * finally block.
 */
package com.ralmetor.wangfou

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import backend.Kp
import backend.MemberOrder
import backend.now
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.ui.activity.ComposeActivity
import com.ralmetor.wangfou.ui.activity.DealHintActivity
import com.ralmetor.wangfou.ui.activity.DisplayH5Activity
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.ui.activity.H5ForVideoActivity
import com.ralmetor.wangfou.ui.activity.MyPublishActivity
import com.ralmetor.wangfou.ui.activity.PublishActivity
import com.ralmetor.wangfou.ui.activity.ReviewActivity
import com.ralmetor.wangfou.ui.activity.ShareActivity
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import com.ralmetor.wangfou.viewModel.webUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.KnowledgeSet
import unnamed.MemberCardOrderState

@RunWith(RobolectricTestRunner::class)
class KnowledgeSetTest : HomeTestBase() {
    /**
     * signIn is expected to store the token, and the page URLs below must contain it.
     */
    private val token get() = SPStaticUtils.getString("token")
    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        assertEquals(cls.name, intent.component!!.className)
        // settle(100) lets the page's first load run before the test reads it.
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle(100) }
    }
    private fun bridge(web: WebView, name: String, method: String, vararg args: String) {
        val target = shadowOf(web).getJavascriptInterface(name)
        // The bridge method is looked up by name alone, so an overloaded name fails single();
        // every argument is passed as a String.
        target.javaClass.methods.single { it.name == method }.apply { isAccessible = true }.invoke(target, *args)
    }

    /** Plays WeChat's installed app as far as the OpenSDK looks for it: its pay entry in the meta-data. */
    private fun installWeChat() = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.tencent.mm"
        applicationInfo = ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            // The payment SDK looks for this meta-data entry in the installed app's application
            // info.
            metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI") }
        }
    })

    @Test
    fun setPageLoadsItsUrlAndItsBridgeStudiesAndBuysUnpaid() {
        val uid = homeUser(921, "购买者")
        val ks = homeSet(uid, "付费集", price = 990)
        val home = startHome(tab = 1)
        val list = reviewList(home)
        settle { list.sets().isNotEmpty() }
        clearStarted()
        list.card(0).knowledgeSetItem.performClick()
        val page = open(started(), DisplayH5Activity::class.java)
        val web = page.findViewById<WebView>(R.id.web_view)
        val url = shadowOf(web).lastLoadedUrl
        // The set page's URL must start with the set id, the token and the URL-encoded user name.
        assertTrue(url, url.startsWith("$webUrl/wangfou/ksListForMobile?knowledgeSetId=$ks&token=$token&userName=${Uri.encode("购买者")}"))
        assertTrue(url, url.contains("&price=990&title=${Uri.encode("付费集")}&userId=$uid"))
        // A page opened from a card adds no views to the right-hand slot.
        assertEquals(0, page.findViewById<LinearLayout>(R.id.custom_right_view).childCount) // no exam button from a card

        clearStarted()
        bridge(web, "handleMessage", "goToStudy", """{"studyId":"${studyId(ks)}"}""")
        assertEquals(ReviewActivity::class.java.name, started().component!!.className)
        // ReviewActivity exposes the study, set and title as static fields, which are checked
        // after the bridge call.
        assertEquals(listOf(studyId(ks).toString(), ks, "付费集"), listOf(ReviewActivity.studyId, ReviewActivity.knowledgeSetId, ReviewActivity.title))

        installWeChat()
        bridge(web, "handleMessage", "buyActionAndroid")
        // The order is created asynchronously, so the test waits for one that belongs to this
        // user.
        settle { synchronized(state) { state.orders.any { it.payUserId == uid } } }
        val order = synchronized(state) { state.orders.last { it.payUserId == uid } }
        // The server only records the order; nothing here pays it, so orderState stays 0.
        assertEquals(listOf("付费集", 990, 0), listOf(order.description, order.totalPrice, order.orderState)) // stays unpaid
        assertEquals(ks, order.productList[0].asJsonObject["productId"].asString)
        assertEquals(1, order.productList[0].asJsonObject["amount"].asInt)
        val pay = started()
        assertEquals("com.tencent.mm", pay.component!!.packageName)
        // The payment intent names the payment app's package and carries "prepay-" plus the order
        // id.
        assertEquals("prepay-${order.orderId}", pay.getStringExtra("_wxapi_payreq_prepayid"))
    }

    @Test
    fun examButtonShowsWhenAskedForAndOpensTheExam() {
        homeUser(921, "购买者")
        val page = open(Intent(app, DisplayH5Activity::class.java).putExtra("knowledgeSetId", "123")
            .putExtra("title", "推广指南").putExtra("isShowCustomRightView", true), DisplayH5Activity::class.java) // as InvitationScreen opens it
        val right = page.findViewById<LinearLayout>(R.id.custom_right_view)
        assertTrue(right.isVisible)
        assertTrue("推广指南" in texts(page.findViewById(R.id.title_layout)))
        clearStarted()
        right.getChildAt(0).performClick()
        started().let {
            assertEquals(ComposeActivity::class.java.name, it.component!!.className)
            assertEquals("ExamScreen", it.getStringExtra("pageName"))
        }
        page.findViewById<View>(R.id.back).performClick()
        // The back view finishes the page.
        assertTrue(page.isFinishing)
    }

    @Test
    fun reviewGateLetsFreeUsesAndMembersThroughAndSendsOthersToTheDeal() {
        val uid = homeUser(922, "复习者")
        val ks = homeSet(uid, "复习门")
        fun tapReview(uses: Int, member: Boolean = false): Intent {
            synchronized(state) { state.useCounts[uid] = uses }
            val list = reviewList(startHome(tab = 1))
            val status = (if (member) MemberCardOrderState.SUCCESS else MemberCardOrderState.NOTPAY).value
            // The gate reads the use count and membership from the view models, so the tap waits
            // until both show this round's values.
            settle { list.sets().isNotEmpty() && App.knowledgeSetViewModel.useCount.value == uses && App.memberCardOrderModel.myMembershipCardOrder.value.orderStatus == status }
            settle(300)
            clearStarted()
            list.card(0).reviewBtn.performClick()
            return started()
        }
        // At 10 uses the review still opens; at 11 the tap goes to DealHintActivity instead.
        val review = open(tapReview(10), ReviewActivity::class.java) // the 10th free use still reviews
        val web = review.findViewById<WebView>(R.id.web_view)
        assertEquals("$webUrl/wangfou/reviewPage?knowledgeSetId=$ks&title=复习门&studyId=${studyId(ks)}&token=$token", shadowOf(web).lastLoadedUrl)
        // The page's finishPage bridge call must close the review.
        bridge(web, "editKnowledgeSetPage", "finishPage")
        assertTrue(review.isFinishing)

        assertEquals(DealHintActivity::class.java.name, tapReview(11).component!!.className)

        // A successful member order lets the 11th use through; the finally block removes it and
        // any activation codes again.
        synchronized(state) { state.memberOrders += MemberOrder(state.id(), "M-home-$uid", payUserId = uid, orderStatus = MemberCardOrderState.SUCCESS.value, vipExpireTime = now(525_600L)) }
        try {
            assertEquals(ReviewActivity::class.java.name, tapReview(11, member = true).component!!.className)
        } finally {
            synchronized(state) { state.memberOrders.removeAll { it.payUserId == uid }; state.activationCodes.removeAll { it.userId == uid } }
        }
    }

    @Test
    fun behindSetSyncsAndTheCardIsReplaced() {
        val uid = homeUser(923, "同步者")
        val ks = homeSet(uid, "同步集")
        // A fourth point and a raised version put the study behind the set, so the card shows the
        // sync row.
        synchronized(state) { state.knowledgeSet(ks)!!.apply { knowledgePoints.add(Kp(id = state.id(), knowledgePointId = "$ks-4", title = "点4", knowledgeSetId = ks)); version++ } }
        val list = reviewList(startHome(tab = 1))
        settle { list.sets().isNotEmpty() }
        assertTrue(list.card(0).asyncLayout.isVisible)
        list.card(0).asyncLayout.performClick()
        settle { list.sets()[0].isBehind == 0 }
        synchronized(state) {
            val study = state.studies.single { it.knowledgeSetId == ks }
            // After sync, the study is at version 2 with all 4 points.
            assertEquals(listOf(2, 4), listOf(study.version, study.points.size))
        }
        assertEquals(4, list.sets()[0].knowledgePointsCount)
        settle(200)
        assertFalse(list.card(0).asyncLayout.isVisible)
        // The replacing set must keep the card's more button.
        assertTrue(list.card(0).more.isVisible) // the replacing set keeps the card's 更多
        // Its page gets the synced set, points and all, as an extra that Android parcels.
        list.card(0).knowledgeSetItem.performClick()
        // The started intent is written to a Parcel and read back, so the Serializable extra is
        // checked as Android would deliver it.
        val parcel = Parcel.obtain().apply { shadowOf(app).nextStartedActivity.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(4, (Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("knowledgeSet") as KnowledgeSet).knowledgePoints.size)
    }

    @Test
    fun reviewSheetOpensProgressVideoExamShareAndRemoves() {
        val uid = homeUser(924, "更多者")
        val ks = homeSet(uid, "更多集")
        val sid = studyId(ks)
        val list = reviewList(startHome(tab = 1))
        settle { list.sets().isNotEmpty() }
        fun sheet() = list.card(0).more.performClick().let { settle(100); ShadowDialog.getLatestDialog() }
        fun pick(id: Int): Intent {
            clearStarted()
            sheet().findViewById<View>(id).performClick()
            return started()
        }
        // By default the video review row is GONE; the pick below runs after
        // openContentViewChangeWH is set.
        assertEquals(View.GONE, sheet().findViewById<View>(R.id.review_for_video_layout).visibility) // video review off
        pick(R.id.review_progress).let {
            assertEquals(H5Activity::class.java.name, it.component!!.className)
            assertEquals("$webUrl/wangfou/reviewProgress?studyId=$sid&token=$token&title=${Uri.encode("更多集")}", it.getStringExtra("url"))
        }
        SPStaticUtils.put("openContentViewChangeWH", true)
        pick(R.id.review_for_video).let {
            assertEquals(H5ForVideoActivity::class.java.name, it.component!!.className)
            assertEquals("$webUrl/wangfou/ForVideo/AutoReviewLoopPage?knowledgeSetId=$ks&token=$token", it.getStringExtra("url"))
        }
        pick(R.id.exam).let {
            assertEquals(H5Activity::class.java.name, it.component!!.className)
            assertEquals("$webUrl/wangfou/examPage?knowledgeSetId=$ks&token=$token", it.getStringExtra("url"))
        }
        pick(R.id.share).let {
            assertEquals(ShareActivity::class.java.name, it.component!!.className)
            assertEquals(listOf("3", ks), listOf(it.getStringExtra("type"), it.getStringExtra("knowledgeSetId")))
        }
        sheet().findViewById<View>(R.id.delete).performClick()
        settle { synchronized(state) { state.studies.none { it.userId == uid } } && list.sets().isEmpty() }
        // Deleting from the sheet removes only the user's study; the set itself stays.
        assertTrue(synchronized(state) { state.knowledgeSet(ks) != null }) // only left my study
    }

    @Test
    fun myPublicationsSheetEditsAndDeletes() {
        val uid = homeUser(925, "作者")
        homeSet(uid, "我的集一", study = false)
        val second = homeSet(uid, "我的集二", study = false)
        val page = Robolectric.buildActivity(MyPublishActivity::class.java).setup().get()
        val list = page.binding.recycleView
        settle { list.sets().size == 2 }
        // Card 0 holds the set made second, as the edit below shows.
        fun sheet() = list.card(0).more.performClick().let { settle(100); ShadowDialog.getLatestDialog() }
        clearStarted()
        sheet().findViewById<View>(R.id.edit).performClick()
        assertEquals(PublishActivity::class.java.name, started().component!!.className)
        assertEquals(second, KnowledgeModel.knowledgeSet.knowledgeSetId)
        sheet().findViewById<View>(R.id.delete).performClick()
        settle { list.sets().map { it.title } == listOf("我的集一") }
        // Deleting here removes the set itself from the server.
        assertTrue(synchronized(state) { state.knowledgeSet(second) == null })
    }

    @Test
    fun dealHintPitchesOpensTheVipScreenAndItsOtherButtonsClose() {
        homeUser(926, "观望者")
        // isShowButtons is added only when show is not null, so deal() tests the default.
        fun deal(show: Boolean? = null) = open(Intent(app, DealHintActivity::class.java).also { i -> show?.let { i.putExtra("isShowButtons", it) } }, DealHintActivity::class.java)
        val hint = deal()
        assertTrue(hint.findViewById<TextView>(R.id.tv_content).text.contains("愿意跟我做个交易吗"))
        assertTrue("重要提示" in texts(hint.findViewById(R.id.title_layout)))
        clearStarted()
        hint.findViewById<View>(R.id.deal).performClick()
        assertEquals("vipScreen", started().getStringExtra("pageName"))
        assertTrue(hint.isFinishing)
        // Trial and cancel both close the hint without starting anything.
        for (button in listOf(R.id.trial, R.id.cancel)) {
            clearStarted()
            deal().apply { findViewById<View>(button).performClick(); assertTrue(isFinishing) }
            assertEquals(null, shadowOf(app).nextStartedActivity)
        }
        // With isShowButtons false, the button row is hidden.
        assertFalse(deal(false).findViewById<View>(R.id.btns).isVisible)
    }
}

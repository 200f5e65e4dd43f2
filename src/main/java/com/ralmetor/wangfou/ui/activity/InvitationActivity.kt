/*
 * Builds the invitation screen. onCreate sets up the data-binding layout, wires the navigation and
 * copy buttons, and stores the binding. onStart then asks the App models for the VIP card, sales
 * level, active task and invitation totals, and fills views in each callback. Once the card
 * arrives, a lifecycle coroutine shows a ticker of randomly generated invitation records, sliding
 * and fading each one in. Callbacks from onStart read binding, so onCreate must have assigned it
 * first.
 */
package com.ralmetor.wangfou.ui.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivityInvitationBinding
import com.ralmetor.wangfou.util.copyTextToClipboard
import com.ralmetor.wangfou.viewModel.webUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import kotlin.random.Random
import unnamed.InvitationRecord
import unnamed.VipCard
import unnamed.humanPrice

class InvitationActivity : BaseActivity() {

    /**
     * Assigned at the end of onCreate and read by every callback started in onStart.
     */
    private lateinit var binding: ActivityInvitationBinding

    override fun onStart() {
        super.onStart()
        // The level request is made inside the card callback because the reward needs the card's
        // finalPrice together with the level rate.
        App.memberCardOrderModel.getVipCard { vipCard ->

            App.orderModel.getMySalerLevelInfo(SPStaticUtils.getLong("userId")) { mySalerLevelInfo ->

                val currentSaleLevel = mySalerLevelInfo.currentSaleLevel
                val nextSalerLevel = mySalerLevelInfo.nextSalerLevel
                val currentUserSaleLevel = mySalerLevelInfo.currentUserSaleLevel



                // userLevelRate is a percentage. A finalPrice of 19900 and a rate of 30 give 5970
                // before humanPrice formats it.
                val price = humanPrice(vipCard.finalPrice * currentUserSaleLevel.userLevelRate / 100)
                binding.referralReward.text = price

                // The formatted string is kept on the shared model so other code reading it sees
                // the same value.
                App.memberCardOrderModel.referralReward = price
                binding.salerTitle.text = currentSaleLevel.levelTitle
                binding.salerLevel.text = "Lv." + currentSaleLevel.level
                binding.rate.text = "${currentUserSaleLevel.userLevelRate}%"
                val userOrderCount = currentUserSaleLevel.userOrderCount
                // Progress counts from the current level's minimum. With min 10, max 30 and 16
                // orders, progress is 6 of 20, and 14 orders are still needed.
                val curLevelProgress = userOrderCount - currentSaleLevel.minOrderCount
                val curLevelTotal = currentSaleLevel.maxOrderCount - currentSaleLevel.minOrderCount
                // The remaining count runs up to the current level's maxOrderCount, not to any
                // bound of the next level.
                val needOrderCount = currentSaleLevel.maxOrderCount - userOrderCount
                binding.needOrderCount.text = (needOrderCount).toString()
                binding.nextSalerTitle.text = nextSalerLevel.levelTitle
                binding.orderCountProgress.text = "$curLevelProgress/${curLevelTotal}单"
                // max is set before progress because ProgressBar clamps progress to the current
                // max.
                binding.salerLevelProgress.max = curLevelTotal
                binding.salerLevelProgress.progress = curLevelProgress

            }

            // This runs in the card callback right after the level request is issued, without
            // waiting for that request to return.
            updateRewardMessage(vipCard)
        }

        App.memberCardOrderModel.activeNewTask()
        App.memberCardOrderModel.updateIncentiveTaskActively()
        App.memberCardOrderModel.getMyIncentiveActiveTask(onSuccess = {
            if (it == null) {
                // A null task means there is nothing to show, so the whole block is removed from
                // layout.
                binding.layoutMyActiveTask.visibility = View.GONE
            } else {
                binding.layoutMyActiveTask.visibility = View.VISIBLE
                // Remaining orders are target minus completed. A target of 5 with 2 done shows 3.
                binding.needMoreUserCount.text = (it.targetOrderCount - it.completedOrderCount).toString()
                binding.activeTaskRewardMoney.text = humanPrice(it.rewardAmount)
            }
        })

        App.memberCardOrderModel.getMyInvitationInfo(onSuccess = {
            binding.sublineUserCount.text = it.subLineCount.toString()
            binding.validReferralsCount.text = it.orderCount.toString()
            binding.totalWithdrawnAmount.text = humanPrice(it.withdrawMoney) + "元"
        })
    }

    /**
     * Holds the running ticker so a later onStart can cancel it before launching a new one.
     * Otherwise two loops would interleave messages.
     */
    private var rewardTicker: Job? = null

    fun updateRewardMessage(vipCard: VipCard) {
        val invitationRecords = generateInvitationRecords(vipCard, 100)
        // Cancelling first keeps only one ticker per activity, even when the card callback fires
        // again on each onStart.
        rewardTicker?.cancel()
        rewardTicker = lifecycleScope.launch {
            for (invitationRecord in invitationRecords) {
                // Each UI update is pinned to the main thread.
                withContext(Dispatchers.Main) {
                    // The animation is skipped once the activity is finishing or destroyed.
                    if (!isFinishing && !isDestroyed) {
                        animateTextUpdate(
                            invitationRecord.userName + " 刚刚成功邀请1人加入会员,获得" + humanPrice(invitationRecord.rewardAmount) + "元奖励",
                            invitationRecord.timeAgo
                        )
                    }
                }
                // Each message stays up for a random 5 to 20 seconds. With 100 records, the loop
                // ends after roughly 500 to 2000 seconds.
                randomDelay(5, 20)
            }
        }
    }

    /**
     * Both views are reset to invisible and 50 pixels lower, given new text, then raised and faded
     * in together over 400 ms.
     */
    fun animateTextUpdate(message: String, timeAgo: String) {
        // 重置位置和透明度（确保初始状态正确）
        binding.messageOfReceivedReward.apply {
            alpha = 0f
            translationY = 50f
        }
        binding.timeOfReceivedReward.apply {
            alpha = 0f
            translationY = 50f
        }

        // 设置新文本
        binding.messageOfReceivedReward.setText(message)
        binding.timeOfReceivedReward.setText(timeAgo)

        // 向上移动的动画
        val translateY = ObjectAnimator.ofFloat(binding.messageOfReceivedReward, "translationY", 50f, 0f)
        translateY.duration = 400
        translateY.interpolator = AccelerateDecelerateInterpolator()

        // 淡入动画
        val fadeIn = ObjectAnimator.ofFloat(binding.messageOfReceivedReward, "alpha", 0f, 1f)
        fadeIn.duration = 400

        // 向上移动的动画
        val translateY2 = ObjectAnimator.ofFloat(binding.timeOfReceivedReward, "translationY", 50f, 0f)
        translateY2.duration = 400
        translateY2.interpolator = AccelerateDecelerateInterpolator()

        // 淡入动画
        val fadeIn2 = ObjectAnimator.ofFloat(binding.timeOfReceivedReward, "alpha", 0f, 1f)
        fadeIn2.duration = 400

        // 开始动画
        translateY.start()
        fadeIn.start()
        translateY2.start()
        fadeIn2.start()
    }

    suspend fun randomDelay(minSeconds: Int, maxSeconds: Int) {
        require(minSeconds >= 0) { "minSeconds must be >= 0" }
        require(maxSeconds >= minSeconds) { "maxSeconds must be >= minSeconds" }

        // Random.nextInt excludes its upper bound, so the +1 makes maxSeconds reachable. The call
        // (5, 20) waits between 5 and 20 whole seconds.
        val delayMillis = Random.nextInt(minSeconds, maxSeconds + 1) * 1000L
        delay(delayMillis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent, with content drawn beneath it and light status
        // icons.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false) // 设置内容扩展到状态栏
            .statusBarDarkFont(false) // 状态栏文字颜色：false 白色，true 黑色
            .init()
        val dataBinding =
            DataBindingUtil.setContentView<ActivityInvitationBinding>(this, R.layout.activity_invitation)
        dataBinding.back.setOnClickListener {
            finish()
        }
        // The withdraw entry and the active-task block open the same screen and log the same
        // label.
        dataBinding.withdrawDate.setOnClickListener {
            App.statisticModel.statisticLocal("InvitationActivity", "提现")
            startActivity(Intent(this, WithdrawActivity::class.java))
        }
        dataBinding.layoutMyActiveTask.setOnClickListener {
            App.statisticModel.statisticLocal("InvitationActivity", "提现")
            startActivity(Intent(this, WithdrawActivity::class.java))
        }
        dataBinding.invitationDate.setOnClickListener {
            App.statisticModel.statisticLocal("InvitationActivity", "邀请明细")
            startActivity(Intent(this, DownLineListActivity::class.java))
        }
        dataBinding.invitationRule.setOnClickListener {
            App.statisticModel.statisticLocal("InvitationActivity", "规则说明")
            val intent = Intent(this, H5Activity::class.java)
            intent.putExtra("url", webUrl + "/wangfou/SharingAgreement")
            startActivity(intent)
        }
        dataBinding.toNextLevelRule.setOnClickListener {
            App.statisticModel.statisticLocal("InvitationActivity", "等级表")
            val intent = Intent(this, H5Activity::class.java)
            // The level table page receives userId and token from preferences as query parameters.
            intent.putExtra("url", webUrl+ "/wangfou/levelTable?userId=${SPStaticUtils.getLong("userId")}&token=${SPStaticUtils.getString("token")}")
            startActivity(intent)
        }
        // The invitation code is read from preferences once, at creation. The copy button copies
        // the displayed text.
        dataBinding.invitationCode.text = SPStaticUtils.getString("invitationCode")
        dataBinding.copy.setOnClickListener {
            copyTextToClipboard(dataBinding.invitationCode.text.toString())
            ToastUtils.showLong("邀请码已复制")
        }
        // This is assigned after all listeners are set, so it is ready before onStart runs.
        binding = dataBinding
    }

    /**
     * Each record pairs a random surname and given name joined by "*" with a reward of 30 to 60
     * percent of finalPrice, rounded. A finalPrice of 100 at rate 0.45 gives 45.
     */
    fun generateInvitationRecords(vipCard: VipCard, count: Int = 100): List<InvitationRecord> {
        val surnames = listOf(
            "王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴",
            "徐", "孙", "胡", "朱", "高", "林", "何", "郭", "马", "罗"
        )

        val names = listOf(
            "伟", "芳", "娜", "敏", "静", "丽", "强", "磊", "军", "洋",
            "勇", "艳", "杰", "娟", "涛", "明", "超", "秀英", "霞", "平"
        )

        return (1..count).map {
            val surname = surnames.random()
            val name = names.random()
            val userName = "$surname*$name"

            val rewardRate = Random.nextDouble(0.3, 0.6)
            val rewardAmount = (vipCard.finalPrice * rewardRate).roundToInt()

            // The two branches are equally likely: 1 to 60 minutes or 1 to 24 hours, since nextInt
            // excludes its upper bound.
            val timeAgo = when (Random.nextInt(0, 2)) {
                0 -> "${Random.nextInt(1, 61)}分钟前"
                else -> "${Random.nextInt(1, 25)}小时前"
            }

            InvitationRecord(userName, rewardAmount, timeAgo)
        }
    }
}

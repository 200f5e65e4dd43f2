/*
 * Shows incentive tasks as list rows and runs the cash withdrawal for finished ones.
 * onBindViewHolder draws each row from its IncentiveTask, choosing an icon, label and optional
 * action button by the state code. The item's state and isWithdrawing fields are shared by the
 * bind code, the click handlers and the network callbacks: handlers and callbacks change them and
 * then call notifyItemChanged, so a rebind repaints the row. A withdrawal first calls
 * preIncentiveTaskTransferCash, and only on success polls getWithDrawByTransferOrderId in the
 * coroutine scope passed in.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.IncentiveTaskItemLayoutBinding
import com.ralmetor.wangfou.ui.activity.ShareActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.IncentiveTask
import unnamed.humanPrice

/**
 * mContext loads images and starts ShareActivity. coroutineScope runs the status polling, and any
 * polling still running stops when that scope is cancelled.
 */
class IncentiveTaskAdapter(val mContext: Context, private val coroutineScope: CoroutineScope) :
    BaseQuickAdapter<IncentiveTask, IncentiveTaskAdapter.IncentiveTaskViewHolder>() {


    /**
     * The default argument inflates a fresh item layout without attaching it to the parent,
     * because the RecyclerView attaches it itself.
     */
    class IncentiveTaskViewHolder(
        parent: ViewGroup,
        val viewBinding: IncentiveTaskItemLayoutBinding =
            IncentiveTaskItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): IncentiveTaskViewHolder {
        Log.d("RecyclerTest", "onCreateViewHolder called")
        return IncentiveTaskViewHolder(parent)
    }

    /**
     * Rows are recycled, so every view the states change has to be set again on each bind, or a
     * row keeps what the previous task showed. A null item leaves the holder untouched.
     */
    override fun onBindViewHolder(
        holder: IncentiveTaskViewHolder,
        position: Int,
        item: IncentiveTask?,
    ) {


        item?.run {
            when (state) {
                //0 进行中
                //1 已完成
                //2 已超时
                //3 已发放

                0 -> {
                    Glide.with(mContext).load(R.drawable.in_progress)
                        .into(holder.viewBinding.stateImg)
                    holder.viewBinding.stateTv.text = "进行中"
                    holder.viewBinding.withDrawLayout.visibility = View.VISIBLE
                    holder.viewBinding.withdrawText.text = "去邀请"

                    // Each bind replaces the listener, so a recycled holder never keeps the
                    // previous task's invite or withdraw action.
                    holder.viewBinding.withDrawLayout.setOnClickListener {
                        mContext.startActivity(Intent(mContext, ShareActivity::class.java).apply {
                            putExtra("code", SPStaticUtils.getString("invitationCode"))
                            putExtra("type", "2")
                        })
                    }
                }

                1 -> {
                    Glide.with(mContext).load(R.drawable.finished)
                        .into(holder.viewBinding.stateImg)
                    holder.viewBinding.stateTv.text = "已完成"
                    holder.viewBinding.withDrawLayout.visibility = View.VISIBLE
                    // The label comes from the item's flag, so a row rebound while its request is
                    // pending still reads as under verification.
                    holder.viewBinding.withdrawText.text = if (isWithdrawing) "核实中" else "申请提现"

                    holder.viewBinding.withDrawLayout.setOnClickListener {
                        // The statistic is recorded on every tap, including taps that are then
                        // refused because a withdrawal is already pending.
                        App.statisticModel.statisticLocal("IncentiveFragment", "申请提现")
                        // 提交转账
                        if (isWithdrawing) {
                            ToastUtils.showLong("正在提现中...")
                            return@setOnClickListener
                        }
                        // The flag is set on the item before the request goes out, so a second
                        // tap, even after the row is rebound, shows the toast instead of sending a
                        // duplicate transfer.
                        isWithdrawing = true
                        holder.viewBinding.withdrawText.text = "申请中"
                        holder.viewBinding.withdrawLoading.visibility = View.VISIBLE
                        App.memberCardOrderModel.preIncentiveTaskTransferCash(
                            userId,
                            orderId,
                            rewardAmount,
                            onSuccess = { data ->
                                holder.viewBinding.withdrawText.text = "核实中"
                                // 开始循环查询数据
                                coroutineScope.launch {
                                    // This checks up to 20 times, waiting 5 seconds before each
                                    // check, which is about 100 seconds in all.
                                    repeat(20){
                                        LogUtils.d("现金转账：查询一次 ")
                                        delay(5 * 1000)
                                        App.memberCardOrderModel.getWithDrawByTransferOrderId(data.transferOrderId){ taskTransfer ->
                                            if (taskTransfer.isTransferSuccess()) {
                                                // cancel() stops this polling coroutine at its next
                                                // suspension, so no further checks run after a
                                                // confirmed transfer.
                                                cancel()
                                                // Moving the item to state 3 makes the rebind show
                                                // "已发放" and hide the withdraw button. The row is
                                                // found by its order id now: the list may have been
                                                // reloaded meanwhile (back from WeChat).
                                                val row = items.indexOfFirst { it.orderId == orderId }
                                                // If no row has this order id, indexOfFirst gives
                                                // -1, getOrNull returns null, and nothing is
                                                // updated.
                                                items.getOrNull(row)?.let {
                                                    it.state = 3
                                                    notifyItemChanged(row)
                                                }
                                            }

                                        }
                                    }
                                }
                            },
                            onFailure = {
                                LogUtils.d("取消现金转账 或者 转账失败 ")
                                isWithdrawing = false
                                notifyItemChanged(itemIndexOfFirst(this@run))
                            },
                        )
                    }
                }

                2 -> {
                    Glide.with(mContext).load(R.drawable.unfinished)
                        .into(holder.viewBinding.stateImg)
                    holder.viewBinding.stateTv.text = "已超时"
                    // Only the withdraw layout is hidden here. Its click listener from an earlier
                    // bind stays attached, but it cannot be reached while the layout is hidden.
                    holder.viewBinding.withDrawLayout.visibility = View.GONE
                }

                3 -> {
                    Glide.with(mContext).load(R.drawable.finished)
                        .into(holder.viewBinding.stateImg)
                    holder.viewBinding.stateTv.text = "已发放"
                    holder.viewBinding.withDrawLayout.visibility = View.GONE
                }
            }

            // A recycled holder may still show another task's request, so the spinner follows this task.
            holder.viewBinding.withdrawLoading.visibility = if (isWithdrawing) View.VISIBLE else View.GONE
            holder.viewBinding.time.text = "结束时间:${endTime}"
            holder.viewBinding.text1.text = "已完成${completedOrderCount}单"
            holder.viewBinding.text2.text = "一共需要${targetOrderCount}单"
            // For example, 3 of 4 orders gives 3 * 100 / 4 = 75. A target of 0 is raised to 1,
            // which avoids dividing by zero.
            holder.viewBinding.progressBar.progress = completedOrderCount * 100 / targetOrderCount.coerceAtLeast(1)
            // humanPrice formats the raw rewardAmount. The same unformatted value is what the
            // withdrawal request sends.
            holder.viewBinding.incentiveMoney.text = humanPrice(rewardAmount)

        }

    }
}

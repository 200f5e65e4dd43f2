/*
 * Lists commission withdrawal records and lets the user claim pending ones. Each row shows its
 * paid or pending state, the order and commission amounts via humanPrice, and a button that calls
 * App.memberCardOrderModel.preTransferCash. On that call's first callback the row polls
 * getWithDrawByTransferOrderId in the injected coroutine scope until the transfer reports success,
 * then marks the item paid and rebinds it; the second callback clears the in-flight flag. The
 * isWithdrawing flag lives on each item, not on the holder, so it blocks repeat requests and keeps
 * the button text right across recycling.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.WithdrawItemLayoutBinding
import com.ralmetor.wangfou.util.JustDay
import com.ralmetor.wangfou.util.ossUrl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.MembershipCardWithdraw
import unnamed.humanPrice

class WithdrawAdapter(val mContext: Context, private val coroutineScope: CoroutineScope) :
    BaseQuickAdapter<MembershipCardWithdraw, WithdrawAdapter.WithdrawViewHolder>() {

    /**
     * The holder builds its own binding, so only the parent is needed; the log line marks each new
     * holder created.
     */
    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): WithdrawViewHolder {
        Log.d("RecyclerTest", "onCreateViewHolder called")
        return WithdrawViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: WithdrawViewHolder,
        position: Int,
        item: MembershipCardWithdraw?
    ) {
        item?.let {
            // The state icon, the state text and the button's visibility all follow
            // isTransferSuccess, so a paid row hides the withdraw button entirely.
            Glide.with(mContext)
                .load(if (it.isTransferSuccess()) R.drawable.paid_out else R.drawable.pending_withdrawal)
                .into(holder.viewBinding.stateImg)
            holder.viewBinding.withdrawState.text = if (it.isTransferSuccess()) "已发放" else "待提现"
            holder.viewBinding.time.text = JustDay(it.createTime)
            // The default head image is shown while loading and when the URL fails, so a recycled
            // row does not keep the previous user's avatar.
            Glide.with(mContext)
                .load(ossUrl(it.userHeaderImage))
                .placeholder(R.drawable.head_img_default).error(R.drawable.head_img_default)
                .into(holder.viewBinding.headerImg)
            holder.viewBinding.userName.text = it.userName
            holder.viewBinding.payMoney.text = humanPrice(it.orderPrice)
            holder.viewBinding.withdrawMoney.text = humanPrice(it.commissionAmount)
            holder.viewBinding.withdrawTypeText.text = it.des
            holder.viewBinding.withDrawLayout.visibility =
                if (it.isTransferSuccess()) View.GONE else View.VISIBLE
            // A recycled holder may still show another order's request, so both follow this item.
            holder.viewBinding.withdrawText.text = if (it.isWithdrawing) "核实中" else "申请提现"
            holder.viewBinding.withdrawLoading.visibility = if (it.isWithdrawing) View.VISIBLE else View.GONE
            // The listener closes over this item object, so the flag set below stays with the
            // record even after the holder is rebound to another row.
            holder.viewBinding.withDrawLayout.setOnClickListener { _ ->
                App.statisticModel.statisticLocal("WithdrawActivity", "申请提现")

                if (it.isWithdrawing) {
                    ToastUtils.showLong("正在提现中...")
                    return@setOnClickListener
                }

                it.isWithdrawing = true

                // The text moves from "申请中" to "核实中" when the first callback of preTransferCash
                // runs. The second one (refused or failed) frees the order for another try.
                holder.viewBinding.withdrawText.text = "申请中"
                holder.viewBinding.withdrawLoading.visibility = View.VISIBLE
                App.memberCardOrderModel.preTransferCash(it.userId,
                    it.transferOrderId,
                    it.commissionAmount,
                    {
                        //轮询现金转账是否成功
                        holder.viewBinding.withdrawText.text = "核实中"
                        // Polling runs in the scope given to the constructor, so cancelling that
                        // scope stops it. Otherwise it makes 20 checks, each after a 5000 ms
                        // delay, for up to about 100 seconds, then stops and leaves the item
                        // marked as withdrawing.
                        coroutineScope.launch {
                            repeat(20) { _ ->
                                LogUtils.d("现金转账：查询一次 ")
                                delay(5000)
                                App.memberCardOrderModel.getWithDrawByTransferOrderId(it.transferOrderId) { withdraw ->
                                    if (withdraw.isTransferSuccess()) {
                                        // Cancelling the launched job stops the remaining polls at
                                        // the next delay. Marking both statuses as 1 lets the
                                        // rebind below show the row as paid out and hide the
                                        // button. The row is found by its transfer id now: the list
                                        // may have been reloaded meanwhile (back from WeChat).
                                        this.cancel()
                                        val row = items.indexOfFirst { w -> w.transferOrderId == it.transferOrderId }
                                        items.getOrNull(row)?.let { w ->
                                            w.wxApiTransferStatus = 1
                                            w.localTransferStatus = 1
                                            notifyItemChanged(row)
                                        }
                                    }
                                }
                            }
                        }
                    }, {
                        // Here the row is found by the captured item object. notifyItemChanged
                        // rebinds it, so the button returns to its idle label and the spinner
                        // hides.
                        LogUtils.d("取消现金转账 或者 转账失败 ")
                        it.isWithdrawing = false
                        notifyItemChanged(itemIndexOfFirst(it))
                    })
            }
        }
    }

    class WithdrawViewHolder(
        parent: ViewGroup, val viewBinding: WithdrawItemLayoutBinding = WithdrawItemLayoutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(viewBinding.root)
}

/*
 * Binds ranking rows from WithdrawItem entries, showing a rank number taken from the row position,
 * the commission formatted by humanPrice, an avatar loaded through ossUrl, the user name and the
 * order count as text.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralmetor.wangfou.databinding.RankingItemLayoutBinding
import com.ralmetor.wangfou.util.ossUrl

import unnamed.WithdrawItem
import unnamed.humanPrice

class RankingAdapter(val mContext: Context) : BaseQuickAdapter<WithdrawItem, RankingAdapter.RankingViewHolder>() {

    /**
     * The holder inflates its own binding from the parent's context when onCreateViewHolder passes
     * just the parent.
     */
    class RankingViewHolder(parent: ViewGroup, val viewBinding: RankingItemLayoutBinding = RankingItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RankingViewHolder {
        Log.d("RecyclerTest", "onCreateViewHolder called")
        return RankingViewHolder(parent)
    }

    /**
     * A null item leaves the recycled holder showing its previous content.
     */
    override fun onBindViewHolder(holder: RankingViewHolder, position: Int, item: WithdrawItem?) {
        if (item != null) {
            holder.viewBinding.commission.text = humanPrice(item.commission)
            // The rank comes from the position rather than from any field, so the first row shows
            // 1 and the shown order follows the list order.
            holder.viewBinding.index.text = (position + 1).toString()

            Glide.with(mContext)
                .load(ossUrl(item.userHeaderImage))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.viewBinding.headerImg)
            holder.viewBinding.userName.text = item.userName
            holder.viewBinding.orderCount.text = item.orderCount.toString()
        }
    }

}

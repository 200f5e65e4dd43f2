/*
 * Fills each invitee row from a LineUser. The holder inflates its binding once from the parent's
 * context, and each bind writes the row number, a circle-cropped avatar loaded by Glide, the name,
 * a VIP mark and the signed bounty.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralmetor.wangfou.databinding.DownlineItemLayoutBinding
import com.ralmetor.wangfou.util.ossUrl

import unnamed.LineUser
import unnamed.humanPrice

/**
 * Rows of my invitees: number, avatar, name, VIP and the bounty each one brought.
 */
class DownLineAdapter(val mContext: Context) : BaseQuickAdapter<LineUser, DownLineAdapter.DownLineViewHolder>() {

    class DownLineViewHolder(parent: ViewGroup, val viewBinding: DownlineItemLayoutBinding = DownlineItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DownLineViewHolder {
        return DownLineViewHolder(parent)
    }

    /**
     * A null item leaves the row's views as they were.
     */
    override fun onBindViewHolder(holder: DownLineViewHolder, position: Int, item: LineUser?) {
        if (item != null) {
            // Rows count from 1, so position 0 shows "1".
            holder.viewBinding.index.text = (position + 1).toString()
            Glide.with(mContext)
                .load(ossUrl(item.headImage))
                .transform(CircleCrop())
                .into(holder.viewBinding.headerImg)
            holder.viewBinding.userName.text = item.userName
            // The empty string matters for recycled rows: a non-VIP bound after a VIP clears the
            // old mark.
            holder.viewBinding.isVip.text = if (item.isVip) "VIP" else ""
            // The bounty text always carries a leading plus sign.
            holder.viewBinding.bounty.text = "+${humanPrice(item.bounty)}"
        }
    }
}

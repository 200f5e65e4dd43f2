/*
 * Lists share targets: for each ShareTypeBean the adapter inflates LayoutShareTypeItemBinding,
 * writes typeName into the name view and has Glide load imgId into the img view.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralmetor.wangfou.databinding.LayoutShareTypeItemBinding

import unnamed.ShareTypeBean

class ShareTypeAdapter(private val mContext: Context) :
    BaseQuickAdapter<ShareTypeBean, ShareTypeAdapter.ShareTypeViewHolder>() {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): ShareTypeViewHolder {
        val binding = LayoutShareTypeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ShareTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShareTypeViewHolder, position: Int, item: ShareTypeBean?) {

        item?.let {
            holder.binding.name.text = it.typeName
            // Glide is bound to the context passed into the constructor, so image loads are tied
            // to that context rather than to the row's parent view. A null item skips both
            // updates.
            Glide.with(mContext).load(it.imgId).into(holder.binding.img)

        }
    }

    class ShareTypeViewHolder(
        val binding :LayoutShareTypeItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root)
}

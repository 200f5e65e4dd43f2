/*
 * Shows merit entries as a title, a description and an image that Glide loads from the item's
 * imgId.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralmetor.wangfou.databinding.LayoutMeritItemBinding

import unnamed.MeritBean

class MeritAdapter(private val mContext: Context) : BaseQuickAdapter<MeritBean, MeritAdapter.MeritViewHolder>() {
    class MeritViewHolder(val binding: LayoutMeritItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): MeritViewHolder {
        val binding = LayoutMeritItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return MeritViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MeritViewHolder, position: Int, item: MeritBean?) {
        // A null item leaves the recycled holder showing its previous content.
        if (item != null) {
            holder.binding.title.text = item.title
            holder.binding.des.text = item.des
            // imgId goes to Glide as it is, with no ossUrl mapping and no crossfade.
            Glide.with(mContext).load(item.imgId).into(holder.binding.img)
        }
    }
}

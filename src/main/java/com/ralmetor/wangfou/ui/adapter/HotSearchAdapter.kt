/*
 * Shows each HotSearch's content in a row inflated from hot_search_layout. The holder looks up its
 * TextView once when created, and each bind only sets the text.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.ralmetor.wangfou.R

import unnamed.HotSearch

/**
 * One hot search per row: its content in the row's TextView.
 */
class HotSearchAdapter : BaseQuickAdapter<HotSearch, HotSearchAdapter.HotSearchViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): HotSearchViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hot_search_layout, parent, false)
        return HotSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: HotSearchViewHolder, position: Int, item: HotSearch?) {
        // A null item leaves the previous text on a recycled row.
        item?.let {
            holder.tv.text = it.content
        }
    }

    class HotSearchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv)
    }
}

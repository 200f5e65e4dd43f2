/*
 * Shows search history entries as a RecyclerView list of plain strings: each row inflates
 * search_history_layout and puts the entry's text into its tv view.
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

class SearchHistoryAdapter : BaseQuickAdapter<String, SearchHistoryAdapter.SearchHistoryViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): SearchHistoryViewHolder {
        // The row is inflated with attachToRoot false, so RecyclerView adds and recycles it
        // itself. The inflater uses the parent's context, not the context parameter.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_history_layout, parent, false)
        return SearchHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int, item: String?) {
        item?.let {
            holder.tv.text = it
        }
    }

    override fun onItemClick(v: View, position: Int) {
        super.onItemClick(v, position)
        getItem(position)
    }

    class SearchHistoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv)
    }
}

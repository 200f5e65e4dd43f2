/*
 * Binds a list of ReportType to cells, each cell's text view showing the type's name. The holder
 * inflates its binding once from the parent's context.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.ralmetor.wangfou.databinding.FeedbackLayoutBinding

import unnamed.ReportType

/**
 * The report types (SignModel.getAllReportTypes) of the feedback sheet, one name per cell.
 */
class FeedBackAdapter(val mContext: Context) : BaseQuickAdapter<ReportType, FeedBackAdapter.FeedBackViewHolder>() {

    class FeedBackViewHolder(parent: ViewGroup, val viewBinding: FeedbackLayoutBinding = FeedbackLayoutBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = FeedBackViewHolder(parent)

    override fun onBindViewHolder(holder: FeedBackViewHolder, position: Int, item: ReportType?) {
        /**
         * A null item sets null text, which a TextView shows as empty, so a recycled cell drops
         * its old name.
         */
        holder.viewBinding.tv.text = item?.typeName
    }
}

/*
 * Drives a list footer from the paging load state. onCreateViewHolder inflates the four footer
 * views and wires their clicks once. onBindViewHolder, called with each new state, toggles which
 * view is visible. The two click handlers hand off to the base adapter's retry and load-more
 * hooks.
 */
package com.ralmetor.wangfou.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ralmetor.wangfou.databinding.ViewLoadMoreBinding

/**
 * Load-more footer over view_load_more: loading, failed (a tap retries), more to load (a tap
 * loads) or the end of the list, one at a time by the load state.
 */
class CustomLoadMoreAdapter : TrailingLoadStateAdapter<CustomLoadMoreAdapter.LoadMoreViewHolder>() {

    class LoadMoreViewHolder(val viewBinding: ViewLoadMoreBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadMoreViewHolder {
        val viewBinding = ViewLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * Listeners are set when the holder is created, not on each bind. A GONE view receives no
         * touches, so only the visible view reacts.
         */
        viewBinding.loadMoreLoadFailView.setOnClickListener { invokeFailRetry() }
        viewBinding.loadMoreLoadCompleteView.setOnClickListener { invokeLoadMore() }
        return LoadMoreViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, loadState: LoadState) {
        // A state that is none of Loading, Error or NotLoading leaves all four views GONE.
        // NotLoading with endOfPaginationReached shows only the end view.
        val end = loadState is LoadState.NotLoading && loadState.endOfPaginationReached
        holder.viewBinding.loadMoreLoadingView.visibility = visibleIf(loadState is LoadState.Loading)
        holder.viewBinding.loadMoreLoadFailView.visibility = visibleIf(loadState is LoadState.Error)
        holder.viewBinding.loadMoreLoadCompleteView.visibility = visibleIf(loadState is LoadState.NotLoading && !end)
        holder.viewBinding.loadMoreLoadEndView.visibility = visibleIf(end)
    }

    private fun visibleIf(show: Boolean) = if (show) View.VISIBLE else View.GONE
}

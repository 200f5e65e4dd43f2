/*
 * Shows the withdrawal ranking as a paged list with swipe-to-refresh and automatic loading of
 * later pages at the list end. request fetches the page pageInfo points at, replaces the list on
 * the first page or appends otherwise, sets the trailing load state from the page size, then
 * advances pageInfo; a failure sets an error state instead. Refresh resets pageInfo and the
 * trailing state before calling request.
 */
package com.ralmetor.wangfou.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.database.HintType
import com.ralmetor.wangfou.database.getHintTv
import com.ralmetor.wangfou.databinding.ActivityRankingBinding
import com.ralmetor.wangfou.ui.adapter.CustomLoadMoreAdapter
import com.ralmetor.wangfou.ui.adapter.RankingAdapter
import unnamed.PageInfo

class RankingActivity : BaseActivity() {
    private lateinit var binding: ActivityRankingBinding
    private lateinit var quickAdapterHelper: QuickAdapterHelper

    private val pageInfo = PageInfo()
    private val rankingAdapter = RankingAdapter(this)

    fun initAdapter() {
        val loadMoreAdapter = CustomLoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    request()
                }

                override fun onFailRetry() {
                    request()
                }

                // Load-more is refused while the refresh spinner shows, which also covers the
                // first page started in onCreate, so a trailing load does not start while a
                // refresh request is pending.
                override fun isAllowLoading(): Boolean {
                    return !binding.refreshLayout.isRefreshing
                }
            })
        }
        // The empty view appears only when the end is reached with no items, e.g. a first page
        // returning zero rows sets NotLoading(true) with itemCount 0; every other state, errors
        // included, shows the list.
        loadMoreAdapter.addLoadStateListener { previousState, currentState ->
            if (currentState is LoadState.NotLoading
                && currentState.endOfPaginationReached && rankingAdapter.itemCount == 0
            ) {
                binding.emptyView.visibility = View.VISIBLE
                binding.recycleView.visibility = View.GONE
                binding.emptyHintTv.text = getHintTv(HintType.DataEmpty)
            } else {
                binding.emptyView.visibility = View.GONE
                binding.recycleView.visibility = View.VISIBLE
            }

            println("----------- previousState: $previousState   -   currentState: $currentState ")
        }
        loadMoreAdapter.isAutoLoadMore = true
        quickAdapterHelper = QuickAdapterHelper.Builder(rankingAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter).build()

        binding.recycleView.adapter = quickAdapterHelper.adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = this@RankingActivity
        val layoutManager = LinearLayoutManager(context)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ranking)
        binding.recycleView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
        }
        binding.titleLayout.setHeaderBean(BaseHeaderBean("提现排行榜"))
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        initAdapter()

        initRefreshLayout()

        rankingAdapter.apply {
            setStateViewLayout(context, R.layout.loading_view)
            setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn)
        }

        // Setting isRefreshing from code does not fire the refresh listener, so the first page is
        // requested directly.
        binding.refreshLayout.isRefreshing = true
        request()
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this@RankingActivity, R.color.theme_color))
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh() {
        pageInfo.reset()
        // None clears any end or error footer left from the previous paging before the new first
        // page is requested.
        quickAdapterHelper.trailingLoadState = LoadState.None
        request()
    }

    fun request() {
        // Captured at send time so the callback can compare it with pageInfo after the response
        // arrives.
        val pageNum = pageInfo.pageNum
        App.memberCardOrderModel.withdrawRanking(
            pageInfo.pageNum,
            pageInfo.pageSize,
            { data ->
                // A page asked for before a refresh reset the paging is dropped.
                if (pageNum != pageInfo.pageNum) return@withdrawRanking
                binding.refreshLayout.isRefreshing = false
                if (pageInfo.isFirstPage()) {
                    rankingAdapter.submitList(data)
                } else {
                    rankingAdapter.addAll(data)
                }
                // A short page marks the end: with a page size of 20, a page of 20 rows keeps
                // loading enabled while 7 rows set NotLoading(true).
                if (data.size < pageInfo.pageSize) {
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
                }
                // Advanced only after the list update, so isFirstPage above still reflects the
                // page just received.
                pageInfo.nextPage()
            },
            {
                binding.refreshLayout.isRefreshing = false
                // pageInfo is not advanced on failure, so onFailRetry requests the same page
                // again.
                quickAdapterHelper.trailingLoadState = LoadState.Error(it)
            }
        )
    }
}

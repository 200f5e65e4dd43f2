/*
 * Shows a paged list of down lines with pull-to-refresh. Each page comes from request(): its
 * success callback either replaces the list (first page) or appends to it, sets the footer's
 * trailing load state and advances the shared pageInfo. The footer adapter calls request() again
 * when the user reaches the end of the list or taps retry. A pull-to-refresh resets pageInfo
 * before requesting. An empty view replaces the list only once the end is reached with no rows.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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
import com.ralmetor.wangfou.databinding.ActivityDownloadBinding
import com.ralmetor.wangfou.ui.adapter.CustomLoadMoreAdapter
import com.ralmetor.wangfou.ui.adapter.DownLineAdapter

import unnamed.PageInfo

class DownLineListActivity : BaseActivity() {
    private lateinit var binding: ActivityDownloadBinding
    /**
     * Shared page cursor: it is read when a request starts, advanced only after a successful page,
     * and reset by refresh().
     */
    private val pageInfo = PageInfo()
    private val downLineAdapter = DownLineAdapter(this)
    /**
     * Built in initAdapter(), so that must run before the first request() touches it.
     */
    private lateinit var quickAdapterHelper: QuickAdapterHelper

    fun request() {
        // Captures the page number at call time, so the callback can tell that pageInfo has moved
        // on (for example after a refresh reset it) and drop the outdated page.
        val pageNum = pageInfo.pageNum
        App.memberCardOrderModel.downLineList(
            pageInfo.pageNum,
            pageInfo.pageSize,
            {
                if (pageNum != pageInfo.pageNum) return@downLineList
                binding.refreshLayout.isRefreshing = false
                if (pageInfo.isFirstPage()) {
                    downLineAdapter.submitList(it)
                } else {
                    downLineAdapter.addAll(it)
                }
                // A short page means nothing more is left. With a pageSize of 20, 7 rows set
                // endOfPaginationReached to true, while exactly 20 leave loading open, so the next
                // fetch may return zero rows and only then end.
                if (it.size < pageInfo.pageSize) {
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
                }
                // The cursor advances only here, so a failed page is requested again with the same
                // number on retry.
                pageInfo.nextPage()
            },
            {
                binding.refreshLayout.isRefreshing = false
                // The error state lets the footer offer a retry, which calls request() for the
                // same page.
                quickAdapterHelper.trailingLoadState = LoadState.Error(it)
            }
        )
    }

    fun initAdapter() {
        val customLoadMoreAdapter = CustomLoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    request()
                }

                override fun onFailRetry() {
                    request()
                }

                override fun isAllowLoading(): Boolean {
                    // Blocks load-more while the refresh spinner shows, so a refresh and a
                    // trailing load never run together.
                    return !binding.refreshLayout.isRefreshing
                }
            })

            // Runs on every footer state change. The empty hint shows only when the end is reached
            // and the adapter holds no rows; every other state shows the list.
            addLoadStateListener { previousState, currentState ->
                if (currentState is LoadState.NotLoading && currentState.endOfPaginationReached && downLineAdapter.itemCount == 0){
                    binding.emptyView.isVisible = true
                    binding.recycleView.isVisible = false
                    binding.emptyHintTv.text = getHintTv(HintType.DownLinesEmpty)
                }else{
                    binding.emptyView.isVisible = false
                    binding.recycleView.isVisible = true
                }
                println("----------- previousState: $previousState   -   currentState: $currentState ")
            }
            // Loads the next page as soon as the footer scrolls into view, without a tap.
            isAutoLoadMore = true
        }
        quickAdapterHelper = QuickAdapterHelper.Builder(downLineAdapter)
            .setTrailingLoadStateAdapter(customLoadMoreAdapter).build()
        // The combined adapter from the helper goes on the RecyclerView, not downLineAdapter, so
        // the footer is placed after the rows.
        binding.recycleView.adapter = quickAdapterHelper.adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download)
        binding.recycleView.setHasFixedSize(true)
        binding.recycleView.layoutManager = linearLayoutManager
        binding.titleLayout.headerBean = BaseHeaderBean("我的邀请", null, false, false, null, true)
        val view = LayoutInflater.from(this).inflate(R.layout.up_line, binding.titleLayout.customRightView, false)
        view.setOnClickListener {
            App.statisticModel.statisticLocal("DownLineListActivity","上线")
            startActivity(Intent(this, UpLineActivity::class.java))
        }
        binding.titleLayout.customRightView.addView(view)
        binding.titleLayout.back.setOnClickListener { finish() }
        // Must come before request() below, which uses quickAdapterHelper.
        initAdapter()
        initRefreshLayout()
        downLineAdapter.setStateViewLayout(this, R.layout.loading_view)
        downLineAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn)
        // Shows the spinner for the first load; both request() callbacks clear it.
        binding.refreshLayout.isRefreshing = true
        request()
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                this,
                R.color.theme_color
            )
        )
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh() {
        pageInfo.reset()
        // Clears any end or error footer state before reloading, so an old "no more" or retry
        // footer does not stay under the fresh rows.
        quickAdapterHelper.trailingLoadState = LoadState.None
        request()
    }


}

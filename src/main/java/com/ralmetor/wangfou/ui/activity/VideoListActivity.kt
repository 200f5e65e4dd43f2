/*
 * Shows a two-column, paged grid of videos of one type, with swipe-to-refresh and a footer that
 * loads more at the end of the list. The type and title come from the launching intent. request
 * asks App.videoViewModel for the page held in pageInfo, replaces or appends the adapter list,
 * sets the footer state and advances the page. The footer's load and retry, the refresh gesture
 * and onCreate all go through request, and refresh resets pageInfo first.
 */
package com.ralmetor.wangfou.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.databinding.LayoutVideoListBinding
import com.ralmetor.wangfou.ui.adapter.VideoAdapter
import com.ralmetor.wangfou.ui.compoments.CommonItemDecoration
import unnamed.PageInfo

class VideoListActivity : BaseActivity() {
    lateinit var binding: LayoutVideoListBinding
    private val pageInfo = PageInfo()
    private val videoAdapter = VideoAdapter(this)
    var title = "新手指引"
    var type = 1


    /**
     * Wraps videoAdapter with the footer, so the helper's adapter, not videoAdapter, is the one
     * attached to the RecyclerView.
     */
    private val quickAdapterHelper = QuickAdapterHelper.Builder(videoAdapter)
        .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                request()
            }

            override fun onFailRetry() {
                request()
            }

            // Holds back load-more while the list is being reloaded from the first page.
            override fun isAllowLoading(): Boolean = !binding.refreshLayout.isRefreshing
        })
        .build()


    private fun request() {
        App.videoViewModel.videoList(pageInfo, type, { data ->
            binding.refreshLayout.isRefreshing = false
            // Checked before nextPage runs at the end, so the first page replaces the list and
            // later pages append to it.
            if (pageInfo.isFirstPage()) {
                videoAdapter.submitList(data)
            } else {
                videoAdapter.addAll(data)
            }
            // A short page means the end: with a page size of 20, a page of 12 items marks loading
            // complete, while 20 items leave more to load.
            if (data.size < pageInfo.pageSize) {
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            } else {
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
            }
            pageInfo.nextPage()
        }, { e ->
            binding.refreshLayout.isRefreshing = false
            // The page is not advanced on failure, so onFailRetry fetches the same page again.
            quickAdapterHelper.trailingLoadState = LoadState.Error(e)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type extra falls back to 0, and a missing title throws here.
        type = intent.getIntExtra("type", 0)
        title = intent.getStringExtra("title")!!
        val manager = GridLayoutManager(this, 2)
        manager.initialPrefetchItemCount = 24
        // The last item (load-state footer) spans the full row
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The helper's item count includes the footer, so with 10 videos, position 10 is
                // the footer and takes both columns.
                if (position == quickAdapterHelper.adapter.itemCount - 1) {
                    return 2
                }
                return 1
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.layout_video_list)
        binding.recycleView.adapter = quickAdapterHelper.adapter
        binding.recycleView.setHasFixedSize(true)
        binding.recycleView.layoutManager = manager
        binding.recycleView.addItemDecoration(CommonItemDecoration(16))
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.titleLayout.setHeaderBean(BaseHeaderBean(title))
        initRefreshLayout()
        videoAdapter.setStateViewLayout(this, R.layout.loading_view)
        videoAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn)
        binding.refreshLayout.isRefreshing = true
        request()
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.theme_color))
        binding.refreshLayout.setOnRefreshListener { refresh() }
    }

    private fun refresh() {
        pageInfo.reset()
        quickAdapterHelper.trailingLoadState = LoadState.None
        request()
    }

}

/*
 * Lists the current user's published knowledge sets in a two-column grid with pull-to-refresh and
 * load-on-scroll paging. PageInfo tracks which page to fetch next. request asks
 * App.knowledgeSetViewModel for that page, replaces or appends adapter data, sets the footer's
 * load state and advances the page. The footer adapter calls request again on scroll or retry, and
 * its state listener switches between the grid and an empty hint.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.database.HintType
import com.ralmetor.wangfou.database.getHintTv
import com.ralmetor.wangfou.databinding.ActivityMyPublishBinding
import com.ralmetor.wangfou.ui.adapter.CustomLoadMoreAdapter
import com.ralmetor.wangfou.ui.adapter.KnowledgeSetAdapter
import com.ralmetor.wangfou.ui.compoments.CommonItemDecoration
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import unnamed.KnowledgeSet
import unnamed.PageInfo

class MyPublishActivity : BaseActivity() {

    lateinit var binding: ActivityMyPublishBinding
    private lateinit var quickAdapterHelper: QuickAdapterHelper
    private val knowledgeSetAdapter = KnowledgeSetAdapter("myPublish", this)
    /**
     * The page is advanced only in request's success callback, so a failed page is requested again
     * on retry.
     */
    private val pageInfo = PageInfo()

    fun initAdapter() {
        val loadMoreAdapter = CustomLoadMoreAdapter()
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                request()
            }

            override fun onFailRetry() {
                request()
            }

            // Blocks footer loading while a pull-to-refresh runs, so the next page is not
            // requested alongside a refresh that has just reset pageInfo.
            override fun isAllowLoading(): Boolean {
                return !binding.refreshLayout.isRefreshing
            }
        })

        loadMoreAdapter.addLoadStateListener { previousState, currentState ->

            if (currentState is LoadState.NotLoading && currentState.endOfPaginationReached && knowledgeSetAdapter.itemCount == 0) {
                binding.emptyView.visibility = View.VISIBLE
                binding.recycleView.visibility = View.GONE
                binding.emptyHintTv.text = getHintTv(HintType.PublishEmpty)
            } else {
                binding.emptyView.visibility = View.GONE
                binding.recycleView.visibility = View.VISIBLE
            }

            println("----------- previousState: $previousState   -   currentState: $currentState ")
        }

        loadMoreAdapter.isAutoLoadMore = true

        // The helper wraps the item adapter with the footer adapter, and the RecyclerView gets the
        // combined adapter, not knowledgeSetAdapter.
        quickAdapterHelper = QuickAdapterHelper.Builder(knowledgeSetAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter).build()

        binding.recycleView.adapter = quickAdapterHelper.adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutManager = GridLayoutManager(this@MyPublishActivity, 2).apply {
            initialPrefetchItemCount = 24
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The last position of the combined adapter is the load-state footer, so it
                    // spans both columns. For example, 5 sets plus the footer give 6 positions,
                    // and position 5 gets span 2. quickAdapterHelper is lateinit, but this lookup
                    // runs only during layout, after initAdapter has set it.
                    return if (position == quickAdapterHelper.adapter.itemCount - 1) {
                        2
                    } else {
                        1
                    }
                }
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_publish)
        with(binding.recycleView) {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            addItemDecoration(CommonItemDecoration(16))
        }

        initAdapter()

        binding.titleLayout.back.setOnClickListener { finish() }
        binding.titleLayout.headerBean = BaseHeaderBean("我的发布")

        // Loads the first page at once; later pages come from the footer's onLoad.
        request()

        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                this@MyPublishActivity, R.color.theme_color
            )
        )

        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }

        binding.publish.setOnClickListener {
            // A fresh KnowledgeSet replaces whatever was left in the shared slot, for example by
            // InvitationCardPopup, before PublishActivity starts.
            KnowledgeModel.knowledgeSet = KnowledgeSet()
            startActivity(Intent(this@MyPublishActivity, PublishActivity::class.java))
        }
    }


    private fun refresh() {
        // Resetting the page first makes the next success count as the first page, so request
        // replaces the list instead of appending.
        pageInfo.reset()
        quickAdapterHelper.trailingLoadState = LoadState.None
        request()
    }

    private fun request() {
        App.knowledgeSetViewModel.getMyKnowledgeSets(pageInfo, {

            binding.refreshLayout.isRefreshing = false

            // Every set loaded on this screen gets isShowMore set before it reaches the adapter.
            it.forEach { knowledgeSet ->
                knowledgeSet.isShowMore = true
            }
            if (pageInfo.isFirstPage()) {
                // Submitting null first clears the old list before the new first page is shown.
                knowledgeSetAdapter.submitList(null)
                knowledgeSetAdapter.submitList(it)
            } else {
                knowledgeSetAdapter.addAll(it)
            }
            // A short page marks the end. With a page size of 10, 7 items give NotLoading(true)
            // and stop further loads, while 10 items give NotLoading(false).
            if (it.size < pageInfo.pageSize) {
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            } else {
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
            }

            pageInfo.nextPage()

        }, {
            binding.refreshLayout.isRefreshing = false
            // The error state lets the footer offer a retry, which calls request again for the
            // same unadvanced page.
            quickAdapterHelper.trailingLoadState = LoadState.Error(it)
        })
    }

}

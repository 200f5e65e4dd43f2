/*
 * Review tab fragment that pages the user's studies into a two-column grid. request is the single
 * loading path: the first load, pull-to-refresh and the load-more footer all call it. pageInfo,
 * shared by these callers, decides whether a reply replaces or extends the list and which page
 * comes next. A load-state listener on the footer switches between the grid and the empty hint.
 * initAdapter must run before the first layout, because the span lookup reads the adapter helper.
 */
package com.ralmetor.wangfou.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.database.HintType
import com.ralmetor.wangfou.database.getHintTv
import com.ralmetor.wangfou.databinding.LayoutFragmentReviewBinding
import com.ralmetor.wangfou.ui.activity.PublishActivity
import com.ralmetor.wangfou.ui.adapter.CustomLoadMoreAdapter
import com.ralmetor.wangfou.ui.adapter.KnowledgeSetAdapter
import com.ralmetor.wangfou.ui.compoments.CommonItemDecoration
import com.ralmetor.wangfou.viewModel.KnowledgeModel

import unnamed.KnowledgeSet
import unnamed.PageInfo

/**
 * The review tab: my studies (myStudy/getMyStudies) as a paged two-column grid of review cards,
 * each with its need-review count, pull-to-refresh, and a ReviewEmpty hint when there are none.
 * The system recreates it through the no-argument constructor; it reads the context it is attached to.
 */
class ReviewFragment : Fragment() {
    /**
     * A getter rather than a stored field, so each use asks for the current context, and it throws
     * if the fragment is not attached.
     */
    private val mContext: Context get() = requireContext()
    lateinit var binding: LayoutFragmentReviewBinding
    private lateinit var quickAdapterHelper: QuickAdapterHelper
    private val pageInfo = PageInfo()
    /**
     * Lazy because mContext is only valid once the fragment is attached; initAdapter is the first
     * to touch it.
     */
    private val knowledgeSetAdapter by lazy { KnowledgeSetAdapter("review", mContext) }

    fun request() {
        val pageNum = pageInfo.pageNum
        App.knowledgeSetViewModel.myStudies(pageInfo, {
            // A reply for a page that is no longer the next one (a refresh reset the pages
            // meanwhile) is dropped.
            if (pageNum != pageInfo.pageNum) return@myStudies
            binding.refreshLayout.isRefreshing = false
            it.forEach { set -> set.isShowMore = true }
            // The first page replaces the list; later pages append.
            if (pageInfo.isFirstPage()) {
                knowledgeSetAdapter.submitList(it)
            } else {
                knowledgeSetAdapter.addAll(it)
            }
            // A short page ends paging. With a pageSize of, say, 10, a reply of 7 sets
            // endOfPaginationReached. A reply of exactly 10 keeps paging open and costs one more
            // request, which may come back empty.
            quickAdapterHelper.trailingLoadState = LoadState.NotLoading(it.size < pageInfo.pageSize)
            // Advanced only after it has been read by isFirstPage above, so the first reply still
            // counts as the first page. From here on, replies to requests started earlier fail the
            // page check at the top.
            pageInfo.nextPage()
        }) {
            binding.refreshLayout.isRefreshing = false
            // The error state offers the footer's retry. Because pageInfo was not advanced, the
            // retry asks for the same page again and the list keeps what it has.
            quickAdapterHelper.trailingLoadState = LoadState.Error(it)
        }
    }

    fun initAdapter() {
        quickAdapterHelper = QuickAdapterHelper.Builder(knowledgeSetAdapter)
            .setTrailingLoadStateAdapter(CustomLoadMoreAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onLoad() {
                        request()
                    }

                    override fun onFailRetry() {
                        request()
                    }

                    // Load-more is held back while a pull-to-refresh runs, so the footer does not
                    // ask for a page that the refresh is about to reset.
                    override fun isAllowLoading(): Boolean {
                        return !binding.refreshLayout.isRefreshing
                    }
                })
                // The empty hint shows only when paging has ended with no items at all; every
                // other state, including loading and errors, shows the grid.
                addLoadStateListener { _, currentState ->
                    if (currentState is LoadState.NotLoading && currentState.endOfPaginationReached && knowledgeSetAdapter.itemCount == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.recycleView.visibility = View.GONE
                        binding.emptyHintTv.text = getHintTv(HintType.ReviewEmpty)
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.recycleView.visibility = View.VISIBLE
                    }
                }
                // With auto loading on, the footer calls onLoad by itself when reached, rather
                // than waiting for a tap.
                isAutoLoadMore = true
            })
            .build()
        // The helper's combined adapter goes on the RecyclerView, not knowledgeSetAdapter, so the
        // footer becomes part of the list.
        binding.recycleView.adapter = quickAdapterHelper.adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val manager = GridLayoutManager(mContext, 2)
        // the last item (the load-more footer) takes the full row
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Compares with the helper's adapter count, which includes the footer. With 5
                // cards the count is 6, so position 5, the footer, spans both columns.
                return if (position == quickAdapterHelper.adapter.itemCount - 1) 2 else 1
            }
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment_review, container, false)
        binding.titleLayout.headerBean = BaseHeaderBean("复习", hideBack = true)
        binding.recycleView.layoutManager = manager
        // Gaps of 16 px: column 0 gets 16 left and 8 right, column 1 gets 8 left and 16 right, and
        // the full-width footer gets 16 on both sides.
        binding.recycleView.addItemDecoration(CommonItemDecoration(16))
        // Must come before the first layout, since getSpanSize reads quickAdapterHelper, a
        // lateinit that would throw if it were still unset.
        initAdapter()
        binding.publish.setOnClickListener {
            // A new empty set is stored before PublishActivity opens, as on my publications.
            KnowledgeModel.knowledgeSet = KnowledgeSet()
            startActivity(Intent(mContext, PublishActivity::class.java))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        knowledgeSetAdapter.setStateViewLayout(mContext, R.layout.loading_view)
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme_color))
        binding.refreshLayout.setOnRefreshListener {
            // Reset before request, so the reply counts as the first page and replaces the list.
            // Setting the trailing state to None clears any earlier end or error state of the
            // footer.
            pageInfo.reset()
            quickAdapterHelper.trailingLoadState = LoadState.None
            request()
        }
        // The spinner is switched on by hand for the first load, because setting isRefreshing does
        // not call the refresh listener. While it spins, isAllowLoading keeps the footer from
        // starting a second request.
        binding.refreshLayout.isRefreshing = true
        request()
    }
}

/*
 * Shows the knowledge sets of one category as a two-column grid that grows one page at a time.
 * request() passes pageInfo and categoryId to App's knowledgeSetViewModel. Its success callback
 * fills the adapter, sets the footer's trailing load state from the reply size, and then advances
 * pageInfo. Pull-to-refresh and the load-more footer both end in request(), and the refresh
 * spinner doubles as a lock that the footer checks before it loads.
 */
package com.ralmetor.wangfou.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.HintType
import com.ralmetor.wangfou.database.getHintTv
import com.ralmetor.wangfou.databinding.LayoutFragmentRecommendBinding
import com.ralmetor.wangfou.ui.adapter.CustomLoadMoreAdapter
import com.ralmetor.wangfou.ui.adapter.KnowledgeSetAdapter
import com.ralmetor.wangfou.ui.compoments.CommonItemDecoration

import unnamed.PageInfo

/**
 * Paged two-column grid of knowledge sets for categoryId. pageInfo tracks the next page to fetch
 * and is shared by the first load, pull-to-refresh and load-more. categoryId travels in the
 * arguments, so the system can recreate it through the no-argument constructor; it reads the
 * context it is attached to.
 */
class RecommendFragment() : Fragment() {
    constructor(categoryId: String) : this() {
        arguments = bundleOf("categoryId" to categoryId)
    }
    private val mContext: Context get() = requireContext()
    /**
     * Falls back to an empty string when there are no arguments or no key, so categoryId is never
     * null.
     */
    val categoryId: String get() = arguments?.getString("categoryId").orEmpty()
    lateinit var binding: LayoutFragmentRecommendBinding
    private lateinit var quickAdapterHelper: QuickAdapterHelper
    private val pageInfo = PageInfo()
    private val knowledgeSetAdapter by lazy { KnowledgeSetAdapter(mContext = mContext) }
    fun request(){
        val pageNum = pageInfo.pageNum
        App.knowledgeSetViewModel.recommend(pageInfo,categoryId, {
            // A reply for a page that is no longer the next one (a refresh reset the pages
            // meanwhile) is dropped.
            if (pageNum != pageInfo.pageNum) return@recommend
            binding.refreshLayout.isRefreshing = false
            it.forEach { set -> set.isShowMore = true }
            // This is checked before nextPage at the end of the block, so it describes the page
            // just received: the first page replaces the list, and later pages append to it.
            if (pageInfo.isFirstPage()){
                knowledgeSetAdapter.submitList(it)
            }else{
                knowledgeSetAdapter.addAll(it)
            }
            // A short page marks the end. With a page size of 10, a reply of 7 sets
            // NotLoading(true) and the footer stops asking, while a full reply of 10 leaves
            // load-more open.
            if (it.size < pageInfo.pageSize){
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }else{
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
            }
            pageInfo.nextPage()
        }){
            // pageInfo does not advance on failure, so a retry from the error footer asks for the
            // same page again.
            binding.refreshLayout.isRefreshing = false
            quickAdapterHelper.trailingLoadState = LoadState.Error(it)
        }
    }

    fun initAdapter(){
        quickAdapterHelper = QuickAdapterHelper.Builder(knowledgeSetAdapter)
            .setTrailingLoadStateAdapter(CustomLoadMoreAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener{
                    override fun onLoad() {
                        request()
                    }
                    override fun onFailRetry() {
                        request()
                    }
                    override fun isAllowLoading(): Boolean {
                        // Load-more is held back while the spinner shows, so a footer load never
                        // runs alongside the first load or a pull-to-refresh.
                        return !binding.refreshLayout.isRefreshing
                    }
                })
                // The empty view is shown only when the end was reached with no sets at all; every
                // other state shows the grid.
                addLoadStateListener { previousState, currentState ->
                    if (currentState is LoadState.NotLoading && currentState.endOfPaginationReached && knowledgeSetAdapter.itemCount == 0){
                        binding.emptyView.visibility = View.VISIBLE
                        binding.recycleView.visibility = View.GONE
                        binding.emptyHintTv.text = getHintTv(HintType.DataEmpty)
                    }else{
                        binding.emptyView.visibility = View.GONE
                        binding.recycleView.visibility = View.VISIBLE
                    }
                    System.out.println("----------- previousState: $previousState   -   currentState: $currentState ")
                }
                isAutoLoadMore = true
            })
            .build()
        binding.recycleView.adapter = quickAdapterHelper.adapter
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val manager = GridLayoutManager(mContext, 2)
        manager.initialPrefetchItemCount = 8*2 +8
        // the last item (the load-more footer) takes the full row
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // For example, with the footer shown, 10 sets make 11 items, so position 10 spans
                // both columns and positions 0 to 9 take one column each.
                return if (position == quickAdapterHelper.adapter.itemCount - 1) {
                    2
                }else{
                    1
                }
            }
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment_recommend, container, false)
        binding.recycleView.setHasFixedSize(true)
        binding.recycleView.layoutManager = manager
        binding.recycleView.addItemDecoration(CommonItemDecoration(16))
        // This must follow the inflate because initAdapter reads binding.recycleView. It also sets
        // quickAdapterHelper before any layout pass calls the span lookup.
        initAdapter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout()
        knowledgeSetAdapter.setStateViewLayout(mContext, R.layout.loading_view)
        knowledgeSetAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn)
        // Setting the spinner by hand also blocks load-more until this first reply, or its
        // failure, clears the spinner.
        binding.refreshLayout.isRefreshing = true
        request()
    }

    private fun initRefreshLayout(){
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.theme_color))
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh(){
        // After the reset, the next reply replaces the list, and a reply still pending for an
        // older page is dropped by the pageNum check in request.
        pageInfo.reset()
        quickAdapterHelper.trailingLoadState = LoadState.None
        request()
    }
}

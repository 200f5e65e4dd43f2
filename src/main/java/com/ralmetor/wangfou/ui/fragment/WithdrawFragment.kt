/*
 * Lists withdraw records one page at a time below a header row. request() asks
 * memberCardOrderModel for pageInfo's page. The reply replaces the list or appends to it, sets the
 * footer's end state from its size, and then advances pageInfo. Every onStart resets pageInfo and
 * reloads, so the list is fetched again each time the screen starts.
 */
package com.ralmetor.wangfou.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.WithdrawFragmentBinding
import com.ralmetor.wangfou.ui.adapter.CustomLoadMoreAdapter
import com.ralmetor.wangfou.ui.adapter.WithDrawHeaderAdapter
import com.ralmetor.wangfou.ui.adapter.WithdrawAdapter

import unnamed.PageInfo

/**
 * Paged list of withdraw records under a fixed header. pageInfo tracks the next page to fetch.
 * The system recreates it through the no-argument constructor; it reads the context it is attached to.
 */
class WithdrawFragment : Fragment() {
    val mContext: Context get() = requireContext()
    lateinit var binding: WithdrawFragmentBinding
    private lateinit var quickAdapterHelper: QuickAdapterHelper
    private val pageInfo = PageInfo()
    private val withdrawAdapter by lazy { WithdrawAdapter(mContext, lifecycleScope) }

    private fun request(){
        val pageNum = pageInfo.pageNum
        App.memberCardOrderModel.withdrawList(pageInfo.pageNum,pageInfo.pageSize, 1,{
            // A reply for a page that is no longer the next one (the pages were reset meanwhile) is dropped.
            if (pageNum != pageInfo.pageNum) return@withdrawList
            binding.refreshLayout.isRefreshing = false
            // This is checked before nextPage below, so it refers to the page just received: the
            // first page replaces the list rather than appending.
            if (pageInfo.isFirstPage()){
                withdrawAdapter.submitList(it)
            }else{
                withdrawAdapter.addAll(it)
            }
            // For example, with a page size of 20, a reply of 20 records leaves load-more open
            // with NotLoading(false), while 12 records mark the end with NotLoading(true).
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

    /**
     * onStart runs after onViewCreated, so binding and quickAdapterHelper already exist here.
     */
    override fun onStart() {
        super.onStart()
        withdrawAdapter.setStateViewLayout(mContext, R.layout.loading_view)
        withdrawAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn)
        // The refreshing flag also blocks load-more until this request returns. Each start reloads
        // from the first page, so the reply replaces the list.
        binding.refreshLayout.isRefreshing = true
        pageInfo.reset()
        request()
    }

    private fun addHeader(){
        // Index 0 places the header before the withdraw adapter inside the helper's combined
        // adapter, so the header scrolls above the records and the load-more footer stays last.
        quickAdapterHelper.addBeforeAdapter(0, WithDrawHeaderAdapter())
    }

    fun initAdapter(){
        quickAdapterHelper = QuickAdapterHelper.Builder(withdrawAdapter)
            .setTrailingLoadStateAdapter(CustomLoadMoreAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onLoad() {
                        request()
                    }
                    override fun onFailRetry() {
                        request()
                    }
                    override fun isAllowLoading(): Boolean {
                        // Load-more stays off while the spinner shows, so the reload from onStart
                        // or a pull-to-refresh is never joined by a footer load.
                        return !binding.refreshLayout.isRefreshing
                    }
                })
                isAutoLoadMore = true
            })
            .build()
        binding.recycleView.adapter = quickAdapterHelper.adapter
        addHeader()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val manager = LinearLayoutManager(mContext)
        binding = DataBindingUtil.inflate(inflater, R.layout.withdraw_fragment, container, false)
        binding.recycleView.setHasFixedSize(true)
        binding.recycleView.layoutManager = manager
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout()
        // This runs after the binding exists and before onStart, whose request needs the helper.
        initAdapter()
    }

    private fun initRefreshLayout(){
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.theme_color))
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh(){
        // After the reset, the next reply replaces the list, and a reply still pending for an
        // older page is dropped by the pageNum check.
        pageInfo.reset()
        // None clears the previous end or error footer until the new reply sets a state.
        quickAdapterHelper.trailingLoadState = LoadState.None
        request()
    }
}

/*
 * Shows a paged list of incentive tasks in a RecyclerView, with pull-to-refresh and a trailing
 * load-more footer. onCreateView sets up the list, and onViewCreated attaches the refresh handler
 * and the QuickAdapterHelper with its CustomLoadMoreAdapter. Only after that does each onStart
 * reset the paging and fetch the first page. request is the single fetch path, used for the start
 * load, swipe refresh, scrolling to the end and failure retry. It shares pageInfo and the refresh
 * spinner with the footer, and the spinner's state decides whether the footer may load.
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
import com.ralmetor.wangfou.database.HintType
import com.ralmetor.wangfou.database.getHintTv
import com.ralmetor.wangfou.databinding.WithdrawFragmentBinding
import com.ralmetor.wangfou.ui.adapter.CustomLoadMoreAdapter
import com.ralmetor.wangfou.ui.adapter.IncentiveTaskAdapter

import unnamed.PageInfo

/**
 * The system recreates it through the no-argument constructor; it reads the context it is attached to.
 */
class IncentiveTaskFragment : Fragment() {
    val mContext: Context get() = requireContext()

    lateinit var binding: WithdrawFragmentBinding

    private lateinit var quickAdapterHelper: QuickAdapterHelper

    /**
     * The single paging cursor, shared by request, onStart, refresh and the footer callbacks.
     */
    private val pageInfo: PageInfo = PageInfo()

    /**
     * The adapter is created at first use, once attached, and given this fragment's lifecycleScope.
     */
    private val incentiveTaskAdapter: IncentiveTaskAdapter by lazy {
        IncentiveTaskAdapter(mContext, lifecycleScope)
    }

    /**
     * Fetches the page at pageInfo's current number. A success fills or extends the list and sets
     * the footer state, while a failure puts the footer into its error state. The
     * quickAdapterHelper and binding must already be initialized, which onViewCreated guarantees
     * before onStart's first call.
     */
    private fun request() {
        val pageNum = pageInfo.pageNum
        App.memberCardOrderModel.getIncentiveTaskList(
            pageInfo.pageNum,
            pageInfo.pageSize,
            {
                // A reply for a page that is no longer the next one (the pages were reset
                // meanwhile) is dropped.
                if (pageNum != pageInfo.pageNum) return@getIncentiveTaskList
                binding.refreshLayout.isRefreshing = false
                // The first page replaces the whole list, so a refresh drops stale rows. Later
                // pages append.
                if (pageInfo.isFirstPage()) {
                    incentiveTaskAdapter.submitList(it)
                } else {
                    incentiveTaskAdapter.addAll(it)
                }

                // For example, with a pageSize of 10, a reply of 7 items marks pagination as ended
                // and the footer stops loading. A reply of exactly 10 leaves it able to load
                // again.
                if (it.size < pageInfo.pageSize) {
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
                }
                // The page advances only on success. After an error, onFailRetry therefore asks
                // for the same page again.
                pageInfo.nextPage()
            }
        ) { e ->
            binding.refreshLayout.isRefreshing = false
            // Unlike the success path, this branch does not compare pageNum, so a late failure
            // still sets the error state.
            quickAdapterHelper.trailingLoadState = LoadState.Error(e)
        }
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, after the view and adapter helper exist.
        incentiveTaskAdapter.setStateViewLayout(mContext, R.layout.loading_view)
        incentiveTaskAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn)
        // The refresh spinner is set before requesting, so isAllowLoading blocks trailing loads
        // until this reply arrives. Each start reloads from the first page, so the reply replaces
        // the list.
        binding.refreshLayout.isRefreshing = true
        pageInfo.reset()
        request()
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

                // While the swipe spinner shows, both onStart's load and a swipe refresh block
                // trailing loads. This keeps a next-page request from racing the first-page reply.
                override fun isAllowLoading(): Boolean {
                    return !binding.refreshLayout.isRefreshing
                }
            })

            addLoadStateListener { previousState, currentState ->
                if (currentState is LoadState.NotLoading && currentState.endOfPaginationReached && incentiveTaskAdapter.itemCount == 0) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.recycleView.visibility = View.GONE
                    binding.emptyHintTv.text = getHintTv(HintType.WithDrawEmpty)
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.recycleView.visibility = View.VISIBLE

                }

                println("----------- previousState: $previousState   -   currentState: $currentState ")
            }

            // Lets the footer trigger onLoad by itself as the list scrolls near its end, without a
            // tap.
            isAutoLoadMore = true
        }
        // The RecyclerView gets the helper's combined adapter, which wraps the task adapter and
        // the footer. Setting the task adapter alone would lose the footer.
        quickAdapterHelper = QuickAdapterHelper.Builder(incentiveTaskAdapter)
            .setTrailingLoadStateAdapter(customLoadMoreAdapter)
            .build()
        binding.recycleView.adapter = quickAdapterHelper.adapter

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(mContext)
        binding = DataBindingUtil.inflate(inflater, R.layout.withdraw_fragment, container, false)
        // The list's size does not depend on its contents, which lets the RecyclerView skip
        // relayouts when items change.
        binding.recycleView.setHasFixedSize(true)
        binding.recycleView.layoutManager = linearLayoutManager

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        incentiveTaskAdapter.setOnItemClickListener { _, _, _ ->

        }
        super.onViewCreated(view, savedInstanceState)

        // Both run here, before onStart, so quickAdapterHelper is initialized before request
        // touches it.
        initRefreshLayout()
        initAdapter()
    }


    private fun initRefreshLayout() {

        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.theme_color
            )
        )

        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
    }


    private fun refresh() {
        // Resetting makes the next reply count as the first page, so it replaces the list. Replies
        // still pending for older page numbers fail the pageNum check and are dropped.
        pageInfo.reset()

        // Clears any end-of-list or error footer left from the previous pass before reloading.
        quickAdapterHelper.trailingLoadState = LoadState.None
        request()
    }
}

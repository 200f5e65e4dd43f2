/*
 * Runs a keyword search screen that also lists hot searches and the user's search history. A
 * search can start from the button, the keyboard's search action or a tap on a history item. Every
 * path ends in search(), which passes the keyword to App.searchModel and switches between the
 * results grid, the empty-result layout and the info area holding the hot and history lists. Each
 * model call reports back through a callback that fills an adapter and updates the related views.
 * onCreate wires all listeners, then loads hot searches and history once.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lxj.xpopup.util.KeyboardUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivitySearchBinding
import com.ralmetor.wangfou.ui.adapter.HotSearchAdapter
import com.ralmetor.wangfou.ui.adapter.KnowledgeSetAdapter
import com.ralmetor.wangfou.ui.adapter.SearchHistoryAdapter
import com.ralmetor.wangfou.ui.compoments.CommonItemDecoration
import unnamed.PageInfo

class SearchActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchBinding
    /**
     * The same PageInfo object goes to every search call, and nothing here resets it between
     * keywords.
     */
    private val pageInfo = PageInfo()
    private val hotSearchAdapter = HotSearchAdapter()
    val hotSearchGridLayoutManager = GridLayoutManager(this, 2)
    private val searchHistoryAdapter = SearchHistoryAdapter()
    private val knowledgeSetAdapter: KnowledgeSetAdapter = KnowledgeSetAdapter(mContext = this)
    val searchResultGridLayoutManager = GridLayoutManager(this, 2)
    val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivitySearchBinding>(this, R.layout.activity_search)
        binding.search.setOnClickListener {
            App.statisticModel.statisticLocal("SearchActivity", "搜索")
            search()
        }
        binding.back.setOnClickListener { finish() }
        binding.searchHistory.adapter = searchHistoryAdapter
        binding.searchHistory.layoutManager = flexboxLayoutManager
        // The tapped entry must go into the text field first, because search() reads its keyword
        // from the field and not from the item.
        searchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItem(position)?.let {
                binding.et.setText(it)
                search()
            }
        }
        binding.hotSearch.adapter = hotSearchAdapter
        binding.hotSearch.layoutManager = hotSearchGridLayoutManager
        binding.searchResult.adapter = knowledgeSetAdapter
        binding.searchResult.layoutManager = searchResultGridLayoutManager
        binding.searchResult.addItemDecoration(CommonItemDecoration(16))
        knowledgeSetAdapter.setOnItemClickListener { _, _, _ -> Unit }
        binding.publish.setOnClickListener {
            App.statisticModel.statisticLocal("SearchActivity", "发布")
            startActivity(Intent(this@SearchActivity, PublishActivity::class.java))
        }
        // Posted so that focus is requested after the field is attached and laid out.
        binding.et.post {
            binding.et.requestFocus()
        }
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear button shows only while the field holds text; emptying the field with the
            // clear button also lands here and hides it.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    binding.clearSearch.visibility = View.INVISIBLE
                } else {
                    binding.clearSearch.visibility = View.VISIBLE
                }
            }
        })
        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after the search starts.
        binding.et.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            false
        }
        // Resetting to the info area makes hot searches and history visible again after either
        // results or the empty layout.
        binding.clearSearch.setOnClickListener {
            binding.et.text.clear()
            binding.searchResult.visibility = View.GONE
            binding.emptySearchLayout.visibility = View.GONE
            binding.searchInfo.visibility = View.VISIBLE
        }
        binding.deleteSearchHistoryIcon.setOnClickListener {
            App.statisticModel.statisticLocal("SearchActivity", "删除搜索历史")
            // History is reloaded after deletion, so the resulting empty list hides the delete
            // icon again.
            App.searchModel.deleteSearchHistory {
                searchHistory()
            }
        }
        hotSearch()
        searchHistory()
    }

    /**
     * A press outside the focused EditText's visible bounds hides the keyboard and drops focus;
     * the event still goes to super, so the tapped view receives it as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                val focusView: View? = currentFocus
                if (focusView is EditText) {
                    val rect = Rect()
                    focusView.getGlobalVisibleRect(rect)
                    if (!rect.contains(it.rawX.toInt(), it.rawY.toInt())) {
                        KeyboardUtils.hideSoftInput(focusView)
                        focusView.clearFocus()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun search() {
        val keyword = binding.et.text.toString()
        // An empty field sends no request and leaves the current views unchanged.
        if (keyword.isEmpty()) return

        App.searchModel.search(keyword, pageInfo) {
            // For example, three results fill the grid and hide the info area, while an empty list
            // shows the empty layout and hides both the grid and the info area.
            KeyboardUtils.hideSoftInput(binding.et)
            if (it.isNotEmpty()) {
                knowledgeSetAdapter.submitList(it)
                binding.searchResult.visibility = View.VISIBLE
                binding.searchInfo.visibility = View.INVISIBLE
                binding.emptySearchLayout.visibility = View.GONE
            } else {
                binding.emptySearchLayout.visibility = View.VISIBLE
                binding.searchResult.visibility = View.INVISIBLE
                binding.searchInfo.visibility = View.INVISIBLE
            }
        }
    }

    private fun hotSearch() {
        App.searchModel.hotSearch {
            hotSearchAdapter.submitList(null)
            hotSearchAdapter.submitList(it)
        }
    }

    private fun searchHistory() {
        App.searchModel.searchHistory {
            // An empty history clears the adapter and hides the delete icon, since there is
            // nothing to delete.
            if (it.isNotEmpty()) {
                searchHistoryAdapter.submitList(it)
                binding.deleteSearchHistoryIcon.visibility = View.VISIBLE
            } else {
                searchHistoryAdapter.submitList(null)
                binding.deleteSearchHistoryIcon.visibility = View.GONE
            }
        }
    }
}

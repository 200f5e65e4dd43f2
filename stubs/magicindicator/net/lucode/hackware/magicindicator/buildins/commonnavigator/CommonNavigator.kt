// Stand-in for MagicIndicator's CommonNavigator (commonnavigator): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** Titles from the adapter in a row (scrolling, or sharing the width in adjust mode) under the indicator. */
class CommonNavigator(context: Context) : FrameLayout(context) {
    var adapter: CommonNavigatorAdapter? = null
    var isAdjustMode = false
    private var titles = LinearLayout(context)
    private var scroll: HorizontalScrollView? = null
    private var indicator: IPagerIndicator? = null

    fun onAttachToMagicIndicator() {
        removeAllViews()
        val row = LinearLayout(context)
        titles = row
        val adapter = adapter ?: return
        val match = LayoutParams.MATCH_PARENT
        val wrap = LayoutParams.WRAP_CONTENT
        val content = FrameLayout(context)
        if (isAdjustMode) {
            scroll = null
            addView(content, LayoutParams(match, match))
        } else {
            val scrollView = HorizontalScrollView(context)
            scroll = scrollView
            scrollView.isHorizontalScrollBarEnabled = false
            scrollView.isFillViewport = true
            scrollView.addView(content, LayoutParams(wrap, match))
            addView(scrollView, LayoutParams(match, match))
        }
        content.addView(row, LayoutParams(if (isAdjustMode) match else wrap, match))
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i) as View
            row.addView(title, if (isAdjustMode) LinearLayout.LayoutParams(0, match, 1f) else LinearLayout.LayoutParams(wrap, match))
        }
        val line = adapter.getIndicator(context)
        indicator = line
        content.addView(line as View, LayoutParams(match, match))
        row.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            line.onPositionDataProvide((0 until row.childCount).map {
                row.getChildAt(it).run { Rect(left, top, right, bottom) }
            })
        }
    }

    /**
     * Only the indicator follows a drag in this stub; the library's CommonNavigator also gives the
     * titles enter and leave fractions, so their colours blend while scrolling.
     */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        indicator?.onPageScrolled(position, positionOffset)
    }

    fun onPageSelected(position: Int) {
        val count = titles.childCount
        for (i in 0 until count) {
            val title = titles.getChildAt(i) as IPagerTitleView
            if (i == position) title.onSelected(i, count) else title.onDeselected(i, count)
        }
        // The selection reaches the indicator as a scroll with offset zero; the library's
        // indicator interface has its own onPageSelected for this.
        indicator?.onPageScrolled(position, 0f)
        val selected = titles.getChildAt(position) ?: return
        scroll?.let { s -> s.post { s.smoothScrollTo(selected.left - (s.width - selected.width) / 2, 0) } }
    }
}

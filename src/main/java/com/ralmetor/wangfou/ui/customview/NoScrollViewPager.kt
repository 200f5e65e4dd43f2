package com.ralmetor.wangfou.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off with setScroll(false); pages still change
 * through currentItem.
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var isScroll = true

    fun setScroll(scroll: Boolean) {
        isScroll = scroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = isScroll && super.onTouchEvent(ev)
}

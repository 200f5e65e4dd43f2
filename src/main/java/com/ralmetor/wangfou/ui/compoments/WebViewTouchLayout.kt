/*
 * Wraps a WebView in a vertical LinearLayout that it fills, and one flag decides where touches go.
 */
package com.ralmetor.wangfou.ui.compoments

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.LinearLayout

class WebViewTouchLayout(
    view: WebView,
    context: Context,
    private val shouldConsumeEvents: Boolean
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
    /**
     * When the flag is false, every event is intercepted here and then left unconsumed, since
     * onTouchEvent returns false, so the WebView receives no touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // shouldConsumeEvents 为 true 时不拦截事件，传递给子视图
        return !shouldConsumeEvents
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // shouldConsumeEvents 为 true 时由本布局消费事件
        return shouldConsumeEvents
    }
}

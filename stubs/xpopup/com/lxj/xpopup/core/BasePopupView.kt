// Stand-in for XPopup's popup views (com.lxj.xpopup.core): only what this app calls.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** A full-window layer added to the activity's decor view; the implementation layout sits in it. */
abstract class BasePopupView(context: Context) : FrameLayout(context) {
    internal var dismissOnBackPressed = true
    internal var dismissOnTouchOutside = true
    internal var hasShadowBg = true
    private var created = false
    private val back = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = dismiss()
    }
    private val popupContent = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val max = this@BasePopupView.getMaxWidth()
            val spec = if (max in 1 until MeasureSpec.getSize(widthMeasureSpec))
                MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthMeasureSpec)) else widthMeasureSpec
            super.onMeasure(spec, heightMeasureSpec)
        }
    }

    protected open fun getImplLayoutId(): Int = 0
    protected open fun onCreate() {}
    protected open fun getMaxWidth(): Int = 0
    internal open fun contentParams() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)

    fun show(): BasePopupView {
        if (parent != null) return this
        val activity = activityOf(context) ?: return this
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), popupContent, true)
            popupContent.isClickable = true
            addView(popupContent, contentParams())
            if (hasShadowBg) setBackgroundColor(0x7F000000)
            setOnClickListener { if (dismissOnTouchOutside) dismiss() }
            onCreate()
        }
        (activity.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (dismissOnBackPressed) (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(back)
        return this
    }

    /**
     * The popup is removed at once, with no exit animation, while the library animates popups out
     * before removing them.
     */
    fun dismiss() {
        back.remove()
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun activityOf(c: Context?): Activity? =
        when (c) { is Activity -> c; is ContextWrapper -> activityOf(c.baseContext); else -> null }
}

open class CenterPopupView(context: Context) : BasePopupView(context)

open class BottomPopupView(context: Context) : BasePopupView(context) {
    override fun contentParams() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
}

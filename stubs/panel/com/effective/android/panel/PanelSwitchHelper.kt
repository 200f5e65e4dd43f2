// Stand-in for PanelSwitchHelper (com.effective.android.panel): only what this app calls.
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.effective.android.panel.view.panel.PanelView

/**
 * Switches between the soft keyboard and the PanelViews of the activity's content: a tap on a
 * panel's trigger (its android:labelFor) shows that panel alone, a second tap hides it.
 */
class PanelSwitchHelper private constructor(private val builder: Builder) {
    private val root: ViewGroup = builder.activity.findViewById(android.R.id.content)
    private val panels = mutableListOf<PanelView>()
    private var current: PanelView? = null
    private var keyboardVisible = false

    init {
        collect(root)
        panels.forEach { panel ->
            panel.visibility = View.GONE
            // Triggers are found through android:labelFor here. The library names them with the
            // PanelView's panel_trigger attribute, and by default a second tap on the trigger
            // brings the keyboard back instead of closing everything.
            root.findViewById<View>(panel.labelFor)?.setOnClickListener {
                if (current === panel) resetState() else showPanel(panel)
            }
        }
        root.viewTreeObserver.addOnGlobalFocusChangeListener { old, new ->
            if (old is EditText) builder.focus.forEach { it.change?.invoke(old, false) }
            if (new is EditText) builder.focus.forEach { it.change?.invoke(new, true) }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(root) ?: return@addOnGlobalLayoutListener
            val ime = WindowInsetsCompat.Type.ime()
            onKeyboard(insets.isVisible(ime), insets.getInsets(ime).bottom)
        }
    }

    fun resetState() {
        hideKeyboard()
        panels.forEach { it.visibility = View.GONE }
        current = null
        scrollContent(0)
        log("none")
        builder.panel.forEach { it.none?.invoke() }
    }

    private fun collect(view: View) {
        if (view is PanelView) panels += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }

    private fun showPanel(panel: PanelView) {
        hideKeyboard()
        panels.forEach { it.visibility = if (it === panel) View.VISIBLE else View.GONE }
        current = panel
        log("panel ${panel.id}")
        builder.panel.forEach { it.panel?.invoke(panel) }
        val params = panel.layoutParams
        val width = if (params.width > 0) params.width else (panel.parent as View).width
        // The panel keeps its own layout height in this stub, while the library sizes panels to
        // the last measured keyboard height.
        panel.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            if (params.height > 0) MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        scrollContent(panel.measuredHeight)
        // This stub always reports false and a zero old size, unlike the library, which reports
        // the real orientation and the previous panel size.
        builder.panel.forEach { it.sizeChange?.invoke(panel, false, 0, 0, width, panel.measuredHeight) }
    }

    private fun onKeyboard(visible: Boolean, height: Int) {
        if (visible == keyboardVisible) return
        keyboardVisible = visible
        log("keyboard $visible $height")
        builder.keyboard.forEach { it.change?.invoke(visible, height) }
        if (visible) {
            panels.forEach { it.visibility = View.GONE }
            current = null
            scrollContent(height)
            builder.panel.forEach { it.keyboard?.invoke() }
        } else if (current == null) {
            scrollContent(0)
            builder.panel.forEach { it.none?.invoke() }
        }
    }

    /** Moves each measurer's view up by the distance it asks for (the panel or keyboard height by default). */
    private fun scrollContent(height: Int) {
        builder.measurers.forEach {
            root.findViewById<View>(it.viewId())?.translationY = -it.distance(height).toFloat()
        }
    }

    private fun hideKeyboard() {
        (builder.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(root.windowToken, 0)
    }

    private fun log(message: String) {
        if (builder.logTrack) Log.d("PanelSwitchHelper", message)
    }

    class Builder(internal val activity: Activity) {
        internal val keyboard = mutableListOf<OnKeyboardStateListenerBuilder>()
        internal val focus = mutableListOf<OnEditFocusChangeListenerBuilder>()
        internal val measurers = mutableListOf<ContentScrollMeasurerBuilder>()
        internal val panel = mutableListOf<OnPanelChangeListenerBuilder>()
        internal var logTrack = false

        fun addKeyboardStateListener(function: (OnKeyboardStateListenerBuilder) -> Unit) =
            apply { keyboard += OnKeyboardStateListenerBuilder().also(function) }

        fun addEditTextFocusChangeListener(function: (OnEditFocusChangeListenerBuilder) -> Unit) =
            apply { focus += OnEditFocusChangeListenerBuilder().also(function) }

        fun addContentScrollMeasurer(function: (ContentScrollMeasurerBuilder) -> Unit) =
            apply { measurers += ContentScrollMeasurerBuilder().also(function) }

        fun addPanelChangeListener(function: (OnPanelChangeListenerBuilder) -> Unit) =
            apply { panel += OnPanelChangeListenerBuilder().also(function) }

        fun logTrack(enable: Boolean) = apply { logTrack = enable }

        fun build() = PanelSwitchHelper(this)
    }
}

class OnKeyboardStateListenerBuilder {
    internal var change: ((Boolean, Int) -> Unit)? = null
    fun onKeyboardChange(function: (visible: Boolean, height: Int) -> Unit) { change = function }
}

class OnEditFocusChangeListenerBuilder {
    internal var change: ((View?, Boolean) -> Unit)? = null
    fun onFocusChange(function: (view: View?, hasFocus: Boolean) -> Unit) { change = function }
}

class ContentScrollMeasurerBuilder {
    internal var distance: (Int) -> Int = { it }
    internal var viewId: () -> Int = { View.NO_ID }
    fun getScrollDistance(function: (defaultDistance: Int) -> Int) { distance = function }
    fun getScrollViewId(function: () -> Int) { viewId = function }
}

class OnPanelChangeListenerBuilder {
    internal var keyboard: (() -> Unit)? = null
    internal var none: (() -> Unit)? = null
    internal var panel: ((View?) -> Unit)? = null
    internal var sizeChange: ((View?, Boolean, Int, Int, Int, Int) -> Unit)? = null
    fun onKeyboard(function: () -> Unit) { keyboard = function }
    fun onNone(function: () -> Unit) { none = function }
    fun onPanel(function: (view: View?) -> Unit) { panel = function }
    fun onPanelSizeChange(
        function: (panelView: View?, landscape: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) -> Unit
    ) { sizeChange = function }
}

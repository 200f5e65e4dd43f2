// Stand-in for PanelSwitchHelper's PanelView (com.effective.android.panel.view.panel): only what this app calls.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A panel in the layout; its trigger is the view named by android:labelFor. */
class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

// Stand-in for XPopup (com.lxj.xpopup): only what this app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

object XPopup {
    class Builder(context: Context) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true
        private var hasShadowBg = true

        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }
        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }
        fun hasShadowBg(value: Boolean) = apply { hasShadowBg = value }

        // The popup always lies over the activity's own views, so these two change nothing here.
        fun moveUpToKeyboard(value: Boolean) = this
        fun isViewMode(value: Boolean) = this

        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.dismissOnBackPressed = dismissOnBackPressed
            it.dismissOnTouchOutside = dismissOnTouchOutside
            it.hasShadowBg = hasShadowBg
        }
    }
}

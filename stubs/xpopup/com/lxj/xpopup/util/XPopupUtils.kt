// Stand-in for XPopup's utilities (com.lxj.xpopup.util): only what this app calls.
package com.lxj.xpopup.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object XPopupUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}

object KeyboardUtils {
    fun hideSoftInput(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

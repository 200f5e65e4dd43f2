// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (commonnavigator.titles): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A centred, padded one-line title in normalColor, or selectedColor while its page is selected. */
open class ColorTransitionPagerTitleView(context: Context) : TextView(context), IPagerTitleView {
    var normalColor = 0
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
        setSingleLine()
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }

    override fun onSelected(index: Int, totalCount: Int) = setTextColor(selectedColor)
    override fun onDeselected(index: Int, totalCount: Int) = setTextColor(normalColor)
}

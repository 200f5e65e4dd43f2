// Stand-in for MagicIndicator's navigator contracts (commonnavigator.abs): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.graphics.Rect

abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView
    abstract fun getIndicator(context: Context): IPagerIndicator
}

/** A title view (an android.view.View) that the navigator tells when its page is selected or not. */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
}

/** An indicator view drawn over the titles; it is given their bounds and the pager's position. */
interface IPagerIndicator {
    fun onPositionDataProvide(dataList: List<Rect>)
    fun onPageScrolled(position: Int, positionOffset: Float)
}

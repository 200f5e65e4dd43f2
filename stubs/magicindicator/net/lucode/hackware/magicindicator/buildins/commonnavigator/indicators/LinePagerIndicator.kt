// Stand-in for MagicIndicator's LinePagerIndicator (commonnavigator.indicators): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/** A line under the current title: the title's width, or lineWidth centred on it in MODE_EXACTLY. */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var mode = 0
    var lineWidth = 0f
    var lineHeight = 3 * resources.displayMetrics.density
    var yOffset = 0f
    private var color = Color.BLACK
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var positions: List<Rect> = emptyList()
    private var position = 0
    private var offset = 0f

    /**
     * Only the first colour is kept here; the library's LinePagerIndicator cycles through the list
     * by page and blends neighbouring colours while scrolling.
     */
    fun setColors(vararg colors: Int) {
        color = colors.firstOrNull() ?: color
        invalidate()
    }

    override fun onPositionDataProvide(dataList: List<Rect>) {
        positions = dataList
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val current = positions.getOrNull(position) ?: return
        val next = positions.getOrNull(position + 1) ?: current
        fun startOf(r: Rect) = if (mode == MODE_EXACTLY) r.exactCenterX() - lineWidth / 2 else r.left.toFloat()
        fun endOf(r: Rect) = if (mode == MODE_EXACTLY) r.exactCenterX() + lineWidth / 2 else r.right.toFloat()
        paint.color = color
        canvas.drawRect(
            startOf(current) + (startOf(next) - startOf(current)) * offset, height - yOffset - lineHeight,
            endOf(current) + (endOf(next) - endOf(current)) * offset, height - yOffset, paint
        )
    }

    companion object {
        const val MODE_EXACTLY = 2
    }
}

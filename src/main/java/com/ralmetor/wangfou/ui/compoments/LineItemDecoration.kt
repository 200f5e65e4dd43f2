/*
 * Draws a thin horizontal divider in the given color across the RecyclerView's padded width, just
 * below each visible child except the last, on top of the item content.
 */
package com.ralmetor.wangfou.ui.compoments

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

class LineItemDecoration(
    private val color: Int = Color.LTGRAY,
    private val height: Int = 1
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        color = this@LineItemDecoration.color
        style=Paint.Style.FILL
    }
    
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Stopping at childCount-1 skips the last visible child, so with five children on screen
        // only four lines are drawn.
        for(i in 0 until parent.childCount-1){
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // 相当于目前在每一个条目布局的底部 然后根据 分割线的宽高绘制底部分割线
            val top = child.bottom+params.bottomMargin
            val bottom = top + height
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }

}

package com.ralmetor.wangfou.ui.compoments

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of space px around and between the cards of a grid: each column gets an equal share
 * of the side gaps, and a row spanning the whole width (the load-more footer) the outer gaps.
 */
class CommonItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = params?.spanIndex ?: 0
        val spanSize = params?.spanSize ?: spanCount
        outRect.left = space - column * space / spanCount
        outRect.right = (column + spanSize) * space / spanCount
        // Only the first row gets a top gap: there a card's position equals its column.
        outRect.top = if (parent.getChildAdapterPosition(view) == column) space else 0
        outRect.bottom = space
    }
}

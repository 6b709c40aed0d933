/*
 * Gives every item the same left and right offset, so neighbouring items sit two margins apart.
 */
package com.landetor.common.ui.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the given dimension as left and right margin to every item.
 */
class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMarginRes: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * getDimension returns pixels as a float and toInt truncates, so 13.125 becomes 13.
     */
    private val horizontalMarginInPx: Int =
        context.resources.getDimension(horizontalMarginRes).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalMarginInPx
        outRect.left = horizontalMarginInPx
    }
}

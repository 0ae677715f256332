/*
 * Spaces RecyclerView items with a 20dp gap below each one and, for the item at layout position 0
 * only, the same gap above it.
 */
package com.midaza.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration: RecyclerView.ItemDecoration() {
    private var spacing = dpToPx(20f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        outRect.bottom = spacing

        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing
        }
    }

    private fun dpToPx(dp: Float) : Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 20dp at density 2.75 is 55 +
        // 0.5 = 55.5, which truncates to 55.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

}

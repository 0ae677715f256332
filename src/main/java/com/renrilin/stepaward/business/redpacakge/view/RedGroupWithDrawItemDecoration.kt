/*
 * Adds spacing to grid rows: every item gets a 5dp top gap, and items at even adapter positions,
 * which form the left column of a two-span grid, also get a 6dp right gap.
 */
package com.renrilin.stepaward.business.redpacakge.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.SizeUtils

/**
 * <pre>
 * desc   : RecyclerView.ItemDecoration
 * </pre>
 */
internal class RedGroupWithDrawItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Returns -1 for a view that has no adapter position yet; since -1 % 2 is -1, such a view
        // gets the right-column offsets.
        val position = parent.getChildAdapterPosition(view)
        // With no adapter attached, the offsets stay as the superclass set them.
        val itemCount = parent.adapter?.itemCount
        if (itemCount == null) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch");
            }
            return
        }
        // Two columns: items in the left column also get a right gap.
        if (position % 2 == 0) {
            outRect.set(0, SizeUtils.dpToPx(5), SizeUtils.dpToPx(6), 0);
        } else {
            outRect.set(0, SizeUtils.dpToPx(5), 0, 0);
        }
        if (67108864L > java.lang.System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}

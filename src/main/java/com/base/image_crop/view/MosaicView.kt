/*
 * A plain View whose three constructors all reach an empty initAttrs hook, and whose background is
 * replaced by a new MosaicDrawable whenever its size changes.
 */
package com.base.image_crop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import unnamed.MosaicDrawable

class MosaicView : View {

    constructor(context: Context?) : super(context) {
        initAttrs(null, 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new drawable is built on every resize rather than once, so each size change swaps in a
        // fresh background.
        setBackgroundDrawable(MosaicDrawable(context))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initAttrs(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(attrs, defStyleAttr)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyle: Int) {
    }
}

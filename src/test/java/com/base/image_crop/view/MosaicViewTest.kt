/*
 * Checks under Robolectric that MosaicView has no background until it is laid out, and that a 100
 * by 60 layout gives it a MosaicDrawable background.
 */
package com.base.image_crop.view

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MosaicDrawable

@RunWith(RobolectricTestRunner::class)
class MosaicViewTest {

    @Test
    fun takesMosaicBackgroundWhenSized() {
        val view = MosaicView(RuntimeEnvironment.getApplication())
        assertNull(view.background)
        view.layout(0, 0, 100, 60)
        assertTrue(view.background is MosaicDrawable)
    }
}

/*
 * Ticks AnimSequencer, set to animStyle 2, once per second from 0 to 26 s against a total of 100
 * s. The main looper is idled after each tick. Each second records the class of the container's
 * first child, or "-" when the container is empty.
 */
package unnamed

import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnimSequencerTest {
    @Test
    fun showsAndRemovesItsStepsByTheSecond() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        val sequencer = AnimSequencer(container, ContentItem().apply { animStyle = 2 }, object : StepListener {
            override fun onAnimStarted(type: Int) { events += "start $type" }
            override fun onAnimStopped(type: Int) { events += "stop $type" }
        })
        val shown = (0..26).map { second ->
            sequencer.postTick(second * 1000L, 100_000L)
            shadowOf(Looper.getMainLooper()).idle()
            container.getChildAt(0)?.javaClass?.simpleName ?: "-"
        }

        // Steps 2 to 6 each start and stop once, in order. The first seconds show a View, a gap,
        // then a LinearLayout. The last seconds show a FrameLayout, then nothing.
        assertEquals(listOf("start 2", "stop 2", "start 3", "stop 3", "start 4", "stop 4", "start 5", "stop 5",
            "start 6", "stop 6"), events)
        assertEquals(listOf("View", "View", "-", "LinearLayout", "LinearLayout", "LinearLayout"), shown.take(6))
        assertEquals(listOf("FrameLayout", "FrameLayout", "FrameLayout", "-", "-"), shown.takeLast(5))
    }
}

/*
 * Feeds MergePathsContent two rectangles, (0,0)-(10,10) and (5,0)-(20,10), and checks the merged
 * path for each merge mode by its bounds and by sampled points. The rectangles overlap in the
 * strip where x runs from 5 to 10. So MERGE and ADD give the union 0 to 20, SUBTRACT leaves 0 to
 * 5, and INTERSECT gives the strip. EXCLUDE_INTERSECTIONS keeps the union's bounds but leaves the
 * strip empty.
 */
package unnamed

import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import com.airbnb.lottie.model.content.MergePaths
import com.airbnb.lottie.model.content.MergePaths.MergePathsMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MergePathsContentTest {

    private class RectContent(val rect: RectF) : PathContent {
        override fun getPath() = Path().apply { addRect(rect, Path.Direction.CW) }
        override fun resolveContents(keyPaths: List<Content>, currentPartialKeyPaths: List<Content>) {}
    }

    private fun merged(mode: MergePathsMode): Path {
        val merge = MergePathsContent(MergePaths("merge", mode, false))
        val group = mutableListOf<Content>(RectContent(RectF(0f, 0f, 10f, 10f)), RectContent(RectF(5f, 0f, 20f, 10f)), merge)
        // The iterator starts after the merge content and walks back over the contents before it.
        // The assertion that follows shows it takes those contents out of the group.
        merge.setContents(group.listIterator(group.size))
        assertEquals(listOf<Content>(merge), group)
        return merge.getPath()
    }

    private fun Path.bounds() = RectF().also { computeBounds(it, true) }

    /**
     * Turns the path into a Region clipped to -50..50 so that single points can be tested against
     * it.
     */
    private fun Path.covers(x: Int, y: Int) = Region().apply { setPath(this@covers, Region(-50, -50, 50, 50)) }.contains(x, y)

    @Test
    fun mergesTheRectanglesByEachMode() {
        assertEquals(RectF(0f, 0f, 20f, 10f), merged(MergePathsMode.MERGE).bounds())
        assertEquals(RectF(0f, 0f, 20f, 10f), merged(MergePathsMode.ADD).bounds())
        assertEquals(true, merged(MergePathsMode.ADD).covers(7, 5))
        assertEquals(RectF(0f, 0f, 5f, 10f), merged(MergePathsMode.SUBTRACT).bounds())
        assertEquals(RectF(5f, 0f, 10f, 10f), merged(MergePathsMode.INTERSECT).bounds())
        val xor = merged(MergePathsMode.EXCLUDE_INTERSECTIONS)
        assertEquals(RectF(0f, 0f, 20f, 10f), xor.bounds())
        // Point (7,5) lies in the overlap, so ADD covers it and EXCLUDE_INTERSECTIONS does not,
        // while (2,5) lies in only the first rectangle.
        assertEquals(false, xor.covers(7, 5))
        assertEquals(true, xor.covers(2, 5))
    }
}

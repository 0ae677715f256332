/*
 * Checks that RadarHighlighter picks, on the touched slice, the entry whose plotted point lies
 * nearest the touch across two data sets. On the 200 px chart, slice 1 holds the values 2 and 8,
 * drawn 20 px and 80 px right of the centre. A touch at x 175 is 75 px out and nearest 80, so it
 * picks set 1 at (180, 100). A touch at x 125 is 25 px out and nearest 20, so it picks set 0's
 * value 2.
 */
package unnamed

import com.github.mikephil.charting.charts.RadarChart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RadarHighlighterTest {

    @Test
    fun highlightsTheValueNearestTheTouch() {
        val chart = RadarChart(RuntimeEnvironment.getApplication())
        chart.data = RadarData(
            DataSetBase(RadarEntry(1f), RadarEntry(2f), RadarEntry(3f), RadarEntry(4f)),
            DataSetBase(RadarEntry(5f), RadarEntry(8f), RadarEntry(10f), RadarEntry(6f))
        )
        chart.layout(0, 0, 200, 200) // centre (100, 100), 10 px per unit, slice 1 points right
        val highlighter = RadarHighlighter(chart)

        val outer = highlighter.getHighlight(1, 175f, 100f)
        assertEquals(1, outer.dataSetIndex)
        assertEquals(8f, outer.getY())
        assertEquals(180f, outer.xPx, 0.01f)
        assertEquals(100f, outer.yPx, 0.01f)

        val inner = highlighter.getHighlight(1, 125f, 100f)
        assertEquals(0, inner.dataSetIndex)
        assertEquals(2f, inner.getY())
    }
}

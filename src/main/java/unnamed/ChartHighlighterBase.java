package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Finds the highlight for a touch on a chart of type T. */
public abstract class ChartHighlighterBase<T> {
    public final T chart;
    public final List<Highlight> highlightBuffer = new ArrayList<>();

    public ChartHighlighterBase(T chart) {
        this.chart = chart;
    }

    /** The highlight at slice xIndex nearest the touch at (x, y), or null. */
    public abstract Highlight getHighlight(int xIndex, float x, float y);
}

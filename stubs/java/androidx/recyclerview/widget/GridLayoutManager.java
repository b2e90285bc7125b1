// Stand-in for androidx.recyclerview (GridLayoutManager): span count and orientation (0 = one row).
package androidx.recyclerview.widget;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public final int spanCount;
    public final int orientation;

    public GridLayoutManager(int spanCount) {
        this(spanCount, 1);
    }

    public GridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }
}

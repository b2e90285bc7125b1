// Stand-in for androidx.recyclerview (GridLayoutManager): span count and orientation (0 = one row).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public final int spanCount;
    public final int orientation;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, 1, false);
    }

    /**
     * reverseLayout is ignored here, unlike androidx, which then lays items out from the end.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }
}

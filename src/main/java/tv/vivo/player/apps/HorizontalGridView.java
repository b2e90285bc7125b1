/*
 * Behaves as the live grid, except that columns() reports Integer.MAX_VALUE rather than a set
 * count, so nothing caps the number of items per row.
 */
package tv.vivo.player.apps;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalGridView extends LiveVerticalGridView {
    public HorizontalGridView(Context context) {
        super(context);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int columns() {
        return Integer.MAX_VALUE;
    }
}

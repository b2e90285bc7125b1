package tv.vivo.player.apps;

import android.content.Context;
import android.util.AttributeSet;

/** The app's horizontal grid: all items in one row. */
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

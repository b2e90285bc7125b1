// Stand-in for androidx.recyclerview (RecyclerView): binds every item at once, in rows of columns() items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public LayoutManager layoutManager;
    private Adapter adapter;
    protected final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.views.add(this);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void scrollToPosition(int position) {
        if (position >= 0 && position < holders.size()) {
            View v = holders.get(position).itemView;
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        }
    }

    protected int columns() {
        GridLayoutManager lm = (GridLayoutManager) layoutManager;
        if (lm == null) return 1;
        // Orientation 0 puts every item in one single row, whereas an androidx horizontal grid
        // fills spanCount rows per column.
        return lm.orientation == 0 ? Integer.MAX_VALUE : lm.spanCount;
    }

    public ViewHolder findContainingViewHolder(View view) {
        for (ViewHolder h : holders) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == h.itemView) return h;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null) return;
        int count = adapter.getItemCount(), cols = Math.max(1, columns());
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % cols == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(cols);
                addView(row, new LayoutParams(-1, -2));
            }
            // viewType is always 0 in this stub, unlike androidx, which passes
            // getItemViewType(position).
            ViewHolder h = adapter.onCreateViewHolder(this, 0);
            h.position = i;
            holders.add(h);
            row.addView(h.itemView, cols < Integer.MAX_VALUE ? new LayoutParams(0, -2, 1) : new LayoutParams(-2, -2));
            adapter.onBindViewHolder(h, i);
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void c() {
            // Tears down and recreates every holder in each attached view, so holders kept from
            // before no longer belong to it.
            for (RecyclerView v : views) v.rebuild();
        }

        @SuppressWarnings("unchecked")
        public final void d(int position) {
            for (RecyclerView v : views) {
                // Rebinds the existing holder in place by calling onBindViewHolder directly; an
                // out-of-range position does nothing.
                if (position >= 0 && position < v.holders.size()) onBindViewHolder((VH) v.holders.get(position), position);
            }
        }
    }
}

/*
 * A RecyclerView with a settable column count, a loop flag and a listener that reports which item
 * gained focus or was selected. Focus changes report the focused item's adapter position.
 * setSelectedPosition scrolls to a position and requests focus there, and calls the listener
 * itself only when focus is refused. subposition is always reported as 0.
 */
package tv.vivo.player.apps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class LiveVerticalGridView extends RecyclerView {
    public int numColumns = 1;
    public boolean loop;
    public OnChildViewHolderSelectedListener selectedListener;

    public interface OnChildViewHolderSelectedListener {
        void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition);
    }

    public LiveVerticalGridView(Context context) {
        super(context);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        // Sets the current adapter again after storing the new count.
        setAdapter(getAdapter());
    }

    @Override
    protected int columns() {
        // When a layout manager is set, the superclass's count is used; numColumns applies only
        // without one.
        return layoutManager != null ? super.columns() : numColumns;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setPreserveFocusAfterLayout(boolean preserve) {
    }

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        selectedListener = listener;
    }

    public void setSelectedPosition(int position) {
        // Positions outside 0 to holders.size() - 1 are ignored without scrolling.
        if (position < 0 || position >= holders.size()) return;
        scrollToPosition(position);
        // When requestFocus succeeds, requestChildFocus below already notifies the listener, so
        // the listener is called here only when focus fails; this avoids reporting twice.
        if (!holders.get(position).itemView.requestFocus() && selectedListener != null) {
            selectedListener.onChildViewHolderSelected(this, holders.get(position), position, 0);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Null when focused is not inside an item view, in which case no report is made.
        ViewHolder holder = findContainingViewHolder(focused);
        if (holder != null && selectedListener != null) {
            selectedListener.onChildViewHolderSelected(this, holder, holder.getAdapterPosition(), 0);
        }
    }
}

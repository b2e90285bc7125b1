/*
 * Binds items to grid or list rows, asking the Listener for each row's label and poster URL, and
 * tracks one selected row that can be highlighted and optionally focused. selectItem records the
 * new position and calls d on the old and new rows; when the selected row is bound again it is
 * marked selected and, if focus was asked for, takes focus once. Focus and clicks on a row go back
 * to the listener with that row's position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xciptv.app.R;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.Holder> {
    public interface Listener {
        String getLabel(ContentAdapter adapter, Object item);

        String getImage(ContentAdapter adapter, Object item);

        void onItemFocused(ContentAdapter adapter, int position);

        void onItemClicked(ContentAdapter adapter, int position);
    }

    public List items = new ArrayList();
    /**
     * -1 means no selection; setItems resets it because an old index may not fit the new list.
     */
    public int selectedPosition = -1;
    public boolean highlightEnabled;
    public boolean grid;
    public Listener listener;
    /**
     * Set by selectItem and cleared by the first bind of the selected row, so focus is requested
     * only once per call.
     */
    public boolean focusPending;

    public ContentAdapter(boolean grid, Listener listener) {
        this.grid = grid;
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items == null ? new ArrayList() : items;
        selectedPosition = -1;
        c();
    }

    public void selectItem(int position, boolean focus) {
        int old = selectedPosition;
        selectedPosition = position;
        highlightEnabled = true;
        focusPending = focus;
        // Skipped when nothing was selected before or the same row is picked again, so d is not
        // called twice for one row.
        if (old != -1 && old != position) {
            d(old);
        }
        d(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(grid ? R.layout.item_content_grid : R.layout.item_content_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        holder.name.setText(listener.getLabel(this, item));
        // image is null for layouts without img_poster, and poster loading is skipped there.
        if (holder.image != null) {
            Glide.c(holder.itemView.getContext()).c(holder.itemView.getContext()).s(listener.getImage(this, item))
                    .o(R.drawable.poster_placeholder).g(R.drawable.poster_placeholder).B(holder.image);
        }
        holder.itemView.setSelected(highlightEnabled && position == selectedPosition);
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                listener.onItemFocused(this, position);
            }
        });
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(this, position));
        if (focusPending && position == selectedPosition) {
            focusPending = false;
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name);
            image = itemView.findViewById(R.id.img_poster);
        }
    }
}

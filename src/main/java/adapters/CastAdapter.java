/*
 * Shows each entry of items as one focusable TextView built in code, with String.valueOf of the
 * entry as its text. context must be set before the first view is created, and a null items list
 * counts as empty.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import data.CastItemListener;

public class CastAdapter extends RecyclerView.Adapter<CastAdapter.Holder> {
    public Context context;
    public CastItemListener listener;
    public List items;
    public int type;

    public CastAdapter(int type) {
        this.type = type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView v = new TextView(context);
        // setPadding takes raw pixels, not dp.
        v.setPadding(12, 6, 12, 6);
        v.setFocusable(true);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView v) {
            super(v);
        }
    }
}

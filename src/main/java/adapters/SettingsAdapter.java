/*
 * Shows each SettingItemModel as a focusable centred TextView built in code from context, with its
 * icon drawn above the name. Clicks reach the listener only while enabled is true and a listener
 * is set, so the grid can stay visible while ignoring clicks.
 */
package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xciptv.app.R;

import java.util.ArrayList;
import java.util.List;

import tv.vivo.player.models.SettingItemModel;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.Holder> {
    public interface Listener {
        void onItemClick(SettingItemModel item);
    }

    /**
     * Starts false, so clicks are ignored until a caller sets it to true.
     */
    public boolean enabled;
    public Context context;
    public Listener listener;
    public List items = new ArrayList();

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.item_bg);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SettingItemModel item = (SettingItemModel) items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.name);
        // item.icon is a drawable resource id placed in the top slot; 0 leaves the other three
        // slots empty.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
        view.setOnClickListener(v -> {
            if (enabled && listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

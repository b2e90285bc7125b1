/*
 * Lists saved playlists as UrlModel rows showing name and URL, reusing the row view the list
 * passes in when there is one. The row at selectedPosition is marked selected; inflater and items
 * must be assigned before the list asks for views.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xciptv.app.R;

import java.util.List;

import prefs.SettingsStore;
import tv.vivo.player.models.AppInfoModel;

public class PlaylistAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List items;
    public SettingsStore settingsStore;
    public int selectedPosition;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = inflater.inflate(R.layout.item_playlist, parent, false);
        // Every element of items must be a UrlModel or this cast fails.
        AppInfoModel.UrlModel item = (AppInfoModel.UrlModel) items.get(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.txt_url)).setText(item.getUrl());
        view.setSelected(position == selectedPosition);
        return view;
    }
}

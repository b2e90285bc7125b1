/*
 * Offers three actions on one playlist, with its name as the title. Each button runs H and then
 * reports its action index to the listener; playlist and listener must be set before the view is
 * created.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.xciptv.app.R;

import common.ActionPlaylistListener;
import tv.vivo.player.models.AppInfoModel;

public class PlaylistActionFragment extends DialogFragment {
    public AppInfoModel.UrlModel playlist;
    public ActionPlaylistListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_playlist_action, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((TextView) view.findViewById(R.id.txt_name)).setText(playlist.getName());
        // Array order defines the action codes: choose is 0, edit 1 and delete 2.
        int[] ids = {R.id.btn_choose, R.id.btn_edit, R.id.btn_delete};
        for (int i = 0; i < ids.length; i++) {
            int action = i;
            view.findViewById(ids[i]).setOnClickListener(v -> {
                H(false, false);
                listener.onAction(action);
            });
        }
    }
}

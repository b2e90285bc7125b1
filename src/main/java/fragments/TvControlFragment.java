/*
 * Shows the TV player control dialog with the title, a position and duration line, and five
 * buttons. Play toggles the player directly, and the other buttons forward to the hosting
 * activity, which must implement PlayerControlListener. Every press ends with H(false, false). The
 * public fields are set before the view is created, and updateProgress can be called again to
 * refresh the line.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.xciptv.app.R;

import media.PlaybackController;

public class TvControlFragment extends DialogFragment implements View.OnClickListener {
    public String title;
    public String contentInfo;
    public PlaybackController player;
    public TextView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_player_control, container, false);
        ((TextView) v.findViewById(R.id.txt_title)).setText(title);
        progressView = v.findViewById(R.id.txt_progress);
        for (int id : new int[]{R.id.btn_play, R.id.btn_prev, R.id.btn_next, R.id.btn_info, R.id.btn_search}) {
            v.findViewById(id).setOnClickListener(this);
        }
        updateProgress();
        return v;
    }

    public void updateProgress() {
        // Requires onCreateView to have run first, since progressView is only assigned there.
        if (player != null) {
            // Times are shown in whole seconds, and a negative duration shows as 0. For example,
            // position 65 400 ms and duration 3 600 000 ms give "65 / 3600 s " followed by the
            // info text.
            progressView.setText((player.getCurrentPosition() / 1000) + " / " + Math.max(0, player.getDuration() / 1000) + " s " + (contentInfo == null ? "" : contentInfo));
        }
    }

    @Override
    public void onClick(View v) {
        PlayerControlListener l = (PlayerControlListener) getActivity();
        int id = v.getId();
        if (id == R.id.btn_play) {
            if (player != null) player.e(!player.l());
        } else if (id == R.id.btn_prev) {
            l.playPrevious();
        } else if (id == R.id.btn_next) {
            l.playNext();
        } else if (id == R.id.btn_info) {
            l.showInfoDialog();
        } else {
            l.showSearch();
        }
        H(false, false);
    }
}

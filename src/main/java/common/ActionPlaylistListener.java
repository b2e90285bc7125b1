/*
 * Runs one of three actions picked for a playlist row. Action 0 marks the row selected, shows the
 * progress bar and saves the position as the last one used; action 1 opens the edit form for this
 * playlist; any other value removes it from appInfo, saves, and refreshes the list.
 */
package common;

import android.view.View;

import tv.vivo.player.activities.PlayListActivity;
import tv.vivo.player.models.AppInfoModel;

public class ActionPlaylistListener {
    public final PlayListActivity activity;
    public final int position;
    public final AppInfoModel.UrlModel playlist;

    public ActionPlaylistListener(PlayListActivity activity, int position, AppInfoModel.UrlModel playlist) {
        this.activity = activity;
        this.position = position;
        this.playlist = playlist;
    }

    public void onAction(int action) {
        if (action == 0) {
            activity.playlistAdapter.selectedPosition = position;
            activity.playlistAdapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.VISIBLE);
            PlayListActivity.saveLastPosition(activity, position);
        } else if (action == 1) {
            activity.showAddPlaylist(playlist);
        } else {
            activity.appInfo.getUrlList().remove(playlist);
            activity.prefsHelper.saveAppInfo(activity.appInfo);
            activity.playlistAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Writes an edited or new playlist into the activity's URL list: old is replaced in place when
 * found, otherwise saved is appended, then appInfo is stored and the playlist list is refreshed.
 */
package callbacks;

import java.util.List;

import tv.vivo.player.activities.PlayListActivity;
import tv.vivo.player.models.AppInfoModel;

public class PlaylistSaveCallback {
    public final PlayListActivity activity;

    public PlaylistSaveCallback(PlayListActivity activity, int id) {
        this.activity = activity;
    }

    public void onSave(AppInfoModel.UrlModel old, AppInfoModel.UrlModel saved) {
        List list = activity.appInfo.getUrlList();
        int i = list.indexOf(old);
        if (i < 0) list.add(saved);
        else list.set(i, saved);
        activity.prefsHelper.saveAppInfo(activity.appInfo);
        activity.playlistAdapter.notifyDataSetChanged();
    }
}

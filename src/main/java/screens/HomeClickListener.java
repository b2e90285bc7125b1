/*
 * Handles clicks on the home screen tiles; each tile gets its own instance with an id. Ids 1 and 2
 * open movie and series contents, and 4 opens movies on the favorites category. Id 6 shows the
 * playlist user, 7 opens playlists, 8 reloads data and 9 opens settings. Any other id, such as 0,
 * 3 or 5, opens live contents.
 */
package screens;

import android.content.Intent;
import android.view.View;

import com.xciptv.app.R;

import data.MovieRepository;
import toast.ToastHelper;
import tv.vivo.player.activities.ContentsActivity;
import tv.vivo.player.activities.HomeActivity;
import tv.vivo.player.activities.PlayListActivity;
import tv.vivo.player.activities.SettingsActivity;

public class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int id;

    public HomeClickListener(HomeActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 1:
                activity.openContents(R.id.menu_movie);
                break;
            case 4:
                activity.startActivity(new Intent(activity, ContentsActivity.class).putExtra("selected_menu", R.id.menu_movie)
                        .putExtra("category_id", MovieRepository.FAVORITES));
                break;
            case 2:
                activity.openContents(R.id.menu_series);
                break;
            case 6:
                String user = activity.settingsStore.getUsername();
                // getUsername returns "" when no playlist is selected, and M3U playlists have no
                // username, so the toast falls back to the text "M3U".
                ToastHelper.normal(activity, user == null || user.isEmpty() ? "M3U" : user).show();
                break;
            case 7:
                activity.startActivity(new Intent(activity, PlayListActivity.class));
                break;
            case 8:
                activity.reloadData();
                break;
            case 9:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            default:
                activity.openContents(R.id.menu_live);
        }
    }
}

/*
 * A Runnable for the home screen: id 0 hides the cover view if it exists, and any other id does
 * nothing.
 */
package screens;

import android.view.View;

import tv.vivo.player.activities.HomeActivity;

public class HomeTask implements Runnable {
    public final HomeActivity activity;
    public final int id;

    public HomeTask(HomeActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 0 && activity.coverView != null) {
            activity.coverView.setVisibility(View.GONE);
        }
    }
}

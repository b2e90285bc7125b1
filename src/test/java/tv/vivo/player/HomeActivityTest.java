/*
 * Checks that each home button starts the expected screen with the expected selected_menu extra,
 * that the user and refresh buttons toast, and that Back asks before finishing. The second test
 * changes the parental, hidden-category, time-format and tile settings. It then checks that home
 * and the movie section reflect them after a resume.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.vivo.player.StandIn.text;

import android.content.Intent;
import android.view.KeyEvent;

import com.xciptv.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tv.vivo.player.activities.ContentsActivity;
import tv.vivo.player.activities.HomeActivity;
import tv.vivo.player.activities.SettingsActivity;
import tv.vivo.player.activities.SettingsSecondaryActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void homeButtonsOpenTheirScreensAndBackAsksFirst() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.load(home, "demo", "demo1234");
        int[] ids = {R.id.menu_live, R.id.menu_movie, R.id.menu_series, R.id.menu_catch_up, R.id.btn_favorite, R.id.btn_search, R.id.btn_playlist, R.id.btn_settings};
        // Catch up opens the live section, favourites the movies and search the live section.
        // Playlist and settings pass no menu, so getIntExtra falls back to its default 0.
        int[] menus = {R.id.menu_live, R.id.menu_movie, R.id.menu_series, R.id.menu_live, R.id.menu_movie, R.id.menu_live, 0, 0};
        // The assertion appends "Activity" to these prefixes and strips the package from the
        // started class name.
        String[] screens = {"Contents", "Contents", "Contents", "Contents", "Contents", "Contents", "PlayList", "Settings"};
        assertEquals("Live TV Movies Series Catch up", text(home, ids[0]) + " " + text(home, ids[1]) + " " + text(home, ids[2]) + " " + text(home, ids[3]));
        for (int i = 0; i < ids.length; i++) {
            System.out.println("home: " + text(home, ids[i]));
            home.findViewById(ids[i]).performClick();
            Intent intent = StandIn.started(home);
            assertEquals(screens[i] + "Activity " + menus[i], intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                    + " " + intent.getIntExtra("selected_menu", 0));
        }
        home.findViewById(R.id.btn_user).performClick();
        assertEquals("demo", StandIn.toast());
        home.findViewById(R.id.btn_refresh).performClick();
        assertEquals("Playlist reloaded", StandIn.toast());
        // Back is pressed twice. No keeps the activity alive, then Yes must leave it finishing.
        for (int button : new int[]{R.id.btn_no, R.id.btn_yes}) {
            assertFalse(home.isFinishing());
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            StandIn.dialog(button).performClick();
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsRowsAndTilesChangeWhatTheScreensShow() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        StandIn.load(controller.get(), "demo", "demo1234");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.parental_control).performClick();
        StandIn.pick(2);
        settings.findViewById(R.id.hide_vod_categories).performClick();
        StandIn.pick(1);
        settings.findViewById(R.id.time_format).performClick();
        StandIn.pick(1);
        SettingsSecondaryActivity tiles = Robolectric.buildActivity(SettingsSecondaryActivity.class).setup().get();
        // Clicks the tile at row 1, column 0, then option 1. The Spanish labels asserted after the
        // resume depend on this choice.
        StandIn.click(tiles.gridList, 1, 0);
        StandIn.pick(1);
        // Pause then resume lets home reapply the saved settings to its labels and clock.
        HomeActivity home = controller.pause().resume().get();
        assertEquals("TV en vivo", text(home, R.id.menu_live));
        // After time format option 1 the clock text ends in "m.", as a. m. and p. m. markers do.
        assertTrue(text(home, R.id.txt_time).endsWith("m."));
        // With these settings the movie section toasts the Spanish lock message, lists two
        // categories, and shows an empty grid.
        ContentsActivity c = StandIn.contents(R.id.menu_movie);
        assertEquals("Esta categoría está bloqueada", StandIn.toast());
        assertEquals(2, c.movieFragment.categories.size());
        assertEquals(0, c.movieFragment.contentAdapter.getItemCount());
    }
}

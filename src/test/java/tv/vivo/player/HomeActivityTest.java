package tv.vivo.player;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.xciptv.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.vivo.player.activities.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void homeShowsFourSectionsAndSixButtons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] menus = {R.id.menu_live, R.id.menu_movie, R.id.menu_series, R.id.menu_catch_up};
        String[] names = {"Live TV", "Movies", "Series", "Catch up"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) home.findViewById(menus[i])).getText().toString());
            System.out.println("menu: " + names[i]);
        }
        for (int id : new int[]{R.id.btn_favorite, R.id.btn_search, R.id.btn_user, R.id.btn_playlist, R.id.btn_refresh, R.id.btn_settings}) {
            System.out.println("button: " + ((TextView) home.findViewById(id)).getText());
        }
    }
}

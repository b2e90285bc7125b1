/*
 * Robolectric tests that drive the contents screen against the test server, loaded with the demo
 * account. One test walks the movie, series and live sections: listing, sorting, searching, and
 * the intent each click starts. The other marks a movie as favourite, reloads the playlist, and
 * checks that the favourites list follows the mark as it is set and then cleared.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.vivo.player.StandIn.click;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.xciptv.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import fragments.GridFragment;
import tv.vivo.player.activities.CatchUpPlayActivity;
import tv.vivo.player.activities.ContentsActivity;
import tv.vivo.player.activities.HomeActivity;
import tv.vivo.player.activities.MovieInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class ContentsActivityTest {
    /**
     * Gives the display names of the adapter items in adapter order, so a whole list can be
     * compared as one string.
     */
    static List<String> names(GridFragment f) {
        List<String> out = new ArrayList<>();
        for (Object item : f.contentAdapter.items) out.add(f.itemName(item));
        return out;
    }

    /**
     * Opens the movie info screen for the given intent and clicks its favourite button; as the
     * second test shows, clicking again toggles the mark off.
     */
    static void heart(Intent info) {
        Robolectric.buildActivity(MovieInfoActivity.class, info).setup().get().findViewById(R.id.btn_favorite).performClick();
    }

    @Test
    public void sectionsListSearchSortAndOpenTheirScreens() throws Exception {
        ContentsActivity c = StandIn.contents(R.id.menu_movie);
        assertEquals("[The Quiet Harbor, Paper Lanterns, North of Nowhere]", names(c.movieFragment).toString());
        ViewGroup row = (ViewGroup) c.movieFragment.contentGridView.getChildAt(0);
        // The third card of the first row must have a width and end inside the row, so three
        // columns fit without clipping.
        assertTrue(row.getChildAt(2).getRight() <= row.getWidth() && row.getChildAt(2).getWidth() > 0);
        // The red programme key opens the sort options. Picking option 1 puts the list in name
        // order, as the next assertion shows.
        c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_RED));
        StandIn.pick(1);
        assertEquals("[North of Nowhere, Paper Lanterns, The Quiet Harbor]", names(c.movieFragment).toString());
        // The search ignores case: lower-case "north" keeps only North of Nowhere.
        c.searchInput.setText("north");
        assertEquals("[North of Nowhere]", names(c.movieFragment).toString());
        click(c.movieFragment.contentGridView, 0, 0);
        Intent movie = StandIn.started(c);
        // The intent carries category 11, the search key, and position 0 within the filtered list,
        // not within the full list.
        assertEquals("MovieInfoActivity 11 north 0", movie.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                + movie.getStringExtra("category_id") + " " + movie.getStringExtra("key") + " " + movie.getIntExtra("position", -1));
        c.findViewById(R.id.menu_series).performClick();
        assertEquals("[Harbor Lights, The Lighthouse Files]", names(c.seriesFragment).toString());
        click(c.seriesFragment.contentGridView, 0, 0);
        Intent series = StandIn.started(c);
        // Series 301 opens at season "1".
        assertEquals("301 1", series.getStringExtra("series_id") + " " + series.getStringExtra("season_name"));
        c.findViewById(R.id.menu_live).performClick();
        click(c.liveTvFragment.channelListView, 0, 0);
        // The guide loads asynchronously, so wait until it has rows before clicking the first one.
        StandIn.await(() -> c.liveTvFragment.epgAdapter.getItemCount() > 0 ? true : null);
        click(c.liveTvFragment.epgListView, 0, 0);
        Intent catchUp = StandIn.started(c);
        assertEquals(CatchUpPlayActivity.class.getName(), catchUp.getComponent().getClassName());
        // item_pos is the clicked guide row, here the first.
        assertEquals(0, catchUp.getIntExtra("item_pos", -1));
    }

    @Test
    public void favouritesListMarkedMoviesOverAReload() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.load(home, "demo", "demo1234");
        // Marks position 1 of category 11, which the later check shows is Paper Lanterns.
        heart(new Intent(home, MovieInfoActivity.class).putExtra("category_id", "11").putExtra("position", 1));
        // The favourite mark must survive this second playlist reload.
        StandIn.load(home, "demo", "demo1234");
        // Home's favourite button starts the contents screen on the Favorites category; that
        // intent is then used to build it.
        home.findViewById(R.id.btn_favorite).performClick();
        ActivityController<ContentsActivity> c = Robolectric.buildActivity(ContentsActivity.class, StandIn.started(home)).setup();
        GridFragment movies = c.get().movieFragment;
        assertEquals("Favorites [Paper Lanterns]", movies.category.getName() + " " + names(movies));
        click(movies.contentGridView, 0, 0);
        // Pressing the heart again on the opened movie clears the mark. Pause and resume make the
        // grid reread, and the movie is dropped.
        heart(StandIn.started(c.get()));
        c.pause().resume();
        assertEquals("[]", names(movies).toString());
    }
}

/*
 * Exercises the movie, series and catch-up players on the test server. play builds a player
 * activity with zero frame delay and then, through ready, waits until the player reports a
 * duration. The tests step previous and next, which wrap around at the ends of each list. They
 * also check that playback resumes at the position reached after 20 seconds of looper time.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.vivo.player.StandIn.click;

import android.content.Intent;
import android.widget.TextView;

import com.xciptv.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import common.PlayerBaseActivity;
import fragments.GridFragment;
import tv.vivo.player.activities.CatchUpPlayActivity;
import tv.vivo.player.activities.ContentsActivity;
import tv.vivo.player.activities.HomeActivity;
import tv.vivo.player.activities.MovieInfoActivity;
import tv.vivo.player.activities.MoviePlayerActivity;
import tv.vivo.player.activities.SeriesPlayActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    static <T extends PlayerBaseActivity> T play(Class<T> type, Intent intent) throws Exception {
        ShadowChoreographer.setFrameDelay(Duration.ZERO); // frames take no clock time
        return ready(Robolectric.buildActivity(type, intent).setup().get());
    }

    static <T extends PlayerBaseActivity> T ready(T p) throws Exception {
        // A duration above zero means the media is prepared. If await runs out of tries it returns
        // null, and p is still returned.
        StandIn.await(() -> p.player.getDuration() > 0 ? true : null);
        return p;
    }

    @Test
    public void movieShowsItsInfoAndCastPlaysWrapsAndResumes() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.load(home, "demo", "demo1234");
        Intent intent = new Intent(home, MovieInfoActivity.class).putExtra("category_id", "11").putExtra("position", 0);
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        // The cast list loads asynchronously, and await returns once items is no longer null.
        StandIn.await(() -> info.castAdapter.items);
        assertEquals("The Quiet Harbor|A harbor keeper finds an old logbook.|2019-05-03 Drama 01:35:00|[Ana Verel, Tom Brask]",
                StandIn.text(info, R.id.txt_name) + "|" + StandIn.text(info, R.id.txt_description) + "|"
                        + StandIn.text(info, R.id.txt_info) + "|" + info.castAdapter.items);
        info.findViewById(R.id.btn_favorite).performClick();
        assertTrue(info.movie.is_favorite);
        info.findViewById(R.id.btn_watch).performClick();
        Intent watch = StandIn.started(info);
        MoviePlayerActivity p = play(MoviePlayerActivity.class, watch);
        // Advances the main looper 20 seconds so playback reaches 20000 ms.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // Previous from the first movie wraps to the last one. Next then wraps back to The Quiet
        // Harbor, which resumes at 20000 ms.
        p.playPrevious();
        assertEquals("North of Nowhere", p.movie.name);
        p.playNext();
        assertEquals("The Quiet Harbor", p.movie.name);
        assertEquals(20000, p.player.getCurrentPosition());
        // After a playlist reload, a new player built from the same intent still resumes at 20000
        // ms.
        StandIn.load(home, "demo", "demo1234");
        assertEquals(20000, play(MoviePlayerActivity.class, watch).player.getCurrentPosition());
    }

    @Test
    public void seriesPlaysItsEpisodesWrapsResumesAndTogglesFavourite() throws Exception {
        ContentsActivity c = StandIn.contents(R.id.menu_series);
        click(c.seriesFragment.contentGridView, 0, 0);
        Intent intent = StandIn.started(c);
        SeriesPlayActivity s = play(SeriesPlayActivity.class, intent);
        // Previous from episode 1 wraps to E03, and next from E03 wraps back to E01.
        s.playPrevious();
        assertEquals("Harbor Lights S01 E03", s.episode.getTitle());
        ready(s).playNext();
        assertEquals("Harbor Lights S01 E01", ready(s).episode.getTitle());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // After onStop, a new series player built from the same intent resumes at 20000 ms.
        s.onStop();
        assertEquals(20000, play(SeriesPlayActivity.class, intent).player.getCurrentPosition());
        s.toggleFavorite();
        assertEquals("This series added to favorite", StandIn.toast());
        assertTrue(s.series.is_favorite);
        GridFragment series = StandIn.contents(R.id.menu_series).seriesFragment;
        // After the toggle, category 1 of a fresh series section begins with Harbor Lights.
        series.showCategory(1);
        assertEquals("Harbor Lights", series.itemName(series.contentAdapter.items.get(0)));
    }

    @Test
    public void catchUpPlaysPastProgrammesWrapsAndShowsTheirInfo() throws Exception {
        ContentsActivity c = StandIn.contents(R.id.menu_live);
        click(c.liveTvFragment.channelListView, 0, 0);
        StandIn.await(() -> c.liveTvFragment.epgAdapter.getItemCount() > 0 ? true : null);
        click(c.liveTvFragment.epgListView, 0, 0);
        CatchUpPlayActivity p = play(CatchUpPlayActivity.class, StandIn.started(c));
        // The guide holds three entries, so previous from 0 wraps to 2, and next wraps back to a
        // timeshift URL for the demo account.
        assertEquals(3, p.epgList.size());
        ready(p).playPrevious();
        assertEquals(2, p.position);
        ready(p).playNext();
        assertTrue(ready(p).videoUrl.contains("/timeshift/demo/demo1234/60/"));
        p.showInfoDialog();
        // The dialog title is the channel name, a dash, then the current programme title.
        assertEquals("City News - " + p.currentEpg.getTitle(), ((TextView) StandIn.dialog(R.id.txt_name)).getText().toString());
    }
}

package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.xciptv.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import tv.vivo.player.activities.HomeActivity;
import tv.vivo.player.activities.MovieInfoActivity;
import tv.vivo.player.activities.MoviePlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayerActivityTest {
    @Test
    public void movieShowsItsInfoAndCastPlaysWrapsAndResumes() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.load(home, "demo", "demo1234");
        Intent intent = new Intent(home, MovieInfoActivity.class).putExtra("category_id", "11").putExtra("position", 0);
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        StandIn.await(() -> info.castAdapter.items);
        assertEquals("The Quiet Harbor|A harbor keeper finds an old logbook.|2019-05-03 Drama 01:35:00|[Ana Verel, Tom Brask]",
                StandIn.text(info, R.id.txt_name) + "|" + StandIn.text(info, R.id.txt_description) + "|"
                        + StandIn.text(info, R.id.txt_info) + "|" + info.castAdapter.items);
        info.findViewById(R.id.btn_favorite).performClick();
        assertTrue(info.movie.is_favorite);
        info.findViewById(R.id.btn_watch).performClick();
        MoviePlayerActivity p = Robolectric.buildActivity(MoviePlayerActivity.class, StandIn.started(info)).setup().get();
        StandIn.await(() -> p.player.getDuration() > 0 ? true : null);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        p.playPrevious();
        assertEquals("North of Nowhere", p.movie.name);
        p.playNext();
        assertEquals("The Quiet Harbor", p.movie.name);
        assertEquals(20000, p.player.getCurrentPosition());
    }
}

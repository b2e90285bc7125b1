/*
 * Drives the playlist screen against the test server. It adds, edits, chooses and deletes entries
 * through the screen's dialogs and checks the toasts and repository contents each choice produces.
 * fill types the four fields and the M3U box of the open dialog, then saves. act clicks a grid
 * item and then a dialog button, and returns the toast only for the choose button.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.vivo.player.StandIn.dialog;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.xciptv.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import data.MovieRepository;
import tv.vivo.player.activities.ContentsActivity;
import tv.vivo.player.activities.PlayListActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {
    static void fill(String name, String url, String user, String pass, boolean m3u) {
        String[] values = {name, url, user, pass};
        int[] ids = {R.id.et_name, R.id.et_url, R.id.et_user, R.id.et_password};
        // The values and ids arrays share one order: name, url, user, password.
        for (int i = 0; i < 4; i++) ((EditText) dialog(ids[i])).setText(values[i]);
        ((CheckBox) dialog(R.id.chk_m3u)).setChecked(m3u);
        dialog(R.id.btn_save).performClick();
    }

    static String act(PlayListActivity a, int position, int button) throws Exception {
        a.playListGrid.performItemClick(null, position, 0);
        dialog(button).performClick();
        return button == R.id.btn_choose ? StandIn.toast() : null;
    }

    @Test
    public void playlistsAreAddedEditedDeletedAndChosen() throws Exception {
        String url = StandIn.url();
        PlayListActivity a = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        // The device key has eight characters, and the MAC text is six colon-joined upper-case hex
        // pairs.
        assertEquals(8, StandIn.text(a, R.id.txt_device_key).length());
        assertTrue(StandIn.text(a, R.id.txt_mac_address).matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        a.findViewById(R.id.add_playlist).performClick();
        // An empty name is rejected with a toast and nothing is saved, which is why only two
        // playlists exist later.
        fill("", url, "", "", true);
        assertEquals("Name and URL are required", StandIn.toast());
        // The wrong password is accepted on save and fails only when the entry is chosen.
        fill("Xtream", url, "demo", "wrong", false);
        a.findViewById(R.id.add_playlist).performClick();
        // The M3U entry carries its credentials in the get.php query instead of the user fields.
        fill("File", url + "/get.php?username=demo&password=demo1234", "", "", true);
        assertEquals(2, a.playListGrid.getAdapter().getCount());
        assertEquals("Please check your URL, user name and password", act(a, 0, R.id.btn_choose));
        act(a, 0, R.id.btn_edit);
        fill("Xtream", url, "demo", "demo1234", false);
        assertEquals("Playlist reloaded", act(a, 0, R.id.btn_choose));
        assertEquals(3, MovieRepository.getCategories(a, "vod_category").size());
        // The Xtream and M3U loads both give 3 VOD categories and 4 movies. After the M3U load,
        // the first category id is the group text "Drama".
        assertEquals(4, MovieRepository.getMovies(a, "", null, 0).size());
        assertEquals("Playlist reloaded", act(a, 1, R.id.btn_choose));
        assertEquals("Drama", MovieRepository.getCategories(a, "vod_category").get(0).category_id);
        assertEquals(4, MovieRepository.getMovies(a, "", null, 0).size());
        ContentsActivity c = Robolectric.buildActivity(ContentsActivity.class).setup().get();
        StandIn.click(c.liveTvFragment.channelListView, 0, 0);
        // A channel click builds the Xtream live URL with the default ts extension.
        assertEquals(url + "/live/demo/demo1234/101.ts", c.liveTvFragment.playerFragment.url);
        act(a, 1, R.id.btn_delete);
        assertEquals(1, a.playListGrid.getAdapter().getCount());
        // Queued main-thread work must run before the QR drawable is set; the image is 200 pixels
        // wide.
        ShadowLooper.idleMainLooper();
        assertEquals(200, ((ImageView) a.findViewById(R.id.qr_code_imageview)).getDrawable().getIntrinsicWidth());
    }
}

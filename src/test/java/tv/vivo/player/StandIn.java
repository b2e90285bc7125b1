/*
 * url starts the server once per JVM on a free port, and on every call it writes the tmdb and QR
 * prefixes into settings. load replaces the saved playlists with a single demo entry that points
 * at the server, reloads, and returns the resulting toast. The other helpers poll the main looper
 * through await, read the latest toast, dialog or started intent, and click children of grids and
 * option lists.
 */
package tv.vivo.player;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.function.Supplier;

import com.xciptv.app.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import base.BaseActivity;
import prefs.SettingsStore;
import tv.vivo.player.activities.ContentsActivity;
import tv.vivo.player.activities.HomeActivity;
import tv.vivo.player.models.AppInfoModel;

/** The stand-in server for the tests, a playlist pointing at it, and waits for what the app shows. */
public class StandIn {
    static String url;

    public static String url() throws Exception {
        // Port 0 picks a free port, and the static url keeps later calls on the same server.
        if (url == null) url = "http://127.0.0.1:" + stubserver.StubServer.start(0).getAddress().getPort();
        // commit writes synchronously, so both prefixes are stored before any screen reads them.
        new SettingsStore(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("tmdb_url", url + "/3/").putString("qr_url", url + "/qr?data=").commit();
        return url;
    }

    public static ContentsActivity contents(int menu) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        load(home, "demo", "demo1234");
        Intent intent = new Intent(home, ContentsActivity.class).putExtra("selected_menu", menu);
        return Robolectric.buildActivity(ContentsActivity.class, intent).setup().get();
    }

    public static String load(BaseActivity a, String user, String pass) throws Exception {
        AppInfoModel.UrlModel p = new AppInfoModel.UrlModel();
        p.name = "Demo";
        p.url = url();
        p.username = user;
        p.password = pass;
        AppInfoModel info = a.settingsStore.getAppInfo();
        // Clearing first leaves exactly one playlist, so reloadData loads only the demo entry.
        info.urls.clear();
        info.urls.add(p);
        a.settingsStore.saveAppInfo(info);
        a.reloadData();
        return toast();
    }

    public static <T> T await(Supplier<T> value) throws Exception {
        T v;
        // The supplier is checked up to 201 times, with 200 rounds of a 25 ms sleep plus a looper
        // idle, about 5 seconds, before null is returned.
        for (int i = 0; (v = value.get()) == null && i < 200; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return v;
    }

    public static String toast() throws Exception {
        // Resetting after each read makes the next call wait for a new toast instead of returning
        // this one again.
        Toast toast = await(ShadowToast::getLatestToast);
        ShadowToast.reset();
        return ((TextView) toast.getView()).getText().toString();
    }

    public static Intent started(Activity a) throws Exception {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started intents in order.
        return await(Shadows.shadowOf(a)::getNextStartedActivity);
    }

    /**
     * The row is a child of the grid and the column a child of that row, so only rows that have
     * been laid out can be clicked.
     */
    public static void click(ViewGroup grid, int row, int col) {
        ((ViewGroup) grid.getChildAt(row)).getChildAt(col).performClick();
    }

    public static void pick(int index) {
        ((ViewGroup) dialog(R.id.option_list)).getChildAt(index).performClick();
    }

    public static View dialog(int id) {
        // Only the most recently shown dialog is searched for the id.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

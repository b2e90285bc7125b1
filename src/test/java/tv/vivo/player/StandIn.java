package tv.vivo.player;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import base.BaseActivity;
import prefs.SettingsStore;
import tv.vivo.player.models.AppInfoModel;

/** The stand-in server for the tests, a playlist pointing at it, and waits for what the app shows. */
public class StandIn {
    static String url;

    /** Starts the server once; TMDB and QR settings point at it. */
    public static String url() throws Exception {
        if (url == null) url = "http://127.0.0.1:" + stubserver.StubServer.start(0).getAddress().getPort();
        new SettingsStore(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("tmdb_url", url + "/3/").putString("qr_url", url + "/qr?data=").commit();
        return url;
    }

    /** Stores one playlist (M3U when user is empty), chooses it and loads it as the home screen's reload does. */
    public static String load(BaseActivity a, String user, String pass) throws Exception {
        AppInfoModel.UrlModel p = new AppInfoModel.UrlModel();
        p.name = "Demo";
        p.url = user.isEmpty() ? url() + "/get.php?username=demo&password=demo1234" : url();
        p.username = user;
        p.password = pass;
        AppInfoModel info = a.settingsStore.getAppInfo();
        info.urls.clear();
        info.urls.add(p);
        a.settingsStore.saveAppInfo(info);
        a.reloadData();
        return toast();
    }

    /** The value once background work and the main looper have produced it. */
    public static <T> T await(Supplier<T> value) throws Exception {
        T v;
        for (int i = 0; (v = value.get()) == null && i < 200; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return v;
    }

    public static String toast() throws Exception {
        Toast toast = await(ShadowToast::getLatestToast);
        ShadowToast.reset();
        return ((TextView) toast.getView()).getText().toString();
    }

    public static Intent started(Activity a) throws Exception {
        return await(Shadows.shadowOf(a)::getNextStartedActivity);
    }

    /** Clicks item col of row row in a grid of the recyclerview stand-in. */
    public static void click(ViewGroup grid, int row, int col) {
        ((ViewGroup) grid.getChildAt(row)).getChildAt(col).performClick();
    }

    public static View dialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

package tv.vivo.player;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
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

    /** The text of the next toast, waiting for background work to post it. */
    public static String toast() throws Exception {
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        String text = ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
        ShadowToast.reset();
        return text;
    }

    public static View dialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

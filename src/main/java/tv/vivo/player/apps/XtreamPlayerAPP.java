package tv.vivo.player.apps;

import android.app.Application;

/** The application: its instance, and the server clock's offset in ms from the Xtream login's server_info. */
public class XtreamPlayerAPP extends Application {
    public static XtreamPlayerAPP instance;
    public static long timeOffset;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

/*
 * Application class that stores itself in a static field during onCreate, making the application
 * reachable statically afterwards; timeOffset is a shared static value.
 */
package tv.vivo.player.apps;

import android.app.Application;

public class XtreamPlayerAPP extends Application {
    public static XtreamPlayerAPP instance;
    public static long timeOffset;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

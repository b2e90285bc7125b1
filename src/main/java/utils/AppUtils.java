/*
 * Static helpers shared across screens. They cover window and device checks, lenient parsing that
 * falls back to a default instead of throwing, values read from the "PREF" preferences, and
 * builders for stream, QR and trailer links. Stream URLs and the device code come from a
 * SettingsStore created fresh on each call. buildQrCodeUrl and isLockedCategory reach the
 * application through XtreamPlayerAPP.instance, so it must be set before they run.
 */
package utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import data.MovieRepository;
import prefs.SettingsStore;
import tv.vivo.player.apps.XtreamPlayerAPP;
import tv.vivo.player.models.CategoryModel;

public class AppUtils {

    /**
     * The window flag hides the status bar and the system UI flags also hide the navigation bar.
     * Immersive sticky lets a swipe show the bars briefly before they hide again.
     */
    public static void applyFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static boolean isTv(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager service counts as not a TV; only the television mode type gives
        // true.
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Accepts 0 through size-1: size 3 accepts 0, 1 and 2 and rejects 3 and -1, and size 0 accepts
     * nothing.
     */
    public static boolean isValidPosition(int size, int position) {
        return position >= 0 && position < size;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Null, blank or overflowing text such as "3000000000" all give 0, so a result of 0 cannot
     * tell bad input from a real zero.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Unparseable or null text gives the epoch, new Date(0), instead of throwing. Locale.US keeps
     * month and day names in English whatever the device language is.
     */
    public static Date parseDate(String format, String text) {
        try {
            return new SimpleDateFormat(format, Locale.US).parse(text);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    /**
     * Rounds to one decimal, so "7.456" gives "7.5" and "8" gives "8.0". Text that is not a number
     * comes back unchanged.
     */
    public static String formatRating(String rating) {
        try {
            return String.format(Locale.US, "%.1f", Double.parseDouble(rating));
        } catch (Exception e) {
            return rating;
        }
    }

    /**
     * Reads key "language" from the PREF file, with "en" when the key is unset.
     */
    public static String getLanguage(Context context) {
        return prefs(context).getString("language", "en");
    }

    /**
     * Reads key "sort_order" from the PREF file, with 0 when the key is unset.
     */
    public static int getSortOrder(Context context) {
        return prefs(context).getInt("sort_order", 0);
    }

    /**
     * Walks the network interfaces in order and returns the first six-byte hardware address as
     * colon-joined hex pairs. An exception, or no such interface, falls back to the fixed string
     * at the end.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac != null && mac.length == 6) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // The colon goes only before the second and later bytes. %02X pads each
                        // byte to two upper-case digits and prints a negative byte unsigned, so
                        // (byte) 0xAB gives "AB".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "00:00:00:00:00:00";
    }

    public static String getDeviceCode(Context context) {
        return new SettingsStore(context).getAppInfo().getDevice_key();
    }

    public static String buildQrCodeUrl(String code) throws Exception {
        // Appends the URL-encoded code to the qr_url prefix from settings, so "a b" becomes "a+b".
        // It uses the application instance, not a passed context.
        return new SettingsStore(XtreamPlayerAPP.instance).getQrUrl() + URLEncoder.encode(code, "UTF-8");
    }

    /**
     * Builds server/type/user/password/id.extension. For example, type "live", id "101" and a null
     * extension with live_format unset give <server>/live/demo/demo1234/101.ts for the demo
     * account. A null extension takes live_format from the settings preferences, defaulting to
     * "ts".
     */
    public static String buildStreamUrl(Context context, String type, String streamId, String extension) {
        SettingsStore store = new SettingsStore(context);
        if (extension == null) {
            extension = store.preferences.getString("live_format", "ts");
        }
        return store.getServerUrl() + "/" + type + "/" + store.getUsername() + "/" + store.getPassword() + "/"
                + streamId + "." + extension;
    }

    /**
     * Keeps the categories of the given type whose names are not in the "hidden_" + type set, in
     * repository order. Every item is cast to CategoryModel, so the repository must return only
     * those.
     */
    public static List getVisibleCategories(Context context, String type) {
        Set<String> hidden = prefs(context).getStringSet("hidden_" + type, Collections.emptySet());
        List visible = new ArrayList();
        for (Object item : MovieRepository.getCategories(context, type)) {
            if (!hidden.contains(((CategoryModel) item).getName())) {
                visible.add(item);
            }
        }
        return visible;
    }

    public static boolean isLockedCategory(String name) {
        // Looks the name up in the locked_categories set of the application's PREF file.
        return prefs(XtreamPlayerAPP.instance).getStringSet("locked_categories", Collections.emptySet()).contains(name);
    }

    public static void playTrailer(Activity activity, String youtubeCode) {
        // A null or empty code does nothing; otherwise the YouTube watch page opens through an
        // ACTION_VIEW intent.
        if (!isEmpty(youtubeCode)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + youtubeCode)));
        }
    }

    private static SharedPreferences prefs(Context context) {
        // Mode 0 is MODE_PRIVATE. The helpers above that call this all read this one "PREF" file.
        return context.getSharedPreferences("PREF", 0);
    }
}

/*
 * A catch-up guide entry parsed from JSON; its title and description arrive Base64-encoded and are
 * decoded on each read. getUrl builds the server's timeshift stream address from the entry's start
 * time and length.
 */
package tv.vivo.player.models;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CatchUpEpg {
    public String title;
    public String description;
    public String start;
    public String end;
    public long start_timestamp;
    public long stop_timestamp;

    public String getTitle() {
        return decode(title);
    }

    public String getDescription() {
        return decode(description);
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public String getUrl(String server, String username, String password, String streamId) {
        // Timestamps are Unix seconds, so they are scaled to milliseconds; the start is formatted
        // in the device's default time zone.
        String begin = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(new Date(start_timestamp * 1000));
        // The length is in whole minutes, truncated: start 1000 and stop 4630 span 3630 s, which
        // gives 60.
        return server + "/timeshift/" + username + "/" + password + "/" + (stop_timestamp - start_timestamp) / 60
                + "/" + begin + "/" + streamId + ".ts";
    }

    private static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            // If decoding throws, as for null or malformed input, the text is returned as it
            // stands.
            return text;
        }
    }
}

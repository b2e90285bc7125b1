// Stand-in for the video player library's Util: content type and MIME type of a stream URI.
package mediautils;

import android.net.Uri;

public class UrlEncoder {
    public static int inferContentType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        if (path.endsWith(".mpd")) return 0;
        if (path.endsWith(".ism") || path.endsWith(".isml")) return 1;
        if (path.endsWith(".m3u8")) return 2;
        return 4;
    }

    public static String getMimeType(int contentType) {
        switch (contentType) {
            case 0: return "application/dash+xml";
            case 1: return "application/vnd.ms-sstr+xml";
            case 2: return "application/x-mpegURL";
            default: return null;
        }
    }
}

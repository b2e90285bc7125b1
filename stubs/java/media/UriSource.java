// Stand-in for the video player library (MediaItem local configuration): the stream URI and its MIME type.
package media;

import android.net.Uri;
import collect.PlaybackDefaults;
import java.util.List;

public class UriSource {
    public final Uri uri;
    public final String mimeType;

    public UriSource(Uri uri, String mimeType, Object drm, List streamKeys, PlaybackDefaults subtitles) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}

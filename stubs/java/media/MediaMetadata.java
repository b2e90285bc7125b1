// Stand-in for the video player library (MediaMetadata).
package media;

public class MediaMetadata {
    public final CharSequence title;

    public MediaMetadata(MediaMetadataBuilder builder) {
        title = builder.title;
    }
}

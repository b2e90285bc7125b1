// Stand-in for the video player library (MediaMetadata builder).
package media;

public class MediaMetadataBuilder {
    public CharSequence title;
}

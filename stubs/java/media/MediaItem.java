// Stand-in for the video player library (MediaItem): one stream to play.
package media;

public class MediaItem {
    public final String mediaId;
    public final UriSource source;
    public final MediaMetadata metadata;

    public MediaItem(String mediaId, MediaSourceHolder clipping, UriSource source, TimeRange liveConfiguration,
                     MediaMetadata metadata, RendererFactory requestMetadata) {
        this.mediaId = mediaId;
        this.source = source;
        this.metadata = metadata;
    }
}

// Stand-in for the video player library (MediaItem clipping properties).
package media;

public class MediaSourceHolder {
    public MediaSourceHolder(ClippingBuilder builder) {
    }
}

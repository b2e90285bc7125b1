// Stand-in for the video player library (MediaItem clipping configuration builder).
package media;

public class ClippingBuilder {
}

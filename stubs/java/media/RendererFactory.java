// Stand-in for the video player library (MediaItem request metadata).
package media;

public class RendererFactory {
    public static final RendererFactory EMPTY = new RendererFactory();
}

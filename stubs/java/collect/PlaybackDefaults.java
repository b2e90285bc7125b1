// Stand-in for the video player library's empty immutable list (subtitle configurations).
package collect;

public class PlaybackDefaults {
    public static final PlaybackDefaults EMPTY = new PlaybackDefaults();
}

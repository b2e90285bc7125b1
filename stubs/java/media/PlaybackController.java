// Stand-in for the video player library (the player): fetches the first item's URI over HTTP, takes the duration
// from its WAV header and advances the position by the clock (states 2 buffering, 3 ready, 4 ended).
package media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PlaybackController {
    public interface Listener {
        void onPlaybackStateChanged(int state);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ended = this::onEnded;
    private Listener listener;
    private List<MediaItem> items = new ArrayList<>();
    private boolean playing, ready, released;
    private long duration = -9223372036854775807L, basePosition, startedAt;

    public PlaybackController(Context context) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMediaItems(List items) {
        this.items = items;
    }

    public void prepare() {
        notifyState(2);
        if (items.isEmpty() || items.get(0).source == null) return;
        String url = items.get(0).source.uri.toString();
        new Thread(() -> {
            long ms = readWavDuration(url);
            handler.post(() -> {
                // A failed fetch, or a body that is not WAV, leaves the state at 2 with nothing
                // reported, unlike the library's player, which reports an error and returns to
                // idle.
                if (released || ms < 0) return;
                duration = ms;
                ready = true;
                startedAt = SystemClock.uptimeMillis();
                notifyState(3);
                scheduleEnd();
            });
        }).start();
    }

    static long readWavDuration(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                DataInputStream d = new DataInputStream(in);
                byte[] h = new byte[12];
                d.readFully(h);
                long byteRate = 0;
                while (true) {
                    byte[] id = new byte[4];
                    d.readFully(id);
                    long size = Integer.reverseBytes(d.readInt()) & 0xffffffffL;
                    String name = new String(id, "US-ASCII");
                    if (name.equals("data")) return byteRate > 0 ? size * 1000 / byteRate : -1;
                    byte[] body = new byte[(int) (size + (size & 1))];
                    d.readFully(body);
                    if (name.equals("fmt ")) {
                        byteRate = (body[8] & 0xff) | (body[9] & 0xff) << 8 | (body[10] & 0xff) << 16 | (long) (body[11] & 0xff) << 24;
                    }
                }
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public void seekTo(long ms) {
        basePosition = ms;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    public boolean l() {
        return playing && ready;
    }

    public void e(boolean play) {
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        playing = play;
        scheduleEnd();
    }

    public long getCurrentPosition() {
        long pos = basePosition + (l() ? SystemClock.uptimeMillis() - startedAt : 0);
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    public long getDuration() {
        return duration;
    }

    public void release() {
        released = true;
        playing = false;
        handler.removeCallbacks(ended);
    }

    private void scheduleEnd() {
        handler.removeCallbacks(ended);
        if (l() && !released) handler.postDelayed(ended, Math.max(0, duration - getCurrentPosition()));
    }

    private void onEnded() {
        basePosition = duration;
        playing = false;
        notifyState(4);
    }

    private void notifyState(int state) {
        if (listener != null) listener.onPlaybackStateChanged(state);
    }
}

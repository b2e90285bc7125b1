/*
 * Realm transaction that records playback state for the movie selected by streamId: the watched
 * percentage, the position, and the player's duration as time.
 */
package core;

import io.realm.Realm;

import tv.vivo.player.activities.MoviePlayerActivity;
import tv.vivo.player.models.MovieModel;

public class ProgressSaveTask implements Realm.Transaction {
    public String streamId;
    public int percentage;
    public long position;
    public MoviePlayerActivity activity;

    public ProgressSaveTask(String streamId, int percentage, long position, MoviePlayerActivity activity) {
        this.streamId = streamId;
        this.percentage = percentage;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void execute(Realm realm) {
        MovieModel movie = realm.D(MovieModel.class).c("stream_id", streamId).e();
        movie.progress = percentage;
        movie.position = position;
        // The duration is read from the activity's player when the transaction runs, so player
        // must still be set then.
        movie.time = activity.player.getDuration();
    }
}

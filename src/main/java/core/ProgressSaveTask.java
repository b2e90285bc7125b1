package core;

import io.realm.Realm;

import tv.vivo.player.activities.MoviePlayerActivity;
import tv.vivo.player.models.MovieModel;

/** Saves a movie's watch progress (percentage, position and the player's duration). */
public class ProgressSaveTask implements Realm.Transaction {
    public final String streamId;
    public final int percentage;
    public final long position;
    public final long duration;

    public ProgressSaveTask(String streamId, int percentage, long position, MoviePlayerActivity activity) {
        this.streamId = streamId;
        this.percentage = percentage;
        this.position = position;
        this.duration = activity.player.getDuration();
    }

    @Override
    public void execute(Realm realm) {
        MovieModel movie = realm.D(MovieModel.class).c("stream_id", streamId).e();
        if (movie != null) {
            movie.progress = percentage;
            movie.position = position;
            movie.time = duration;
        }
    }
}

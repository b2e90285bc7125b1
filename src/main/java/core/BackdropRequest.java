/*
 * Realm transaction that writes path into the backdrop field of the MovieModel selected by
 * streamId.
 */
package core;

import io.realm.Realm;

import tv.vivo.player.models.MovieModel;

public class BackdropRequest implements Realm.Transaction {
    public String streamId;
    public String path;

    public BackdropRequest(int kind, String streamId, String path) {
        this.streamId = streamId;
        this.path = path;
    }

    @Override
    public void execute(Realm realm) {
        MovieModel movie = realm.D(MovieModel.class).c("stream_id", streamId).e();
        movie.backdrop = path;
    }
}

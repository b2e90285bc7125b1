/*
 * Packs several small actions behind an integer id so one object can serve as a position callback
 * or as a Realm transaction. As an IntConsumer, id 12 plays the picked search result in the movie
 * player and any other id plays an episode in the series player; H(false, false) is then called on
 * second. As a transaction, id 15 flips a series favourite, id 14 flips a movie favourite, and
 * other ids zero a movie's progress and position.
 */
package actions;

import androidx.fragment.app.DialogFragment;

import io.realm.*;

import java.util.function.IntConsumer;

import fragments.SearchFragment;
import tv.vivo.player.activities.*;
import tv.vivo.player.models.*;

public class ActionLambda implements Realm.Transaction, IntConsumer {
    public int id;
    public Object first;
    public Object second;

    public ActionLambda(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(int position) {
        if (id == 12) {
            MoviePlayerActivity activity = (MoviePlayerActivity) first;
            // For id 12, second is cast both to SearchFragment and to DialogFragment, so it must
            // be both.
            activity.movieList = (RealmResults) ((SearchFragment) second).items;
            activity.currentIndex = position;
            activity.playAt(position);
        } else {
            ((SeriesPlayActivity) first).playEpisode(position);
        }
        ((DialogFragment) second).H(false, false);
    }

    @Override
    public void execute(Realm realm) {
        if (id == 15) {
            SeriesModel series = realm.D(SeriesModel.class).c("series_id", first).e();
            series.is_favorite = !series.is_favorite;
            return;
        }
        MovieModel movie = realm.D(MovieModel.class).c("stream_id", first).e();
        if (id == 14) {
            movie.is_favorite = !movie.is_favorite;
        } else {
            movie.progress = 0;
            movie.position = 0;
        }
    }
}

package actions;

import androidx.fragment.app.DialogFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.function.IntConsumer;

import fragments.SearchFragment;
import tv.vivo.player.activities.MoviePlayerActivity;
import tv.vivo.player.activities.SeriesPlayActivity;
import tv.vivo.player.models.MovieModel;
import tv.vivo.player.models.SeriesModel;

/** Search picks (12 movie, 13 episode) and repository actions (14 movie favourite, 15 series favourite, 19 clear movie progress). */
public class ActionLambda implements Realm.Transaction, IntConsumer {
    public final int id;
    public final Object first;
    public final Object second;

    public ActionLambda(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(int position) {
        if (id == 12) {
            MoviePlayerActivity activity = (MoviePlayerActivity) first;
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
            if (series != null) series.is_favorite = !series.is_favorite;
            return;
        }
        MovieModel movie = realm.D(MovieModel.class).c("stream_id", first).e();
        if (movie == null) return;
        if (id == 14) {
            movie.is_favorite = !movie.is_favorite;
        } else {
            movie.progress = 0;
            movie.position = 0;
        }
    }
}

/*
 * Fills a dialog's name and description text views from either a movie or a series model,
 * depending on which of its two fill methods the caller invokes; both look the views up by id.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.xciptv.app.R;

import prefs.SettingsStore;
import tv.vivo.player.models.MovieModel;
import tv.vivo.player.models.SeriesModel;

public class MovieInfoDialog extends Dialog {
    public SettingsStore settingsStore;
    public MovieModel movie;
    public SeriesModel seriesModel;

    public MovieInfoDialog(Context context) {
        super(context);
    }

    /**
     * Needs movie to be set; the description view gets the movie's added value.
     */
    public void initViews() {
        ((TextView) findViewById(R.id.txt_name)).setText(movie.getName());
        ((TextView) findViewById(R.id.txt_description)).setText(movie.getAdded());
    }

    /**
     * Needs seriesModel to be set; the description view gets the series plot.
     */
    public void setupViews() {
        ((TextView) findViewById(R.id.txt_name)).setText(seriesModel.getName());
        ((TextView) findViewById(R.id.txt_description)).setText(seriesModel.getPlot());
    }
}

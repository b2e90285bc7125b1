/*
 * Shows the details of one movie from a category list and lets the user play it, open its trailer
 * or toggle it as a favorite. onCreate rebuilds the movie list from the category id, search key
 * and sort order passed in the intent, then reads the entry at the given position. When the
 * settings are not M3U, it loads the stored backdrop and requests the stream's VOD info with a
 * CreditsCallback. bindMovieInfo expects movieInfo to be set already; it fills in the description,
 * the details line and the trailer button, then requests TMDB credits with a second
 * CreditsCallback. The watch button passes the same key, position and category id to
 * MoviePlayerActivity, so the player rebuilds the same list.
 */
package tv.vivo.player.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import actions.ActionLambda;

import data.CastItemListener;
import data.MovieRepository;

import com.bumptech.glide.Glide;
import com.xciptv.app.R;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.CreditsCallback;

import adapters.CastAdapter;

import core.BackdropRequest;

import base.BaseActivity;

import tv.vivo.player.apps.HorizontalGridView;
import tv.vivo.player.apps.XtreamPlayerAPP;
import tv.vivo.player.components.HeartButton;
import tv.vivo.player.components.RemoteImageView;
import tv.vivo.player.components.TrailerButton;
import tv.vivo.player.components.WatchButton;
import tv.vivo.player.models.MovieInfo;
import tv.vivo.player.models.MovieInfoResponse;
import tv.vivo.player.models.MovieModel;

import utils.AppUtils;
import network.ApiClient;

public class MovieInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Query result of movies for the current category and search key; the position from the intent
     * indexes into it.
     */
    public RealmResults movieList;
    public MovieModel movie;
    public String backDropPath;
    public String streamId;
    public MovieInfoResponse movieInfo;
    public CastAdapter castAdapter;

    public RemoteImageView movieImage;
    public ImageView backgroundView;
    public TextView nameView;
    public TextView descriptionView;
    public TextView infoView;
    public TextView dateAddedView;
    public TextView ratingView;
    public RatingBar ratingBar;
    public TextView castLabel;

    public HeartButton favoriteButton;
    public WatchButton watchButton;
    public TrailerButton trailerButton;

    public HorizontalGridView castList;


    /**
     * Search key passed to MovieRepository.getMovies and to the player; the intent extra replaces
     * the empty default, and a missing extra gives null.
     */
    public String key = "";
    public String categoryId;
    public int moviePosition = 0;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_info);
        AppUtils.applyFullScreen(this);
        
        ImageView imageView = findViewById(R.id.ic_loading);
        Glide.c(this).c(this).o().E(R.drawable.ic_loading).B(imageView);

        movieImage = (RemoteImageView) findViewById(R.id.image_movie);
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(this);
        backgroundView = (ImageView) findViewById(R.id.theme_background);


        watchButton = (WatchButton) findViewById(R.id.btn_watch);
        watchButton.setName(strings.getPlay());
        watchButton.setOnClickListener(this);
        watchButton.requestFocus();

        trailerButton = (TrailerButton) findViewById(R.id.btn_trailer);
        trailerButton.setOnClickListener(this);


        favoriteButton = (HeartButton) findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(this);

        nameView = findViewById(R.id.txt_name);
        TextView labelDateAdded = findViewById(R.id.label_date_added);
        labelDateAdded.setText(strings.getDate_added());
        infoView = findViewById(R.id.txt_info);
        dateAddedView = findViewById(R.id.txt_date_added);
        descriptionView = findViewById(R.id.txt_description);
        ratingBar = findViewById(R.id.rating_bar);
        ratingView = findViewById(R.id.txt_rating);

        castLabel = (TextView) findViewById(R.id.label_cast);
        castLabel.setText(strings.getCast());

        castList = (HorizontalGridView) findViewById(R.id.cast_list);
        castList.setLoop(false);
        // Only non-TV devices get a fixed size and a GridLayoutManager; on TV no layout manager is
        // set here.
        if (!AppUtils.isTv(this)) {
            castList.setHasFixedSize(true);
            castList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        }

        castList.setPreserveFocusAfterLayout(true);


        // The default background is applied before any backdrop path is known.
        applyThemeBackground();

        key = this.getIntent().getStringExtra("key");
        moviePosition = this.getIntent().getIntExtra("position", 0);

        categoryId = this.getIntent().getStringExtra("category_id");

        // An empty or missing category id falls back to the settings default, the same rule
        // MoviePlayerActivity applies to the same extra.
        if (AppUtils.isEmpty(categoryId)) {
            categoryId = settingsStore.getDefaultCategoryId();
        }
        key = this.getIntent().getStringExtra("key");
        // Same query arguments as MoviePlayerActivity.onCreate, so moviePosition points to the
        // same movie in both lists.
        movieList = MovieRepository.getMovies(this, categoryId, key, AppUtils.getSortOrder(this));

        CastItemListener castItemListener = new CastItemListener(this, 3);
        castAdapter = new CastAdapter(0);
        castAdapter.context = this;
        castAdapter.listener = castItemListener;
        // The adapter starts with no items.
        castAdapter.items = null;
        castList.setAdapter(castAdapter);

        // An out-of-range position skips all binding, so the screen keeps only its labels and the
        // default background, and movie stays null, which makes the favorite click do nothing.
        if (AppUtils.isValidPosition(movieList.size(), moviePosition)) {
            movie = (MovieModel) movieList.get(moviePosition);
            streamId = movie.getStream_id();
            nameView.setText(movie.getName());
            nameView.setSelected(true);
            favoriteButton.setSelected(movie.isIs_favorite());
            ratingBar.setRating(movie.getRating_5based());
            ratingView.setText(AppUtils.formatRating(String.valueOf(movie.getRating_5based())));
            // The added string is parsed as yyyy-MM-dd HH:mm:ss, shifted by
            // XtreamPlayerAPP.timeOffset milliseconds, then formatted as a date with a trailing
            // space.
            dateAddedView.setText(new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault()).format(new Date((AppUtils.parseDate("yyyy-MM-dd HH:mm:ss", movie.getAdded()).getTime()) + XtreamPlayerAPP.timeOffset)));
            movieImage.setAttributes(movie.getStream_icon());


            // With M3U settings the cast label is hidden and onCreate returns before it loads the
            // backdrop or requests VOD info.
            if (settingsStore.isM3u()) {
                castLabel.setVisibility(View.GONE);
                return;
            }
            backDropPath = movie.getBackDropUrl();
            loadBackdrop();


            // Asynchronous request to the configured server with the stored credentials and this
            // stream id; the response goes to a CreditsCallback built with this activity.
            ApiClient.create(settingsStore.getServerUrl())
                    .getVodInfo(settingsStore.getUsername(), settingsStore.getPassword(), streamId)
                    .enqueue(new CreditsCallback(this, 0));
        }

    }

    /**
     * Reads backDropPath as it is when called, so callers set the field first; a null path or any
     * exception from the Glide call falls back to the default background.
     */
    public final void loadBackdrop() {
        try {
            if (backDropPath != null)
                Glide.c(this)
                        .c(this)
                        .s(backDropPath).B(backgroundView);
            else applyThemeBackground();

        } catch (Exception e) {
            applyThemeBackground();

        }
    }

    /**
     * Static helper for an activity whose movieInfo and movie are already set. The backdrop path
     * from the response replaces the one taken from the movie model; when it is not null, it is
     * passed to MovieRepository in a BackdropRequest together with the stream id.
     */
    public static void bindMovieInfo(MovieInfoActivity activity) {
        MovieInfo movieInfoResponseInfo = activity.movieInfo.getInfo();

        activity.backDropPath = activity.movieInfo.getInfo().getBackDropPath();

        if (activity.backDropPath != null) {

            String strStreamId = activity.movie.getStream_id();
            String strBackDropPath = activity.backDropPath;

            MovieRepository.instance = MovieRepository.getInstance(activity);

            MovieRepository.instance.execute(new BackdropRequest(1, strStreamId, strBackDropPath));
        }

        // Runs even when the response has no backdrop; backDropPath is then null, so loadBackdrop
        // shows the default background.
        activity.loadBackdrop();

        // The description takes priority over the plot; if both are null, the text view keeps its
        // earlier content.
        if (movieInfoResponseInfo.getDescription() != null) {
            activity.descriptionView.setText(movieInfoResponseInfo.getDescription());
        } else if (movieInfoResponseInfo.getPlot() != null) {
            activity.descriptionView.setText(movieInfoResponseInfo.getPlot());
        }
        activity.infoView.setText(movieInfoResponseInfo.getReleasedate() + " " + movieInfoResponseInfo.getGenre() + " " + movieInfoResponseInfo.getDuration());

        // The trailer button is only made visible here, never hidden, so without a trailer it
        // keeps whatever state the layout gives it.
        if (activity.movieInfo.getInfo().getYoutube_trailer() != null && !activity.movieInfo.getInfo().getYoutube_trailer().isEmpty()) {
            activity.trailerButton.setVisibility(View.VISIBLE);
        }

        // Api call
        String url = "movie/" + movieInfoResponseInfo.getTmdb_id() + "/credits?api_key=" + "YOUR_TMDB_API_KEY";

        // Credits come from TMDB using the tmdb id in the VOD info; the relative path is joined to
        // the TMDB base URL setting, and the response goes to a CreditsCallback holding the activity.
        ApiClient.create(activity.settingsStore.getTmdbUrl())
                .getMovieCredits(url)
                .enqueue(new CreditsCallback(activity, 1));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_watch:


                // Passes key, movie_pos and category_id, the extras that
                // MoviePlayerActivity.onCreate reads to rebuild the same list and start at this
                // movie.
                Intent videoIntent = new Intent(this, MoviePlayerActivity.class);
                videoIntent.putExtra("key", key);
                videoIntent.putExtra("movie_pos", moviePosition);
                videoIntent.putExtra("category_id", categoryId);
                this.startActivity(videoIntent);
                break;
            case R.id.btn_trailer:
                // When movieInfo is null, playTrailer receives null instead of the code
                // dereferencing the field.
                AppUtils.playTrailer(this, movieInfo != null ? movieInfo.getInfo().getYoutube_trailer() : null);
                break;
            case R.id.btn_favorite:
                if (movie != null) {
                    // The heart shows the inverted favorite state at once; the model flag is not
                    // changed here, and the repository action receives only the stream id and this
                    // activity.
                    favoriteButton.setSelected(!movie.isIs_favorite());
                    String strStreamId = movie.getStream_id();

                    MovieRepository.instance = MovieRepository.getInstance(this);

                    MovieRepository.instance.execute(new ActionLambda(14, strStreamId, this));
                }
                break;
            case R.id.btn_back:
                finish();
                break;

        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {

            }
        }
        return super.dispatchKeyEvent(event);
    }



}

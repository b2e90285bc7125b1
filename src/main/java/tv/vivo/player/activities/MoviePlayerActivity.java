/*
 * Plays movies from a category list in sequence, starting at the position handed over by the info
 * screen. onCreate rebuilds the list from the category id, search key and sort order. playAt
 * releases any current player, builds a single MediaItem for the chosen movie's stream URL and
 * passes it to playMedia. releasePlayer saves or clears watch progress before freeing the player,
 * unless the category is locked. playNext and playPrevious wrap around at the ends of the list,
 * and the control, search and info dialogs open on top of playback, with the fragments looked up
 * by tag.
 */
package tv.vivo.player.activities;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import actions.ActionLambda;

import data.MovieRepository;

import media.ClippingBuilder;
import media.MediaItem;
import media.MediaMetadataBuilder;
import media.PlaybackController;
import media.MediaMetadata;
import media.MediaSourceHolder;
import media.TimeRange;
import media.UriSource;
import media.RendererFactory;

import mediautils.UrlEncoder;

import utils.AppUtils;

import com.xciptv.app.R;

import core.ProgressSaveTask;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import common.PlayerBaseActivity;

import collect.PlaybackDefaults;

import tv.vivo.player.models.CategoryModel;
import tv.vivo.player.models.MovieModel;

import dialogs.MovieInfoDialog;

import fragments.PhoneControlFragment;
import fragments.SearchFragment;
import fragments.TvControlFragment;

import prefs.SettingsStore;

public class MoviePlayerActivity extends PlayerBaseActivity {
    

    public RealmResults movieList;
    public MovieModel movie;
    /**
     * Index of the movie being played in movieList; only playNext, playPrevious and onKeyCode
     * change it, each followed by a call to playAt.
     */
    public int currentIndex;

    /**
     * Kept so that dismissFragments can close whichever control dialog was opened.
     */
    public PhoneControlFragment phoneControlFragment;
    public TvControlFragment tvControlFragment;

    /**
     * Category the list was loaded from; releasePlayer uses it for the locked-category check, and
     * showSearch passes it to the search dialog.
     */
    public CategoryModel category;
    public String categoryId;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These extras match the ones MovieInfoActivity puts when it starts playback; a missing
        // movie_pos starts at 0.
        currentIndex = getIntent().getIntExtra("movie_pos", 0);
        key = getIntent().getStringExtra("key");

        categoryId = getIntent().getStringExtra("category_id");

        if (AppUtils.isEmpty(categoryId)) {
            categoryId = settingsStore.getDefaultCategoryId();
        }

        // A null category makes releasePlayer skip all progress handling.
        category = MovieRepository.getCategory(this, "vod_category", categoryId);
        movieList = MovieRepository.getMovies(this, categoryId, key, AppUtils.getSortOrder(this));

        this.playAt(currentIndex);
    }

    /**
     * Releasing first lets releasePlayer record progress for the movie that was playing, because
     * movie is replaced only afterwards. mediaItems is recreated on every call, so it holds at
     * most one item, and an invalid position leaves playback stopped with nothing queued.
     */
    public final void playAt(int pos) {
        releasePlayer();
        mediaItems = new ArrayList<>();

        if (AppUtils.isValidPosition(movieList.size(), pos)) {
            movie = (MovieModel) movieList.get(pos);
            // M3U settings use the movie's own URL; otherwise the URL is built from the stream id
            // and the container extension under the movie type.
            videoUrl = settingsStore.isM3u() ? movie.getUrl() : AppUtils.buildStreamUrl(this, "movie", movie.getStream_id(), movie.getExtension());

            String streamUrl = videoUrl;
            movie.getStream_icon();

            Uri streamUri = Uri.parse(streamUrl);
            // The content type is inferred from the URI and mapped to the MIME type given to the
            // UriSource.
            String mimeType = UrlEncoder.getMimeType(UrlEncoder.inferContentType(streamUri));

            Uri uri = Uri.parse(streamUrl);

            MediaMetadataBuilder md = new MediaMetadataBuilder();
            md.title = "title";
            final MediaMetadata headers = new MediaMetadata(md);

            // The UriSource is null only when parsing produced no URI.
            mediaItems.add(new MediaItem(
                    "",
                    new MediaSourceHolder(new ClippingBuilder()),
                    uri != null ? new UriSource(uri, mimeType, null, Collections.emptyList(), PlaybackDefaults.EMPTY) : null,
                    new TimeRange(
                            -9223372036854775807L,
                            -9223372036854775807L,
                            -9223372036854775807L,
                            -3.4028235E38F,
                            -3.4028235E38F),
                    headers,
                    RendererFactory.EMPTY));

            playMedia(mediaItems);
        }
    }

    @Override
    public final void releasePlayer() {
        // With no player there is nothing to save or release.
        if (player == null) return;

        // Progress handling needs both the movie and the category; if either is missing, the
        // player is only released.
        if (movie != null && category != null) {
            String catId = movie.getCategory_id();

            // For a normal category its own name is checked; for a custom category, the movie's
            // own category is looked up by category_id and its name is checked. A locked match
            // releases the player and returns without recording progress.
            if (!category.getIsCustomCategory()) {
                if (AppUtils.isLockedCategory(category.getName())) {
                    player.release();
                    player = null;
                    trackSelector = null;
                    return;
                }
            } else {
                CategoryModel cat = MovieRepository.getCategory(this, "vod_category", catId);
                if (cat != null && AppUtils.isLockedCategory(cat.getName())) {
                    player.release();
                    player = null;
                    trackSelector = null;
                    return;
                }
            }

            if ((player.getCurrentPosition() > 5000L) && (player.getCurrentPosition() + 5000L < player.getDuration())) {
                int percentage = (int) (player.getCurrentPosition() * 100 / (player.getDuration()));

                String streamId = movie.getStream_id();
                long currentPos = player.getCurrentPosition();

                MovieRepository.instance = MovieRepository.getInstance(this);

                MovieRepository.instance.execute(new ProgressSaveTask(
                        streamId,
                        percentage,
                        currentPos,
                        this));
            } else {
                // Near the start or the end, the stream id goes to a different repository action
                // instead of a progress save.
                String streamId = movie.getStream_id();
                MovieRepository.instance = MovieRepository.getInstance(this);

                MovieRepository.instance.execute(new ActionLambda(19, streamId, this));
            }
        }


        // Nulling player and trackSelector makes any later call return at the first check.
        player.release();
        player = null;
        trackSelector = null;
    }

    @Override
    public final long getSavedPosition() {
        return movie.position;
    }

    /**
     * The duration comes from the movie model, not from the player, so movie must be set.
     */
    @Override
    public final long getDuration() {
        return movie.getTime();
    }


    /**
     * TV and phone use separate dialog fragments under separate tags. If a fragment is already
     * registered under the tag, the method returns without opening another. Both dialogs get the
     * title, contentInfo and the current player; the phone dialog also gets the favorite flag.
     */
    @Override
    public final void showControlFragment() {
        if (AppUtils.isTv(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);

            Fragment prev = fragmentManager.findFragmentByTag("fragment_movies_video_player_tv_control");
            if (prev != null) {
                fragmentTransaction.h(prev);
                fragmentTransaction.c();
                return;
            }

            String nm = movie.getName();
            PlaybackController pl = player;

            TvControlFragment dlgFragment = new TvControlFragment();
            dlgFragment.title = nm;
            dlgFragment.contentInfo = contentInfo;
            dlgFragment.player = pl;
            tvControlFragment = dlgFragment;
            dlgFragment.K(fragmentManager, "fragment_movies_video_player_tv_control");
        } else {

            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);

            Fragment prev = fragmentManager.findFragmentByTag("fragment_movies_video_player_phone_control");

            if (prev != null) {
                fragmentTransaction.h(prev);
                fragmentTransaction.c();
                return;
            }

            String nm = movie.getName();
            boolean isFav = movie.isIs_favorite();
            PlaybackController pl = player;


            PhoneControlFragment dlgFragment = new PhoneControlFragment();
            dlgFragment.title = nm;
            dlgFragment.isFavorite = isFav;
            dlgFragment.contentInfo = contentInfo;
            dlgFragment.player = pl;
            phoneControlFragment = dlgFragment;
            dlgFragment.K(fragmentManager, "fragment_movies_video_player_phone_control");
        }

    }

    @Override
    public final void showInfoDialog() {
        MovieModel mChannelModel = movie;
        MovieInfoDialog channelInfoDialog = new MovieInfoDialog(this);
        channelInfoDialog.settingsStore = new SettingsStore(this);
        channelInfoDialog.movie = mChannelModel;
        channelInfoDialog.setContentView(R.layout.dlg_movie_info);

        Window window = channelInfoDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        channelInfoDialog.initViews();

        channelInfoDialog.show();
    }

    @Override
    public final void showSearch() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);

        Fragment prev = fragmentManager.findFragmentByTag("fragment_search");
        if (prev != null) {
            fragmentTransaction.h(prev);
            fragmentTransaction.c();
            return;
        }

        CategoryModel category = this.category;
        SearchFragment searchDialog = new SearchFragment();
        searchDialog.category = category;
        searchDialog.contentType = 1;
        searchDialog.listener = new ActionLambda(12, this, searchDialog);
        searchDialog.K(fragmentManager, "fragment_search");
    }

    @Override
    public final void dismissFragments() {
        DialogFragment phoneFragment = phoneControlFragment;
        if (phoneFragment != null)
            phoneFragment.H(false, false);
        DialogFragment tvFragment = tvControlFragment;
        if (tvFragment != null)
            tvFragment.H(false, false);
        finish();
    }

    @Override
    public final void playNext() {
        if (currentIndex < movieList.size() - 1) {
            ++currentIndex;
        } else {
            currentIndex = 0;
        }
        this.playAt(currentIndex);
    }

    @Override
    public final void playPrevious() {
        if (currentIndex > 0) {
            --currentIndex;
        } else {
            currentIndex = movieList.size() - 1;
        }
        this.playAt(currentIndex);
    }

    @Override
    public final void onKeyCode(int keyCode) {
        super.onKeyCode(keyCode);

        // For code 4 the player is released, the index moves forward unless it is already at the
        // last movie, and the movie at the current index plays, so at the last entry the same
        // movie starts again. The releasePlayer call inside playAt then finds no player and
        // returns.
        if (keyCode == 4) {
            releasePlayer();
            if (currentIndex < movieList.size() - 1) {
                ++currentIndex;
            }
            this.playAt(currentIndex);
        }
    }

}

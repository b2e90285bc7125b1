/*
 * Plays the episodes of one series on top of PlayerBaseActivity, with the series, season and start
 * episode taken from the series_id, season_name and episode_pos extras. onCreate loads the series
 * record and its episode list. playEpisode then stores the outgoing episode's position, builds a
 * single media item from the new episode's URL and hands it to playMedia. The fields
 * episode, episodeIndex and episodes are shared by every method: previous, next and picker choices
 * all run through playEpisode, and the control and search fragments get copies of these fields
 * when created. Saved positions sit in SettingsStore, keyed by series name, then season and
 * episode title.
 */
package tv.vivo.player.activities;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import actions.ActionLambda;

import collect.PlaybackDefaults;

import media.ClippingBuilder;
import media.MediaItem;
import media.MediaMetadata;
import media.MediaMetadataBuilder;
import media.MediaSourceHolder;
import media.RendererFactory;
import media.TimeRange;
import media.UriSource;

import mediautils.UrlEncoder;

import com.xciptv.app.R;

import common.PlayerBaseActivity;

import data.MovieRepository;

import dialogs.MovieInfoDialog;

import fragments.EpisodeSearchFragment;
import fragments.SeriesPhoneControlFragment;
import fragments.SeriesTvControlFragment;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import prefs.SettingsStore;

import toast.ToastHelper;

import tv.vivo.player.models.EpisodeModel;
import tv.vivo.player.models.SeriesModel;
import tv.vivo.player.models.SeriesPositionModel;

import utils.AppUtils;

public class SeriesPlayActivity extends PlayerBaseActivity {
    public static final int DEFAULT_EPISODE_POS = 0;
    public String seriesId;
    public String seriesName;
    public String seasonName;
    public SeriesModel series;
    public EpisodeModel episode;
    /**
     * Holds EpisodeModel items; any index read from it comes from episodeIndex or the episode_pos
     * extra and must lie within its size.
     */
    public List episodes;
    /**
     * Kept equal to the position of episode in episodes by playEpisode; playNext and
     * playPrevious change it before calling playEpisode.
     */
    public int episodeIndex;
    public SeriesPhoneControlFragment phoneControlFragment;
    public SeriesTvControlFragment tvControlFragment;

    @Override
    public final void releasePlayer() {
        if (player == null) return;
        if (episode != null) {
            // The position is kept only when playback is past the start and not near the end
            boolean resumable = player.getCurrentPosition() > 5000 &&
                    (player.getCurrentPosition() + 5000) < player.getDuration();
            SeriesPositionModel positionModel = settingsStore.getSeriesPosition(seriesName);
            if (positionModel == null) {
                positionModel = new SeriesPositionModel();
            }
            positionModel.setRecentEpisodeData(seriesName, seasonName, episode.getTitle(),
                    episodeIndex, resumable ? player.getCurrentPosition() : 0, player.getDuration());
            // Entries whose series name matches the new model are removed through the iterator,
            // which avoids the ConcurrentModificationException a for-each removal would raise.
            Iterator it = settingsStore.getSeriesPositions().iterator();
            while (it.hasNext()) {
                if (((SeriesPositionModel) it.next()).getSeriesName().equals(positionModel.getSeriesName())) {
                    it.remove();
                }
            }
            List list = settingsStore.getSeriesPositions();
            list.add(positionModel);
            SharedPreferences.Editor editor = settingsStore.preferences.edit();
            editor.putString("series_position_model" + SettingsStore.keySuffix, settingsStore.gson.toJson(list));
            editor.commit();
        }
        player.release();
        player = null;
        trackSelector = null;
    }

    @Override
    public final void showControlFragment() {
        if (AppUtils.isTv(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("fragment_series_video_player_tv_control");
            if (findFragmentByTag != null) {
                transaction.h(findFragmentByTag);
                transaction.c();
                return;
            }
            // The TV control receives the episode list, current index and season, while the phone
            // control gets the series favorite flag and no episode list.
            SeriesTvControlFragment newInstance = new SeriesTvControlFragment();
            newInstance.title = episode.getTitle();
            newInstance.contentInfo = contentInfo;
            newInstance.episodeIndex = episodeIndex;
            newInstance.episodes = episodes;
            newInstance.seasonName = seasonName;
            newInstance.player = player;
            // The reference is kept so dismissFragments can reach this fragment later.
            tvControlFragment = newInstance;
            newInstance.K(fragmentManager, "fragment_series_video_player_tv_control");
            return;
        }
        FragmentManager fragmentManager2 = getSupportFragmentManager();
        BackStackRecord transaction2 = new BackStackRecord(fragmentManager2);
        Fragment existing2 = fragmentManager2.findFragmentByTag("fragment_series_video_player_phone_control");
        if (existing2 != null) {
            transaction2.h(existing2);
            transaction2.c();
            return;
        }
        SeriesPhoneControlFragment newInstance2 = new SeriesPhoneControlFragment();
        newInstance2.title = episode.getTitle();
        newInstance2.isFavorite = series.isIs_favorite();
        newInstance2.contentInfo = contentInfo;
        newInstance2.player = player;
        phoneControlFragment = newInstance2;
        newInstance2.K(fragmentManager2, "fragment_series_video_player_phone_control");
    }

    @Override
    public final void showInfoDialog() {
        // The dialog describes the series record loaded in onCreate, not the current episode; the
        // transparent window background is set before setupViews and show().
        SeriesModel model = series;
        MovieInfoDialog infoDialog = new MovieInfoDialog(this);
        // Results are unused
        new com.google.gson.Gson();
        new SimpleDateFormat("yyyy-MM-dd");
        getSharedPreferences("PREF", 0);
        infoDialog.seriesModel = model;
        infoDialog.setContentView(R.layout.dlg_movie_info);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        infoDialog.setupViews();
        infoDialog.show();
    }

    @Override
    public final void showSearch() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_search");
        if (existing != null) {
            transaction.h(existing);
            transaction.c();
            return;
        }
        EpisodeSearchFragment searchFragment = new EpisodeSearchFragment();
        searchFragment.episodes = episodes;
        searchFragment.seasonName = seasonName;
        searchFragment.episodeIndex = episodeIndex;
        searchFragment.listener = new ActionLambda(13, this, searchFragment);
        searchFragment.K(fragmentManager, "fragment_search");
    }

    public final void playEpisode(int index) {
        // Saving must come first: releasePlayer reads episode and episodeIndex, so
        // running it after the assignments below would store the old position under the new
        // episode's title and index.
        releasePlayer();
        episodeIndex = index;
        episode = (EpisodeModel) episodes.get(index);
        // For an M3U playlist the episode carries its own URL; otherwise AppUtils.buildStreamUrl
        // assembles one from the "series" type, stream id and container extension.
        videoUrl = settingsStore.isM3u() ? episode.getUrl() :
                AppUtils.buildStreamUrl(this, "series", episode.getStream_id(), episode.getContainer_extension());
        mediaItems = new ArrayList();
        // The MIME type is derived from the parsed URL and passed with it into the local
        // configuration; the metadata title is the literal text "title", not the episode name.
        String mimeType = UrlEncoder.getMimeType(UrlEncoder.inferContentType(Uri.parse(videoUrl)));
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        List streamKeys = Collections.EMPTY_LIST;
        PlaybackDefaults subtitles = PlaybackDefaults.EMPTY;
        RendererFactory requestMetadata = RendererFactory.EMPTY;
        Uri parse = Uri.parse(videoUrl);
        MediaMetadataBuilder builder = new MediaMetadataBuilder();
        builder.title = "title";
        MediaMetadata metadata = new MediaMetadata(builder);
        UriSource localConfiguration = parse != null ? new UriSource(parse, mimeType, null, streamKeys, subtitles) : null;
        // Only one item is built, so mediaItems holds just the selected episode when passed to
        // playMedia.
        mediaItems.add(new MediaItem("",
                new MediaSourceHolder(clippingBuilder),
                localConfiguration,
                new TimeRange(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f),
                metadata,
                requestMetadata));
        playMedia(mediaItems);
    }

    @Override
    public final long getSavedPosition() {
        // Returns -1 when this series has no stored record; otherwise the record answers for the
        // current season and episode title, so episode must already be set.
        SeriesPositionModel positionModel = settingsStore.getSeriesPosition(seriesName);
        return positionModel != null ? positionModel.getCurrentPosition(seasonName, episode.getTitle()) : -1L;
    }

    @Override
    public final void onEpisodeSelected(int index) {
        playEpisode(index);
    }

    @Override
    public final void playPrevious() {
        int index = episodeIndex;
        if (index > 0) {
            episodeIndex = index - 1;
        } else {
            episodeIndex = episodes.size() - 1;
        }
        playEpisode(episodeIndex);
    }

    @Override
    public final void playNext() {
        if (episodeIndex < episodes.size() - 1) {
            episodeIndex++;
        } else {
            episodeIndex = 0;
        }
        playEpisode(episodeIndex);
    }

    @Override
    public final void onKeyCode(int code) {
        super.onKeyCode(code);
        if (code == 4) {
            if (episodeIndex < episodes.size() - 1) episodeIndex++;
            playEpisode(episodeIndex);
        }
    }

    @Override
    public final void dismissFragments() {
        // Each control fragment that was created gets H(false, false) before the activity
        // finishes; one never shown still has a null field and is skipped.
        SeriesPhoneControlFragment phoneFragment = phoneControlFragment;
        if (phoneFragment != null) phoneFragment.H(false, false);
        SeriesTvControlFragment tvFragment = tvControlFragment;
        if (tvFragment != null) tvFragment.H(false, false);
        finish();
    }

    @Override
    public final void toggleFavorite() {
        // The message follows the favorite flag as it stands before the change, so a series that
        // is currently a favorite reports removal; the change itself goes to the repository
        // instance along with the series id.
        if (series.isIs_favorite()) {
            ToastHelper.normal(this, "This series removed from favorite").show();
        } else {
            ToastHelper.normal(this, "This series added to favorite").show();
        }
        String id = this.seriesId;
        (MovieRepository.instance = MovieRepository.getInstance(this)).execute(new ActionLambda(15, id, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing episode_pos extra falls back to DEFAULT_EPISODE_POS, which is 0.
        int intExtra = getIntent().getIntExtra("episode_pos", DEFAULT_EPISODE_POS);
        this.episodeIndex = intExtra;
        this.seasonName = getIntent().getStringExtra("season_name");
        this.seriesId = getIntent().getStringExtra("series_id");
        // The repository instance is stored in the static MovieRepository.instance before the query;
        // the SeriesModel it returns supplies seriesName, which keys both the M3U episode lookup
        // and the saved positions.
        RealmQuery where = (MovieRepository.instance = MovieRepository.getInstance(this)).D(SeriesModel.class);
        where.c("series_id", this.seriesId);
        SeriesModel seriesModel = (SeriesModel) where.e();
        this.series = seriesModel;
        this.seriesName = seriesModel.getName();
        // M3U playlists look up episodes by series name and season; other sources take the list
        // already held by settingsStore.
        if (this.settingsStore.isM3u()) {
            this.episodes = MovieRepository.getEpisodes(this, this.seriesName, this.seasonName);
        } else {
            this.episodes = this.settingsStore.getEpisodes();
        }
        // When AppUtils.isValidPosition rejects the index for the list size, nothing plays and only
        // the "Incorrect episode index" message is shown.
        if (AppUtils.isValidPosition(this.episodes.size(), intExtra)) {
            if (this.settingsStore.isM3u()) {
                ((EpisodeModel) this.episodes.get(intExtra)).getTitle();
            } else {
                this.episodes = this.settingsStore.getEpisodes();
            }
            playEpisode(intExtra);
            return;
        }
        ToastHelper.normal(this, "Incorrect episode index").show();
    }
}

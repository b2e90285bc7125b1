/*
 * Shows a grid of series loaded from the local repository in the stored sort order, and starts the
 * player on a series' first season when one is picked. When settingsStore reports an M3U playlist,
 * the first season comes straight from the repository. Otherwise the server's get_series_info
 * action is queried and the season key with the smallest number is chosen. That season's episodes
 * are saved to settingsStore, and only then is the player started with the season key. Failures
 * and empty answers show a toast instead.
 */
package fragments;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import adapters.ContentAdapter;
import com.xciptv.app.R;
import data.MovieRepository;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import toast.ToastHelper;
import tv.vivo.player.activities.SeriesPlayActivity;
import tv.vivo.player.models.EpisodeModel;
import tv.vivo.player.models.SeriesModel;
import utils.AppUtils;

public class SeriesFragment extends GridFragment {
    @Override
    public String categoryType() {
        return "series_category";
    }

    @Override
    public List loadItems(String categoryId, String key) {
        return MovieRepository.getSeries(context, categoryId, key, AppUtils.getSortOrder(context));
    }

    @Override
    public void openItem(int position, Object item) {
        String seriesId = ((SeriesModel) item).getSeries_id();
        if (settingsStore.isM3u()) {
            // No network call is made on this branch; the season is looked up by series name
            // rather than by id.
            openSeries(seriesId, MovieRepository.getFirstSeason(context, ((SeriesModel) item).getName()));
            return;
        }
        // get_series_info lists episodes by season number; the first season's episodes are stored for the player.
        ApiClient.create(settingsStore.getServerUrl())
                .getSeriesInfo(settingsStore.getUsername(), settingsStore.getPassword(), seriesId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // A missing body, a missing or non-object episodes field, or an empty
                        // episodes object all take the failure path, so the user sees the same
                        // toast as for a network error.
                        if (body == null || !body.has("episodes") || !body.get("episodes").isJsonObject()
                                || body.getAsJsonObject("episodes").size() == 0) {
                            // Passed a null throwable, which onFailure does not read.
                            onFailure(call, null);
                            return;
                        }
                        Map.Entry<String, JsonElement> first = null;
                        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("episodes").entrySet()) {
                            // Keys are compared as numbers, not text, so "2" comes before "10";
                            // with keys "3", "1" and "10" the loop ends holding "1". On a tie the
                            // first key seen is kept.
                            if (first == null || AppUtils.parseInt(e.getKey()) < AppUtils.parseInt(first.getKey())) {
                                first = e;
                            }
                        }
                        // The chosen season's value must be a JSON array of episode objects; Gson
                        // fills EpisodeModel fields by matching names.
                        List<EpisodeModel> episodes = new Gson().fromJson(first.getValue(),
                                new TypeToken<List<EpisodeModel>>() { }.getType());
                        // setEpisodes uses commit, so the write has finished before the next
                        // activity is started below.
                        settingsStore.setEpisodes(episodes);
                        openSeries(seriesId, first.getKey());
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Callbacks run on the main thread and may arrive after the fragment is
                        // detached; getString needs an attached fragment, so the toast is skipped
                        // then.
                        if (isAdded()) {
                            ToastHelper.normal(context, getString(R.string.no_episodes)).show();
                        }
                    }
                });
    }

    public void openSeries(String seriesId, String seasonName) {
        Intent intent = new Intent(context, SeriesPlayActivity.class);
        intent.putExtra("series_id", seriesId);
        intent.putExtra("season_name", seasonName);
        // Playback always starts at the season's first episode, index 0.
        intent.putExtra("episode_pos", 0);
        startActivity(intent);
    }

    @Override
    public String itemName(Object item) {
        return ((SeriesModel) item).getName();
    }

    @Override
    public String getImage(ContentAdapter adapter, Object item) {
        // The series cover URL is the grid image.
        return ((SeriesModel) item).getCover();
    }
}

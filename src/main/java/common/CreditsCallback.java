package common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tv.vivo.player.activities.MovieInfoActivity;
import tv.vivo.player.models.MovieInfoResponse;

/** Kind 0: VOD info into movieInfo, then bindMovieInfo; kind 1: TMDB cast names into the cast adapter. */
public class CreditsCallback implements Callback<JsonObject> {
    public final MovieInfoActivity activity;
    public final int kind;

    public CreditsCallback(MovieInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (body == null) return;
        if (kind == 0) {
            MovieInfoResponse info = new Gson().fromJson(body, MovieInfoResponse.class);
            if (info.info == null) return;
            activity.runOnUiThread(() -> {
                activity.movieInfo = info;
                MovieInfoActivity.bindMovieInfo(activity);
            });
        } else if (body.has("cast")) {
            List<String> names = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("cast")) names.add(e.getAsJsonObject().get("name").getAsString());
            activity.runOnUiThread(() -> {
                activity.castAdapter.items = names;
                activity.castAdapter.c();
            });
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }
}

/*
 * Handles two kinds of movie responses: kind 0 parses the body into MovieInfoResponse and binds it
 * to the activity, while any other kind collects the name of each entry in the cast array into the
 * cast adapter. A null body, a body without cast, or a failed call leaves the screen unchanged.
 */
package common;

import com.google.gson.*;

import java.util.*;

import retrofit2.*;
import tv.vivo.player.activities.MovieInfoActivity;
import tv.vivo.player.models.MovieInfoResponse;

public class CreditsCallback implements Callback<JsonObject> {
    public MovieInfoActivity activity;
    public int kind;

    public CreditsCallback(MovieInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (body == null) return;
        if (kind == 0) {
            activity.movieInfo = new Gson().fromJson(body, MovieInfoResponse.class);
            MovieInfoActivity.bindMovieInfo(activity);
        } else if (body.has("cast")) {
            List<String> names = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("cast")) names.add(e.getAsJsonObject().get("name").getAsString());
            activity.castAdapter.items = names;
            activity.castAdapter.c();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }
}

/*
 * Declares the server's player_api.php endpoints for Retrofit, plus a factory that builds a client
 * for a given server. Responses are parsed by Gson into raw JSON trees. Callbacks are posted to
 * the main looper, so enqueue callers may update views directly. Username and password are sent as
 * query parameters on each call.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiClient {

    static ApiClient create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiClient.class);
    }

    @GET("player_api.php")
    Call<JsonObject> login(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php")
    Call<JsonElement> getList(@Query("username") String username, @Query("password") String password,
                              @Query("action") String action);

    @GET("player_api.php?action=get_vod_info")
    Call<JsonObject> getVodInfo(@Query("username") String username, @Query("password") String password,
                                @Query("vod_id") String vodId);

    @GET("player_api.php?action=get_series_info")
    Call<JsonObject> getSeriesInfo(@Query("username") String username, @Query("password") String password,
                                   @Query("series_id") String seriesId);

    @GET("player_api.php?action=get_simple_data_table")
    Call<JsonObject> getSimpleDataTable(@Query("username") String username, @Query("password") String password,
                                        @Query("stream_id") String streamId);

    @GET
    Call<JsonObject> getMovieCredits(@Url String url);
}

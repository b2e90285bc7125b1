/*
 * Stores the app's state in the private preference file "PREF". The device identity and the
 * playlist list live in one JSON blob, next to plain settings and JSON-encoded lists of episodes,
 * catch-up guide entries and series positions. The active playlist is chosen by
 * last_playlist_position. isM3u, getServerUrl, getUsername and getPassword re-read and re-parse
 * the blob on each call, and return false or "" when no playlist is selected. Some writes use
 * apply and others commit.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import models.WordModels;
import tv.vivo.player.models.AppInfoModel;
import tv.vivo.player.models.CatchUpEpg;
import tv.vivo.player.models.EpisodeModel;
import tv.vivo.player.models.SelectedChannel;
import tv.vivo.player.models.SeriesPositionModel;
import utils.AppUtils;

public class SettingsStore {
    /**
     * Static, so the most recently constructed store sets it for every instance. Series positions
     * are stored under a key ending in it; playlist position 2 gives "_2".
     */
    public static String keySuffix = "";
    public final Context context;
    public final SharedPreferences preferences;
    public final Gson gson = new Gson();
    /**
     * Filled on first read and then reused; changes written to that preference later are not
     * picked up by this instance.
     */
    List<SeriesPositionModel> seriesPositions;

    public SettingsStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("PREF", 0);
        // Read once at construction, so a later change of the playlist position is not reflected
        // here until another store is created.
        keySuffix = "_" + preferences.getInt("last_playlist_position", 0);
    }

    public void initialize() {
        // The generated identity is saved only when none is stored, which keeps the MAC address
        // and device key the same across launches.
        if (!preferences.contains("app_info")) {
            saveAppInfo(getAppInfo());
        }
    }

    public WordModels getWordModels() {
        return new WordModels(context);
    }

    public AppInfoModel getAppInfo() {
        // Gson returns null for a null string, which is the case before anything has been saved.
        AppInfoModel info = gson.fromJson(preferences.getString("app_info", null), AppInfoModel.class);
        if (info == null) {
            info = new AppInfoModel();
            info.mac_address = AppUtils.getMacAddress();
            // The first 8 characters of a random UUID are its first hex group, so the key is 8
            // upper-case hex digits.
            info.device_key = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        }
        return info;
    }

    public void saveAppInfo(AppInfoModel info) {
        preferences.edit().putString("app_info", gson.toJson(info)).apply();
    }

    public AppInfoModel.UrlModel getPlaylist() {
        List<AppInfoModel.UrlModel> urls = getAppInfo().getUrlList();
        int position = preferences.getInt("last_playlist_position", 0);
        // Returns null instead of throwing when AppUtils.isValidPosition rejects the stored index.
        return AppUtils.isValidPosition(urls.size(), position) ? urls.get(position) : null;
    }

    public boolean isM3u() {
        AppInfoModel.UrlModel playlist = getPlaylist();
        return playlist != null && playlist.isM3u();
    }

    public String getServerUrl() {
        AppInfoModel.UrlModel playlist = getPlaylist();
        return playlist == null ? "" : playlist.getUrl();
    }

    public String getUsername() {
        AppInfoModel.UrlModel playlist = getPlaylist();
        return playlist == null ? "" : playlist.getUsername();
    }

    public String getPassword() {
        AppInfoModel.UrlModel playlist = getPlaylist();
        return playlist == null ? "" : playlist.getPassword();
    }

    public String getTmdbUrl() {
        return preferences.getString("tmdb_url", "https://api.themoviedb.org/3/");
    }

    public String getQrUrl() {
        return preferences.getString("qr_url", "https://api.qrserver.com/v1/create-qr-code/?data=");
    }

    public String getDefaultCategoryId() {
        return preferences.getString("default_category_id", "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key) {
        // The set returned by SharedPreferences must not be modified, so a copy is handed out;
        // callers may edit it and pass it back to putStringSet.
        return new HashSet<>(preferences.getStringSet(key, new HashSet<>()));
    }

    public void putStringSet(String key, Set<String> set) {
        preferences.edit().putStringSet(key, set).apply();
    }

    public void setSortOrder(int sortOrder) {
        preferences.edit().putInt("sort_order", sortOrder).apply();
    }

    public List<EpisodeModel> getEpisodes() {
        return read("episodes", new TypeToken<List<EpisodeModel>>() { });
    }

    public void setEpisodes(List<EpisodeModel> episodes) {
        // commit writes synchronously, so the value is stored when this returns, unlike the apply
        // writes above.
        preferences.edit().putString("episodes", gson.toJson(episodes)).commit();
    }

    public SelectedChannel getSelectedChannel() {
        return gson.fromJson(preferences.getString("selected_channel", null), SelectedChannel.class);
    }

    public void setSelectedChannel(SelectedChannel channel) {
        preferences.edit().putString("selected_channel", gson.toJson(channel)).commit();
    }

    public List<CatchUpEpg> getCatchUpEpgList() {
        return read("catch_up_epg", new TypeToken<List<CatchUpEpg>>() { });
    }

    public void setCatchUpEpgList(List<CatchUpEpg> list) {
        preferences.edit().putString("catch_up_epg", gson.toJson(list)).commit();
    }

    public List<SeriesPositionModel> getSeriesPositions() {
        if (seriesPositions == null) {
            seriesPositions = read("series_position_model" + keySuffix, new TypeToken<List<SeriesPositionModel>>() { });
        }
        return seriesPositions;
    }

    public SeriesPositionModel getSeriesPosition(String seriesName) {
        for (SeriesPositionModel model : getSeriesPositions()) {
            // The first exact name match wins; null is returned when none matches, and every
            // stored model must have a non-null name.
            if (model.getSeriesName().equals(seriesName)) {
                return model;
            }
        }
        return null;
    }

    private <T> List<T> read(String key, TypeToken<List<T>> type) {
        List<T> list = gson.fromJson(preferences.getString(key, null), type.getType());
        // A missing key yields an empty list rather than null, so callers can iterate straight
        // away.
        return list == null ? new ArrayList<>() : list;
    }
}

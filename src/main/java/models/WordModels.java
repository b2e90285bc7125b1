/*
 * Gives named getters for localized interface labels. Each getter reads one string resource
 * through the held Context at call time, so the text follows the current locale configuration of
 * that Context and nothing is cached. Every getter maps to exactly one resource, and adding a
 * label means adding both the string resource and a getter.
 */
package models;

import android.content.Context;

import com.xciptv.app.R;

public class WordModels {
    /**
     * Used for every lookup. An instance keeps this Context reachable for as long as the instance
     * is held, and SettingsStore builds a new instance on each getWordModels call.
     */
    public final Context context;

    public WordModels(Context context) {
        this.context = context;
    }

    /**
     * Called again after a locale change, a getter returns the text for the new configuration of
     * the held Context.
     */
    public String getAutomatic() {
        return context.getString(R.string.automatic);
    }

    public String getBuilt_in_player_settings() {
        return context.getString(R.string.built_in_player_settings);
    }

    public String getCast() {
        return context.getString(R.string.cast);
    }

    public String getCatch_up() {
        return context.getString(R.string.catch_up);
    }

    public String getCategories() {
        return context.getString(R.string.categories);
    }

    public String getChange_language() {
        return context.getString(R.string.change_language);
    }

    public String getChange_theme() {
        return context.getString(R.string.change_theme);
    }

    public String getClear_cache() {
        return context.getString(R.string.clear_cache);
    }

    public String getClear_history_channels() {
        return context.getString(R.string.clear_history_channels);
    }

    public String getClear_history_movies() {
        return context.getString(R.string.clear_history_movies);
    }

    public String getClear_history_series() {
        return context.getString(R.string.clear_history_series);
    }

    public String getContact_us() {
        return context.getString(R.string.contact_us);
    }

    public String getDate_added() {
        return context.getString(R.string.date_added);
    }

    public String getDevice_key() {
        return context.getString(R.string.device_key);
    }

    public String getGeneral_settings() {
        return context.getString(R.string.general_settings);
    }

    public String getHide_live_category() {
        return context.getString(R.string.hide_live_category);
    }

    public String getHide_series_category() {
        return context.getString(R.string.hide_series_category);
    }

    public String getHide_vod_category() {
        return context.getString(R.string.hide_vod_category);
    }

    public String getLive_setting() {
        return context.getString(R.string.live_setting);
    }

    public String getLive_tv() {
        return context.getString(R.string.live_tv);
    }

    public String getMac_address() {
        return context.getString(R.string.mac_address);
    }

    public String getMovies() {
        return context.getString(R.string.movies);
    }

    public String getNotification_body() {
        return context.getString(R.string.notification_body);
    }

    public String getNotification_title() {
        return context.getString(R.string.notification_title);
    }

    public String getParent_control() {
        return context.getString(R.string.parent_control);
    }

    public String getPlay() {
        return context.getString(R.string.play);
    }

    public String getPlaylists() {
        return context.getString(R.string.playlists);
    }

    public String getScan_code() {
        return context.getString(R.string.scan_code);
    }

    public String getSearch() {
        return context.getString(R.string.search);
    }

    public String getSeries() {
        return context.getString(R.string.series);
    }

    public String getSettings() {
        return context.getString(R.string.settings);
    }

    public String getSubtitle_settings() {
        return context.getString(R.string.subtitle_settings);
    }

    public String getTime_format() {
        return context.getString(R.string.time_format);
    }

    public String getTo_add_manage() {
        return context.getString(R.string.to_add_manage);
    }

    public String getUpdate_now() {
        return context.getString(R.string.update_now);
    }
}

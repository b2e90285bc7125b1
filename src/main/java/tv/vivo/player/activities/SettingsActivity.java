/*
 * Shows the main settings screen as a fixed set of Menu rows from activity_settings, each with its
 * own click listener, and labels them from the inherited strings source. onCreate finds every row
 * and attaches its listener before refreshLabels runs, because refreshLabels writes to each field
 * and a row not yet found would still be null.
 */
package tv.vivo.player.activities;

import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity;

import com.xciptv.app.R;

import pb.n_2;

import prefs.SettingsStore;

import tv.vivo.player.components.Menu;

import utils.AppUtils;

public class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public SettingsStore settingsStore;
    public TextView titleView;
    /**
     * These four declarations hold eighteen Menu rows in all; onCreate binds each one to a view id
     * and a listener.
     */
    public Menu parentControl, liveChannelSettings, generalSettings, clearCache,
            changeLanguage, changeTheme, updateNow, subtitleSettings;
    public Menu hideLiveCategories, hideVodCategories, hideSeriesCategories;
    public Menu clearHistoryChannels, clearHistoryMovies, clearHistorySeries;
    public Menu timeFormat, automatic, contactUs, builtInPlaySettings;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        settingsStore = new SettingsStore(this);
        AppUtils.applyFullScreen(this);
        applyThemeBackground();
        titleView = findViewById(R.id.txt_title);
        // Each n_2 listener is built with this activity and a distinct integer: 0 for the back
        // button, then 1 to 18 for the rows in the order they are found below.
        findViewById(R.id.btn_back).setOnClickListener(new n_2(this, 0));
        parentControl = findViewById(R.id.parental_control);
        parentControl.setOnClickListener(new n_2(this, 1));
        // Initial focus goes to the parental control row, the first row wired up.
        parentControl.requestFocus();
        liveChannelSettings = findViewById(R.id.live_channel_settings);
        liveChannelSettings.setOnClickListener(new n_2(this, 2));
        generalSettings = findViewById(R.id.general_settings);
        generalSettings.setOnClickListener(new n_2(this, 3));
        clearCache = findViewById(R.id.clear_cache);
        clearCache.setOnClickListener(new n_2(this, 4));
        changeLanguage = findViewById(R.id.change_language);
        changeLanguage.setOnClickListener(new n_2(this, 5));
        changeTheme = findViewById(R.id.change_theme);
        changeTheme.setOnClickListener(new n_2(this, 6));
        updateNow = findViewById(R.id.update_now);
        updateNow.setOnClickListener(new n_2(this, 7));
        subtitleSettings = findViewById(R.id.subtitle_settings);
        subtitleSettings.setOnClickListener(new n_2(this, 8));
        hideLiveCategories = findViewById(R.id.hide_live_categories);
        hideLiveCategories.setOnClickListener(new n_2(this, 9));
        hideVodCategories = findViewById(R.id.hide_vod_categories);
        hideVodCategories.setOnClickListener(new n_2(this, 10));
        hideSeriesCategories = findViewById(R.id.hide_series_categories);
        hideSeriesCategories.setOnClickListener(new n_2(this, 11));
        clearHistoryChannels = findViewById(R.id.clear_history_channels);
        clearHistoryChannels.setOnClickListener(new n_2(this, 12));
        clearHistoryMovies = findViewById(R.id.clear_history_movies);
        clearHistoryMovies.setOnClickListener(new n_2(this, 13));
        clearHistorySeries = findViewById(R.id.clear_history_series);
        clearHistorySeries.setOnClickListener(new n_2(this, 14));
        timeFormat = findViewById(R.id.time_format);
        timeFormat.setOnClickListener(new n_2(this, 15));
        automatic = findViewById(R.id.automatic);
        automatic.setOnClickListener(new n_2(this, 16));
        contactUs = findViewById(R.id.contact_us);
        contactUs.setOnClickListener(new n_2(this, 17));
        builtInPlaySettings = findViewById(R.id.built_in_play_settings);
        builtInPlaySettings.setOnClickListener(new n_2(this, 18));
        // Labels are applied only after all eighteen fields have been assigned.
        refreshLabels();
    }

    /**
     * Sets the screen title and each row's name from strings; since it only sets text, it can run
     * again to relabel the screen after strings changes.
     */
    public final void refreshLabels() {
        titleView.setText(strings.getSettings());
        parentControl.setName(strings.getParent_control());
        liveChannelSettings.setName(strings.getLive_setting());
        generalSettings.setName(strings.getGeneral_settings());
        clearCache.setName(strings.getClear_cache());
        changeLanguage.setName(strings.getChange_language());
        changeTheme.setName(strings.getChange_theme());
        updateNow.setName(strings.getUpdate_now());
        subtitleSettings.setName(strings.getSubtitle_settings());
        hideLiveCategories.setName(strings.getHide_live_category());
        hideVodCategories.setName(strings.getHide_vod_category());
        hideSeriesCategories.setName(strings.getHide_series_category());
        clearHistoryChannels.setName(strings.getClear_history_channels());
        clearHistoryMovies.setName(strings.getClear_history_movies());
        clearHistorySeries.setName(strings.getClear_history_series());
        timeFormat.setName(strings.getTime_format());
        automatic.setName(strings.getAutomatic());
        contactUs.setName(strings.getContact_us());
        builtInPlaySettings.setName(strings.getBuilt_in_player_settings());
    }
}

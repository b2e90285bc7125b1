/*
 * Shows the settings options as a three-column grid of icon tiles, on TV through the grid view's
 * setNumColumns and on phones through a GridLayoutManager. onCreate configures the grid and its
 * SettingsAdapter, then loadItems fills the adapter with one SettingItemModel per option.
 * dispatchKeyEvent lets an up key press leave the grid's top row for the back button; it uses
 * selectedIndex and columnCount together for this.
 */
package tv.vivo.player.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import adapters.SettingsAdapter;

import base.BaseActivity;

import bc.d_2;
import bc.n_2;

import com.xciptv.app.R;

import common.SettingType;

import java.util.ArrayList;

import prefs.SettingsStore;

import tv.vivo.player.apps.LiveVerticalGridView;
import tv.vivo.player.models.SettingItemModel;

import utils.AppUtils;

import widgets.GridSelectedListener;

public class SettingsSecondaryActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shared by the grid layout and the top-row check in dispatchKeyEvent, so the two agree on
     * what the first row is.
     */
    public final int columnCount = 3;
    /**
     * Starts at -1, which is below columnCount, so while it keeps that value an up press on the
     * focused grid always moves focus to the back button.
     */
    public int selectedIndex = -1;
    public SettingsStore settingsStore;
    public SettingsAdapter adapter;
    public LiveVerticalGridView gridList;
    public ImageView backButton;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings_secondary);
        settingsStore = new SettingsStore(this);
        AppUtils.applyFullScreen(this);
        applyThemeBackground();
        titleView = findViewById(R.id.txt_title);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new n_2(this, 4));
        gridList = findViewById(R.id.grid_list);
        gridList.setLoop(false);
        // TV builds set the column count on the grid view itself; phones get a GridLayoutManager
        // with the same count and fixed size enabled.
        if (AppUtils.isTv(this)) {
            gridList.setNumColumns(columnCount);
        } else {
            gridList.setLayoutManager(new GridLayoutManager(this, columnCount));
            gridList.setHasFixedSize(true);
        }
        gridList.setOnChildViewHolderSelectedListener(new GridSelectedListener());
        // The adapter starts with enabled false and no items; loadItems(true) at the end of
        // onCreate supplies both the items and enabled true.
        SettingsAdapter adapter = new SettingsAdapter();
        adapter.enabled = false;
        adapter.context = this;
        adapter.listener = new d_2(this, 4);
        this.adapter = adapter;
        gridList.setAdapter(adapter);
        loadItems(true);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only a DPAD_UP key-down is consumed, and only while the grid has focus and selectedIndex
        // is in the top row (below 3). For example, index 2 sends focus to the back button and
        // index 4 goes to the default handling; returning true keeps the event from reaching the
        // grid.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && gridList.hasFocus() && selectedIndex < columnCount) {
            backButton.requestFocus();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Rebuilds the whole list on each call, so tile titles follow the current strings; 18 items in
     * three columns make six rows. The enabled flag and the new list are both set on the adapter
     * before adapter.c() is called.
     */
    public final void loadItems(boolean enabled) {
        titleView.setText(strings.getSettings());
        ArrayList itemList = new ArrayList();
        itemList.add(new SettingItemModel(SettingType.PARENT_CONTROL, strings.getParent_control(), R.drawable.lock));
        itemList.add(new SettingItemModel(SettingType.LIVE_SETTINGS, strings.getLive_setting(), R.drawable.icon_live));
        itemList.add(new SettingItemModel(SettingType.GENERAL_SETTINGS, strings.getGeneral_settings(), R.drawable.ic_settings));
        itemList.add(new SettingItemModel(SettingType.CHANGE_LANGUAGE, strings.getChange_language(), R.drawable.language));
        itemList.add(new SettingItemModel(SettingType.CHANGE_THEME, strings.getChange_theme(), R.drawable.theme));
        itemList.add(new SettingItemModel(SettingType.SUBTITLE_SETTINGS, strings.getSubtitle_settings(), R.drawable.ic_subtitle));
        itemList.add(new SettingItemModel(SettingType.TIME_FORMAT, strings.getTime_format(), R.drawable.ic_clock));
        itemList.add(new SettingItemModel(SettingType.AUTOMATIC, strings.getAutomatic(), R.drawable.ic_automatic));
        itemList.add(new SettingItemModel(SettingType.CONTACT_US, strings.getContact_us(), R.drawable.contact_us));
        itemList.add(new SettingItemModel(SettingType.HIDE_LIVE, strings.getHide_live_category(), R.drawable.ic_hide));
        itemList.add(new SettingItemModel(SettingType.HIDE_VOD, strings.getHide_vod_category(), R.drawable.ic_hide));
        itemList.add(new SettingItemModel(SettingType.HIDE_SERIES, strings.getHide_series_category(), R.drawable.ic_hide));
        itemList.add(new SettingItemModel(SettingType.CLEAR_CHANNELS, strings.getClear_history_channels(), R.drawable.clear_cache));
        itemList.add(new SettingItemModel(SettingType.CLEAR_MOVIES, strings.getClear_history_movies(), R.drawable.clear_cache));
        itemList.add(new SettingItemModel(SettingType.CLEAR_SERIES, strings.getClear_history_series(), R.drawable.clear_cache));
        itemList.add(new SettingItemModel(SettingType.BUILT_IN_PLAYER_SETTINGS, strings.getBuilt_in_player_settings(), R.drawable.icon_settings));
        itemList.add(new SettingItemModel(SettingType.UPDATE_NOW, strings.getUpdate_now(), R.drawable.ic_download));
        itemList.add(new SettingItemModel(SettingType.CLEAR_CACHE, strings.getClear_cache(), R.drawable.clear_cache));
        SettingsAdapter adapter = this.adapter;
        adapter.enabled = enabled;
        adapter.items = itemList;
        adapter.c();
    }
}

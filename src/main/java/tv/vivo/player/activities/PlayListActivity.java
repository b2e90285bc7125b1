/*
 * Lists the playlists stored in the app info, shows the MAC address, the device key, the expiry
 * date and a QR code built from the device code, and routes playlist actions. Tapping a grid entry
 * opens a PlaylistActionFragment for that entry, and the add button opens an AddPlaylistFragment
 * with no playlist. saveLastPosition stores the chosen index under last_playlist_position, resets
 * last_loaded_time and reloads the data, and onCreate restores that index. onRefreshFinished reports
 * the result of a reload with a toast.
 */
package tv.vivo.player.activities;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callbacks.PlaylistSaveCallback;

import common.ActionPlaylistListener;

import content.ColorHelper;

import data.ClickHandler;

import com.bumptech.glide.Glide;
import com.xciptv.app.R;

import java.text.SimpleDateFormat;
import java.util.List;

import adapters.PlaylistAdapter;

import base.BaseActivity;

import listeners.ExitDialogListener;

import resources.DrawableHelper;

import toast.ToastHelper;

import tv.vivo.player.models.AppInfoModel;

import dialogs.ConfirmDialog;

import fragments.AddPlaylistFragment;
import fragments.PlaylistActionFragment;

import prefs.SettingsStore;

import utils.AppUtils;

public class PlayListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public RelativeLayout progressBar;
    public GridView playListGrid;
    public ImageView backButton;
    public ImageView addButton;
    public SettingsStore prefsHelper;
    public AppCompatButton websiteButton;
    /**
     * Used only to parse the expiry date; the pattern has no time part.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public AppInfoModel appInfo;
    public PlaylistAdapter playlistAdapter;
    /**
     * The list handed to the adapter in onCreate.
     */
    public List urlList;
    public static final int DEFAULT_VALUE = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        AppUtils.applyFullScreen(this);
        prefsHelper = new SettingsStore(this);
        appInfo = prefsHelper.getAppInfo();

        applyThemeBackground();

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        // The back and add buttons start unfocusable so focus begins in the grid; dispatchKeyEvent
        // makes them focusable once a key is pressed while the grid has focus.
        backButton.setFocusable(false);

        ImageView imageView = findViewById(R.id.ic_loading);
        Glide.c(this).c(this).o().E(R.drawable.ic_loading).B(imageView);

        playListGrid = (GridView) findViewById(R.id.play_list);
        urlList = appInfo.getUrlList();
        playlistAdapter = new PlaylistAdapter();
        playlistAdapter.inflater = (LayoutInflater) getSystemService("layout_inflater");
        playlistAdapter.items = urlList;
        playlistAdapter.settingsStore = new SettingsStore(this);
        playListGrid.setAdapter(playlistAdapter);
        playListGrid.setOnItemClickListener(this);
        // Restores the row stored by saveLastPosition; 0 is used when no value exists or reading
        // it throws.
        int lastPosition = 0;
        try {
            lastPosition = prefsHelper.preferences.getInt("last_playlist_position", 0);
        } catch (Exception ignored) {
        }
        // The adapter's selectedPosition, the grid selection and the scroll target all use the
        // same restored index.
        playlistAdapter.selectedPosition = lastPosition;
        playlistAdapter.notifyDataSetChanged();
        playListGrid.setSelection(lastPosition);
        playListGrid.smoothScrollToPosition(lastPosition);


        TextView title = findViewById(R.id.txt_title);
        title.setText(strings.getPlaylists());

        TextView scaCode = findViewById(R.id.str_scan_qr);
        scaCode.setText(strings.getScan_code());

        TextView poManage = findViewById(R.id.txt_qr_description);
        poManage.setText(strings.getTo_add_manage());

        TextView address = findViewById(R.id.str_mac_address);
        address.setText(strings.getMac_address());

        TextView deKey = findViewById(R.id.str_device_key);
        deKey.setText(strings.getDevice_key());

        TextView noTitle = findViewById(R.id.str_notification_title);
        noTitle.setText(strings.getNotification_title());

        TextView noBody = findViewById(R.id.str_notification_body);
        noBody.setText(strings.getNotification_body());

        TextView macAddress = findViewById(R.id.txt_mac_address);
        macAddress.setText(prefsHelper.getAppInfo().getMacAddress());

        TextView deVKey = findViewById(R.id.txt_device_key);
        deVKey.setText(appInfo.getDevice_key());


        websiteButton = (AppCompatButton) findViewById(R.id.btn_open_website);
        // A ClickHandler with code 2 handles the website button, and on TV the button is hidden
        // right after.
        websiteButton.setOnClickListener(new ClickHandler(this, 2));

        if (AppUtils.isTv(this)) {
            websiteButton.setVisibility(View.GONE);
        }

        try {
            // The expiry text is set only when the parsed Date.getYear value, which counts from
            // 1900, is below 540; a null or unparsable date throws, the exception is swallowed,
            // and the view stays as in the layout.
            if (dateFormat.parse(appInfo.getExpiredDate()).getYear() < 540) {
                TextView expire = findViewById(R.id.txt_expire);
                expire.setText(appInfo.getExpiredDate());
            }
        } catch (Exception ignored) {
        }

        addButton = (ImageView) findViewById(R.id.add_playlist);
        addButton.setOnClickListener(this);
        addButton.setFocusable(false);

        progressBar = findViewById(R.id.progress_bar);

        ImageView qrCodeImageView = findViewById(R.id.qr_code_imageview);
        // The QR image is requested from a URL built from the device code, with playlist_code
        // named as a fallback drawable; if building or starting the request throws, playlist_code
        // is loaded directly.
        try {
            Glide.c(this).c(this).s(AppUtils.buildQrCodeUrl(AppUtils.getDeviceCode(this))).o(R.drawable.playlist_code).g(R.drawable.playlist_code).B(qrCodeImageView);

        } catch (Exception ex) {
            Glide.c(this).c(this).q(R.drawable.playlist_code).B(qrCodeImageView);

        }

    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (appInfo.getUrlList().size() - 1 < position) position = 0;
        AppInfoModel.UrlModel data = (AppInfoModel.UrlModel) appInfo.getUrlList().get(position);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
        Fragment stringFragment = fragmentManager.findFragmentByTag("fragment_action_playlist");
        if (stringFragment != null) {
            fragmentTransaction.h(stringFragment);
            fragmentTransaction.c();
            return;
        }

        ActionPlaylistListener onActionListener = new ActionPlaylistListener(this, position, data);
        PlaylistActionFragment sampleDialog = new PlaylistActionFragment();
        sampleDialog.playlist = data;
        sampleDialog.listener = onActionListener;
        sampleDialog.K(fragmentManager, "fragment_action_playlist");

    }

    /**
     * Opens the add dialog for the given playlist; the add button passes null. If a dialog is
     * already registered under the tag, no second one opens, and the save callback is bound to
     * this activity.
     */
    public final void showAddPlaylist(AppInfoModel.UrlModel data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
        Fragment prev = fragmentManager.findFragmentByTag("fragment_add_playlist");
        if (prev != null) {
            fragmentTransaction.h(prev);
            fragmentTransaction.c();
            return;
        }

        PlaylistSaveCallback onSaveListener = new PlaylistSaveCallback(this, 17);

        AddPlaylistFragment sampleDialog = new AddPlaylistFragment();
        sampleDialog.playlist = data;
        sampleDialog.listener = onSaveListener;
        sampleDialog.K(fragmentManager, "fragment_add_playlist");
    }

    @Override
    public final void onRefreshFinished(boolean result) {
        progressBar.setVisibility(View.GONE);
        if (result) {
            progressBar.setVisibility(View.GONE);
            Typeface dialogTypeface = ToastHelper.typeface;
            ToastHelper.custom(this, this.getString(R.string.reloaded), DrawableHelper.getDrawable(this, R.drawable.ic_check_white_24dp), ColorHelper.getColor(this, R.color.successColor), ColorHelper.getColor(this, R.color.defaultTextColor), 0).show();
        } else {
            Typeface dialogTypeface = ToastHelper.typeface;
            ToastHelper.error(0, this, this.getString(R.string.pls_check_your_url)).show();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Back shows the exit confirmation when the intent carries show_exit_dlg as true,
                // otherwise it finishes; both paths consume the event. A missing extra counts as
                // false.
                case KeyEvent.KEYCODE_BACK:
                    if (this.getIntent().getBooleanExtra("show_exit_dlg", false)) {
                        ConfirmDialog dialog = new ConfirmDialog(this, 2);
                        dialog.listener = new ExitDialogListener(this, dialog);
                        dialog.show();
                        return true;
                    } else {
                        finish();
                        return true;
                    }
            }
            // Any other key press while the grid has focus makes the back and add buttons
            // focusable, so the user can move to them from the grid.
            if (playListGrid.hasFocus()) {
                backButton.setFocusable(true);
                addButton.setFocusable(true);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Same exit rule as the back key in dispatchKeyEvent.
                if (this.getIntent().getBooleanExtra("show_exit_dlg", false)) {
                    ConfirmDialog dialog = new ConfirmDialog(this, 2);
                    dialog.listener = new ExitDialogListener(this, dialog);
                    dialog.show();
                } else {
                    finish();
                }
                break;

            case R.id.add_playlist:
                showAddPlaylist(null);
                break;
        }
    }

    public static void saveLastPosition(PlayListActivity activity, int position) {
        SharedPreferences.Editor editor = activity.prefsHelper.preferences.edit();
        editor.putInt("last_playlist_position", position);
        editor.apply();

        SharedPreferences.Editor editor2 = activity.prefsHelper.preferences.edit();
        editor2.putLong("last_loaded_time", 0L);
        editor2.apply();
        editor2.commit();
        activity.reloadData();
    }

}

/*
 * Home screen that labels the section menus from strings, opens ContentsActivity for a chosen
 * section and asks for confirmation on back. openContents starts the next screen and posts
 * coverHider on handler with a two-second delay. onResume and onDestroy remove that pending task,
 * so it runs only if neither happens first. onResume also compares the stored language with the
 * current one and, when they differ, resets the locale, reloads the words and runs setupMenus
 * again.
 */
package tv.vivo.player.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import base.BaseActivity;

import com.xciptv.app.R;

import dialogs.ConfirmDialog;

import resources.DrawableHelper;

import java.util.Locale;

import listeners.ExitDialogListener;

import screens.HomeClickListener;
import screens.HomeTask;

import toast.ToastHelper;

import content.ColorHelper;

import tv.vivo.player.components.Menu;

import utils.AppUtils;

public class HomeActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public View coverView;
    public String language;
    public String themeBgUrl;

    public final void openContents(int i) {
        Intent intent = new Intent(this, ContentsActivity.class);
        // The menu id becomes the "selected_menu" extra, which ContentsActivity hands to
        // selectMenu.
        intent.putExtra("selected_menu", i);
        startActivity(intent);
        // The 2000 ms task is cancelled if the activity resumes or is destroyed before it fires.
        this.handler.postDelayed(this.coverHider, 2000L);
    }

    public final void setupMenus() {
        applyThemeBackground();
        setupCommonViews();
        this.coverView = findViewById(R.id.cover_view);
        // 8 is View.GONE, so every call to setupMenus hides the cover.
        this.coverView.setVisibility(View.GONE);
        Menu menu = (Menu) findViewById(R.id.menu_live);
        // Each clickable control gets its own HomeClickListener index, from 0 to 9.
        menu.setOnClickListener(new HomeClickListener(this, 0));
        menu.setName(strings.getLive_tv());
        Menu menu2 = (Menu) findViewById(R.id.menu_movie);
        menu2.setName(strings.getMovies());
        menu2.setOnClickListener(new HomeClickListener(this, 1));
        Menu menu3 = (Menu) findViewById(R.id.menu_series);
        menu3.setName(strings.getSeries());
        menu3.setOnClickListener(new HomeClickListener(this, 2));
        Menu menu4 = (Menu) findViewById(R.id.menu_catch_up);
        menu4.setName(strings.getCatch_up());
        menu4.setOnClickListener(new HomeClickListener(this, 3));
        findViewById(R.id.btn_favorite).setOnClickListener(new HomeClickListener(this, 4));
        findViewById(R.id.btn_search).setOnClickListener(new HomeClickListener(this, 5));
        findViewById(R.id.btn_user).setOnClickListener(new HomeClickListener(this, 6));
        findViewById(R.id.btn_playlist).setOnClickListener(new HomeClickListener(this, 7));
        findViewById(R.id.btn_refresh).setOnClickListener(new HomeClickListener(this, 8));
        findViewById(R.id.btn_settings).setOnClickListener(new HomeClickListener(this, 9));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Back key asks for confirmation before leaving
        if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 4) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, 2);
            confirmDialog.listener = new ExitDialogListener(this, confirmDialog);
            confirmDialog.show();
            // Returning true keeps this back press from the base class, so the activity is not
            // closed here.
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        AppUtils.applyFullScreen(this);
        // The helper is initialized before its sharedPreferences are read below.
        this.settingsStore.initialize();
        this.language = AppUtils.getLanguage(this);
        // The theme URL is stored so onResume can compare it with the current stored value.
        this.themeBgUrl = this.settingsStore.preferences.getString("current_theme_bg_url", null);
        setupMenus();
    }

    @Override
    public final void onDestroy() {
        // Removing the pending task stops it from running after the activity is destroyed.
        this.handler.removeCallbacks(this.coverHider);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning to this screen cancels a pending cover task and hides the cover at once.
        this.handler.removeCallbacks(this.coverHider);
        View view = this.coverView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        String currentLanguage = AppUtils.getLanguage(this);
        // Re-apply the locale and texts when the language was changed elsewhere
        if (!this.language.equals(currentLanguage)) {
            // Setting the default locale and updating the resource configuration makes resources
            // resolve in the new language. The language, words and menu labels and listeners are
            // then refreshed to match.
            Locale locale = new Locale(currentLanguage);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            this.language = AppUtils.getLanguage(this);
            this.strings = this.settingsStore.getWordModels();
            setupMenus();
        }
        String string = this.settingsStore.preferences.getString("current_theme_bg_url", null);
        if (this.themeBgUrl != string) {
            applyThemeBackground();
        }
    }

    @Override
    public final void onRefreshFinished(boolean z) {
        // On true, the reloaded message is shown with a check icon and the success colour; on
        // false, a message asking to check the URL is shown.
        if (z) {
            Typeface typeface = ToastHelper.typeface;
            ToastHelper.custom(this, getString(R.string.reloaded), DrawableHelper.getDrawable(this, R.drawable.ic_check_white_24dp), ColorHelper.getColor(this, R.color.successColor), ColorHelper.getColor(this, R.color.defaultTextColor), 0).show();
        } else {
            Typeface typeface = ToastHelper.typeface;
            ToastHelper.error(0, this, getString(R.string.pls_check_your_url)).show();
        }
    }

    /**
     * A Handler built without an explicit Looper uses the Looper of the thread constructing the
     * activity.
     */
    public final Handler handler = new Handler();
    public final HomeTask coverHider = new HomeTask(this, 0);
}

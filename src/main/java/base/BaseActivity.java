/*
 * Base for the app's screens: before the normal onCreate it switches the resource locale to the
 * language from AppUtils, then opens the SettingsStore and the word models that subclasses share.
 * It also offers helpers to paint the window from the saved theme colour, fill the clock and date
 * views, start a data reload, and show the reload result as a toast.
 */
package base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xciptv.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import data.MovieRepository;
import models.WordModels;
import prefs.SettingsStore;
import toast.ToastHelper;
import utils.AppUtils;

public class BaseActivity extends FragmentActivity {
    public SettingsStore settingsStore;
    public WordModels strings;

    @Override
    protected void onCreate(Bundle bundle) {
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(new Locale(AppUtils.getLanguage(this)));
        // Done before super.onCreate so views inflated afterwards use the chosen locale.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        super.onCreate(bundle);
        settingsStore = new SettingsStore(this);
        strings = settingsStore.getWordModels();
    }

    public void applyThemeBackground() {
        String theme = settingsStore.preferences.getString("current_theme_bg_url", null);
        // The saved theme is a colour string such as #0D2A4A passed to Color.parseColor; with
        // nothing saved the themeBackground colour resource is used.
        getWindow().getDecorView().setBackgroundColor(theme != null ? Color.parseColor(theme)
                : getResources().getColor(R.color.themeBackground));
    }

    public void setupCommonViews() {
        TextView time = findViewById(R.id.txt_time);
        TextView date = findViewById(R.id.txt_date);
        Date now = new Date();
        if (time != null) {
            String format = settingsStore.preferences.getString("time_format", "24").equals("12") ? "hh:mm a" : "HH:mm";
            time.setText(new SimpleDateFormat(format, Locale.getDefault()).format(now));
        }
        if (date != null) {
            date.setText(new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(now));
        }
    }

    public void reloadData() {
        MovieRepository.reload(this);
    }

    public void onRefreshFinished(boolean success) {
        ToastHelper.normal(this, getString(success ? R.string.reloaded : R.string.pls_check_your_url)).show();
    }
}

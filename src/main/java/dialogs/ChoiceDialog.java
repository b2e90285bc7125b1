/*
 * List dialog plus the logic behind each settings entry. The dialog builds one focusable row per
 * label and, on a click, dismisses itself and passes the row index to its listener. open maps each
 * SettingType to an action: toggle flips a category name in a saved string set, choose saves one
 * of fixed values, and the rest reload data or clear the cache, movie progress or saved keys, then
 * show a Done toast.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xciptv.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import base.BaseActivity;
import common.SettingType;
import data.MovieRepository;
import prefs.SettingsStore;
import toast.ToastHelper;
import tv.vivo.player.models.CategoryModel;
import tv.vivo.player.models.MovieModel;

public class ChoiceDialog extends Dialog {
    public interface Listener {
        void onChoice(int index);
    }

    final CharSequence title;
    final List<String> labels;
    final Listener listener;

    public ChoiceDialog(Context context, CharSequence title, List<String> labels, Listener listener) {
        super(context);
        this.title = title;
        this.labels = labels;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_option);
        ((TextView) findViewById(R.id.txt_option_title)).setText(title);
        LinearLayout list = findViewById(R.id.option_list);
        for (int i = 0; i < labels.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(labels.get(i));
            item.setFocusable(true);
            item.setBackgroundResource(R.drawable.item_bg);
            item.setPadding(24, 12, 24, 12);
            // Copies i into an effectively final local so each row reports its own index.
            int index = i;
            item.setOnClickListener(v -> {
                dismiss();
                listener.onChoice(index);
            });
            list.addView(item);
        }
    }

    public static void open(BaseActivity a, SettingType type, CharSequence title) {
        SettingsStore store = a.settingsStore;
        switch (type) {
            // The parental lock lists categories of all three types under locked_categories.
            case PARENT_CONTROL: toggle(a, title, "locked_categories", "live_category", "vod_category", "series_category"); break;
            case HIDE_LIVE: toggle(a, title, "hidden_live_category", "live_category"); break;
            case HIDE_VOD: toggle(a, title, "hidden_vod_category", "vod_category"); break;
            case HIDE_SERIES: toggle(a, title, "hidden_series_category", "series_category"); break;
            // Recreating the activity runs BaseActivity.onCreate and its locale setup again.
            case CHANGE_LANGUAGE: choose(a, title, "language", new String[]{"en", "es"}, new String[]{"English", "Español"}, a::recreate); break;
            // Theme values are colour strings that applyThemeBackground parses right after saving.
            case CHANGE_THEME: choose(a, title, "current_theme_bg_url", new String[]{"#000000", "#0D2A4A", "#1B3A1B", "#3A1B3A"},
                    new String[]{"Black", "Blue", "Green", "Purple"}, a::applyThemeBackground); break;
            case TIME_FORMAT: choose(a, title, "time_format", new String[]{"24", "12"}, null, null); break;
            case LIVE_SETTINGS: choose(a, title, "live_format", new String[]{"ts", "m3u8"}, null, null); break;
            case AUTOMATIC: choose(a, title, "automatic_reload", new String[]{"on", "off"}, null, null); break;
            case SUBTITLE_SETTINGS: choose(a, title, "subtitle_size", new String[]{"small", "medium", "large"}, null, null); break;
            case GENERAL_SETTINGS: choose(a, title, "player", new String[]{"built-in", "external"}, null, null); break;
            case BUILT_IN_PLAYER_SETTINGS: choose(a, title, "resize_mode", new String[]{"fit", "fill", "zoom"}, null, null); break;
            case UPDATE_NOW: a.reloadData(); break;
            // Contact shows its text as a single row whose click only closes the dialog.
            case CONTACT_US: new ChoiceDialog(a, title, List.of(a.getString(R.string.contact_text)), i -> { }).show(); break;
            case CLEAR_CACHE:
                File[] files = a.getCacheDir().listFiles();
                // listFiles returns null when the directory cannot be read, so an empty array
                // stands in; a non-empty subfolder is not deleted.
                for (File f : files == null ? new File[0] : files) f.delete();
                done(a);
                break;
            case CLEAR_MOVIES:
                MovieRepository.getInstance(a).execute(r -> {
                    for (MovieModel m : r.D(MovieModel.class).findAll()) m.position = m.progress = 0;
                });
                done(a);
                break;
            default:
                // CLEAR_SERIES removes the series positions for the current key suffix; any other
                // remaining type removes selected_channel.
                String key = type == SettingType.CLEAR_SERIES ? "series_position_model" + SettingsStore.keySuffix : "selected_channel";
                store.preferences.edit().remove(key).apply();
                done(a);
        }
    }

    static void done(BaseActivity a) {
        ToastHelper.normal(a, a.getString(R.string.done)).show();
    }

    static void choose(BaseActivity a, CharSequence title, String key, String[] values, String[] labels, Runnable after) {
        // A missing preference counts as the first value, which is then checked.
        String current = a.settingsStore.preferences.getString(key, values[0]);
        List<String> shown = new ArrayList<>();
        // For time_format saved as 12 the rows read 24 and ✓ 12; with null labels the raw values
        // show.
        for (int i = 0; i < values.length; i++) shown.add((values[i].equals(current) ? "✓ " : "") + (labels == null ? values[i] : labels[i]));
        new ChoiceDialog(a, title, shown, i -> {
            a.settingsStore.putString(key, values[i]);
            if (after != null) after.run();
        }).show();
    }

    static void toggle(BaseActivity a, CharSequence title, String key, String... types) {
        Set<String> set = a.settingsStore.getStringSet(key);
        List<String> names = new ArrayList<>(), shown = new ArrayList<>();
        for (String t : types) {
            // names and shown grow together, so a clicked index i matches names.get(i).
            for (CategoryModel c : MovieRepository.getCategories(t)) {
                names.add(c.getName());
                shown.add((set.contains(c.getName()) ? "✓ " : "") + c.getName());
            }
        }
        new ChoiceDialog(a, title, shown, i -> {
            // remove returning false means the name was absent, so it is added; a checked News
            // becomes unchecked.
            if (!set.remove(names.get(i))) set.add(names.get(i));
            a.settingsStore.putStringSet(key, set);
        }).show();
    }
}

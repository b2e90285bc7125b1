/*
 * Base for content fragments. On view creation it caches the context, the hosting BaseActivity and
 * that activity's settings store for subclasses. If a subclass assigned searchInput beforehand,
 * the box is cleared and every later text change is forwarded to onSearch; the watcher is removed
 * when the view is destroyed.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import base.BaseActivity;
import prefs.SettingsStore;
import screens.ContentsNavigator;

public class BaseFragment extends Fragment implements TextWatcher {
    public EditText searchInput;
    public ContentsNavigator navigator;
    public Context context;
    public BaseActivity activity;
    public SettingsStore settingsStore;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        context = requireContext();
        // Throws ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) requireActivity();
        settingsStore = activity.settingsStore;
        // searchInput must already be assigned here; when it is null, search is never hooked up.
        if (searchInput != null) {
            // The box is cleared before the watcher is added, so the reset itself does not start a
            // search.
            searchInput.setText("");
            searchInput.addTextChangedListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (searchInput != null) {
            searchInput.removeTextChangedListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Default does nothing; subclasses override it to filter by key, which is the empty string
     * once the box is cleared.
     */
    public void onSearch(String key) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onSearch(s.toString());
    }
}

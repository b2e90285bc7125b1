/*
 * Form for adding or editing one playlist entry. When playlist is set the fields are prefilled
 * from it; otherwise the form starts empty for a new entry. Saving validates name and URL, builds
 * a fresh model and hands both the original entry (null for a new one) and the new model to the
 * listener, which must be set before save is pressed.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import callbacks.PlaylistSaveCallback;

import com.xciptv.app.R;

import toast.ToastHelper;
import tv.vivo.player.models.AppInfoModel;

public class AddPlaylistFragment extends DialogFragment {
    /**
     * Entry being edited, or null for a new one; it is not modified here, since save always builds
     * a new model.
     */
    public AppInfoModel.UrlModel playlist;
    public PlaylistSaveCallback listener;
    EditText name, url, user, password;
    CheckBox m3u;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_add_playlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        name = view.findViewById(R.id.et_name);
        url = view.findViewById(R.id.et_url);
        user = view.findViewById(R.id.et_user);
        password = view.findViewById(R.id.et_password);
        m3u = view.findViewById(R.id.chk_m3u);
        if (playlist != null) {
            name.setText(playlist.name);
            url.setText(playlist.url);
            user.setText(playlist.username);
            password.setText(playlist.password);
            // The checkbox mirrors the entry's own M3U flag.
            m3u.setChecked(playlist.isM3u());
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> H(false, false));
        view.findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    /**
     * Name and URL are trimmed, and if either is empty an error toast is shown and the form stays
     * open.
     */
    void save() {
        String n = name.getText().toString().trim(), u = url.getText().toString().trim();
        if (n.isEmpty() || u.isEmpty()) {
            ToastHelper.error(0, requireContext(), getString(R.string.playlist_required)).show();
            return;
        }
        AppInfoModel.UrlModel model = new AppInfoModel.UrlModel();
        model.name = n;
        model.url = u;
        // With M3U checked, username and password stay unset on the new model, so any typed
        // credentials are dropped.
        if (!m3u.isChecked()) {
            model.username = user.getText().toString().trim();
            model.password = password.getText().toString().trim();
        }
        // H runs before the listener receives the new model.
        H(false, false);
        listener.onSave(playlist, model);
    }
}

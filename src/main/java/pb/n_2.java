/*
 * Handles clicks on the settings screen. Id 0 closes the activity. Any other id opens a choice
 * dialog for SettingType.values()[id - 1], passing the clicked view's text.
 */
package pb;

import android.view.View;
import android.widget.TextView;

import common.SettingType;
import dialogs.ChoiceDialog;
import tv.vivo.player.activities.SettingsActivity;

public class n_2 implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int id;

    public n_2(SettingsActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 0) activity.finish();
        else ChoiceDialog.open(activity, SettingType.values()[id - 1], ((TextView) view).getText());
    }
}

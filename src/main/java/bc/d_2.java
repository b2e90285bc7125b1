/*
 * Settings-grid click listener that opens the ChoiceDialog for the tapped item, passing its type
 * and its name as title.
 */
package bc;

import adapters.SettingsAdapter;
import base.BaseActivity;
import dialogs.ChoiceDialog;
import tv.vivo.player.models.SettingItemModel;

public class d_2 implements SettingsAdapter.Listener {
    public final BaseActivity activity;

    public d_2(BaseActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SettingItemModel item) {
        ChoiceDialog.open(activity, item.type, item.name);
    }
}

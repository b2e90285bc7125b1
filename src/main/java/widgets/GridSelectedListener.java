/*
 * On each child selection, stores the position in selectedIndex of the hosting settings screen.
 * The parent's context must be a SettingsSecondaryActivity, or the cast throws.
 */
package widgets;

import androidx.recyclerview.widget.RecyclerView;

import tv.vivo.player.activities.SettingsSecondaryActivity;
import tv.vivo.player.apps.LiveVerticalGridView;

public class GridSelectedListener implements LiveVerticalGridView.OnChildViewHolderSelectedListener {
    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        ((SettingsSecondaryActivity) parent.getContext()).selectedIndex = position;
    }
}

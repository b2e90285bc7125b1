/*
 * Catch-up control fragment that shows channelName as the title of the inherited TV controls.
 */
package controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fragments.PlayerControlListener;
import fragments.TvControlFragment;

public class CatchUpTvControlFragment extends TvControlFragment {
    public String channelName;
    public PlayerControlListener controlListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // title is assigned before the parent's onCreateView runs.
        title = channelName;
        return super.onCreateView(inflater, container, bundle);
    }
}

/*
 * Puts an episode list from EpisodeSearchFragment at the top of the TV player controls, with
 * episodeIndex marked. Picking an episode tells the player activity its position and then calls
 * H(false, false). The caller sets episodes, episodeIndex and seasonName before the view is
 * created.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import common.PlayerBaseActivity;

public class SeriesTvControlFragment extends TvControlFragment {
    public int episodeIndex;
    public List episodes;
    public String seasonName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ViewGroup v = (ViewGroup) super.onCreateView(inflater, container, bundle);
        v.addView(EpisodeSearchFragment.episodeList(requireContext(), episodes, episodeIndex, pos -> {
            ((PlayerBaseActivity) getActivity()).onEpisodeSelected(pos);
            H(false, false);
        }), 0, new LinearLayout.LayoutParams(-1, 0, 1f));
        return v;
    }
}

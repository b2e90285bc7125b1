/*
 * Shows a season's episodes as a plain text list of their titles and passes the chosen row's
 * position to an int callback. The list builder is static and needs only a context, so it can
 * build the same list outside this dialog.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import tv.vivo.player.models.EpisodeModel;

public class EpisodeSearchFragment extends DialogFragment {
    /**
     * Raw list whose elements must be EpisodeModel, or the cast in episodeList fails.
     */
    public List episodes;
    public String seasonName;
    public int episodeIndex;
    public IntConsumer listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // episodes and listener must be set before the view is created.
        return episodeList(requireContext(), episodes, episodeIndex, listener);
    }

    public static ListView episodeList(Context context, List episodes, int episodeIndex, IntConsumer listener) {
        List<String> titles = new ArrayList<>();
        for (Object e : episodes) titles.add(((EpisodeModel) e).getTitle());
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        // Preselects the current episode; an index of 3 highlights the fourth row.
        list.setSelection(episodeIndex);
        // Titles are added in list order, so the reported row position is also the index in
        // episodes.
        list.setOnItemClickListener((p, v, pos, id) -> listener.accept(pos));
        return list;
    }
}

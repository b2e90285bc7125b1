/*
 * Shows a dialog that lists movies by name for the set category, in the stored sort order. A
 * tapped row's index is passed to listener. The caller sets category and listener before the view
 * is created, and can map the index back to a movie through items.
 */
package fragments;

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

import data.MovieRepository;
import tv.vivo.player.models.CategoryModel;
import tv.vivo.player.models.MovieModel;
import utils.AppUtils;

public class SearchFragment extends DialogFragment {
    public CategoryModel category;
    public int contentType;
    public IntConsumer listener;
    public List items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // With no category set, an empty id is passed so that a null category does not throw.
        items = MovieRepository.getMovies(requireContext(), category != null ? category.getId() : "", "", AppUtils.getSortOrder(requireContext()));
        List<String> names = new ArrayList<>();
        // Each entry is cast to MovieModel, so the repository must return only movies here; names
        // stays index-aligned with items.
        for (Object m : items) names.add(((MovieModel) m).getName());
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        // pos indexes both names and items; listener must be non-null before any row is tapped.
        list.setOnItemClickListener((p, v, pos, id) -> listener.accept(pos));
        return list;
    }
}

/*
 * Adds a favorite button to the phone player controls under the base layout. Its label ends in a
 * filled or empty star. A tap asks the player activity to toggle the favorite, then flips the
 * local isFavorite flag and relabels the button to match.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.xciptv.app.R;

import common.PlayerBaseActivity;

public class SeriesPhoneControlFragment extends PhoneControlFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The base view is cast to ViewGroup so that the button can be appended as its last child.
        ViewGroup v = (ViewGroup) super.onCreateView(inflater, container, bundle);
        Button favorite = new Button(requireContext());
        favorite.setText(getString(R.string.movie_favorite) + (isFavorite ? " ★" : " ☆"));
        favorite.setOnClickListener(b -> {
            ((PlayerBaseActivity) getActivity()).toggleFavorite();
            isFavorite = !isFavorite;
            favorite.setText(getString(R.string.movie_favorite) + (isFavorite ? " ★" : " ☆"));
        });
        v.addView(favorite);
        return v;
    }
}

/*
 * Adds a favorite flag to everything inherited from TvControlFragment.
 */
package fragments;

public class PhoneControlFragment extends TvControlFragment {
    public boolean isFavorite;
}

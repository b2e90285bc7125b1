/*
 * Forwards the index picked in an OptionDialog to a MovieFragment as its new sort order, which
 * saves it and reloads the grid.
 */
package fragments;

import dialogs.OptionDialog;

public class MovieOptionListener implements OptionDialog.Listener {
    public MovieFragment fragment;

    public MovieOptionListener(MovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(int sortOrder) {
        fragment.setSortOrder(sortOrder);
    }
}

/*
 * Passes the sort order picked in an option dialog to a series grid, which applies it through
 * setSortOrder.
 */
package fragments;

import dialogs.OptionDialog;

public class SeriesOptionListener implements OptionDialog.Listener {
    public SeriesFragment fragment;

    public SeriesOptionListener(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(int sortOrder) {
        fragment.setSortOrder(sortOrder);
    }
}

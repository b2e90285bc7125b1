/*
 * Four commands an implementer handles: move to the next or previous item, show an info dialog,
 * and open search.
 */
package fragments;

public interface PlayerControlListener {
    void playNext();

    void playPrevious();

    void showInfoDialog();

    void showSearch();
}

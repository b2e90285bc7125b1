package fragments;

/** What a player's control screen asks of its activity. */
public interface PlayerControlListener {
    void playNext();

    void playPrevious();

    void showInfoDialog();

    void showSearch();
}

/*
 * Shared base for full-screen player screens: it owns the PlaybackController, routes remote keys
 * to hook methods, and calls releasePlayer in onStop. playMedia builds a new controller for each
 * list, attaches it to the view, prepares it, seeks to getSavedPosition when positive and calls
 * e(true). The hooks are empty here and getSavedPosition returns -1, so without overrides playback
 * starts at the beginning and only Back, which finishes the activity, does anything.
 */
package common;

import android.os.Bundle;
import android.view.KeyEvent;

import com.xciptv.app.R;

import java.util.ArrayList;

import base.BaseActivity;
import fragments.PlayerControlListener;
import media.PlaybackController;
import media.PlayerView;
import utils.AppUtils;

public class PlayerBaseActivity extends BaseActivity implements PlaybackController.Listener, PlayerControlListener {
    public PlaybackController player;
    public String videoUrl;
    public Object trackSelector;
    public ArrayList mediaItems = new ArrayList();
    public String key;
    public String contentInfo = "";
    public PlayerControlListener controlListener = this;
    public PlayerView playerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_player);
        AppUtils.applyFullScreen(this);
        playerView = findViewById(R.id.player_view);
    }

    public void playMedia(ArrayList list) {
        // releasePlayer runs while player still points at the old controller, before the field is
        // replaced.
        releasePlayer();
        player = new PlaybackController(this);
        player.setListener(this);
        playerView.setPlayer(player);
        player.setMediaItems(list);
        player.prepare();
        long pos = getSavedPosition();
        // A value of 0 or below, including the -1 default, leaves playback at the start.
        if (pos > 0) player.seekTo(pos);
        player.e(true);
    }

    public long getSavedPosition() {
        return -1L;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // State 2 shows as Buffering and 4 as Ended; every other state clears the text.
        contentInfo = state == 2 ? "Buffering" : state == 4 ? "Ended" : "";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key press other than Back is consumed and sent to onKeyCode, even keys it ignores;
        // Back and all key-up events take the normal dispatch, which reaches onBackPressed for
        // Back.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            onKeyCode(event.getKeyCode());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onKeyCode(int code) {
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MENU:
                showControlFragment();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (player != null) player.e(!player.l());
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                playNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                playPrevious();
                break;
            case KeyEvent.KEYCODE_INFO:
                showInfoDialog();
                break;
            case KeyEvent.KEYCODE_SEARCH:
                showSearch();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back calls dismissFragments, which here just finishes the activity.
        dismissFragments();
    }

    public void releasePlayer() {
    }

    public void showControlFragment() {
    }

    public void showInfoDialog() {
    }

    public void showSearch() {
    }

    public void dismissFragments() {
        finish();
    }

    public void playNext() {
    }

    public void playPrevious() {
    }

    public void onEpisodeSelected(int index) {
    }

    public void toggleFavorite() {
    }

    @Override
    public void onStop() {
        releasePlayer();
        super.onStop();
    }
}

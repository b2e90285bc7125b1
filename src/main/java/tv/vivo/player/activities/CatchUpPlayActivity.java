/*
 * Plays one catch-up programme at a time from a list kept by the preference helper, and lets the
 * user step through that list. onCreate reads the selected channel, the start index from the
 * "item_pos" extra and the list, then calls playEpisodeAt. playEpisodeAt builds a single media
 * item from the entry's URL and hands it to playMedia. playNext and playPrevious move the
 * shared position index, wrapping at both ends, before calling playEpisodeAt again. A TV or phone
 * control fragment is created once under its own tag and then reused, and dismissFragments
 * closes whichever one exists before finishing.
 */
package tv.vivo.player.activities;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import collect.PlaybackDefaults;

import media.ClippingBuilder;
import media.MediaItem;
import media.MediaMetadata;
import media.MediaMetadataBuilder;
import media.MediaSourceHolder;
import media.PlaybackController;
import media.RendererFactory;
import media.TimeRange;
import media.UriSource;

import mediautils.UrlEncoder;

import controls.CatchUpPhoneControlFragment;
import controls.CatchUpTvControlFragment;

import dialogs.CatchUpInfoDialog;

import fragments.PlayerControlListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import common.PlayerBaseActivity;

import tv.vivo.player.models.CatchUpEpg;
import tv.vivo.player.models.SelectedChannel;

import utils.AppUtils;

public class CatchUpPlayActivity extends PlayerBaseActivity {
    /**
     * Entry now playing; showInfoDialog passes it to the info dialog.
     */
    public CatchUpEpg currentEpg;
    /**
     * Catch-up entries in play order, cast to CatchUpEpg when read; every play path indexes into
     * it, so it must not be empty.
     */
    public List epgList;
    public CatchUpPhoneControlFragment phoneControlFragment;
    /**
     * Index into epgList of the current entry; playNext and playPrevious keep it within 0 to
     * size-1.
     */
    public int position = 0;
    public SelectedChannel selectedChannel;
    public CatchUpTvControlFragment tvControlFragment;

    @Override
    public final void releasePlayer() {
        PlaybackController currentPlayer = this.player;
        // With no player this returns at once, so a second call is harmless, for example after
        // playback end has already released it.
        if (currentPlayer == null) {
            return;
        }
        currentPlayer.release();
        // Both references are cleared so later code finds a null player and has nothing to
        // release.
        this.player = null;
        trackSelector = null;
    }

    @Override
    public final void showControlFragment() {
        String str;
        // TV devices and phones get different control fragments under different tags, and each
        // kind is looked up only by its own tag.
        if (AppUtils.isTv(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            Fragment existingFragment = fragmentManager.findFragmentByTag("fragment_catch_up_video_player_tv_control");
            // A fragment already registered under the tag is reused through a new transaction
            // rather than a second one being created.
            if (existingFragment != null) {
                fragmentTransaction.h(existingFragment);
                fragmentTransaction.c();
                return;
            } else {
                str = "fragment_catch_up_video_player_tv_control";
                FragmentManager supportFragmentManager = fragmentManager;
                // The new fragment gets the channel name, the player reference held at this moment
                // and the control listener before K() is called.
                CatchUpTvControlFragment tvFragment = new CatchUpTvControlFragment();
                String channel_name = this.selectedChannel.getChannel_name();
                PlaybackController currentPlayer = this.player;
                PlayerControlListener listener = controlListener;
                tvFragment.channelName = channel_name;
                tvFragment.player = currentPlayer;
                tvFragment.controlListener = listener;
                // The reference is kept so dismissFragments can close this fragment later.
                this.tvControlFragment = tvFragment;
                tvFragment.K(supportFragmentManager, str);
                return;
            }
        }
        FragmentManager fragmentManager2 = getSupportFragmentManager();
        androidx.fragment.app.BackStackRecord fragmentTransaction2 = new androidx.fragment.app.BackStackRecord(fragmentManager2);
        Fragment existingFragment2 = fragmentManager2.findFragmentByTag("fragment_catch_up_video_player_phone_control");
        if (existingFragment2 != null) {
            fragmentTransaction2.h(existingFragment2);
            fragmentTransaction2.c();
            return;
        }
        str = "fragment_catch_up_video_player_phone_control";
        FragmentManager supportFragmentManager2 = fragmentManager2;
        CatchUpPhoneControlFragment phoneFragment = new CatchUpPhoneControlFragment();
        String channel_name2 = this.selectedChannel.getChannel_name();
        PlaybackController currentPlayer2 = this.player;
        PlayerControlListener listener2 = controlListener;
        phoneFragment.channelName = channel_name2;
        phoneFragment.player = currentPlayer2;
        phoneFragment.controlListener = listener2;
        this.phoneControlFragment = phoneFragment;
        phoneFragment.K(supportFragmentManager2, str);
        return;
    }

    @Override
    public final void showInfoDialog() {
        SelectedChannel selectedChannel = this.selectedChannel;
        CatchUpEpg catchUpEpg = this.currentEpg;
        CatchUpInfoDialog catchUpInfoDialog = new CatchUpInfoDialog(this);
        new com.google.gson.Gson();
        new SimpleDateFormat("yyyy-MM-dd");
        getSharedPreferences("PREF", 0);
        // The dialog gets the channel and the current entry before setupViews, which runs only
        // after the layout is set and the window background is made transparent.
        catchUpInfoDialog.selectedChannel = selectedChannel;
        catchUpInfoDialog.catchUpEpg = catchUpEpg;
        catchUpInfoDialog.setContentView(com.xciptv.app.R.layout.dlg_movie_info);
        Window window = catchUpInfoDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        catchUpInfoDialog.setupViews();
        catchUpInfoDialog.show();
    }

    public final void playEpisodeAt(int i) {
        // List.get throws IndexOutOfBoundsException when i is outside the list, so every caller
        // passes an index in range.
        CatchUpEpg catchUpEpg = (CatchUpEpg) this.epgList.get(i);
        this.currentEpg = catchUpEpg;
        // The stream URL comes from the entry combined with the stored server URL, user name,
        // password and the channel's stream id.
        videoUrl = catchUpEpg.getUrl(this.settingsStore.getServerUrl(), this.settingsStore.getUsername(),
                this.settingsStore.getPassword(), this.selectedChannel.getStream_id());
        // A fresh list replaces the previous one, so exactly one item goes to playMedia on
        // each call.
        mediaItems = new ArrayList<>();
        // The MIME type is derived from the parsed stream URL by UrlEncoder.
        String mimeType = UrlEncoder.getMimeType(UrlEncoder.inferContentType(Uri.parse(videoUrl)));
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        List streamKeys = Collections.EMPTY_LIST;
        PlaybackDefaults subtitles = PlaybackDefaults.EMPTY;
        RendererFactory requestMetadata = RendererFactory.EMPTY;
        Uri uri = Uri.parse(videoUrl);
        MediaMetadataBuilder metadataBuilder = new MediaMetadataBuilder();
        metadataBuilder.title = "title";
        MediaMetadata metadata = new MediaMetadata(metadataBuilder);
        ArrayList items = mediaItems;
        // The playback properties carry the URI, the derived MIME type, an empty stream-key list
        // and an empty subtitle list.
        UriSource playbackProperties = uri != null ? new UriSource(uri, mimeType, null, streamKeys, subtitles) : null;
        items.add(new MediaItem("", new MediaSourceHolder(clippingBuilder), playbackProperties,
                new TimeRange(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f,
                -3.4028235E38f), metadata, requestMetadata));
        playMedia(mediaItems);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.selectedChannel = this.settingsStore.getSelectedChannel();
        // The start index comes from the launching intent and defaults to 0; an index past the end
        // of the stored list makes the get below throw.
        int intExtra = getIntent().getIntExtra("item_pos", 0);
        this.position = intExtra;
        List f = this.settingsStore.getCatchUpEpgList();
        this.epgList = f;
        this.currentEpg = (CatchUpEpg) f.get(intExtra);
        playEpisodeAt(this.position);
    }

    @Override
    public final void dismissFragments() {
        // Either fragment is null if it was never shown; H(false, false) is called only on the
        // ones that exist, and then the activity finishes.
        DialogFragment phoneDialog = this.phoneControlFragment;
        if (phoneDialog != null) {
            phoneDialog.H(false, false);
        }
        DialogFragment tvDialog = this.tvControlFragment;
        if (tvDialog != null) {
            tvDialog.H(false, false);
        }
        finish();
    }

    @Override
    public final void playNext() {
        int i = this.position;
        if (i < this.epgList.size() - 1) {
            i++;
        } else {
            i = 0;
        }
        this.position = i;
        playEpisodeAt(i);
    }

    @Override
    public final void playPrevious() {
        int i = this.position;
        this.position = i > 0 ? i - 1 : this.epgList.size() - 1;
        playEpisodeAt(this.position);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        super.onPlaybackStateChanged(i);
        // 4: playback ended
        if (i == 4) {
            // The player is released after the base class has handled the state; if the player
            // view uses a GLSurfaceView, that view then gets onResume.
            releasePlayer();
            View view = playerView.i;
            if (view instanceof GLSurfaceView) {
                ((GLSurfaceView) view).onResume();
            }
        }
    }
}

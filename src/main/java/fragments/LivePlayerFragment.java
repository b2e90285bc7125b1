/*
 * Plays one live stream URL in a player view. play can be called before the view exists; it then
 * only stores url and title, and onViewCreated starts playback with them. Each play call releases
 * the previous controller and builds a new one with a single media item, and the controller is
 * released when the view is destroyed.
 */
package fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import collect.PlaybackDefaults;
import com.xciptv.app.R;
import media.ClippingBuilder;
import media.MediaItem;
import media.MediaMetadata;
import media.MediaMetadataBuilder;
import media.MediaSourceHolder;
import media.PlaybackController;
import media.PlayerView;
import media.RendererFactory;
import media.TimeRange;
import media.UriSource;
import mediautils.UrlEncoder;

public class LivePlayerFragment extends Fragment {
    public PlaybackController player;
    public PlayerView playerView;
    public String url;
    public String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_live_player, container, false);
        playerView = view.findViewById(R.id.player_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (url != null) {
            play(url, title);
        }
    }

    public void play(String url, String title) {
        this.url = url;
        this.title = title;
        // Without a view there is nothing to attach to, so the stored url and title wait for
        // onViewCreated.
        if (playerView == null) {
            return;
        }
        // Only one controller exists at a time; the old one is released before its replacement is
        // built.
        releasePlayer();
        Uri uri = Uri.parse(url);
        MediaMetadataBuilder metadataBuilder = new MediaMetadataBuilder();
        metadataBuilder.title = title;
        List<MediaItem> items = new ArrayList<>();
        // The MIME type comes from the content type UrlEncoder infers from the URI.
        items.add(new MediaItem("", new MediaSourceHolder(new ClippingBuilder()),
                new UriSource(uri, UrlEncoder.getMimeType(UrlEncoder.inferContentType(uri)), null,
                        Collections.EMPTY_LIST, PlaybackDefaults.EMPTY),
                new TimeRange(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f,
                        -3.4028235E38f), new MediaMetadata(metadataBuilder), RendererFactory.EMPTY));
        // The new controller is bound to the view, given the item and prepared, in that order.
        player = new PlaybackController(requireContext());
        playerView.setPlayer(player);
        player.setMediaItems(items);
        player.prepare();
        player.e(true);
    }

    /**
     * The null check makes repeated calls do nothing, and clearing player lets play build a fresh
     * one afterwards.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroyView() {
        releasePlayer();
        super.onDestroyView();
    }
}

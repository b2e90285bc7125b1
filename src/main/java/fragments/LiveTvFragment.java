/*
 * Live TV screen with three single-column lists that share this fragment as adapter listener:
 * categories, the channels of the selected category, and the EPG of the playing channel, plus a
 * preview area hosting a LivePlayerFragment. Choosing a channel starts it in the preview, creating
 * the player fragment on first use and reusing it afterwards, then fetches its EPG asynchronously
 * unless the account is M3U. Clicking the playing channel or the preview enters full screen, which
 * hides the lists and the activity's top bar. Ended EPG entries open catch-up playback in a
 * separate activity, with data passed through the settings store.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import adapters.ContentAdapter;
import com.xciptv.app.R;
import data.MovieRepository;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import toast.ToastHelper;
import tv.vivo.player.activities.CatchUpPlayActivity;
import tv.vivo.player.apps.LiveVerticalGridView;
import tv.vivo.player.apps.XtreamPlayerAPP;
import tv.vivo.player.models.CatchUpEpg;
import tv.vivo.player.models.CategoryModel;
import tv.vivo.player.models.MovieModel;
import tv.vivo.player.models.SelectedChannel;
import utils.AppUtils;

public class LiveTvFragment extends BaseFragment implements ContentAdapter.Listener {
    public TextView categoryHeaderView;
    public LiveVerticalGridView categoryListView;
    public LiveVerticalGridView channelListView;
    public LiveVerticalGridView epgListView;
    public View previewView;
    public View sidePanel;
    public ContentAdapter categoryAdapter;
    public ContentAdapter channelAdapter;
    public ContentAdapter epgAdapter;
    public LivePlayerFragment playerFragment;
    public boolean isFullScreen;
    /**
     * Last focused category row, not necessarily the one shown.
     */
    public int categoryPosition;
    /**
     * Category whose channels are shown; reused when the search text changes.
     */
    public int selectedCategoryPosition;
    /**
     * Last focused or played channel row, reset to 0 on each category change.
     */
    public int channelPosition;
    /**
     * Row of the playing channel in the current list, or -1 when none, for example right after a
     * category switch even though the player may still be running an earlier channel.
     */
    public int currentChannelIndex = -1;
    public List categories = new ArrayList();
    /**
     * Channel last started; loadEpg also compares against it to drop stale responses.
     */
    public MovieModel channel;
    public String searchKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_live_tv, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        categoryHeaderView = view.findViewById(R.id.txt_category_header);
        categoryListView = view.findViewById(R.id.category_list);
        channelListView = view.findViewById(R.id.channel_list);
        epgListView = view.findViewById(R.id.epg_list);
        previewView = view.findViewById(R.id.preview_container);
        sidePanel = view.findViewById(R.id.live_lists);
        categoryHeaderView.setText(activity.strings.getCategories());
        categoryAdapter = new ContentAdapter(false, this);
        channelAdapter = new ContentAdapter(false, this);
        epgAdapter = new ContentAdapter(false, this);
        categoryListView.setNumColumns(1);
        channelListView.setNumColumns(1);
        epgListView.setNumColumns(1);
        categoryListView.setAdapter(categoryAdapter);
        channelListView.setAdapter(channelAdapter);
        epgListView.setAdapter(epgAdapter);
        // setFullScreen ignores this request while no player fragment exists.
        previewView.setOnClickListener(v -> setFullScreen(true));
        categories = AppUtils.getVisibleCategories(context, "live_category");
        categoryAdapter.setItems(categories);
        // The first category is shown on open; with no categories the lists stay empty.
        if (!categories.isEmpty()) {
            showCategory(0);
        }
    }

    public void showCategory(int position) {
        selectedCategoryPosition = position;
        categoryAdapter.selectItem(position, false);
        CategoryModel category = (CategoryModel) categories.get(position);
        channelPosition = 0;
        // The channel list is about to be replaced, so the old playing row no longer applies.
        currentChannelIndex = -1;
        // A locked category gets an empty channel list and a toast instead of loaded channels.
        if (AppUtils.isLockedCategory(category.getName())) {
            channelAdapter.setItems(null);
            ToastHelper.normal(context, getString(R.string.category_locked)).show();
            return;
        }
        // Channels are filtered by the current search text, which is null before any search.
        channelAdapter.setItems(MovieRepository.getLiveChannels(context, category.getId(), searchKey));
    }

    @Override
    public void onSearch(String key) {
        // A search reloads the shown category, which resets the channel positions.
        searchKey = key;
        if (!categories.isEmpty()) {
            showCategory(selectedCategoryPosition);
        }
    }

    public void playChannel(int index) {
        List channels = channelAdapter.items;
        // Indexes that AppUtils.isValidPosition rejects for the current list size are ignored.
        if (!AppUtils.isValidPosition(channels.size(), index)) {
            return;
        }
        currentChannelIndex = index;
        channelPosition = index;
        channelAdapter.selectItem(index, false);
        channel = (MovieModel) channels.get(index);
        // M3U entries carry their own URL; otherwise the URL is built from the stream id by
        // AppUtils.buildStreamUrl.
        String url = settingsStore.isM3u() ? channel.getUrl() : AppUtils.buildStreamUrl(context, "live", channel.getStream_id(), null);
        // On the first play the player fragment is created with url and title preset, so it starts
        // playback in its own onViewCreated once added to the preview container; later plays go
        // through its play method.
        if (playerFragment == null) {
            playerFragment = new LivePlayerFragment();
            playerFragment.url = url;
            playerFragment.title = channel.getName();
            BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
            transaction.f(R.id.preview_container, playerFragment, "live_player", 2);
            transaction.e(false);
        } else {
            playerFragment.play(url, channel.getName());
        }
        loadEpg(channel);
    }

    public void loadEpg(MovieModel model) {
        // Old listings are cleared at once so the previous channel's guide does not show while the
        // new one loads.
        epgAdapter.setItems(null);
        // M3U accounts make no EPG request, and the list stays empty.
        if (settingsStore.isM3u()) {
            return;
        }
        ApiClient.create(settingsStore.getServerUrl())
                .getSimpleDataTable(settingsStore.getUsername(), settingsStore.getPassword(), model.getStream_id())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // The reference check drops responses for a channel that is no longer
                        // current; bodies without epg_listings are ignored too.
                        if (model != channel || body == null || !body.has("epg_listings")) {
                            return;
                        }
                        epgAdapter.setItems(new Gson().fromJson(body.get("epg_listings"),
                                new TypeToken<List<CatchUpEpg>>() { }.getType()));
                    }

                    // A failed request leaves the EPG list empty.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }

    public void openCatchUp(int position) {
        CatchUpEpg epg = (CatchUpEpg) epgAdapter.items.get(position);
        // Current time in seconds, with XtreamPlayerAPP.timeOffset divided by 1000 as a
        // millisecond value; an offset of 3,600,000 adds 3,600 seconds.
        long now = System.currentTimeMillis() / 1000 + XtreamPlayerAPP.timeOffset / 1000;
        // Catch-up needs a channel with tv_archive equal to 1 and a programme whose stop time has
        // passed; otherwise only a toast is shown.
        if (channel == null || channel.getTv_archive() != 1 || epg.getStop_timestamp() > now) {
            ToastHelper.normal(context, getString(R.string.no_catch_up)).show();
            return;
        }
        // Only ended programmes are kept, in EPG order, and stored for the catch-up activity.
        List<CatchUpEpg> past = new ArrayList<>();
        for (Object item : epgAdapter.items) {
            CatchUpEpg e = (CatchUpEpg) item;
            if (e.getStop_timestamp() <= now) {
                past.add(e);
            }
        }
        settingsStore.setSelectedChannel(new SelectedChannel(channel.getStream_id(), channel.getName()));
        settingsStore.setCatchUpEpgList(past);
        // The preview player is released so it does not keep playing behind the catch-up activity.
        if (playerFragment != null) {
            playerFragment.releasePlayer();
        }
        Intent intent = new Intent(context, CatchUpPlayActivity.class);
        // Index within the filtered list, not the full EPG; if the chosen entry is the third ended
        // one, 2 is passed.
        intent.putExtra("item_pos", past.indexOf(epg));
        startActivity(intent);
    }

    public void setFullScreen(boolean fullScreen) {
        // Full screen is refused until a player fragment exists, while false always restores the
        // lists.
        isFullScreen = fullScreen && playerFragment != null;
        int visibility = isFullScreen ? View.GONE : View.VISIBLE;
        sidePanel.setVisibility(visibility);
        epgListView.setVisibility(visibility);
        // The top bar belongs to the activity layout and may be absent, hence the null check.
        View topBar = activity.findViewById(R.id.top_bar);
        if (topBar != null) {
            topBar.setVisibility(visibility);
        }
    }

    public void playNextChannel() {
        int count = channelAdapter.getItemCount();
        if (count > 0) {
            // Wraps around: with 5 channels, index 4 goes to 0, and with none playing (-1)
            // playback starts at 0.
            playChannel((currentChannelIndex + 1) % count);
        }
    }

    public void playPreviousChannel() {
        int count = channelAdapter.getItemCount();
        if (count > 0) {
            // Adding count keeps the left operand non-negative: with 5 channels, 0 goes to 4, and
            // -1 goes to 3.
            playChannel((currentChannelIndex - 1 + count) % count);
        }
    }

    public void handleCenterKey() {
        if (channel != null) {
            ToastHelper.normal(context, channel.getName()).show();
        }
    }

    public void handleRedKey(int index) {
        // A negative index means no channel; otherwise the channel is played and the screen goes
        // full screen.
        if (index >= 0) {
            playChannel(index);
            setFullScreen(true);
        }
    }

    public void handleBlueKey() {
        if (epgAdapter.getItemCount() > 0) {
            // Focuses the first EPG entry when there is one.
            epgAdapter.selectItem(0, true);
        }
    }

    public void focusCategoryList(boolean focus) {
        // Focus returns to the shown category, not the last focused one.
        categoryAdapter.selectItem(selectedCategoryPosition, focus);
        categoryListView.setSelectedPosition(selectedCategoryPosition);
    }

    public void focusChannelList() {
        if (channelAdapter.getItemCount() > 0) {
            // Prefers the playing channel and falls back to the last focused row.
            int position = currentChannelIndex >= 0 ? currentChannelIndex : channelPosition;
            channelAdapter.selectItem(position, true);
            channelListView.setSelectedPosition(position);
        }
    }

    @Override
    public String getLabel(ContentAdapter adapter, Object item) {
        if (adapter == categoryAdapter) {
            return ((CategoryModel) item).getName();
        }
        if (adapter == channelAdapter) {
            return ((MovieModel) item).getName();
        }
        // Any other adapter is the EPG list, whose rows show the start value and title separated
        // by two spaces.
        CatchUpEpg epg = (CatchUpEpg) item;
        return epg.getStart() + "  " + epg.getTitle();
    }

    @Override
    public String getImage(ContentAdapter adapter, Object item) {
        // None of the three lists shows images.
        return null;
    }

    @Override
    public void onItemFocused(ContentAdapter adapter, int position) {
        if (adapter == categoryAdapter) {
            categoryPosition = position;
        } else if (adapter == channelAdapter) {
            channelPosition = position;
        }
    }

    @Override
    public void onItemClicked(ContentAdapter adapter, int position) {
        if (adapter == categoryAdapter) {
            showCategory(position);
        } else if (adapter == channelAdapter) {
            // A second click on the playing channel goes full screen instead of restarting it.
            if (position == currentChannelIndex) {
                setFullScreen(true);
            } else {
                playChannel(position);
            }
        } else {
            // A click on an EPG row tries catch-up playback.
            openCatchUp(position);
        }
    }
}

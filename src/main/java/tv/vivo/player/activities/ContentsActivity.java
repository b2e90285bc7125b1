/*
 * Shows one of three browsing sections (live TV, movies, series) in a single container and routes
 * remote-control keys to whichever section is visible. onCreate wires the back button, title and
 * shared search field, builds one ContentsNavigator and calls selectMenu with the menu id from the
 * intent. selectMenu records the id in selectedMenu, releases the live preview player when leaving
 * live TV, and swaps in a new fragment that shares the search field and navigator.
 * dispatchKeyEvent uses selectedMenu to read the matching fragment's views and positions. It moves
 * focus between category list, headers, grid and the navigator's side controls, and passes
 * unhandled keys to the base class.
 */
package tv.vivo.player.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import adapters.ContentAdapter;

import media.PlaybackController;

import com.xciptv.app.R;

import base.BaseActivity;

import dialogs.OptionDialog;

import fragments.BaseFragment;
import fragments.LivePlayerFragment;
import fragments.LiveTvFragment;
import fragments.MovieFragment;
import fragments.MovieOptionListener;
import fragments.SeriesFragment;
import fragments.SeriesOptionListener;

import screens.ContentsNavigator;

import utils.AppUtils;

public class ContentsActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MENU = 0;
    public ImageView backButton;
    public LiveTvFragment liveTvFragment;
    /**
     * One navigator shared by every section fragment; fragments call focusLeftControl and
     * focusRightControl on it when focus leaves their outer edges.
     */
    public ContentsNavigator listAdapter;
    public MovieFragment movieFragment;
    public EditText searchInput;
    /**
     * View id of the menu whose section is showing; it starts at 0, which matches none of the menu
     * ids.
     */
    public int selectedMenu = 0;
    public SeriesFragment seriesFragment;
    public TextView titleView;

    public final void selectMenu(int i) {
        // Choosing the section already shown does nothing, so repeated clicks don't rebuild its
        // fragment; because of the initial value, an id of 0 also returns here.
        if (this.selectedMenu == i) {
            return;
        }
        this.selectedMenu = i;
        LiveTvFragment liveFragment = this.liveTvFragment;
        // Before the live fragment is replaced by another section, its preview player, if any, is
        // released.
        if (liveFragment != null && i != R.id.menu_live) {
            LivePlayerFragment playerFragment = liveFragment.playerFragment;
            if (playerFragment != null) {
                playerFragment.releasePlayer();
            }
        }
        // Any id other than the movie and series ids falls through to live TV, which makes live TV
        // the default section.
        if (i != R.id.menu_movie) {
            if (i == R.id.menu_series) {
                this.titleView.setText(strings.getSeries());
                EditText editText = this.searchInput;
                ContentsNavigator navigator = this.listAdapter;
                SeriesFragment newSeriesFragment = new SeriesFragment();
                newSeriesFragment.searchInput = editText;
                newSeriesFragment.navigator = navigator;
                this.seriesFragment = newSeriesFragment;
                showFragment(newSeriesFragment);
                return;
            }
            this.titleView.setText(strings.getLive_tv());
            EditText editText2 = this.searchInput;
            ContentsNavigator navigator2 = this.listAdapter;
            LiveTvFragment newLiveFragment = new LiveTvFragment();
            newLiveFragment.searchInput = editText2;
            newLiveFragment.navigator = navigator2;
            this.liveTvFragment = newLiveFragment;
            showFragment(newLiveFragment);
            return;
        }
        this.titleView.setText(strings.getMovies());
        EditText editText3 = this.searchInput;
        ContentsNavigator navigator3 = this.listAdapter;
        MovieFragment newMovieFragment = new MovieFragment();
        newMovieFragment.searchInput = editText3;
        newMovieFragment.navigator = navigator3;
        this.movieFragment = newMovieFragment;
        showFragment(newMovieFragment);
    }

    public final void showFragment(BaseFragment baseFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
        fragmentTransaction.f(R.id.contents_fragment, baseFragment, null, 2);
        fragmentTransaction.e(false);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean handled = false;
        if (keyEvent.getAction() == 0) {
            int i = this.selectedMenu;
            if (i == R.id.menu_live) {
                LiveTvFragment live = this.liveTvFragment;
                if (live.isFullScreen) {
                    // Full-screen playback consumes every key except the volume keys
                    handled = true;
                    if (keyEvent.getAction() == 0) {
                        switch (keyEvent.getKeyCode()) {
                            // Back leaves full screen and returns focus to the channel list, and
                            // the key still counts as consumed.
                            case 4:
                                live.setFullScreen(false);
                                live.channelListView.requestFocus();
                                break;
                            // D-pad up, d-pad right, media next and channel up all switch to the
                            // next channel.
                            case 19:
                            case 22:
                            case 87:
                            case 166:
                                live.playNextChannel();
                                break;
                            // D-pad down, d-pad left and channel down switch to the previous
                            // channel.
                            case 20:
                            case 21:
                            case 167:
                                live.playPreviousChannel();
                                break;
                            case 23:
                                live.handleCenterKey();
                                break;
                            case 24:
                            case 25:
                                // Volume up and down are left unhandled so the base class, and
                                // with it the system volume, still gets them.
                                handled = false;
                                break;
                            case 85:
                            case 126:
                            case 127:
                                // Play/pause, play and pause all read the player's l() value,
                                // invert it and pass it to e(); nothing happens when the player
                                // fragment or its player is missing.
                                LivePlayerFragment playerFragment = live.playerFragment;
                                if (playerFragment != null) {
                                    PlaybackController player = playerFragment.player;
                                    if (player != null) {
                                        boolean l = player.l();
                                        live.playerFragment.player.e(!l);
                                    }
                                }
                                break;
                        }
                    }
                } else if (keyEvent.getAction() == 0) {
                    switch (keyEvent.getKeyCode()) {
                        // Back outside full screen releases the preview player but leaves handled
                        // false, so the base class also gets the key.
                        case 4:
                            LivePlayerFragment playerFragment = live.playerFragment;
                            if (playerFragment != null) {
                                playerFragment.releasePlayer();
                            }
                            break;
                        case 19:
                            // Up at the top of each area: the first category goes to the category
                            // header, the first channel to the navigator's right control, the
                            // header to the left control, and the preview or EPG list to the right
                            // control.
                            if (live.categoryListView.hasFocus() && live.categoryPosition == 0) {
                                live.categoryHeaderView.requestFocus();
                                handled = true;
                            } else if (live.channelListView.hasFocus() && live.channelPosition == 0) {
                                live.navigator.focusRightControl();
                                handled = true;
                            } else if (live.categoryHeaderView.hasFocus()) {
                                live.navigator.focusLeftControl();
                                handled = true;
                            } else if (live.previewView.hasFocus() || live.epgListView.hasFocus()) {
                                live.navigator.focusRightControl();
                                handled = true;
                            }
                            break;
                        case 21:
                            // Left steps outward: channel list to category list, preview to
                            // channel list, category list to the navigator's left control.
                            if (live.channelListView.hasFocus()) {
                                live.focusCategoryList(true);
                                handled = true;
                            } else if (live.previewView.hasFocus()) {
                                live.focusChannelList();
                                handled = true;
                            } else if (live.categoryListView.hasFocus()) {
                                live.navigator.focusLeftControl();
                                handled = true;
                            }
                            break;
                        case 22:
                            // Right steps inward: channel list to preview, and category list or
                            // header to the channel list.
                            if (live.channelListView.hasFocus()) {
                                live.previewView.requestFocus();
                                handled = true;
                            } else if (live.categoryListView.hasFocus() || live.categoryHeaderView.hasFocus()) {
                                live.focusChannelList();
                                handled = true;
                            }
                            break;
                        case 183:
                            // The red key passes the current channel index to handleRedKey and the
                            // blue key calls handleBlueKey; neither marks the key handled, so the
                            // base class sees them too.
                            live.handleRedKey(live.currentChannelIndex);
                            break;
                        case 186:
                            live.handleBlueKey();
                            break;
                    }
                }
            } else if (i == R.id.menu_movie) {
                MovieFragment movies = this.movieFragment;
                int columnCount = movies.columnCount;
                if (keyEvent.getAction() == 0) {
                    switch (keyEvent.getKeyCode()) {
                        case 19:
                            if (movies.categoryListView.hasFocus() && movies.focusedCategoryPosition == 0) {
                                movies.categoryHeaderView.requestFocus();
                                handled = true;
                            } else if (movies.categoryHeaderView.hasFocus()) {
                                movies.navigator.focusLeftControl();
                                handled = true;
                            } else if (movies.contentGridView.hasFocus() && movies.contentPosition < columnCount) {
                                movies.gridHeaderView.requestFocus();
                                handled = true;
                            }
                            break;
                        case 20:
                            if (movies.gridHeaderView.hasFocus()) {
                                ContentAdapter contentAdapter = movies.contentAdapter;
                                int contentPosition = movies.contentPosition;
                                int previousPosition = contentAdapter.selectedPosition;
                                contentAdapter.selectedPosition = contentPosition;
                                contentAdapter.highlightEnabled = true;
                                if (previousPosition != -1) {
                                    contentAdapter.d(previousPosition);
                                }
                                contentAdapter.d(contentAdapter.selectedPosition);
                                handled = true;
                            }
                            break;
                        case 21:
                            // Leaving the first grid column goes back to the selected category
                            if (movies.contentGridView.hasFocus() && movies.contentPosition % columnCount == 0) {
                                movies.categoryAdapter.selectItem(movies.selectedCategoryPosition, true);
                                movies.categoryListView.setSelectedPosition(movies.selectedCategoryPosition);
                                handled = true;
                            } else if (movies.categoryListView.hasFocus()) {
                                movies.navigator.focusLeftControl();
                                handled = true;
                            }
                            break;
                        case 22:
                            if (movies.contentGridView.hasFocus() && (movies.contentPosition + 1) % columnCount == 0) {
                                movies.navigator.focusRightControl();
                                handled = true;
                            }
                            break;
                        case 183:
                            // Unlike in live TV, the red key here is consumed; it opens an option
                            // dialog of type 1 whose listener is bound to this movie fragment.
                            OptionDialog optionDialog = new OptionDialog(movies.context, 1);
                            optionDialog.listener = new MovieOptionListener(movies);
                            optionDialog.show();
                            handled = true;
                            break;
                    }
                }
            } else if (i == R.id.menu_series) {
                SeriesFragment series = this.seriesFragment;
                int columnCount2 = series.columnCount;
                if (keyEvent.getAction() == 0) {
                    switch (keyEvent.getKeyCode()) {
                        case 19:
                            if (series.categoryListView.hasFocus() && series.focusedCategoryPosition == 0) {
                                series.categoryHeaderView.requestFocus();
                                handled = true;
                            } else if (series.categoryHeaderView.hasFocus()) {
                                series.navigator.focusLeftControl();
                                handled = true;
                            } else if (series.contentGridView.hasFocus() && series.contentPosition < columnCount2) {
                                series.gridHeaderView.requestFocus();
                                handled = true;
                            }
                            break;
                        case 20:
                            if (series.gridHeaderView.hasFocus()) {
                                ContentAdapter contentAdapter2 = series.contentAdapter;
                                int contentPosition2 = series.contentPosition;
                                int previousPosition2 = contentAdapter2.selectedPosition;
                                contentAdapter2.selectedPosition = contentPosition2;
                                contentAdapter2.highlightEnabled = true;
                                if (previousPosition2 != -1) {
                                    contentAdapter2.d(previousPosition2);
                                }
                                contentAdapter2.d(contentAdapter2.selectedPosition);
                                handled = true;
                            }
                            break;
                        case 21:
                            if (series.contentGridView.hasFocus() && series.contentPosition % columnCount2 == 0) {
                                series.categoryAdapter.selectItem(series.selectedCategoryPosition, true);
                                series.categoryListView.setSelectedPosition(series.selectedCategoryPosition);
                                handled = true;
                            } else if (series.categoryListView.hasFocus()) {
                                series.navigator.focusLeftControl();
                                handled = true;
                            }
                            break;
                        case 22:
                            if (series.contentGridView.hasFocus() && (series.contentPosition + 1) % columnCount2 == 0) {
                                series.navigator.focusRightControl();
                                handled = true;
                            }
                            break;
                        case 183:
                            OptionDialog optionDialog2 = new OptionDialog(series.context, 2);
                            optionDialog2.listener = new SeriesOptionListener(series);
                            optionDialog2.show();
                            handled = true;
                            break;
                    }
                }
            }
        }
        if (handled) {
            return handled;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back finishes the activity, the three menu ids switch section, and clicks from any other
        // view are ignored.
        if (id == R.id.btn_back) {
            finish();
        } else if (id != R.id.menu_live && id != R.id.menu_movie && id != R.id.menu_series) {
        } else {
            selectMenu(view.getId());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contents);
        AppUtils.applyFullScreen(this);
        applyThemeBackground();
        setupCommonViews();
        ImageView imageView = (ImageView) findViewById(R.id.btn_back);
        this.backButton = imageView;
        imageView.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.txt_title);
        this.searchInput = (EditText) findViewById(R.id.search_input);
        this.searchInput.setHint(strings.getSearch());
        // Built once with argument 2 and shared by every fragment that selectMenu creates.
        this.listAdapter = new ContentsNavigator(this, 2);
        // Without a "selected_menu" extra the live TV section opens.
        selectMenu(getIntent().getIntExtra("selected_menu", R.id.menu_live));
    }
}

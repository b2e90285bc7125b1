/*
 * Two-pane browser: a single-column category list beside a content grid, with subclasses supplying
 * the category type, item loading, item names and what opening an item does. Categories are loaded
 * once when the view is created; the one whose id matches the activity's category_id extra is
 * preselected and shown again each time the fragment resumes. Changing category, search text or
 * sort order all run reload, which empties the grid for locked categories and otherwise fills it
 * with loadItems' result.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import adapters.ContentAdapter;
import com.xciptv.app.R;
import toast.ToastHelper;
import tv.vivo.player.apps.LiveVerticalGridView;
import tv.vivo.player.models.CategoryModel;
import utils.AppUtils;

public abstract class GridFragment extends BaseFragment implements ContentAdapter.Listener {
    /**
     * Read only in onViewCreated, so a subclass must set it before then to change the grid width.
     */
    public int columnCount = 5;
    public TextView categoryHeaderView;
    public TextView gridHeaderView;
    public LiveVerticalGridView categoryListView;
    public LiveVerticalGridView contentGridView;
    public ContentAdapter categoryAdapter;
    public ContentAdapter contentAdapter;
    /**
     * Tracks focus in the category list only, not which category is shown.
     */
    public int focusedCategoryPosition;
    /**
     * Index of the category whose content is shown; stays 0 when no id matches.
     */
    public int selectedCategoryPosition;
    /**
     * Last focused or clicked grid position, reset to 0 on every reload.
     */
    public int contentPosition;
    public List categories = new ArrayList();
    public CategoryModel category;
    public String searchKey;

    /**
     * Key passed to AppUtils.getVisibleCategories, such as "vod_category" for movies.
     */
    public abstract String categoryType();

    /**
     * key is the current search text, null before any search.
     */
    public abstract List loadItems(String categoryId, String key);

    public abstract void openItem(int position, Object item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        categoryHeaderView = view.findViewById(R.id.txt_category_header);
        gridHeaderView = view.findViewById(R.id.txt_grid_header);
        categoryListView = view.findViewById(R.id.category_list);
        contentGridView = view.findViewById(R.id.content_grid);
        categoryHeaderView.setText(activity.strings.getCategories());
        categoryAdapter = new ContentAdapter(false, this);
        contentAdapter = new ContentAdapter(true, this);
        categoryListView.setNumColumns(1);
        categoryListView.setAdapter(categoryAdapter);
        contentGridView.setNumColumns(columnCount);
        contentGridView.setAdapter(contentAdapter);
        categories = AppUtils.getVisibleCategories(context, categoryType());
        categoryAdapter.setItems(categories);
        for (int i = 0; i < categories.size(); i++) {
            // With no category_id extra the comparison is against null and nothing matches; with
            // duplicate ids the last match wins.
            if (((CategoryModel) categories.get(i)).getId().equals(activity.getIntent().getStringExtra("category_id"))) {
                selectedCategoryPosition = i;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because showCategory indexes into categories.
        if (!categories.isEmpty()) {
            showCategory(selectedCategoryPosition);
        }
    }

    public void showCategory(int position) {
        selectedCategoryPosition = position;
        categoryAdapter.selectItem(position, false);
        category = (CategoryModel) categories.get(position);
        gridHeaderView.setText(category.getName());
        reload();
    }

    public void reload() {
        // Nothing can be loaded before showCategory has set a category.
        if (category == null) {
            return;
        }
        contentPosition = 0;
        // The lock check uses the category name; a locked category gets an empty grid and a toast
        // instead of loaded items.
        if (AppUtils.isLockedCategory(category.getName())) {
            contentAdapter.setItems(null);
            ToastHelper.normal(context, getString(R.string.category_locked)).show();
            return;
        }
        contentAdapter.setItems(loadItems(category.getId(), searchKey));
    }

    @Override
    public void onSearch(String key) {
        searchKey = key;
        reload();
    }

    /**
     * Stores the order, then reloads so the current category is fetched again under it.
     */
    public void setSortOrder(int sortOrder) {
        settingsStore.setSortOrder(sortOrder);
        reload();
    }

    @Override
    public String getLabel(ContentAdapter adapter, Object item) {
        // Both adapters share this listener, so the adapter instance tells which list is asking.
        return adapter == categoryAdapter ? ((CategoryModel) item).getName() : itemName(item);
    }

    public abstract String itemName(Object item);

    @Override
    public void onItemFocused(ContentAdapter adapter, int position) {
        if (adapter == categoryAdapter) {
            focusedCategoryPosition = position;
        } else {
            contentPosition = position;
        }
    }

    @Override
    public void onItemClicked(ContentAdapter adapter, int position) {
        if (adapter == categoryAdapter) {
            showCategory(position);
        } else {
            contentPosition = position;
            // position indexes the content adapter's current items and is passed to the subclass
            // together with the item.
            openItem(position, adapter.items.get(position));
        }
    }
}

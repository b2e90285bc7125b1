/*
 * Movie variant of the grid. It lists categories of type vod_category, loads items from
 * MovieRepository filtered by the search text and sorted by the stored sort order, and opens an
 * item by starting MovieInfoActivity with the category id, search key and position rather than the
 * item itself.
 */
package fragments;

import android.content.Intent;

import java.util.List;

import adapters.ContentAdapter;
import data.MovieRepository;
import tv.vivo.player.activities.MovieInfoActivity;
import tv.vivo.player.models.MovieModel;
import utils.AppUtils;

public class MovieFragment extends GridFragment {
    @Override
    public String categoryType() {
        return "vod_category";
    }

    @Override
    public List loadItems(String categoryId, String key) {
        return MovieRepository.getMovies(context, categoryId, key, AppUtils.getSortOrder(context));
    }

    @Override
    public void openItem(int position, Object item) {
        Intent intent = new Intent(context, MovieInfoActivity.class);
        // category is set here because grid items exist only after showCategory has run.
        intent.putExtra("category_id", category.getId());
        intent.putExtra("key", searchKey);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public String itemName(Object item) {
        return ((MovieModel) item).getName();
    }

    @Override
    public String getImage(ContentAdapter adapter, Object item) {
        return ((MovieModel) item).getStream_icon();
    }
}

package tv.vivo.player.models;

/** A live, VOD or series category; type is live_category, vod_category or series_category. */
public class CategoryModel {
    public String category_id;
    public String category_name;
    public String type;
    public boolean is_custom;

    public String getId() {
        return category_id;
    }

    public String getName() {
        return category_name;
    }

    public boolean getIsCustomCategory() {
        return is_custom;
    }
}

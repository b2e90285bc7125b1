/*
 * A category mapped by Gson with id, name and type; the is_custom flag is exposed through
 * getIsCustomCategory.
 */
package tv.vivo.player.models;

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

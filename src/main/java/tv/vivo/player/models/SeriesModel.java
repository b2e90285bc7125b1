/*
 * Carries one series entry as public fields, with getters for the id, name, cover, plot and
 * favourite flag. The category id and last-modified text can be read only through the fields.
 */
package tv.vivo.player.models;

public class SeriesModel {
    public String series_id;
    public String name;
    public String category_id;
    public String cover;
    public String plot;
    public String last_modified;
    public boolean is_favorite;

    public String getSeries_id() {
        return series_id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }
}

/*
 * Holds one movie's detail record as public text fields read through getters; the backdrop is the
 * only list, and its getter hands out just the first entry.
 */
package tv.vivo.player.models;

import java.util.List;

public class MovieInfo {
    public String tmdb_id;
    public List<String> backdrop_path;
    public String description;
    public String plot;
    public String releasedate;
    public String genre;
    public String duration;
    public String youtube_trailer;

    public String getTmdb_id() {
        return tmdb_id;
    }

    /**
     * A null or empty list gives null, otherwise the first path, so callers deal with at most one
     * optional image.
     */
    public String getBackDropPath() {
        return backdrop_path == null || backdrop_path.isEmpty() ? null : backdrop_path.get(0);
    }

    public String getDescription() {
        return description;
    }

    public String getPlot() {
        return plot;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getGenre() {
        return genre;
    }

    public String getDuration() {
        return duration;
    }

    public String getYoutube_trailer() {
        return youtube_trailer;
    }
}

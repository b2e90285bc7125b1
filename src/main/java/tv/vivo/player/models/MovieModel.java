/*
 * Carries one catalog movie as public fields, together with the playback state kept beside it: the
 * favourite flag, progress, position and time. The rating is kept as text and is converted only
 * when the five-based value is asked for.
 */
package tv.vivo.player.models;

public class MovieModel {
    public String stream_id;
    public String name;
    public String stream_type;
    public String stream_icon;
    public String category_id;
    public String added;
    public String rating;
    public String container_extension;
    public int tv_archive;
    public String url;
    public String backdrop;
    public boolean is_favorite;
    public int progress;
    public long position;
    public long time;

    public String getStream_id() {
        return stream_id;
    }

    public String getName() {
        return name;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getAdded() {
        return added;
    }

    /**
     * Halves a ten-point rating onto a five-point scale, so "7.4" gives 3.7. Null gives 0, but
     * text that is not a number makes parseFloat throw.
     */
    public float getRating_5based() {
        return rating == null ? 0 : Float.parseFloat(rating) / 2;
    }

    public String getExtension() {
        return container_extension;
    }

    public int getTv_archive() {
        return tv_archive;
    }

    public String getUrl() {
        return url;
    }

    public String getBackDropUrl() {
        return backdrop;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public long getTime() {
        return time;
    }
}

package tv.vivo.player.models;

/** An episode of get_series_info; M3U episodes also carry url, series_name and season. */
public class EpisodeModel {
    public String id;
    public String title;
    public String container_extension;
    public String season;
    public String series_name;
    public String url;

    public String getStream_id() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public String getUrl() {
        return url;
    }
}

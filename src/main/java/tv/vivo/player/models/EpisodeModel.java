/*
 * An episode mapped by Gson from a season's JSON array. Getter names do not always match field
 * names: getStream_id returns the id field.
 */
package tv.vivo.player.models;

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

/*
 * Wraps a single movie detail record under the info field.
 */
package tv.vivo.player.models;

public class MovieInfoResponse {
    public MovieInfo info;

    public MovieInfo getInfo() {
        return info;
    }
}

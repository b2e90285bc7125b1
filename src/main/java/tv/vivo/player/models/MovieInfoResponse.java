package tv.vivo.player.models;

/** Response of get_vod_info. */
public class MovieInfoResponse {
    public MovieInfo info;

    public MovieInfo getInfo() {
        return info;
    }
}

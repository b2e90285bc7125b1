/*
 * Remembers the last watched episode of one series: its season, title, index, position and
 * duration, all set together in one call. A later lookup returns the stored position only when
 * both the season and the episode title match.
 */
package tv.vivo.player.models;

public class SeriesPositionModel {
    public String seriesName;
    public String seasonName;
    public String episodeTitle;
    public int episodeIndex;
    public long position;
    public long duration;

    public void setRecentEpisodeData(String seriesName, String seasonName, String episodeTitle, int episodeIndex,
                                     long position, long duration) {
        this.seriesName = seriesName;
        this.seasonName = seasonName;
        this.episodeTitle = episodeTitle;
        this.episodeIndex = episodeIndex;
        this.position = position;
        this.duration = duration;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * String.valueOf turns a null argument into the text "null", so a null stored season or title
     * never matches anything. Any mismatch gives -1.
     */
    public long getCurrentPosition(String seasonName, String episodeTitle) {
        return String.valueOf(seasonName).equals(this.seasonName) && String.valueOf(episodeTitle).equals(this.episodeTitle)
                ? position : -1L;
    }
}

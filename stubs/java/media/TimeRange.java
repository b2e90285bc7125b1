// Stand-in for the video player library (MediaItem live configuration: target/min/max offset, min/max speed).
package media;

public class TimeRange {
    public TimeRange(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minSpeed, float maxSpeed) {
    }
}

/*
 * Pairs a stream id with a channel name. Both are set at construction, though the fields stay
 * public and writable.
 */
package tv.vivo.player.models;

public class SelectedChannel {
    public String stream_id;
    public String channel_name;

    public SelectedChannel(String streamId, String channelName) {
        this.stream_id = streamId;
        this.channel_name = channelName;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getChannel_name() {
        return channel_name;
    }
}

/*
 * Groups a video's stream data: five plain strings plus two nested objects, Streamlabel and
 * Video_Streams, which share the same nine keys. All fields are private and null until set, and
 * Video_Body reaches this object through getStreamInfo.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

public class StreamInfo {
    /**
     * bitrates and streamslist are single strings; any list held inside them must be split by the
     * caller.
     */
    private String bitrates;
    private String hls_low;
    private String media_prefix;
    private String hls;
    private String streamslist;
    /**
     * Both nested objects can be null, so a caller must check each one before reading a key.
     */
    private Streamlabel streamlabel ;
    private Video_Streams streams ;

    public String getBitrates() {
        return bitrates;
    }

    public String getHls() {
        return hls;
    }

    public String getHls_low() {
        return hls_low;
    }

    public String getMedia_prefix() {
        return media_prefix;
    }

    public Streamlabel getStreamlabel() {
        return streamlabel;
    }

    public Video_Streams getStreams() {
        return streams;
    }

    public String getStreamslist() {
        return streamslist;
    }

    public void setBitrates(String bitrates) {
        this.bitrates = bitrates;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setHls_low(String hls_low) {
        this.hls_low = hls_low;
    }

    public void setMedia_prefix(String media_prefix) {
        this.media_prefix = media_prefix;
    }

    public void setStreamlabel(Streamlabel streamlabel) {
        this.streamlabel = streamlabel;
    }

    public void setStreams(Video_Streams streams) {
        this.streams = streams;
    }

    public void setStreamslist(String streamslist) {
        this.streamslist = streamslist;
    }
}

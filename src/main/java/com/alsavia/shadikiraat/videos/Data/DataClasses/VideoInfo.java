/*
 * Wraps one Video_Body; getBody returns null until setBody is called.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

public class VideoInfo {
    private Video_Body body;

    public Video_Body getBody() {
        return body;
    }

    public void setBody(Video_Body body) {
        this.body = body;
    }
}

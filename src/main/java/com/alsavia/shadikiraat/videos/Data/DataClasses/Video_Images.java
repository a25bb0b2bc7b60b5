/*
 * Holds two image strings, player and poster_thumb, for Video_Body; both stay null until their
 * setters run.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

public class Video_Images {

    private String player;
    private String poster_thumb;

    public String getPlayer() {
        return player;
    }

    public String getPoster_thumb() {
        return poster_thumb;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPoster_thumb(String poster_thumb) {
        this.poster_thumb = poster_thumb;
    }
}

/*
 * Holds sixteen independent string fields grouped by prefix (dvdcover, player, poster, thumb), and
 * Items exposes one instance through its public images field. Nothing is derived or validated, and
 * setting one variant never fills another, so a caller wanting a fallback must test each getter
 * for null itself.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

public class Images {

    /**
     * Fields are package-private, so any class in this package may read or write them directly,
     * bypassing the accessors.
     */
    String dvdcover_230x332;
    String dvdcover_460x664;
    String player;

    /**
     * Each player variant is a separate string; an unset one returns null from its getter, not an
     * empty string.
     */
    String player_491x230;
    String player_m;
    String player_s;
    /**
     * The six poster fields, like the four thumb fields below, are plain strings with no size
     * parsing; the suffix in a name is never read by code.
     */
    String poster;
    String posterXL;
    String posterXLW;
    String poster_300x120;
    String poster_480x192;
    String poster_thumb;
    String thumb_120x67;
    String thumb_160x90;
    String thumb_230x129;
    String thumb_85x48;

    /**
     * Getters return the stored reference as-is. With no defaults, every one returns null on an
     * instance whose setter was never called.
     */
    public String getDvdcover_230x332() {
        return dvdcover_230x332;
    }

    public String getDvdcover_460x664() {
        return dvdcover_460x664;
    }

    public String getPlayer() {
        return player;
    }

    public String getPlayer_491x230() {
        return player_491x230;
    }

    public String getPlayer_m() {
        return player_m;
    }

    public String getPlayer_s() {
        return player_s;
    }

    public String getPoster() {
        return poster;
    }

    public String getPosterXL() {
        return posterXL;
    }

    public String getPosterXLW() {
        return posterXLW;
    }

    public String getPoster_300x120() {
        return poster_300x120;
    }

    public String getPoster_480x192() {
        return poster_480x192;
    }

    public String getPoster_thumb() {
        return poster_thumb;
    }

    public String getThumb_120x67() {
        return thumb_120x67;
    }

    public String getThumb_160x90() {
        return thumb_160x90;
    }

    public String getThumb_230x129() {
        return thumb_230x129;
    }

    public String getThumb_85x48() {
        return thumb_85x48;
    }

    /**
     * Setters accept any value, including null or an empty string, and overwrite the previous
     * value unconditionally.
     */
    public void setDvdcover_230x332(String dvdcover_230x332) {
        this.dvdcover_230x332 = dvdcover_230x332;
    }

    public void setDvdcover_460x664(String dvdcover_460x664) {
        this.dvdcover_460x664 = dvdcover_460x664;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPlayer_491x230(String player_491x230) {
        this.player_491x230 = player_491x230;
    }

    public void setPlayer_m(String player_m) {
        this.player_m = player_m;
    }

    public void setPlayer_s(String player_s) {
        this.player_s = player_s;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPosterXL(String posterXL) {
        this.posterXL = posterXL;
    }

    public void setPosterXLW(String posterXLW) {
        this.posterXLW = posterXLW;
    }

    public void setPoster_300x120(String poster_300x120) {
        this.poster_300x120 = poster_300x120;
    }

    public void setPoster_480x192(String poster_480x192) {
        this.poster_480x192 = poster_480x192;
    }

    public void setPoster_thumb(String poster_thumb) {
        this.poster_thumb = poster_thumb;
    }

    public void setThumb_120x67(String thumb_120x67) {
        this.thumb_120x67 = thumb_120x67;
    }

    public void setThumb_160x90(String thumb_160x90) {
        this.thumb_160x90 = thumb_160x90;
    }

    public void setThumb_230x129(String thumb_230x129) {
        this.thumb_230x129 = thumb_230x129;
    }

    public void setThumb_85x48(String thumb_85x48) {
        this.thumb_85x48 = thumb_85x48;
    }
}

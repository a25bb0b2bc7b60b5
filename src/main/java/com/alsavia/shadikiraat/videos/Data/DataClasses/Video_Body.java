/*
 * Detailed record for one video: descriptive strings, a Video_Images pair, and a StreamInfo
 * holding its stream entries. Reaching a stream string goes VideoInfo, getBody, getStreamInfo,
 * then getStreams or getStreamlabel, and any link in that chain may be null. Fields are private
 * and change only through setters, which store values unchecked.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

public class Video_Body {
    private String description;

    /**
     * Declared above its field. Java resolves fields regardless of declaration order, so this
     * getter still reads clip_parental_guidance declared further down.
     */
    public String getClip_parental_guidance() {
        return clip_parental_guidance;
    }

    public void setClip_parental_guidance(String clip_parental_guidance) {
        this.clip_parental_guidance = clip_parental_guidance;
    }

    /**
     * Typed as Video_Images, which has only two entries, unlike the sixteen-entry Images on Items,
     * so the two types cannot be assigned to each other.
     */
    private Video_Images images;
    private String object_title;
    private String release_date;
    private String release_year;
    /**
     * movie_title and object_title are separate values; neither falls back to the other.
     */
    private String movie_title;
    private String clip_parental_guidance;
    private String genre;
    private String cast;
    private String director;
    private String objectid;
    /**
     * duration is text, and there is no seconds field as on Items, so any length calculation must
     * parse it.
     */
    private String duration;
    private String description_short;
    private String language_text;
    private String related_video;
    /**
     * Null until setStreamInfo runs, so callers reading stream entries must check it first.
     */
    private StreamInfo streamInfo;

    public String getDescription() {
        return description;
    }

    public Video_Images getImages() {
        return images;
    }

    public String getObject_title() {
        return object_title;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getRelease_year() {
        return release_year;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public String getGenre() {
        return genre;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription_short() {
        return description_short;
    }

    public String getLanguage_text() {
        return language_text;
    }

    public String getRelated_video() {
        return related_video;
    }

    /**
     * Returns the nested object itself, so edits through it change this body's stream data.
     */
    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImages(Video_Images images) {
        this.images = images;
    }

    public void setObject_title(String object_title) {
        this.object_title = object_title;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public void setMovie_title(String movie_title) {
        this.movie_title = movie_title;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    public void setLanguage_text(String language_text) {
        this.language_text = language_text;
    }

    public void setRelated_video(String related_video) {
        this.related_video = related_video;
    }

    public void setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }
}

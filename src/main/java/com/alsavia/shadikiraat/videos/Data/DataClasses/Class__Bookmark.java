/*
 * Serializable bundle of eleven string fields covering ids, titles, people, duration, release,
 * language, image and video URLs, genre and description. Every getter returns the stored value,
 * and every setter overwrites it without checks.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

import java.io.Serializable;

public class Class__Bookmark implements Serializable {

    /**
     * Every field is a String, so default Java serialization covers the whole object. No
     * serialVersionUID is declared, so the computed one changes whenever fields are added, removed
     * or renamed, and earlier serialized copies then fail to read.
     */
    private String Id,Title,director,cast,Duration,Released,languange;
    private String ImageUrl, desc, VideoUrl, movie_genre;

    public String getCast() {
        return cast;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return Duration;
    }

    public String getId() {
        return Id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLanguange() {
        return languange;
    }

    public String getMovie_genre() {
        return movie_genre;
    }

    public String getReleased() {
        return Released;
    }

    public String getTitle() {
        return Title;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * The field is capitalised and the parameter is not, so this unqualified assignment reaches
     * the field. Giving the parameter the field's exact name would turn it into a self-assignment.
     */
    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLanguange(String languange) {
        this.languange = languange;
    }

    public void setMovie_genre(String movie_genre) {
        this.movie_genre = movie_genre;
    }

    public void setReleased(String released) {
        Released = released;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }
}

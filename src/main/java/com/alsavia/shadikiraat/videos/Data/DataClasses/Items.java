/*
 * Describes one entry in Body's item list with forty string attributes and one nested Images
 * object. Every numeric-looking or flag-like attribute (counts, seconds, ratings, year, paid flag)
 * is kept as text, so any arithmetic or test happens in the caller after parsing. Accessors only
 * read or overwrite, no field is computed from another, and nothing is checked for null or format.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

public class Items {

    /**
     * The multi-name declarations make all these package-private Strings that default to null.
     * Counts such as chapter_count and clip_count must be parsed, and Integer.parseInt on a null
     * or non-digit value throws NumberFormatException.
     */
    String  campaign_id ,cast,chapter_count,children_viewing,clip_count,clip_name,clip_rights,clip_parental_guidance, co_branding ,cliptype,media_type;
    /**
     * duration and duration_second are separate fields, and so are language, language_id and
     * language_text. Setting one never updates its partner, so they can disagree.
     */
    String  description_short ,key ,genre ,related_video  ,language_text ,description, director, duration,duration_second,language_id,language;
    /**
     * movie_id, item_id and, below, objectid and key are independent strings; nothing here links
     * them, so a lookup must use the one it actually expects.
     */
    String  family_viewing ,trailer_yt, parental_guidance,object_title , movie_id, item_id ,movie_title,num_ratings,type;
    /**
     * ispaid is text rather than boolean, so a paid check must compare strings, and a null value
     * has to be handled before calling equals on it.
     */
    String  objectid  ,release_date ,release_year  ,RI,vendor_name,vendor_id,rating ,seo_key,ispaid   ;
    /**
     * Public and also covered by getImages/setImages, so it can be replaced either way. It is null
     * until assigned, and its type is Images, not the Video_Images used by Video_Body.
     */
    public Images images;

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getCast() {
        return cast;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public String getChildren_viewing() {
        return children_viewing;
    }

    public String getClip_count() {
        return clip_count;
    }

    public String getClip_name() {
        return clip_name;
    }

    public String getClip_parental_guidance() {
        return clip_parental_guidance;
    }

    public String getClip_rights() {
        return clip_rights;
    }

    public String getCliptype() {
        return cliptype;
    }

    public String getCo_branding() {
        return co_branding;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_short() {
        return description_short;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public String getDuration_second() {
        return duration_second;
    }

    public String getFamily_viewing() {
        return family_viewing;
    }

    public String getGenre() {
        return genre;
    }

    /**
     * Returns the nested object itself, so changes made through it show up in this Items.
     */
    public Images getImages() {
        return images;
    }

    /**
     * Returns the raw paid marker; an empty or null value is passed through unchanged.
     */
    public String getIspaid() {
        return ispaid;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public String getLanguage_text() {
        return language_text;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getMovie_title() {
        return movie_title;
    }

    /**
     * num_ratings and rating are independent strings; any average or total has to be computed by
     * the caller after parsing both.
     */
    public String getNum_ratings() {
        return num_ratings;
    }

    public String getObject_title() {
        return object_title;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getParental_guidance() {
        return parental_guidance;
    }

    public String getRI() {
        return RI;
    }

    public String getRating() {
        return rating;
    }

    public String getRelated_video() {
        return related_video;
    }

    public String getRelease_date() {
        return release_date;
    }

    /**
     * release_year and release_date are stored separately and never cross-checked.
     */
    public String getRelease_year() {
        return release_year;
    }

    public String getSeo_key() {
        return seo_key;
    }

    public String getTrailer_yt() {
        return trailer_yt;
    }

    public String getType() {
        return type;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    /**
     * Like every setter here, stores the argument as given, null included, replacing the previous
     * value.
     */
    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setChildren_viewing(String children_viewing) {
        this.children_viewing = children_viewing;
    }

    public void setClip_count(String clip_count) {
        this.clip_count = clip_count;
    }

    public void setClip_name(String clip_name) {
        this.clip_name = clip_name;
    }

    public void setClip_parental_guidance(String clip_parental_guidance) {
        this.clip_parental_guidance = clip_parental_guidance;
    }

    public void setClip_rights(String clip_rights) {
        this.clip_rights = clip_rights;
    }

    public void setCliptype(String cliptype) {
        this.cliptype = cliptype;
    }

    public void setCo_branding(String co_branding) {
        this.co_branding = co_branding;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDuration_second(String duration_second) {
        this.duration_second = duration_second;
    }

    public void setFamily_viewing(String family_viewing) {
        this.family_viewing = family_viewing;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * Replaces the whole nested object; passing null makes both getImages and the public field
     * null.
     */
    public void setImages(Images images) {
        this.images = images;
    }

    public void setIspaid(String ispaid) {
        this.ispaid = ispaid;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public void setLanguage_text(String language_text) {
        this.language_text = language_text;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setMovie_title(String movie_title) {
        this.movie_title = movie_title;
    }

    public void setNum_ratings(String num_ratings) {
        this.num_ratings = num_ratings;
    }

    public void setObject_title(String object_title) {
        this.object_title = object_title;
    }

    /**
     * This objectid and Video_Body's objectid belong to separate types; copying a value between
     * them is the caller's job.
     */
    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public void setParental_guidance(String parental_guidance) {
        this.parental_guidance = parental_guidance;
    }

    /**
     * The parameter has the field's exact uppercase name, so this.RI is needed to reach the field.
     */
    public void setRI(String RI) {
        this.RI = RI;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRelated_video(String related_video) {
        this.related_video = related_video;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public void setSeo_key(String seo_key) {
        this.seo_key = seo_key;
    }

    public void setTrailer_yt(String trailer_yt) {
        this.trailer_yt = trailer_yt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }
}

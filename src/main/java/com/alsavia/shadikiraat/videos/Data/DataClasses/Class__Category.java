/*
 * Holds a name, a URL string and an int image id; the id stays 0 and the strings stay null until
 * their setters run.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

public class Class__Category {
    String  Name,url;
    int imageid;

    public int getImageid() {
        return imageid;
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return url;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

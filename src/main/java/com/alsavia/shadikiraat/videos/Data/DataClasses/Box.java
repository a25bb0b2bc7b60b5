/*
 * Only a getter exists; Gson sets the private body field by reflection.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

/**
 * A chart response, {"body": {...}}, as Gson reads it.
 */
public class Box {
    private Body body;

    public Body getBody() {
        return body;
    }
}

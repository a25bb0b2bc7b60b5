/*
 * Mutable holder for a single name string, null until setName stores one.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

public class Activate {
    String  name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

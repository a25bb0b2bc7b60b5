/*
 * Carries three count values as strings plus the list of Items records; setters store whatever
 * they receive, so the count strings are never parsed or checked here.
 */
package com.alsavia.shadikiraat.videos.Data.DataClasses;

import java.util.ArrayList;
import java.util.List;

public class Body {
    String numfound;
    String numrequested;
    String numreturned;
    /**
     * Starts as an empty list, so getItem returns non-null unless setItem(null) is called.
     */
    List<Items> items  = new ArrayList<>();

    public List<Items> getItem() {
        return items;
    }

    public String getNumfound() {
        return numfound;
    }

    public String getNumrequested() {
        return numrequested;
    }

    public String getNumreturned() {
        return numreturned;
    }

    public void setItem(List<Items> items) {
        this.items = items;
    }

    public void setNumfound(String numfound) {
        this.numfound = numfound;
    }

    public void setNumrequested(String numrequested) {
        this.numrequested = numrequested;
    }

    public void setNumreturned(String numreturned) {
        this.numreturned = numreturned;
    }
}

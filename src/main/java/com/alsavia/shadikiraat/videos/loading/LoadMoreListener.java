/*
 * The one callback takes no arguments, so the implementer has to track which page comes next.
 */
package com.alsavia.shadikiraat.videos.loading;

/**
 * Called by the chart adapters when the list end comes near, to ask for the next page.
 */
public interface LoadMoreListener {
    void onLoadMore();
}

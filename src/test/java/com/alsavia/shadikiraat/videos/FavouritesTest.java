/*
 * Tests the video screen and the favourites flow with a fresh server and home screen for each
 * test. A video is opened by tapping the home chart's second list row, which fetches its info, and
 * its details, description and stream URI are checked. It is then added to favourites, found on
 * the favourites screen in list and grid form, reopened from there through the "list" extra, and
 * removed, after which that screen shows its empty state.
 */
package com.alsavia.shadikiraat.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alsavia.shadikiraat.videos.Activities.BookmarkActivity;
import com.alsavia.shadikiraat.videos.Activities.MainActivity;
import com.alsavia.shadikiraat.videos.Activities.VideoActivity;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Class__Bookmark;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private CatalogueServer server;
    private MainActivity home;

    @Before
    public void startHome() throws Exception {
        server = AppHost.startServer();
        // Every test starts from the home screen as the launcher reaches it.
        home = AppHost.launchHome();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the home chart's second list row: the video info is fetched and the video screen opens. */
    private VideoActivity openFromChart() throws InterruptedException {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view_list_usachart1);
        AppHost.idleFor(100);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric only records the intent, so the activity is built from it by hand.
        return AppHost.launch(VideoActivity.class, AppHost.nextStarted());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void videoScreenShowsAndPlaysTheFetchedVideo() throws Exception {
        VideoActivity video = openFromChart();
        assertEquals("The Paper Kite", video.getSupportActionBar().getTitle());
        // The details text is the video_details format filled with director, cast, genre,
        // duration, release year and language, in that order.
        assertEquals("Director: Director B\nCast: Actor B, Actor L\nGenre: Comedy\nDuration: 93 min\n"
                + "Released: 1996\nLanguage: Telugu", text(video, R.id.details));
        assertEquals("A made-up story: the paper kite, told over one season.", text(video, R.id.description));
        // The stream URL from the server's reply reaches the VideoView unchanged.
        assertEquals("http://127.0.0.1:" + AppHost.PORT + "/streams/v02.m3u8",
                shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void favouritesRoundTrip() throws Exception {
        VideoActivity video = openFromChart();
        // Favourite state lives in preferences, so the favourites screen built next sees it.
        shadowOf(video).clickMenuItem(R.id.action_favourite);
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());

        shadowOf(home).clickMenuItem(R.id.action_favourites);
        ActivityController<BookmarkActivity> controller =
                Robolectric.buildActivity(BookmarkActivity.class, AppHost.nextStarted()).setup();
        BookmarkActivity favourites = controller.get();
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.recycler_view_list_bookmark1);
        RecyclerView grid = (RecyclerView) favourites.findViewById(R.id.recycler_view_list_bookmark);
        AppHost.idleFor(100);
        // The single favourite shows as one list row, and the empty message is hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, favourites.findViewById(R.id.datanotavailable).getVisibility());

        shadowOf(favourites).clickMenuItem(R.id.action_settings1);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        AppHost.idleFor(100);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent again = AppHost.nextStarted();
        // The favourites screen passes the whole bookmark, so the reopened video needs no request
        // and uses the saved full image URL.
        Class__Bookmark bookmark = (Class__Bookmark) again.getSerializableExtra("list");
        assertEquals("v02", bookmark.getId());
        assertEquals("http://127.0.0.1:" + AppHost.PORT + "/images/orange.png", bookmark.getImageUrl());
        // Pausing and resuming must keep the grid choice.
        controller.pause().resume();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        VideoActivity reopened = AppHost.launch(VideoActivity.class, again);
        assertEquals("The Paper Kite", reopened.getSupportActionBar().getTitle());
        // The same item now removes, because the repository already holds this id.
        shadowOf(reopened).clickMenuItem(R.id.action_favourite);
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());

        // On resume the favourites screen reloads and, finding none, shows the empty message in
        // place of the list.
        controller.pause().resume();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.datanotavailable).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.recycler_view_list_bookmark1).getVisibility());
        // Removing from another screen must not make the favourites screen start anything.
        assertNull(shadowOf(favourites).getNextStartedActivity());
    }
}

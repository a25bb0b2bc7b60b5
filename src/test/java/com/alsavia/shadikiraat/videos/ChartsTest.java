package com.alsavia.shadikiraat.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsavia.shadikiraat.videos.Activities.ChartActivity;
import com.alsavia.shadikiraat.videos.Activities.MainActivity;
import com.alsavia.shadikiraat.videos.Activities.VideoActivity;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Items;
import com.alsavia.shadikiraat.videos.Data.Utils.DataStore;
import com.alsavia.shadikiraat.videos.Data.Utils.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View card(MainActivity home, int position) {
        ViewPager cards = (ViewPager) home.findViewById(R.id.hicvp);
        return cards.getChildAt(position).findViewById(R.id.image);
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls to the end: the loading row comes, and the next page 5 s later. */
    private static void pageOnce(RecyclerView list, int before, int after) throws InterruptedException {
        list.scrollToPosition(before - 1);
        AppHost.idleFor(100);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        AppHost.idleFor(5000);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == after);
    }

    private static Intent tapFirst(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(0);
        AppHost.idleFor(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppHost.nextStarted();
    }

    private static void assertTapOnUnknownIdFails(RecyclerView list, Items first) throws InterruptedException {
        first.setObjectid("unknown");
        ShadowToast.reset();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something Went Wrong !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryTapWithoutBoxOpensEmptyChart() throws Exception {
        MainActivity home = AppHost.launchHome();
        assertEquals(5, ((ViewPager) home.findViewById(R.id.hicvp)).getAdapter().getCount());
        card(home, 0).performClick();
        Intent chart = AppHost.nextStarted();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("", chart.getStringExtra("title"));
        assertEquals("", chart.getStringExtra("BangKey"));
    }

    @Test
    public void chartScreenListsGridsPagesAndOpensVideos() throws Exception {
        AppHost.activate();
        MainActivity home = AppHost.launchHome();
        card(home, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        Intent intent = AppHost.nextStarted();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Hindi Movies", intent.getStringExtra("title"));
        assertEquals(10, DataStore.getChartList().size());

        ChartActivity chart = AppHost.launch(ChartActivity.class, intent);
        assertEquals("Hindi Movies", chart.getSupportActionBar().getTitle());
        RecyclerView list = list(chart, R.id.recycler_view_list_chart);
        RecyclerView grid = list(chart, R.id.recycler_view_list_chart1);
        AppHost.idleFor(100);
        assertEquals("1 ]", title(list, 0, R.id.placeNumber_subcategory));
        assertEquals("Morning Harbour", title(list, 0, R.id.placeName_subcategory));

        shadowOf(chart).clickMenuItem(R.id.action_settings1);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        shadowOf(chart).clickMenuItem(R.id.action_settings1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        // the category has 12 entries: page 2 brings the last two
        pageOnce(list, 10, 12);
        assertEquals("Seven Bridges", DataStore.getChartList().get(11).getObject_title());

        Intent video = tapFirst(list);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v01", DataStore.getVideoInfo().getBody().getObjectid());

        assertTapOnUnknownIdFails(list, DataStore.getChartList().get(0));
        assertNull(shadowOf(chart).getNextStartedActivity());
    }

    @Test
    public void homeChartShowsGridAndListPagesAndOpensVideos() throws Exception {
        MainActivity home = AppHost.launchHome();
        RecyclerView grid = list(home, R.id.recycler_view_list_usachart);
        RecyclerView list = list(home, R.id.recycler_view_list_usachart1);
        AppHost.idleFor(100);
        assertEquals("The Paper Kite", title(grid, 1, R.id.placeName_chart));
        assertEquals("2 ]", title(list, 1, R.id.placeNumber_subcategory));

        // grid taps go through ApiRequest's broadcast, list taps through Volley directly
        assertEquals(VideoActivity.class.getName(), tapFirst(grid).getComponent().getClassName());
        DataStore.setVideoInfo(null);
        assertEquals(VideoActivity.class.getName(), tapFirst(list).getComponent().getClassName());
        assertEquals("Morning Harbour", DataStore.getVideoInfo().getBody().getObject_title());

        assertTapOnUnknownIdFails(grid, DataStore.getItemList().get(0));

        pageOnce(list, 10, 20);
        assertEquals("Winter Market", DataStore.getItemList().get(10).getObject_title());
        pageOnce(list, 20, 24);
    }
}

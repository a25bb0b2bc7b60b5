/*
 * Robolectric tests of the category cards, the chart screen and the home chart against a local
 * catalogue server that is restarted for each test. They cover what a card tap opens with and
 * without the "box" switch, the loading dialog around the category request, switching between list
 * and grid, paging through a loading row, opening videos by tap, the toast for an unknown id, and
 * leaving the home screen while requests are out.
 */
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
import com.alsavia.shadikiraat.videos.Data.Utils.VolleyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test, since some tests stop it midway.
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View card(MainActivity home, int position) {
        // Takes the pager's laid-out child at that index, so only pages the pager has already
        // created can be reached.
        ViewPager cards = (ViewPager) home.findViewById(R.id.hicvp);
        return cards.getChildAt(position).findViewById(R.id.image);
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Works only for rows already bound; findViewHolderForAdapterPosition returns null otherwise,
     * which is why callers idle first.
     */
    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls to the end: the loading row comes, and the next page 5 s later. */
    private static void pageOnce(RecyclerView list, int before, int after) throws InterruptedException {
        // Scrolling to the last real item makes the adapter ask for more; before plus one counts
        // the real items and the null loading row.
        list.scrollToPosition(before - 1);
        AppHost.idleFor(100);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        // Idling 5000 ms of looper time releases the delayed page request, and waitUntil then
        // waits for its reply to replace the loading row.
        AppHost.idleFor(5000);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == after);
    }

    private static Intent tapFirst(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(0);
        AppHost.idleFor(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts a request, and nextStarted waits until its reply has started the next
        // activity.
        return AppHost.nextStarted();
    }

    private static void assertTapOnUnknownIdFails(RecyclerView list, Items first) throws InterruptedException {
        // Changing the stored item's id makes the next tap ask the server for an id it does not
        // know, which must end in the error toast.
        first.setObjectid("unknown");
        // Clears earlier toasts so that an old one cannot satisfy the wait below.
        ShadowToast.reset();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something Went Wrong !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryTapWithoutBoxOpensEmptyChart() throws Exception {
        MainActivity home = AppHost.launchHome();
        assertEquals(5, ((ViewPager) home.findViewById(R.id.hicvp)).getAdapter().getCount());
        // Without activate, the tap opens ChartActivity at once, and the empty title and BangKey
        // extras show that no category data was used.
        card(home, 0).performClick();
        Intent chart = AppHost.nextStarted();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("", chart.getStringExtra("title"));
        assertEquals("", chart.getStringExtra("BangKey"));
    }

    @Test
    public void failedCategoryTapClosesTheLoadingDialog() throws Exception {
        AppHost.activate();
        MainActivity home = AppHost.launchHome();
        // With the server down the category request fails; the dialog has to close and nothing may
        // be started.
        server.stop();
        card(home, 0).performClick();
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void chartScreenListsGridsPagesAndOpensVideos() throws Exception {
        AppHost.activate();
        MainActivity home = AppHost.launchHome();
        card(home, 0).performClick();
        // The dialog is up while the category request is out, and closed by the time the chart
        // activity is started.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        Intent intent = AppHost.nextStarted();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Hindi Movies", intent.getStringExtra("title"));
        // The category's first page, ten items, is in DataStore before the chart screen starts.
        assertEquals(10, DataStore.getChartList().size());

        ChartActivity chart = AppHost.launch(ChartActivity.class, intent);
        assertEquals("Hindi Movies", chart.getSupportActionBar().getTitle());
        RecyclerView list = list(chart, R.id.recycler_view_list_chart);
        RecyclerView grid = list(chart, R.id.recycler_view_list_chart1);
        AppHost.idleFor(100);
        // List rows show their position plus one, followed by a closing bracket.
        assertEquals("1 ]", title(list, 0, R.id.placeNumber_subcategory));
        assertEquals("Morning Harbour", title(list, 0, R.id.placeName_subcategory));

        // The same menu item flips between list and grid, and the grid has two columns.
        shadowOf(chart).clickMenuItem(R.id.action_settings1);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        shadowOf(chart).clickMenuItem(R.id.action_settings1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        // the category has 12 entries: page 2 brings the last two
        pageOnce(list, 10, 12);
        // Index 11 is the last of the twelve, so the second page was appended after the first.
        assertEquals("Seven Bridges", DataStore.getChartList().get(11).getObject_title());

        Intent video = tapFirst(list);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The tapped row's video info is what VideoActivity will read from DataStore.
        assertEquals("v01", DataStore.getVideoInfo().getBody().getObjectid());

        assertTapOnUnknownIdFails(list, DataStore.getChartList().get(0));
        // A failed tap must not start any activity.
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
        // Clearing the info shows that the list tap fetches its own rather than reusing the
        // grid's.
        DataStore.setVideoInfo(null);
        assertEquals(VideoActivity.class.getName(), tapFirst(list).getComponent().getClassName());
        assertEquals("Morning Harbour", DataStore.getVideoInfo().getBody().getObject_title());

        assertTapOnUnknownIdFails(grid, DataStore.getItemList().get(0));

        // The home chart has 24 entries: two full pages of ten, then four.
        pageOnce(list, 10, 20);
        assertEquals("Winter Market", DataStore.getItemList().get(10).getObject_title());
        pageOnce(list, 20, 24);
    }

    @Test
    public void homeChartPagingSurvivesAFailureATapAndBothViewsAtTheEnd() throws Exception {
        MainActivity home = AppHost.launchHome();
        RecyclerView grid = list(home, R.id.recycler_view_list_usachart);
        RecyclerView list = list(home, R.id.recycler_view_list_usachart1);
        AppHost.idleFor(100);

        // a failed page takes its loading row away; the next try asks for the same page
        server.stop();
        // The loading row appears, the delayed request fails, and the count drops back to the ten
        // real items with an error toast.
        list.scrollToPosition(9);
        AppHost.idleFor(5100);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Something Went Wrong !!!", ShadowToast.getTextOfLatestToast());
        // A new server on the same port for the retry.
        server = AppHost.startServer();

        // the grid and the list at the end ask for one page between them
        grid.scrollToPosition(9);
        list.scrollToPosition(10);
        AppHost.idleFor(100);
        // Only one loading row is added, although both views have reached the end.
        assertEquals(11, list.getAdapter().getItemCount());
        // The row view is taken now, while it is bound, and clicked after the page delay has
        // passed.
        View tenth = grid.findViewHolderForAdapterPosition(9).itemView;
        AppHost.idleFor(5000);

        // a grid tap while that page is on its way gets its own video
        tenth.performClick();
        assertEquals(VideoActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // The tap fetched the tenth item's video, not the loading row's or a later item's.
        assertEquals("v10", DataStore.getVideoInfo().getBody().getObjectid());
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Winter Market", DataStore.getItemList().get(10).getObject_title());
        // No loading-row null is left in the shared list once the page has arrived.
        assertFalse(DataStore.getItemList().contains(null));
    }

    @Test
    public void leavingHomeWhileItsRequestsAreOutNeitherCrashesNorLeavesTheLoadingRow() throws Exception {
        ActivityController<MainActivity> controller = AppHost.homeController();
        RecyclerView grid = list(controller.get(), R.id.recycler_view_list_usachart);
        AppHost.idleFor(100);
        grid.scrollToPosition(9);
        AppHost.idleFor(100);
        // The null loading row sits in DataStore's list itself, after the ten items.
        assertEquals(11, DataStore.getItemList().size());
        grid.findViewHolderForAdapterPosition(9).itemView.performClick();
        boolean[] answered = {false};
        // Flags when Volley has finished the outstanding request, whether it was answered or
        // failed.
        VolleyManager.getInstance(controller.get()).getRequestQueue().addRequestFinishedListener(request -> answered[0] = true);

        // The activity is destroyed while the video request and the delayed page request are still
        // pending.
        controller.pause().stop().destroy();
        AppHost.waitUntil(() -> answered[0]);
        AppHost.idleFor(5000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Back to ten: the loading row was removed even though the screen is gone.
        assertEquals(10, DataStore.getItemList().size());
    }
}

package com.alsavia.shadikiraat.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsavia.shadikiraat.videos.Activities.MainActivity;
import com.alsavia.shadikiraat.videos.Data.Utils.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeScreenWithFirstChartPage() throws Exception {
        CatalogueServer server = AppHost.startServer();
        try {
            MainActivity home = AppHost.launchHome();
            assertEquals(10, DataStore.getItemList().size());
            RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view_list_usachart1);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(10, list.getAdapter().getItemCount());
            assertEquals("Morning Harbour", DataStore.getItemList().get(0).getObject_title());
        } finally {
            server.stop();
        }
    }

    @Test
    public void homeScreenSaysDataNotAvailableWhenServerIsDown() throws Exception {
        MainActivity home = AppHost.launchHome();
        TextView empty = (TextView) home.findViewById(R.id.datanotavailable);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.getText().toString().contains("not available"));
    }
}

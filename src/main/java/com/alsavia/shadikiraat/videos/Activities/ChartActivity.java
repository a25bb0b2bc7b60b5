/*
 * Lists the chart entries for the key in the "BangKey" extra, titled by the "title" extra, as a
 * one-column list or a two-column grid. Both adapters, ItemsAdapter for the list and ChartAdapter
 * for the grid, wrap the one chartItems list taken from DataStore, so a page added through one is
 * also seen by the other. When either adapter calls onLoadMore, a null loading row is appended
 * and, five seconds later, the next page's url is built, responseReceiver is registered for it and
 * an ApiRequest runs. Tapping an item fetches its video details with Volley, stores them in
 * DataStore and opens VideoActivity.
 */
package com.alsavia.shadikiraat.videos.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Box;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Items;
import com.alsavia.shadikiraat.videos.Data.DataClasses.VideoInfo;
import com.alsavia.shadikiraat.videos.Data.Utils.ApiRequest;
import com.alsavia.shadikiraat.videos.Data.Utils.DataStore;
import com.alsavia.shadikiraat.videos.Data.Utils.LoadingDialog;
import com.alsavia.shadikiraat.videos.Data.Utils.VolleyManager;
import com.alsavia.shadikiraat.videos.R;
import com.alsavia.shadikiraat.videos.adapters.ChartAdapter;
import com.alsavia.shadikiraat.videos.adapters.ItemsAdapter;
import com.alsavia.shadikiraat.videos.loading.LoadMoreListener;

import java.util.List;

public class ChartActivity extends AppCompatActivity {
    RecyclerView chartList;
    RecyclerView chartGridList;
    ItemsAdapter chartAdapter;
    ChartAdapter chartGridAdapter;
    /**
     * Read once when the activity is built. Load-more appends to this list and the receiver
     * removes from it.
     */
    List<Items> chartItems = DataStore.getChartList();
    boolean gridMode = false;
    MenuItem toggleItem;
    /**
     * Taken from the "BangKey" extra and put into the chart url in place of the "BangKey"
     * placeholder.
     */
    String bangKey;
    /**
     * The last page requested. Starting from 1, the first load-more asks for page 2, and a failed
     * page is counted back so that the same page is requested again.
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        SharedPreferences preferences = getSharedPreferences("box", Context.MODE_PRIVATE);

        // Ads are requested only when the private "box" preferences contain a "box" key. The
        // interstitial is shown as soon as it has loaded.
        if (preferences.contains("box")) {

            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
            interstitialAd.loadAd(new AdRequest.Builder().build());

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }
            });

            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        bangKey = intent.getStringExtra("BangKey");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(intent.getStringExtra("title"));

        TextView emptyTextView = (TextView) findViewById(R.id.datanotavailable);

        chartList = (RecyclerView) findViewById(R.id.recycler_view_list_chart);
        chartList.setLayoutManager(new GridLayoutManager(this, 1));

        chartGridList = (RecyclerView) findViewById(R.id.recycler_view_list_chart1);
        // Both views start with one column; the grid view gets two columns only when the menu
        // switches to grid mode.
        chartGridList.setLayoutManager(new GridLayoutManager(this, 1));

        // With no chart list, the empty text replaces both views, but the adapters below are still
        // built with the null list.
        if (chartItems == null) {
            emptyTextView.setVisibility(View.VISIBLE);
            chartList.setVisibility(View.GONE);
            chartGridList.setVisibility(View.GONE);
        }

        chartAdapter = new ItemsAdapter(chartList, chartItems);

        chartAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null entry stands for the loading row until the next page arrives.
                chartItems.add(null);
                chartAdapter.notifyItemInserted(chartItems.size() - 1);
                // The request starts five seconds after the loading row appears, so that row stays
                // visible for at least that long.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        // Example: with bangKey "k" and pageNumber now 2, "BangKey" in the
                        // template becomes "k" and "Bangpage" becomes "2".
                        String url = DataStore.chartUrlTemplate.replace("BangKey", bangKey).replace("Bangpage", String.valueOf(pageNumber));
                        // Registered for each request's url; onReceive unregisters it, so each
                        // registration handles one broadcast.
                        LocalBroadcastManager.getInstance(ChartActivity.this).registerReceiver(responseReceiver,
                                new IntentFilter(url));

                        // ApiRequest is given the url, and responseReceiver reads the "response"
                        // and "status" extras from a broadcast whose action matches that url.
                        ApiRequest apiRequest = new ApiRequest(ChartActivity.this, url);
                        apiRequest.execute();
                    }
                }, 5000);
            }
        });

        chartAdapter.setListener(new ItemsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Items items) {

                // The dialog cannot be cancelled, so the screen stays blocked until one of the two
                // Volley callbacks dismisses it.
                final LoadingDialog loadingDialog = new LoadingDialog(ChartActivity.this, R.drawable.loder);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                RequestQueue queue = VolleyManager.getInstance(ChartActivity.this).getRequestQueue();

                // The item's object id replaces "BangId" in the video url template, and the
                // request goes through the Volley queue obtained from VolleyManager.
                StringRequest request = new StringRequest(Request.Method.GET, DataStore.videoUrlTemplate.replace("BangId", items.getObjectid()),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingDialog.dismiss();
                                // The parsed VideoInfo is passed on through DataStore rather than
                                // the intent, so VideoActivity starts with no extras.
                                DataStore.setVideoInfo(new Gson().fromJson(response, VideoInfo.class));
                                startActivity(new Intent(ChartActivity.this, VideoActivity.class));
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        Toast.makeText(ChartActivity.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
                    }
                });
                // The timeout is 30000 ms with one retry. Volley's default multiplier of 1 doubles
                // the timeout for the retry, so the second attempt may wait 60000 ms, about 90 s
                // in all before the error toast appears.
                DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(30000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

                request.setRetryPolicy(defaultRetryPolicy);
                queue.add(request);

            }
        });

        chartList.setAdapter(chartAdapter);

        // The grid adapter is built on the same chartItems list, with load-more and click
        // listeners that match the list adapter's.
        chartGridAdapter = new ChartAdapter(chartGridList, chartItems);

        chartGridAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                chartItems.add(null);
                chartGridAdapter.notifyItemInserted(chartItems.size() - 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        String url = DataStore.chartUrlTemplate.replace("BangKey", bangKey).replace("Bangpage", String.valueOf(pageNumber));
                        LocalBroadcastManager.getInstance(ChartActivity.this).registerReceiver(responseReceiver,
                                new IntentFilter(url));

                        ApiRequest apiRequest = new ApiRequest(ChartActivity.this, url);
                        apiRequest.execute();
                    }
                }, 5000);
            }
        });

        // Same as the list adapter's click handler: show the dialog, load the video details, store
        // them and open VideoActivity.
        chartGridAdapter.setListener(new ChartAdapter.ChartClickListener() {
            @Override
            public void onChartItemClick(Items items) {

                final LoadingDialog loadingDialog = new LoadingDialog(ChartActivity.this, R.drawable.loder);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                RequestQueue queue = VolleyManager.getInstance(ChartActivity.this).getRequestQueue();

                StringRequest request = new StringRequest(Request.Method.GET, DataStore.videoUrlTemplate.replace("BangId", items.getObjectid()),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingDialog.dismiss();
                                DataStore.setVideoInfo(new Gson().fromJson(response, VideoInfo.class));
                                startActivity(new Intent(ChartActivity.this, VideoActivity.class));
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        Toast.makeText(ChartActivity.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
                    }
                });
                DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(30000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

                request.setRetryPolicy(defaultRetryPolicy);
                queue.add(request);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        // Kept so the toggle can change its icon; the menu is inflated before any item can be
        // picked.
        toggleItem = menu.findItem(R.id.action_settings1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Unlike the bookmark screen, this switch happens even when the chart list is empty. The
        // icon shows the mode the next tap leads to.
        if (id == R.id.action_settings1) {
            if (!gridMode) {
                gridMode = true;
                toggleItem.setIcon(getResources().getDrawable(R.drawable.ic_menu_white));
                chartList.setVisibility(View.GONE);
                chartGridList.setVisibility(View.VISIBLE);
                // Each switch to grid installs a new two-column layout manager, and each switch
                // back installs a one-column one.
                chartGridList.setLayoutManager(new GridLayoutManager(this, 2));
                chartGridList.setAdapter(chartGridAdapter);
            } else {
                gridMode = false;
                toggleItem.setIcon(getResources().getDrawable(R.drawable.grid));
                chartGridList.setVisibility(View.GONE);
                chartList.setVisibility(View.VISIBLE);
                chartList.setLayoutManager(new GridLayoutManager(this, 1));
                chartList.setAdapter(chartAdapter);
            }
        } else if (id == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Shared by both adapters' load-more paths, and each registration handles the broadcast for
     * one page.
     */
    private BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means a later broadcast is ignored until the next load-more
            // registers again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            String response = intent.getStringExtra("response");
            // A missing status reads as 0 and counts as failure.
            int status = intent.getIntExtra("status", 0);
            // Drop the loading row added before the request, whatever the status.
            chartItems.remove(chartItems.size() - 1);
            // Both adapters are told about the index just removed. For example, with 10 items plus
            // the loading row, the size drops from 11 to 10 and position 10 is reported as
            // removed.
            chartAdapter.notifyItemRemoved(chartItems.size());
            chartGridAdapter.notifyItemRemoved(chartItems.size());
            if (status == 1) {
                // A status of 1 means success, and the new entries are in the item list of the Box
                // body.
                Box box = new Gson().fromJson(response, Box.class);
                List<Items> itemsList = box.getBody().getItem();
                // Only a non-empty page is appended and resets loading in both adapters. An empty
                // page adds nothing, and resetLoading is not called.
                if (itemsList.size() > 0) {
                    chartItems.addAll(itemsList);
                    chartAdapter.notifyDataSetChanged();
                    // resetLoading lets each adapter call onLoadMore again for the following page.
                    chartAdapter.resetLoading();
                    chartGridAdapter.notifyDataSetChanged();
                    chartGridAdapter.resetLoading();
                }

            } else {
                // The failed page is asked for again on the next approach to the end.
                pageNumber--;
                chartAdapter.resetLoading();
                chartGridAdapter.resetLoading();
                Toast.makeText(ChartActivity.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
            }
        }
    };
}

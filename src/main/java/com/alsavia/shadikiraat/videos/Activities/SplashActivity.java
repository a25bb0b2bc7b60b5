/*
 * Copies four string resources into DataStore's static fields, builds the URL of the first chart
 * page from the chart template, and starts an ApiRequest for it. The reply comes back as a local
 * broadcast whose action is that same URL, so the receiver is registered under that action before
 * the request starts. The receiver unregisters itself, stores the parsed items in DataStore only
 * on success, and then opens MainActivity and finishes the splash.
 */
package com.alsavia.shadikiraat.videos.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Box;
import com.alsavia.shadikiraat.videos.Data.Utils.ApiRequest;
import com.alsavia.shadikiraat.videos.Data.Utils.DataStore;
import com.alsavia.shadikiraat.videos.R;

/**
 * The launcher: reads the settings into DataStore, loads the first page of the home chart, then
 * opens the home screen, whether that page arrived or not.
 */
public class SplashActivity extends AppCompatActivity {

    private BroadcastReceiver chartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first makes the receiver act on one reply only.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            // Status 1 counts as success; any other value, including a missing extra read as 0,
            // leaves DataStore's list as it was.
            if (intent.getIntExtra("status", 0) == 1) {
                Box box = new Gson().fromJson(intent.getStringExtra("response"), Box.class);
                DataStore.setItemList(box.getBody().getItem());
            }
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        DataStore.baseUrl = getString(R.string.baseUrl);
        DataStore.apiKey = getString(R.string.apiKey);
        DataStore.chartUrlTemplate = getString(R.string.chartUrlTemplate);
        DataStore.videoUrlTemplate = getString(R.string.videoUrlTemplate);

        String url = DataStore.chartUrlTemplate.replace("BangKey", "euqgbet-jhttqt9x").replace("Bangpage", "1");
        // The filter's action is the request URL, so only broadcasts sent under that URL reach
        // this receiver, and it is in place before the request starts.
        LocalBroadcastManager.getInstance(this).registerReceiver(chartReceiver, new IntentFilter(url));
        new ApiRequest(this, url).execute();
    }
}

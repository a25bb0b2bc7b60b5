/*
 * Shows the saved bookmarks as either a two-column grid or a one-column list, and an action-bar
 * item switches between the two. onCreate only sets the layout and, when the private "box"
 * preferences hold a "box" key, loads a banner ad and an interstitial ad. Each time the screen
 * comes to the front, onResume reads the bookmarks again from BookmarkRepository and rebuilds the
 * toolbar, both RecyclerViews and both adapters on that one list. The gridMode flag is kept across
 * resumes and picks which view is visible. Tapping a bookmark in either view opens VideoActivity
 * with that bookmark in the "list" extra.
 */
package com.alsavia.shadikiraat.videos.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Class__Bookmark;
import com.alsavia.shadikiraat.videos.R;
import com.alsavia.shadikiraat.videos.adapters.BookmarkAdapter;
import com.alsavia.shadikiraat.videos.adapters.SubcategoryAdapter;
import com.alsavia.shadikiraat.videos.helpers.BookmarkRepository;

import java.util.ArrayList;

public class BookmarkActivity extends AppCompatActivity{

    RecyclerView gridRecycler, listRecycler;
    TextView emptyText;
    BookmarkAdapter bookmarkAdapter;
    SubcategoryAdapter listAdapter;
    BookmarkRepository repository = new BookmarkRepository();
    ArrayList<Class__Bookmark> bookmarks = new ArrayList<>();
    /**
     * False means list mode. Only the menu toggle changes it, and only when there are bookmarks.
     * onResume reads it, so the chosen mode is still in place after the user returns from
     * VideoActivity.
     */
    boolean gridMode = false;
    MenuItem gridToggleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        // Ads are requested only when this preferences file contains the key; otherwise no ad
        // request is made.
        SharedPreferences preferences = getSharedPreferences("box", Context.MODE_PRIVATE);

        if (preferences.contains("box")) {

            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
            interstitialAd.loadAd(new AdRequest.Builder().build());

            // The interstitial is shown as soon as it loads, and a failed load does nothing.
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
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        // Kept so the toggle can swap its icon; the menu is inflated before any item can be
        // selected.
        gridToggleItem = menu.findItem(R.id.action_settings1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings1) {
            if (!gridMode) {
                try {
                    // The mode changes only when there is at least one bookmark. With an empty
                    // list the tap is still consumed by the return of true, but nothing changes.
                    if (bookmarks.size() > 0) {
                        gridMode = true;
                        // The icon shows the mode the next tap switches to: the menu icon while in
                        // grid mode, the grid icon while in list mode.
                        gridToggleItem.setIcon(getResources().getDrawable(R.drawable.ic_menu_white));
                        listRecycler.setVisibility(View.GONE);
                        gridRecycler.setVisibility(View.VISIBLE);
                        gridRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                        gridRecycler.setAdapter(bookmarkAdapter);
                    }
                } catch (Exception e) {
                }
            } else {
                try {
                    if (bookmarks.size() > 0) {
                        gridMode = false;
                        gridToggleItem.setIcon(getResources().getDrawable(R.drawable.grid));
                        gridRecycler.setVisibility(View.GONE);
                        listRecycler.setVisibility(View.VISIBLE);
                        // List mode puts listAdapter, a SubcategoryAdapter, in listRecycler with
                        // one column.
                        listRecycler.setLayoutManager(new GridLayoutManager(this, 1));
                        listRecycler.setAdapter(listAdapter);
                    }
                }catch (Exception e){}
            }

        } else if (id == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar and views are looked up here rather than in onCreate, so every resume
        // rebinds them and installs new adapters.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Favourite");

        gridRecycler = (RecyclerView) findViewById(R.id.recycler_view_list_bookmark);
        emptyText = (TextView) findViewById(R.id.datanotavailable);
        gridRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        listRecycler = (RecyclerView) findViewById(R.id.recycler_view_list_bookmark1);
        listRecycler.setLayoutManager(new GridLayoutManager(this, 1));

        // Read again on every resume; this new list replaces the one the previous adapters held.
        bookmarks = repository.getBookmarks(this);

        // Both click listeners do the same thing: they start VideoActivity with the tapped
        // bookmark under the "list" extra.
        bookmarkAdapter = new BookmarkAdapter(bookmarks, new BookmarkAdapter.BookmarkClickListener() {
            @Override
            public void onBookmarkClick(Class__Bookmark bookmark) {
                startActivity(new Intent(getApplicationContext(), VideoActivity.class).putExtra("list",bookmark));
            }
        });

        listAdapter = new SubcategoryAdapter(bookmarks, new SubcategoryAdapter.SubcategoryClickListener() {
            @Override
            public void onSubcategoryClick(Class__Bookmark bookmark) {
                startActivity(new Intent(getApplicationContext(), VideoActivity.class).putExtra("list",bookmark));
            }
        });

        try {
            // A non-empty list opens in the mode last chosen, with both views on the new adapters.
            if (bookmarks.size() > 0) {
                emptyText.setVisibility(View.GONE);
                // For example, if the user switches to grid and then comes back from a video, the
                // grid is shown and the list stays hidden.
                listRecycler.setVisibility(gridMode ? View.GONE : View.VISIBLE);
                gridRecycler.setVisibility(gridMode ? View.VISIBLE : View.GONE);
                listRecycler.setAdapter(listAdapter);
                gridRecycler.setAdapter(bookmarkAdapter);
            } else {
                gridRecycler.setVisibility(View.GONE);
                listRecycler.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while setting up the views falls back to the empty-state text, the
            // same as an empty list.
            gridRecycler.setVisibility(View.GONE);
            listRecycler.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}

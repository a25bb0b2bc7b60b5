/*
 * Builds the home screen: the toolbar becomes the action bar, and a pager's adapter creates the
 * category fragment for page 0 and the home chart fragment for page 1, with tab titles taken from
 * string resources. One menu item is handled here and opens the favourites screen; every other
 * item goes to the superclass.
 */
package com.alsavia.shadikiraat.videos.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alsavia.shadikiraat.videos.Fragment.Fragment__Category;
import com.alsavia.shadikiraat.videos.Fragment.Fragment__UsaChart;
import com.alsavia.shadikiraat.videos.R;

/**
 * The home screen: the categories and the home chart as two pages, and the favourites in the
 * menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position, so this adapter needs no cache of its own.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the chart, which is right only because getCount
                // allows positions 0 and 1 alone.
                return position == 0 ? Fragment__Category.newInstance() : Fragment__UsaChart.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_categories : R.string.tab_chart);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favourites) {
            startActivity(new Intent(this, BookmarkActivity.class));
            // Returning true marks the tap as consumed, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

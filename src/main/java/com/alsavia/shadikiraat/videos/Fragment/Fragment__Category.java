/*
 * Shows the video categories as pages of a horizontally cycling pager. Each page is built from the
 * same index in the parallel name, image and url arrays and handed to the adapter as a category
 * object.
 */
package com.alsavia.shadikiraat.videos.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.alsavia.shadikiraat.videos.Data.DataClasses.Class__Category;
import com.alsavia.shadikiraat.videos.R;
import com.alsavia.shadikiraat.videos.adapters.CategoryPagerAdapter;

import java.util.ArrayList;

public class Fragment__Category extends Fragment {
    private ArrayList<Class__Category> categories;

    private String categoryNames[] = { "Hindi Movies", "Telugu Movies", "Tamil Movies",
            "Malyalam Movies", "Short Videos" };

    private String categoryUrls[] = { "x-qubet6wztfrzgx" , "bflqubet9nqzkbjgx",
            "b-6qkbergrrcuvguj",  "bdlqkbetlovhtkqkx", "skqlbetldxbdb-0x", "p-qubetgothoa9x",
            "hkq6bet0dxbdb-6x", "btuq0bet0xt3w-1lx" };

    private int categoryImages[] = { R.drawable.hindi, R.drawable.telugu, R.drawable.tamil, R.drawable.malyalam,
            R.drawable.short1 };

    public static Fragment__Category newInstance() {
        return new Fragment__Category();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View v = inflater.inflate( R.layout.fragment__category, container, false );

        // The list is rebuilt each time the view is created, so returning to the fragment does not
        // add duplicate pages.
        categories = new ArrayList<>();
        // The loop runs over the image array's length, five here, so the name and url arrays need
        // at least as many entries or index i throws ArrayIndexOutOfBoundsException.
        for( int i=0; i<categoryImages.length; i++ ) {
            Class__Category category = new Class__Category();
            category.setName( categoryNames[i] );
            category.setImageid( categoryImages[i] );
            category.setUrl( categoryUrls[i] );
            categories.add( category );
        }

        HorizontalInfiniteCycleViewPager cycleViewPager = (HorizontalInfiniteCycleViewPager) v.findViewById( R.id.hicvp );
        // The adapter gets the fragment's context, which is set while the view is being created.
        CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter( getContext(), categories );
        cycleViewPager.setAdapter( pagerAdapter );

        return v;
    }
}

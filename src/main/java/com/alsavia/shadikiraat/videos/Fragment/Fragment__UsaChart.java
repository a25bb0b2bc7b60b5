/*
 * Shows a chart of items two ways, as a two-column grid and as a single-column list, both backed
 * by the one list kept in DataStore. Scrolling near the end of either view appends a null loading
 * row and waits five seconds. It then asks for the next page through ApiRequest, and chartReceiver
 * appends the results. Tapping a grid item fetches its video info through ApiRequest and
 * videoReceiver, while tapping a list item does the same with a direct Volley request. Either way
 * the info goes into DataStore and VideoActivity starts.
 */
package com.alsavia.shadikiraat.videos.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.alsavia.shadikiraat.videos.Activities.VideoActivity;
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

public class Fragment__UsaChart extends Fragment {
    /**
     * Number of the last page requested. Page 1 is taken as already in the list, so the first load
     * asks for page 2, and a failure steps the number back.
     */
    int pageNumber = 1;
    /**
     * Read once when the fragment is constructed. The listeners and receivers change this shared
     * list in place, so DataStore sees the added pages.
     */
    List<Items> items = DataStore.getItemList();
    public RecyclerView gridRecyclerView;
    public RecyclerView listRecyclerView;
    ChartAdapter gridAdapter;
    ItemsAdapter listAdapter;
    /**
     * Set in onCreateView from the inflated view, and used for the dialogs and to unregister the
     * receivers in onDestroyView.
     */
    Context context;
    TextView noDataText;
    /**
     * Shared between the grid click and videoReceiver; each grid tap replaces it with a new
     * dialog.
     */
    LoadingDialog loadingDialog;
    /**
     * Holds the delayed page requests, so that leaving the screen can drop them.
     */
    Handler handler = new Handler();

    private BroadcastReceiver videoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive( Context context, Intent intent ) {
            // ApiRequest sends each result on its own url as the action, and this receiver is
            // registered for one video's url at a time. A missing status extra defaults to 0 and
            // counts as failure.
            LocalBroadcastManager.getInstance( context ).unregisterReceiver( videoReceiver );
            String response = intent.getStringExtra( "response" );
            int status = intent.getIntExtra( "status", 0 );
            // On success the body is parsed as VideoInfo and stored in DataStore before
            // VideoActivity starts. Both branches dismiss the dialog.
            if( status == 1 ) {
                loadingDialog.dismiss();
                DataStore.setVideoInfo( new Gson().fromJson( response, VideoInfo.class ) );
                startActivity( new Intent( getActivity(), VideoActivity.class ) );
            }
            else {
                loadingDialog.dismiss();
                Toast.makeText( getActivity(), "Something Went Wrong !!!", Toast.LENGTH_LONG ).show();
            }
        }
    };

    public static Fragment__UsaChart newInstance() {
        return new Fragment__UsaChart();
    }

    private BroadcastReceiver chartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive( Context context, Intent intent ) {
            // Unregistering first means a second broadcast for the same url is not handled again.
            LocalBroadcastManager.getInstance( context ).unregisterReceiver( chartReceiver );
            String response = intent.getStringExtra( "response" );
            int status = intent.getIntExtra( "status", 0 );
            // Removes the null placeholder appended in onLoadMore, whatever the status. It must
            // still be the last element when the result arrives.
            items.remove( items.size() - 1 );
            // After the removal, items.size() equals the placeholder's former index. With 20 items
            // and the placeholder at 20, index 20 is reported removed from both adapters.
            gridAdapter.notifyItemRemoved( items.size() );
            listAdapter.notifyItemRemoved( items.size() );
            if( status == 1 ) {
                Box box = new Gson().fromJson( response, Box.class );
                List<Items> newItems = box.getBody().getItem();
                // On an empty page nothing is added, and neither adapter's resetLoading is called.
                if( newItems.size() > 0 ) {
                    // New items are appended after the existing ones. Both adapters are then
                    // refreshed and reset, since they show the same list.
                    items.addAll( newItems );
                    gridAdapter.notifyDataSetChanged();
                    gridAdapter.resetLoading();
                    listAdapter.notifyDataSetChanged();
                    listAdapter.resetLoading();
                }
            }
            else {
                // The failed page is asked for again on the next approach to the end.
                pageNumber--;
                gridAdapter.resetLoading();
                listAdapter.resetLoading();
                Toast.makeText( getActivity(), "Something Went Wrong !!!", Toast.LENGTH_SHORT ).show();
            }
        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View v = inflater.inflate( R.layout.fragment__chart, container, false );

        // The banner ad loads only when the "box" preferences file holds a "box" key; otherwise
        // the ad view is left empty.
        SharedPreferences pref = getActivity().getSharedPreferences( "box", Context.MODE_PRIVATE );
        if( pref.contains( "box" ) ) {
            AdView adView = (AdView)v.findViewById( R.id.adView );
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd( adRequest );
        }

        context = v.getContext();
        noDataText = (TextView)v.findViewById( R.id.datanotavailable );
        gridRecyclerView = (RecyclerView) v.findViewById( R.id.recycler_view_list_usachart );
        gridRecyclerView.setLayoutManager( new GridLayoutManager( getActivity(), 2 ) );
        listRecyclerView = (RecyclerView) v.findViewById( R.id.recycler_view_list_usachart1 );
        listRecyclerView.setLayoutManager( new GridLayoutManager( getActivity(), 1 ) );

        // When DataStore has no list yet, a no-data message replaces both views.
        if ( items == null ) {
            noDataText.setVisibility( View.VISIBLE );
            listRecyclerView.setVisibility( View.GONE );
            gridRecyclerView.setVisibility( View.GONE );
        }

        // Both adapters get the same list object, so every add or remove must be reported to both
        // of them, as the load and receive code does.
        gridAdapter = new ChartAdapter( gridRecyclerView, items );
        gridRecyclerView.setAdapter(gridAdapter);
        gridAdapter.setListener( new ChartAdapter.ChartClickListener() {
            @Override
            public void onChartItemClick( Items item ) {
                // A new non-cancelable dialog blocks further taps until videoReceiver dismisses
                // it.
                loadingDialog = new LoadingDialog( context, R.drawable.loder );
                loadingDialog.setCancelable( false );
                loadingDialog.show();
                // The BangId placeholder in the video template is replaced by the item's object
                // id, and that url becomes the filter action for videoReceiver.
                String url = DataStore.videoUrlTemplate.replace( "BangId", item.getObjectid() );
                LocalBroadcastManager.getInstance( getActivity() ).registerReceiver( videoReceiver, new IntentFilter( url ) );
                new ApiRequest( getActivity(), url ).execute();
            }
        } );
        gridAdapter.setLoadMoreListener( new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The null entry is a loading placeholder at the end of the list, one for both
                // views. chartReceiver removes it when the page arrives.
                if( items.contains( null ) ) {
                    return;
                }
                // With n items the placeholder lands at index n, which is the position reported to
                // both adapters.
                items.add( null );
                gridAdapter.notifyItemInserted( items.size() - 1 );
                listAdapter.notifyItemInserted( items.size() - 1 );

                // The page request waits 5000 ms on the main-thread handler, and onDestroyView
                // removes it if the screen is left first.
                handler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        // pageNumber is raised only when the request is actually sent, so a
                        // request dropped by onDestroyView does not skip a page.
                        pageNumber++;
                        // BangKey takes a fixed key and Bangpage takes the page number. For
                        // pageNumber 2 the url carries "2", and chartReceiver listens on exactly
                        // that url.
                        String url = DataStore.chartUrlTemplate
                                .replace( "BangKey", "euqgbet-jhttqt9x" )
                                .replace( "Bangpage", String.valueOf( pageNumber ) );
                        LocalBroadcastManager.getInstance( getActivity() ).registerReceiver( chartReceiver, new IntentFilter( url ) );
                        new ApiRequest( getActivity(), url ).execute();
                    }
                }, 5000 );
            }
        } );

        listAdapter = new ItemsAdapter( listRecyclerView, items );
        listRecyclerView.setAdapter( listAdapter );
        listAdapter.setLoadMoreListener( new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same steps as the grid's load-more listener. The shared null check stops the two
                // views from queueing two pages at once.
                if( items.contains( null ) ) {
                    return;
                }
                items.add( null );
                gridAdapter.notifyItemInserted( items.size() - 1 );
                listAdapter.notifyItemInserted( items.size() - 1 );

                handler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        String url = DataStore.chartUrlTemplate
                                .replace( "BangKey", "euqgbet-jhttqt9x" )
                                .replace( "Bangpage", String.valueOf( pageNumber ) );
                        LocalBroadcastManager.getInstance( getActivity() ).registerReceiver( chartReceiver, new IntentFilter( url ) );
                        new ApiRequest( getActivity(), url ).execute();
                    }
                }, 5000 );
            }
        } );

        listAdapter.setListener( new ItemsAdapter.ItemClickListener() {
            @Override
            public void onItemClick( Items item ) {
                // This dialog is local and captured by the Volley listeners, unlike the grid
                // path's shared field.
                final LoadingDialog dialog = new LoadingDialog( context, R.drawable.loder );
                dialog.setCancelable( false );
                dialog.show();

                // The list path talks to Volley directly instead of through ApiRequest, with the
                // same 30000 ms timeout and default retries, so no receiver is involved.
                RequestQueue requestQueue = VolleyManager.getInstance( getActivity() ).getRequestQueue();
                StringRequest stringRequest = new StringRequest( StringRequest.Method.GET,
                        DataStore.videoUrlTemplate.replace( "BangId", item.getObjectid() ), new Response.Listener<String>() {
                    @Override
                    public void onResponse( String response ) {
                        dialog.dismiss();
                        DataStore.setVideoInfo( new Gson().fromJson( response, VideoInfo.class ) );
                        startActivity( new Intent( getActivity(), VideoActivity.class ) );
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse( VolleyError error ) {
                        dialog.dismiss();
                        Toast.makeText( getActivity(), "Something Went Wrong !!!", Toast.LENGTH_SHORT ).show();
                    }
                } );
                stringRequest.setRetryPolicy( new DefaultRetryPolicy( 30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ) );
                requestQueue.add( stringRequest );
            }
        } );
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving drops the page request still waiting, the results still on their way and the
        // loading placeholder, so that the stored list holds items only.
        handler.removeCallbacksAndMessages( null );
        // LocalBroadcastManager ignores unregistering a receiver that is not registered, so both
        // calls are made whatever is still pending.
        LocalBroadcastManager.getInstance( context ).unregisterReceiver( videoReceiver );
        LocalBroadcastManager.getInstance( context ).unregisterReceiver( chartReceiver );
        // remove(null) drops the first null, which is the single placeholder the load-more guard
        // allows.
        if( items != null ) {
            items.remove( null );
        }
    }
}

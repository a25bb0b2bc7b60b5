/*
 * Runs one GET request through the shared Volley queue and hands its outcome back as a local
 * broadcast whose action is the request url. A caller registers a receiver for that url, builds
 * the request with a context and the url, then calls execute. The receiver reads the "status"
 * extra, 1 for a response and 0 for an error, and the "response" extra, which holds the body or
 * the error's text.
 */
package com.alsavia.shadikiraat.videos.Data.Utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class ApiRequest {
    private Context context;
    private String url;

    public ApiRequest( Context context, String url ) {
        this.context = context;
        this.url = url;
        Log.e( "url", url );
    }

    private void broadcastResult( int status, String response ) {
        // The url is the action, so only the receiver registered for this request's url gets its
        // result. Callers register just before executing and unregister on the first delivery.
        Intent intent = new Intent( url );
        intent.putExtra( "status", status );
        intent.putExtra( "response", response );
        LocalBroadcastManager.getInstance( context ).sendBroadcast( intent );
    }

    /**
     * The request uses a 30000 ms timeout with Volley's default retry count and backoff
     * multiplier. Both listeners run on the main thread, and each ends in broadcastResult.
     */
    public void execute() {
        RequestQueue requestQueue = VolleyManager.getInstance( context ).getRequestQueue();
        StringRequest stringRequest = new StringRequest( StringRequest.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse( String response ) {
                broadcastResult( 1, response );
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError error ) {
                Log.e( "error", error.toString() );
                broadcastResult( 0, error.toString() );
            }
        } );
        stringRequest.setRetryPolicy( new DefaultRetryPolicy( 30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT ) );
        requestQueue.add( stringRequest );
    }
}

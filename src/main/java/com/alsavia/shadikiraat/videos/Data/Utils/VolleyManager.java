/*
 * Keeps one Volley request queue and one image loader for the whole process. The first getInstance
 * call builds them from that call's application context. Later calls ignore their context and
 * return the same instance, and synchronization keeps concurrent first calls from building two.
 */
package com.alsavia.shadikiraat.videos.Data.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
    private RequestQueue requestQueue;
    private static Context appContext;

    private ImageLoader imageLoader;
    private static VolleyManager instance;

    private VolleyManager( Context context ) {
        appContext = context.getApplicationContext();
        // The queue is built here through the lazy getter, which reads appContext, so appContext
        // must be set on the line before.
        requestQueue = getRequestQueue();

        imageLoader = new ImageLoader( requestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap>
                    cache = new LruCache<String, Bitmap>( 20 );

            @Override
            public Bitmap getBitmap( String key ) {
                return cache.get( key );
            }

            @Override
            public void putBitmap( String key, Bitmap bitmap ) {
                cache.put( key, bitmap );
            }
        } );
    }

    public static synchronized VolleyManager getInstance( Context context ) {
        if( instance == null ) {
            instance = new VolleyManager( context );
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if( requestQueue == null ) {
        // getApplicationContext() is key, it keeps you from leaking the
        // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = Volley.newRequestQueue( appContext.getApplicationContext() );
        }
        return requestQueue;
    }
}

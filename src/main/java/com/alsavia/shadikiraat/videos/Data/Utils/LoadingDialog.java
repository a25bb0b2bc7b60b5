/*
 * A dialog with no title and a transparent window background, whose only content is an ImageView
 * of the given drawable, so just the image appears over the screen.
 */
package com.alsavia.shadikiraat.videos.Data.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows the given drawable over the screen while a request is loading.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog( Context context, int drawableResId ) {
        super( context );
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        ImageView imageView = new ImageView( context );
        imageView.setImageResource( drawableResId );
        setContentView( imageView );
    }
}

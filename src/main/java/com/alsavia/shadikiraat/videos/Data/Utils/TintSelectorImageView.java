/*
 * Gives an image view pressed feedback by laying a tint over it while a finger is down or moving,
 * and removing the tint on any other touch action.
 */
package com.alsavia.shadikiraat.videos.Data.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TintSelectorImageView extends ImageView {

    /**
     * The first byte of the #AARRGGBB string is alpha, so the tint is translucent, and SRC_OVER
     * draws it over the image.
     */
    private static final int TINT_COLOR = Color.parseColor( "#506DD3CE" );

    public TintSelectorImageView( Context context ) {
        super( context );
        // Being clickable makes the base onTouchEvent claim the down event. Without that, the
        // later move and up events never arrive and the tint would not be cleared.
        setClickable( true );
    }

    public TintSelectorImageView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        setClickable( true );
    }

    public TintSelectorImageView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        setClickable( true );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {

        switch( event.getAction() ) {

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                setColorFilter( TINT_COLOR, PorterDuff.Mode.SRC_OVER );
                postInvalidate();
                break;
            default:
                clearColorFilter();
                postInvalidate();
        }

        return super.onTouchEvent( event );
    }
}

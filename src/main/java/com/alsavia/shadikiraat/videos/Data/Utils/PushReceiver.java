/*
 * Turns each incoming push message into a system notification that opens the splash screen. The
 * message text is not shown in the notification. It travels only as the "message" extra of the
 * intent that the notification launches.
 */
package com.alsavia.shadikiraat.videos.Data.Utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.backendless.push.BackendlessBroadcastReceiver;
import com.alsavia.shadikiraat.videos.Activities.SplashActivity;
import com.alsavia.shadikiraat.videos.R;

public class PushReceiver extends BackendlessBroadcastReceiver {
    @Override
    public boolean onMessage( Context context, Intent intent ) {
        String message = intent.getStringExtra( "message" );
        // An app without a declared icon reports 0, which is not a valid resource, so the
        // platform's default app icon is used instead.
        int iconResource = context.getApplicationInfo().icon;
        if( iconResource == 0 ) {
            iconResource = android.R.drawable.sym_def_app_icon;
        }

        Intent splashIntent = new Intent( context, SplashActivity.class );
        splashIntent.putExtra( "message", message );
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for the
        // splash screen, so the launched intent carries the latest message.
        PendingIntent contentIntent = PendingIntent.getActivity( context, 0, splashIntent, PendingIntent.FLAG_CANCEL_CURRENT );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(iconResource);
        builder.setTicker( context.getString( R.string.app_name ) );
        builder.setWhen( System.currentTimeMillis() );
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setAutoCancel(true);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(largeIcon);
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                .bigPicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.navbar))
                .setSummaryText("Click here to activate full features.");
        builder.setStyle(style);
        builder.setContentIntent(contentIntent);

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 means each new push replaces the previous notification instead of adding
        // another.
        notificationManager.notify(0, notification);

        return false;
    }
}

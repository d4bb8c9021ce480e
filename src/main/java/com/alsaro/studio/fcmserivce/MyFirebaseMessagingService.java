/*
 * Turns incoming FCM data messages into a notification that opens the home screen when tapped.
 * onMessageReceived acts only when the data payload carries both AlsaroTitle and AlsaroMessage.
 * sendNotification then builds the notification from those two values, with a tap action that
 * launches NewActivityHome.
 */
package com.alsaro.studio.fcmserivce;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alsaro.studio.NewActivityHome;
import com.alsaro.studio.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG="MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data payload, such as notification-only messages, are ignored
        // here.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Both keys are required. A payload missing either one is logged but raises no
            // notification.
            if(remoteMessage.getData().containsKey("AlsaroTitle") && remoteMessage.getData().containsKey("AlsaroMessage")){
                Log.d(TAG, "Title" + remoteMessage.getData().get("AlsaroTitle"));
                Log.d(TAG, "Message" + remoteMessage.getData().get("AlsaroMessage"));
                sendNotification(remoteMessage.getData());
            }
        }

    }
    private void sendNotification(Map<String, String> message) {
        Intent intent = new Intent(this, NewActivityHome.class);
        // CLEAR_TOP drops any activities above an existing NewActivityHome in the task instead of
        // stacking them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notify_alsaro)
                .setLargeIcon(icon)
                .setColor(Color.parseColor("#4D000000"))
                .setContentTitle(message.get("AlsaroTitle"))
                .setContentText(message.get("AlsaroMessage"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 123 makes each new message replace the previous notification rather than
        // add another.
        notificationManager.notify(123 /* ID of notification */, notificationBuilder.build());
    }
}

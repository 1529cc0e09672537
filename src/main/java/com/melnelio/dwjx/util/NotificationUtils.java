/*
 * Posts, cancels and clears status-bar notifications for the app. createNotification turns a
 * NotificationBean into a builder with title, ticker and text. It optionally attaches a launch
 * intent for the bean's activity class with its extras, and registers the push channel on Android
 * 8 and later. It then posts under the bean's notification id, the same id that removeNotification
 * cancels, while removeAll clears everything.
 */
package com.melnelio.dwjx.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.NotificationBean;

public class NotificationUtils {

    /**
     * The builder and the channel created before posting share this id, which is what places the
     * notification in that channel.
     */
    private static final String CHANNEL_ID = "push";

    public static void createNotification(Context context, NotificationBean notificationBean) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(notificationBean.getTitle())
                .setTicker(notificationBean.getTicker())
                .setContentText(notificationBean.getContent());

        // The intent stays null when the bean has no target class; extras are then dropped and the
        // notification opens nothing.
        Intent intent = null;
        if (notificationBean.getIntentClass() != null) {
            intent = new Intent(context, notificationBean.getIntentClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        if (notificationBean.getIntentExtr() != null && intent != null) {
            intent.putExtras(notificationBean.getIntentExtr());
        }

        // -1 sets every default bit, so sound, vibration and lights all follow the system
        // defaults.
        builder.setDefaults(-0x00000001);
        if (intent != null) {
            // The notification id doubles as the request code, so different ids get separate
            // PendingIntents. Reposting the same id replaces the old intent's extras because of
            // FLAG_UPDATE_CURRENT.
            builder.setContentIntent(PendingIntent.getActivity(context, notificationBean.getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // targetSdkVersion 26+: from Android 8 a notification without a channel is not posted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset it, so repeating this on
            // every post leaves settings the user changed in place.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posting again with an id that is already shown replaces that notification instead of
        // adding a second one.
        mNotificationManager.notify(notificationBean.getNotificationId(), builder.build());
    }

    public static void removeNotification(Context context, int notificationId) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(notificationId);
        }
    }

    public static void removeAll(Context context){
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }
}

/*
 * Receives a broadcast that carries a prebuilt Notification in its "notification" extra and posts
 * it through the system NotificationManager under the id from "notification-id", which defaults to
 * 0. On Android O and later it first registers a high-importance channel.
 */
package com.norlezo.cleaner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norlezo.totalsecuritypro24.R;

public class Alarm_Notif extends BroadcastReceiver {
    public Alarm_Notif() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // get builded notification extra
        Notification mNotification = intent.getParcelableExtra("notification");

        // Notification channels exist only from API 26, so older devices skip straight to notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later a notification is shown only if its channel exists, so this id must
            // match the one the extra was built with.
            String channelId = "my_channel_01";
            CharSequence name =context.getString(R.string.channel_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // notify notification
        notificationManager.notify(intent.getIntExtra("notification-id", 0), mNotification);
    }
}

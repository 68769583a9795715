/*
 * Turns each incoming Firebase Cloud Messaging message into an in-app broadcast and a system
 * notification. When the message carries data, an "FCM_NOTIFICATION" intent is sent through
 * LocalBroadcastManager. It holds the notification title and body and the chat_id, name and mobile
 * data values, so app screens can react. Every message, with data or without, then goes on to
 * build a notification that opens ChatScreen when a chat_id is present and splash otherwise. Chat
 * messages get a MessagingStyle notification on the fixed channel, and others get a custom
 * RemoteViews layout with the title, message and current time.
 */
package com.teldaren.androidmatkaa;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

import teldaren.online.play.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Channel id used by the chat builder and by the channel created on API 26 and above, so every
     * notification posted there lands on this one channel.
     */
    public final String channelId = "1234";
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages with a non-empty data map are broadcast; a notification-only message skips
        // the broadcast but still reaches the system notification code below.
        if (remoteMessage.getData() != null && !remoteMessage.getData().isEmpty()) {
            Intent intent = new Intent("FCM_NOTIFICATION");
            if (remoteMessage.getNotification() != null) {
                intent.putExtra("title", remoteMessage.getNotification().getTitle());
                intent.putExtra("body", remoteMessage.getNotification().getBody());
            }
            // getOrDefault with a null default turns a missing key into a null extra rather than
            // an error, so receivers must cope with an absent chat_id, name or mobile.
            String chatId = remoteMessage.getData().getOrDefault("chat_id", null);
            String name = remoteMessage.getData().getOrDefault("name", null);
            String mobile = remoteMessage.getData().getOrDefault("mobile", null);

            intent.putExtra("chat_id", chatId);
            intent.putExtra("name", name);
            intent.putExtra("mobile", mobile);
            // The local broadcast goes only to receivers registered inside this app for the
            // "FCM_NOTIFICATION" action.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        Log.e("NOTIFICATION", "received : ");
        // Splash is the default tap target and is replaced by ChatScreen only when the data has a
        // chat_id key. Otherwise chat_id stays empty, and that later selects the non-chat
        // notification.
        Intent intent = new Intent(this, splash.class);
        String chat_id = "";
        Map<String, String> data = remoteMessage.getData();
        if (data != null && data.containsKey("chat_id")) {
            Log.e("chat_id",data.getOrDefault("chat_id", null));
            // The same value goes to ChatScreen as its chat_id extra and is later hashed into the
            // PendingIntent request code.
            chat_id = data.getOrDefault("chat_id", null);
            intent = new Intent(this, ChatScreen.class);
            intent.putExtra("chat_id", chat_id);
        } else {
            Log.e("chat_id", "Chat ID is null");
        }
        // Everything up to notify runs in one try, so a failure in decoding the icon, filling the
        // layout or building only gets logged and the message then produces no notification.
        try {

                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.drawable.logo);
                int timeInHours;
                int timeInMins;
                String am_pm;
                // One Calendar snapshot supplies the time printed in the custom layout.
                Calendar c = Calendar.getInstance();
                if (c.get(Calendar.HOUR_OF_DAY) < 10) {
                    am_pm = "0";
                    timeInHours = c.get(Calendar.HOUR_OF_DAY);
                } else {
                    am_pm = "";
                    timeInHours = c.get(Calendar.HOUR_OF_DAY);
                }
                if (c.get(Calendar.MINUTE) < 10) {
                    timeInMins = c.get(Calendar.MINUTE);
                } else {
                    timeInMins = c.get(Calendar.MINUTE);
                }
                PendingIntent contentIntent;
                // From API 31 a PendingIntent must state its mutability, which FLAG_IMMUTABLE
                // does. Older versions use FLAG_ONE_SHOT. The request code is the chat id's hash,
                // so that each chat's notification keeps a PendingIntent with its own chat id.
                if (Build.VERSION.SDK_INT >= 31) {
                    contentIntent = PendingIntent.getActivity(this, chat_id.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    contentIntent = PendingIntent.getActivity(this, chat_id.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
                }
                String packageName = this.getPackageName();

                    // The custom layout is used only by the non-chat notification; it shows the
                    // data values "title" and "message" and the time of arrival.
                    RemoteViews remoteViews = new RemoteViews(packageName,
                            R.layout.notification_custom_view);
                    remoteViews.setTextViewText(R.id.notification_title,remoteMessage.getData().getOrDefault("title", null));
                    remoteViews.setTextViewText(R.id.notification_subtitle, remoteMessage.getData().getOrDefault("message", null));
                    // The hh:mm aa pattern gives a 12-hour time with an AM/PM marker, e.g. 14:05
                    // shows as 02:05 PM in an English locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                    String time = sdf.format(c.getTime());
                    remoteViews.setTextViewText(R.id.tv_notification_time,  time);
                Notification customNotification;
                NotificationCompat.Builder notificationBuilder;
                // An empty chat_id means the data had no chat_id key, so the message gets the
                // custom-view notification; chat messages get a MessagingStyle conversation
                // instead.
                if(chat_id.isEmpty()) {
                     // Built without a channel; on API 26 and above the channel is set on this
                     // builder further down, before the notification is posted.
                     notificationBuilder =
                            new NotificationCompat.Builder(MyFirebaseMessagingService.this, (String) null);
                    notificationBuilder.setAutoCancel(true);
                    // Non-chat text comes from the data keys "title" and "message", not from the
                    // notification payload.
                    notificationBuilder.setContentTitle(remoteMessage.getData().getOrDefault("title", null));
                    notificationBuilder.setSmallIcon(R.drawable.logo);
                    notificationBuilder.setLargeIcon(icon);
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationBuilder.setContentText(remoteMessage.getData().getOrDefault("message", null));
                    notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                    notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                    notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);

                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(remoteMessage.getData().getOrDefault("message", null));

                    // Set the big text style
                    notificationBuilder.setStyle(bigTextStyle);
                    notificationBuilder.setContent(remoteViews);
                }else{
                    notificationBuilder  = new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSmallIcon(R.drawable.logo);
                    notificationBuilder.setLargeIcon(icon);
                    notificationBuilder.setContentIntent(contentIntent);

                    // The name is used both as the MessagingStyle user name and as the sender
                    // Person of the message added below. The text of that message comes from the
                    // data key "body", unlike the "message" key of the non-chat path.
                    String name = remoteMessage.getData().getOrDefault("name", null);
                    NotificationCompat.MessagingStyle messagingStyle =
                            new NotificationCompat.MessagingStyle(name);

                    messagingStyle.setConversationTitle(remoteMessage.getData().getOrDefault("title", null));

                    CharSequence body = remoteMessage.getData().getOrDefault("body", null);
                    long timestamp = System.currentTimeMillis();

                    // Create sender (person) objects
                    Person sender = new Person.Builder().setName(name).build();
                    List<NotificationCompat.MessagingStyle.Message> messages = messagingStyle.getMessages();
                    messages.add(new NotificationCompat.MessagingStyle.Message(body, timestamp, sender));

                    int maxMessages = 25;
                    // Limit the number of messages
                    if (messages.size() > maxMessages) {
                        messages.remove(0);
                    }
                    notificationBuilder.setStyle(messagingStyle);

                    // DEFAULT_ALL requests default sound, vibration and lights in one call.
                    notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                }

                customNotification = notificationBuilder.build();
                Random random = new Random();
                // The id falls in 1000..9998 because nextInt(8999) gives 0..8998. Successive
                // messages therefore normally post separate notifications, and only an equal draw
                // replaces an earlier one.
                int m = random.nextInt(8999) + 1000;
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // On API 26 and above a notification needs a channel. Creating one with an
                // existing id only updates it, so repeating this on every message is harmless, and
                // the id is then set on the builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notificationBuilder.setChannelId(channelId);
                }
            // The builder is built again here so that the posted notification includes the channel
            // id set just above.
            notificationManager.notify(m, notificationBuilder.build());

        } catch (Exception e) {
            // Only the exception message is logged, at info level, and nothing is shown to the
            // user.
            Log.i("GCMIntentService",
                    "Exception generateNotificationCustomView : = " + e.getMessage());
        }

    }


}

// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain service that the
// messaging host (or a test acting as it) hands each RemoteMessage to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

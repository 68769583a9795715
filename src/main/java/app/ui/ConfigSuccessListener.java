/*
 * Handles the get_config reply during splash. It writes every data_key and data pair into the
 * "cuevasoft" preferences. It then subscribes to or unsubscribes from the "all" topic, and the
 * task's completion goes to SplashListener. A reply that fails to parse shows the error dialog and
 * stops there, so start-up does not continue.
 */
package app.ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.firebase.messaging.FirebaseMessaging;

import com.teldaren.androidmatkaa.splash;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the settings from get_config in "cuevasoft" (each data_key under its own name, as the
 * home reply's data[] is stored), then joins the messaging topic "all" unless the user turned it
 * off; that step's completion continues the start-up in SplashListener.
 */
public final class ConfigSuccessListener implements Response.Listener<String> {
    public final splash activity;

    public ConfigSuccessListener(splash activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            JSONArray data = reply.getJSONArray("data");
            // Mode 0 is private to the app.
            SharedPreferences.Editor editor = activity.getSharedPreferences("cuevasoft", 0).edit();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // A data_key that appears twice keeps its last value.
                editor.putString(item.getString("data_key"), item.getString("data"));
            }
            // apply writes to disk later, but the in-memory values update at once, so the "all"
            // read below already sees this reply.
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
            // Start-up stops here on a bad reply.
            return;
        }
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // The default "1" subscribes when nothing is stored; only the exact value "0"
        // unsubscribes, and any other value, such as "yes", subscribes.
        boolean all = !activity.getSharedPreferences("cuevasoft", 0).getString("all", "1").equals("0");
        (all ? messaging.subscribeToTopic("all") : messaging.unsubscribeFromTopic("all"))
                .addOnCompleteListener(new SplashListener(activity));
    }
}

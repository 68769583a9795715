/*
 * Volley error handler for the profile screen. It prints the error, dismisses the screen's
 * progress dialog so the screen is usable again, and shows a short connection toast for every
 * error type, not only network ones.
 */
package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ProfileErrorListener implements Response.ErrorListener {
        public final profile activity;
        public ProfileErrorListener(profile activity){
            this.activity = activity;
        }
        @Override
        public final void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            activity.prog.dismiss();
            Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

/*
 * Volley error handler for the transactions screen. It prints the error, dismisses the screen's
 * loader dialog, and shows a short toast asking the user to check the connection, whatever the
 * error type.
 */
package app.ui;

import android.widget.Toast;

import com.teldaren.androidmatkaa.transactions;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TransactionsErrorListener implements Response.ErrorListener {
        public final transactions activity;
        public TransactionsErrorListener(transactions activity){
            this.activity = activity;
        }
        @Override
        public final void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            activity.loader.dismiss();
            Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

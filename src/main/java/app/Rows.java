/*
 * Reads three named fields from every object of a named array in a JSON reply into three parallel
 * lists, then wraps them in SingleBetsConfirmAdapter. Callers pass the keys in column order.
 */
package app;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ui.DialogHelper;
import app.ui.SingleBetsConfirmAdapter;

/** The three-column lists of history screens, read from a reply's array. */
public final class Rows {
    private Rows() {
    }

    /** The rows of the reply's array, or null after showing the reply's error. */
    public static SingleBetsConfirmAdapter adapter(Activity activity, String response, String array, String first, String second, String third) {
        try {
            JSONArray rows = new JSONObject(response).getJSONArray(array);
            ArrayList<String> a = new ArrayList<>(), b = new ArrayList<>(), c = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // Every row needs all three keys. One missing key throws, and the whole list gives
                // way to the error dialog.
                a.add(row.getString(first));
                b.add(row.getString(second));
                c.add(row.getString(third));
            }
            return new SingleBetsConfirmAdapter(a, b, c);
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                // The error dialog needs the reply as JSON, so a reply that is not JSON at all
                // ends as an unchecked exception, and no null is returned for it.
                throw new RuntimeException(ex);
            }
            return null;
        }
    }
}

/*
 * Key listener on ChatStart's search field that sends a session request when Enter is released and
 * replaces the chat list with the users found.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.teldaren.androidmatkaa.ChatStart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.AppRetryPolicy;

/** Enter in the admin's search box looks the users up and lists them. */
public final class SearchKeyListener implements View.OnKeyListener {
    public final ChatStart activity;

    public SearchKeyListener(ChatStart activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the Enter release is handled; every other key, and the Enter press, returns false,
        // so the field still takes typing.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        String query = activity.searchInput.getText().toString().trim();
        // A blank query is consumed without a request.
        if (query.isEmpty()) {
            return true;
        }
        ProgressDialogHelper progress = new ProgressDialogHelper(activity);
        progress.show();
        // Uri.encode percent-encodes the query, so spaces and symbols stay inside the query
        // parameter.
        SessionStringRequest request = new SessionStringRequest(activity, DialogHelper.BASE_URL + "/conversations/search?query=" + android.net.Uri.encode(query), response -> {
            progress.dismiss();
            try {
                JSONArray users = new JSONObject(response).getJSONArray("users");
                // Cleared before the loop, so the users found replace earlier entries; each gets
                // "" and false for its last two values.
                activity.chatItems.clear();
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    activity.chatItems.add(new ChatStartItem(user.getString("name"), user.getString("mobile"), user.getString("id"), "", false));
                }
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    // A reply without a readable users array goes to the error dialog instead.
                    DialogHelper.showErrorDialog(activity, new JSONObject(response));
                } catch (JSONException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }, error -> {
            progress.dismiss();
            Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        });
        request.setRetryPolicy(new AppRetryPolicy());
        // A new request queue is made for each search, on the application context.
        Volley.newRequestQueue(activity.getApplicationContext()).add(request);
        return true;
    }
}

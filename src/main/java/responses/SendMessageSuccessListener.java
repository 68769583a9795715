/*
 * Handles ChatList's broadcast reply. The progress dialog closes; a true "success" shows how many
 * users got the message and calls chatList.loadConversations() to fetch the inbox again. Any other
 * reply opens the error dialog.
 */
package responses;

import android.widget.Toast;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.ChatList;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;

/** ChatList (5): the broadcast reached every user's conversation; the inbox reloads. */
public final class SendMessageSuccessListener implements Response.Listener<String> {
    public final ChatList chatList;
    public final int id;
    public final ProgressDialogHelper progress;

    public SendMessageSuccessListener(ChatList chatList, int id, ProgressDialogHelper progress) {
        this.chatList = chatList;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onResponse(String response) {
        progress.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.optBoolean("success")) {
                // For example, "sent": 3 shows "Sent to 3 users"; a missing "sent" throws
                // JSONException, which surfaces as a RuntimeException instead of the toast and
                // reload.
                Toast.makeText(chatList, "Sent to " + reply.getInt("sent") + " users", Toast.LENGTH_SHORT).show();
                chatList.loadConversations();
            } else {
                DialogHelper.showErrorDialog(chatList, reply);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}

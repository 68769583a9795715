/*
 * Handles the chat-start reply. The progress closes, the returned conversation id opens
 * ChatScreen, and then ChatStart finishes.
 */
package listeners;

import android.content.Intent;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.ChatScreen;
import com.teldaren.androidmatkaa.ChatStart;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;

/** ChatStart (5): the chat with the chosen user, found or started by the server, opens. */
public final class ResponseListener implements Response.Listener<String> {
    public final ChatStart chatStart;
    public final int id;
    public final ProgressDialogHelper progress;

    public ResponseListener(ChatStart chatStart, int id, ProgressDialogHelper progress) {
        this.chatStart = chatStart;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onResponse(String response) {
        progress.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // No success flag is checked. A reply without conversation_id throws and goes to the
            // catch, which shows the reply as an error.
            chatStart.startActivity(new Intent(chatStart, ChatScreen.class).putExtra("chat_id", reply.getString("conversation_id")));
            // Finishing ChatStart means going back from the chat skips the picker.
            chatStart.finish();
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // A reply that is not JSON fails this second parse too and surfaces as an
                // unchecked exception.
                DialogHelper.showErrorDialog(chatStart, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}

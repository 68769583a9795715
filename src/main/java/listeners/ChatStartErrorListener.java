/*
 * Ends a failed chat-opening request by printing the error, closing the shared progress helper and
 * showing a connection toast on ChatStart.
 */
package listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldaren.androidmatkaa.ChatStart;

import app.ui.ProgressDialogHelper;

/** ChatStart (8): the chat could not be opened. */
public final class ChatStartErrorListener implements Response.ErrorListener {
    public final ChatStart chatStart;
    public final int id;
    public final ProgressDialogHelper progress;

    public ChatStartErrorListener(ChatStart chatStart, int id, ProgressDialogHelper progress) {
        this.chatStart = chatStart;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The progress is dismissed before the toast so the screen is usable again. ChatStart
        // stays open for another try.
        progress.dismiss();
        Toast.makeText(chatStart, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

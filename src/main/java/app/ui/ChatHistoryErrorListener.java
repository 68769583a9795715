/*
 * Handles a failed chat history request by logging the error, closing the progress dialog and
 * telling the user.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldaren.androidmatkaa.ChatScreen;

/** ChatScreen (7): the history could not be loaded. */
public final class ChatHistoryErrorListener implements Response.ErrorListener {
    public final ChatScreen chatScreen;
    public final int id;
    public final ProgressDialogHelper progress;

    public ChatHistoryErrorListener(ChatScreen chatScreen, int id, ProgressDialogHelper progress) {
        this.chatScreen = chatScreen;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Closes the progress dialog first so the screen is not left behind it.
        progress.dismiss();
        // The same connection message is shown whatever the error's cause.
        Toast.makeText(chatScreen, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

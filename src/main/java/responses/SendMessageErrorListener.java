/*
 * Volley calls this instead of SendMessageSuccessListener when ChatList's broadcast fails at the
 * network level, so the same progress dialog is closed here.
 */
package responses;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldaren.androidmatkaa.ChatList;

import app.ui.ProgressDialogHelper;

/** ChatList (7): the broadcast could not be sent. */
public final class SendMessageErrorListener implements Response.ErrorListener {
    public final ChatList chatList;
    public final int id;
    public final ProgressDialogHelper progress;

    public SendMessageErrorListener(ChatList chatList, int id, ProgressDialogHelper progress) {
        this.chatList = chatList;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The stack trace goes to the log; the user only sees the short toast below.
        error.printStackTrace();
        progress.dismiss();
        Toast.makeText(chatList, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

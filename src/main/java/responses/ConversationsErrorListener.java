/*
 * Ends a failed conversations load on ChatList. It prints the error, closes the progress helper,
 * stops the pull-to-refresh spinner and shows a connection toast.
 */
package responses;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teldaren.androidmatkaa.ChatList;

import app.ui.ProgressDialogHelper;

/** ChatList (7): the conversations could not be loaded. */
public final class ConversationsErrorListener implements Response.ErrorListener {
    public final ChatList chatList;
    public final int id;
    public final ProgressDialogHelper progress;

    public ConversationsErrorListener(ChatList chatList, int id, ProgressDialogHelper progress) {
        this.chatList = chatList;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        progress.dismiss();
        // Without this, the swipe spinner would keep turning after a refresh that failed.
        chatList.swipeRefresh.setRefreshing(false);
        Toast.makeText(chatList, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}

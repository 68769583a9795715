/*
 * Rebuilds ChatList's inbox from a server reply. The progress dialog and the pull-to-refresh
 * indicator stop first. Then the "conversations" array replaces chatList.chats entry by entry, and
 * the adapter is told to redraw. A reply without that array goes to DialogHelper's error dialog as
 * parsed JSON, and a body that is not JSON at all ends in a RuntimeException.
 */
package responses;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.ChatList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ChatStartItem;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;

/** ChatList (6): the admin's conversations, latest first, the unread ones marked. */
public final class ConversationsListener implements Response.Listener<String> {
    public final ChatList chatList;
    public final int id;
    public final ProgressDialogHelper progress;

    public ConversationsListener(ChatList chatList, int id, ProgressDialogHelper progress) {
        this.chatList = chatList;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onResponse(String response) {
        // Both indicators stop before parsing, so neither stays on when the reply cannot be read.
        progress.dismiss();
        chatList.swipeRefresh.setRefreshing(false);
        try {
            JSONArray conversations = new JSONObject(response).getJSONArray("conversations");
            // The clear comes only after getJSONArray succeeded, so a reply without
            // "conversations" keeps the old list; a missing field inside an entry throws after the
            // clear, leaving only the entries before it.
            chatList.chats.clear();
            for (int i = 0; i < conversations.length(); i++) {
                JSONObject c = conversations.getJSONObject(i);
                chatList.chats.add(new ChatStartItem(c.getString("name"), c.getString("mobile"), c.getString("id"),
                        c.getString("last_message"), c.getBoolean("unread")));
            }
            chatList.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                DialogHelper.showErrorDialog(chatList, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}

/*
 * Parses a chat history reply into ChatScreen. It sets the conversation id and title, replaces the
 * message list and refreshes the adapter, and scrolls to the newest message. Only then does it
 * open the web socket, so live messages come after the loaded history. A reply that fails to parse
 * goes to the error dialog instead.
 */
package app.ui;

import com.android.volley.Response;
import com.teldaren.androidmatkaa.ChatScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChatScreen (4): the conversation's history. Its messages are listed, the conversation's id and
 * title kept, and the chat socket opened.
 */
public final class ChatHistoryResponseListener implements Response.Listener<String> {
    public final ChatScreen chatScreen;
    public final int id;
    public final ProgressDialogHelper progress;

    public ChatHistoryResponseListener(ChatScreen chatScreen, int id, ProgressDialogHelper progress) {
        this.chatScreen = chatScreen;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void onResponse(String response) {
        // The progress dialog closes on both the success and the parse-failure path.
        progress.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // Set before the messages parse, so a later parse failure leaves the id and title
            // already changed.
            chatScreen.conversationId = reply.getString("conversation_id");
            chatScreen.chatTitle.setText(reply.getString("title"));
            JSONArray messages = reply.getJSONArray("messages");
            // Clearing before refilling keeps a reload from doubling the list.
            chatScreen.messages.clear();
            for (int i = 0; i < messages.length(); i++) {
                JSONObject m = messages.getJSONObject(i);
                // getString and getBoolean throw on a missing key, so one incomplete message sends
                // the whole reply to the error path.
                chatScreen.messages.add(new ChatMessage(m.getString("content"), m.getBoolean("from_admin"), m.getString("attachment_url"),
                        m.getString("attachment_type"), m.getString("time"), m.getString("thumbnail"), m.getString("duration")));
            }
            chatScreen.messageAdapter.notifyDataSetChanged();
            // Guarded because an empty list would give position -1.
            if (!chatScreen.messages.isEmpty()) {
                chatScreen.recyclerView.scrollToPosition(chatScreen.messages.size() - 1);
            }
            chatScreen.connectWebSocket();
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // The error path parses the reply again; a reply that is not JSON at all ends in
                // the RuntimeException below.
                DialogHelper.showErrorDialog(chatScreen, new JSONObject(response));
            } catch (JSONException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}

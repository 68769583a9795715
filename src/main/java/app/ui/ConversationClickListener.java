/*
 * Opens the chat for an inbox row and marks that row as read.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.ChatScreen;

/** A conversation in the admin's inbox opens that chat and counts as read. */
public final class ConversationClickListener implements View.OnClickListener {
    public final ConversationAdapter adapter;
    public final int position;

    public ConversationClickListener(ConversationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ChatStartItem item = adapter.conversations.get(position);
        // unread is cleared before the row refresh, so the row redraws as read.
        item.unread = false;
        adapter.notifyItemChanged(position);
        // The chat id and name go to ChatScreen as the "chat_id" and "name" extras.
        adapter.con.startActivity(new Intent(adapter.con, ChatScreen.class).putExtra("chat_id", item.chatId).putExtra("name", item.name));
    }
}

/*
 * Turns a swipe-to-refresh gesture on the chat list into a reload by calling
 * ChatList.loadConversations.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldaren.androidmatkaa.ChatList;

public final class ChatListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChatList chatList;
    @Override
    public final void onRefresh() {
        chatList.loadConversations();
    }

    public ChatListRefreshListener(ChatList chatList) {
        this.chatList = chatList;
    }
}

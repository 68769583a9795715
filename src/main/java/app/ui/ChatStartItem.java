/*
 * Holds one conversation for the admin's lists.
 */
package app.ui;

/** A conversation in the admin's lists: the user's name and mobile, the chat's id, its last message. */
public final class ChatStartItem {
    public final String name;
    public final String info;
    public final String chatId;
    /**
     * These two fields are mutable; for example ConversationClickListener clears unread when the
     * chat is opened.
     */
    public String lastMessage;
    public boolean unread;

    public ChatStartItem(String name, String info, String chatId, String lastMessage, boolean unread) {
        this.name = name;
        this.info = info;
        this.chatId = chatId;
        this.lastMessage = lastMessage;
        this.unread = unread;
    }
}

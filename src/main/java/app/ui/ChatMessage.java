/*
 * An immutable chat message, built from history entries in constructor order.
 */
package app.ui;

/** One chat message: its text (empty or "file" for an attachment) and the attachment's details. */
public final class ChatMessage {
    public final String message;
    public final boolean fromAdmin;
    public final String filePath;
    public final String type;
    public final String time;
    public final String thumbnail;
    public final String duration;

    /**
     * Seven positional arguments, six of them strings, so swapping two still compiles; callers
     * must keep this order.
     */
    public ChatMessage(String message, boolean fromAdmin, String filePath, String type, String time, String thumbnail, String duration) {
        this.message = message;
        this.fromAdmin = fromAdmin;
        this.filePath = filePath;
        this.type = type;
        this.time = time;
        this.thumbnail = thumbnail;
        this.duration = duration;
    }
}

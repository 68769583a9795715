/*
 * Robolectric tests for the support chat, covering the user's chat screen and the admin inbox, run
 * against the chat and HTTP services. A Side opens its own WebSocket on a conversation and plays
 * the other party. fetch and get read server state over HTTP with a session token, so each test
 * can check both what the app sent and what the server stored. Media serves as the device's media
 * store, pick feeds items to it through the attachment menu, and Robolectric shadows play the
 * camera app, the permissions, the recorder and the player. Most checks go through waitFor,
 * because uploads and socket frames arrive off the main thread.
 */
package teldaren.online.play;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.teldaren.androidmatkaa.ChatList;
import com.teldaren.androidmatkaa.ChatScreen;
import com.teldaren.androidmatkaa.ChatStart;
import com.teldaren.androidmatkaa.ImageView;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.MyFirebaseMessagingService;
import com.teldaren.androidmatkaa.PlayerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ui.ChatMessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTest {
    /** The other side of a conversation, on its own socket. */
    private static final class Side extends okhttp3.WebSocketListener {
        final LinkedBlockingQueue<String> frames = new LinkedBlockingQueue<>();
        final okhttp3.WebSocket socket;

        /**
         * Connects with the session token and the conversation id as headers; the inbox test
         * passes an empty id when a user writes before any conversation id is known.
         */
        Side(String token, String chatId) {
            socket = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder().url("wss://chat.example:8078/chat")
                    .addHeader("X-Session-Token", token).addHeader("X-Conversation-Id", chatId).build(), this);
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, String text) {
            // Runs on OkHttp's thread; the queue hands the frame over to the test thread.
            frames.add(text);
        }

        void say(String text) {
            // The text is wrapped as data.content, and JSONObject.quote escapes its quotes and
            // control characters.
            socket.send("{\"data\":{\"content\":" + JSONObject.quote(text) + "}}");
        }

        JSONObject next() throws Exception {
            // Waits up to five seconds, then fails with "no frame came" instead of hanging.
            String frame = frames.poll(5, TimeUnit.SECONDS);
            assertTrue("no frame came", frame != null);
            return new JSONObject(frame);
        }
    }

    /**
     * A GET with an optional session token; a null token sends no header, which is how sent
     * downloads uploaded files. Checked exceptions are rethrown as IllegalStateException, so
     * callers need not declare them.
     */
    private static byte[] fetch(String path, String token) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("https://service.example" + path));
            if (token != null) {
                request.header("X-Session-Token", token);
            }
            return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofByteArray()).body();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject get(String path, String token) throws JSONException {
        // Decodes the body with the platform charset and parses it as one JSON object.
        return new JSONObject(new String(fetch(path, token)));
    }

    private static String adminToken() throws JSONException {
        // Logs in as the admin and keeps only the api_token from the reply.
        return post("/api/login", "mobile", "9000000099", "password", "admin-pass").getString("api_token");
    }

    /**
     * The number of messages the server holds for the conversation, read with the admin token;
     * tests poll it through waitFor.
     */
    private static int stored(String chatId, String admin) {
        try {
            return get("/conversations/" + chatId, admin).getJSONArray("messages").length();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The conversation at the top of the admins' inbox, read without opening it. */
    private static String latest(String admin) {
        try {
            JSONArray list = get("/conversations", admin).getJSONArray("conversations");
            // Returns "" for an empty inbox, so a waitFor that compares against an id keeps
            // polling.
            return list.length() == 0 ? "" : list.getJSONObject(0).getString("id");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Volley's network threads alive in the app. */
    private static long dispatchers() {
        // Counts live Volley NetworkDispatcher threads; the inbox test compares the count before
        // and after refreshes, so refreshing must not start more of them.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    private static void touch(View view, int action, float x) {
        // Sends one touch event at height 10 with the given x, then idles the main looper, so
        // whatever the event posts runs before the next step.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's chat screen, once its history is in and its socket is open. */
    private ChatScreen chat() {
        // Returns only once onlineStatus shows, by which time messages holds the stored history.
        ChatScreen screen = start(ChatScreen.class);
        waitFor(() -> screen.onlineStatus.getVisibility() == View.VISIBLE);
        return screen;
    }

    private static ChatMessage last(ChatScreen screen) {
        // Throws on an empty list; callers wait for a message count first.
        return screen.messages.get(screen.messages.size() - 1);
    }

    @Test
    public void aUserChatsWithSupportLive() throws Exception {
        String user = signIn();
        String admin = adminToken();
        // The admin looks up the conversation of what signIn returned and joins it as the desk.
        String chatId = get("/conversations/findChat/" + user, admin).getString("conversation_id");
        Side desk = new Side(admin, chatId);
        desk.say("Welcome");
        // Waits until the server has stored the welcome, so the screen's history load is sure to
        // include it.
        waitFor(() -> stored(chatId, admin) == 1);
        ChatScreen screen = chat();
        assertEquals("Welcome", screen.messages.get(0).message);
        assertTrue(screen.messages.get(0).fromAdmin);
        type(screen, R.id.messageEditText, "hello");
        // A press and release at the same spot with no pause sends the typed text; a press held
        // for 250 ms records instead, as the voice test shows.
        touch(screen.sendContainer, MotionEvent.ACTION_DOWN, 500);
        touch(screen.sendContainer, MotionEvent.ACTION_UP, 500);
        JSONObject frame = desk.next();
        assertEquals("hello", frame.getString("message"));
        // The desk receives the text with is_sender false, and the input is cleared once it is
        // sent.
        assertFalse(frame.getBoolean("is_sender"));
        assertEquals("", screen.messageInput.getText().toString());
        desk.say("How can we help?");
        // The reply makes three messages: the welcome, hello and this one, all three stored by the
        // server.
        waitFor(() -> screen.messages.size() == 3 && last(screen).message.equals("How can we help?"));
        assertEquals(3, stored(chatId, admin));
        desk.socket.close(1000, "done");
    }

    @Test
    public void aSessionTheServerDoesNotKnowGetsNoHistoryAndItsSocketIsRefused() {
        signIn();
        // A session value the server does not know; loading the history answers with a "Session
        // expired" dialog.
        prefs().edit().putString("session", "unknown").commit();
        ChatScreen screen = start(ChatScreen.class);
        assertEquals("Session expired", dialogMessage());
        settle();
        // settle lets the failed connect finish; no socket is kept.
        assertNull(screen.webSocket);
        // A second, explicit connect is refused as well, and it leaves the status hidden and
        // isConnecting reset to false, so later retries are not blocked.
        screen.connectWebSocket();
        settle();
        assertEquals(View.GONE, screen.onlineStatus.getVisibility());
        assertFalse(screen.isConnecting);
    }

    /** The device's media store: the type of each picked item and its size. */
    public static final class Media extends ContentProvider {
        /**
         * The size reported for every query, shared by all instances; it is 0 until a test sets it
         * and keeps its last value afterwards.
         */
        static long size;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Only the path decides the type: images, video and audio get their media types, and
            // any other path gets text/plain, which the chat rejects with "Error processing file".
            return uri.getPath().contains("images") ? "image/png" : uri.getPath().contains("video") ? "video/mp4"
                    : uri.getPath().contains("audio") ? "audio/mpeg" : "text/plain";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Always one row with only the SIZE column, whatever projection or selection is asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.SIZE});
            cursor.addRow(new Object[] {size});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored; the tests only read.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks the item from the picker that the attachment entry opens. */
    private void pick(ChatScreen screen, int entry, Uri item, byte[] bytes, int available) {
        // Opens the attachment menu, taps the entry and takes the picker intent that the screen
        // launched.
        click(screen, R.id.attachImageButton);
        click(screen, entry);
        Intent picker = next();
        // Every read of the item returns the given bytes, while available() reports the separate
        // size passed in, so the size check can be driven without a large buffer.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(item, () -> new ByteArrayInputStream(bytes) {
            @Override
            public synchronized int available() {
                return available;
            }
        });
        // Delivers the item as the picker's OK result, which starts the upload.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(item));
    }

    private void sent(ChatScreen screen, int count, String type, byte[] bytes) {
        // Waits for the message count, checks the last message's type, then downloads its filePath
        // with no token and expects exactly the picked bytes.
        waitFor(() -> screen.messages.size() == count);
        assertEquals(type, last(screen).type);
        assertArrayEquals(bytes, fetch(last(screen).filePath, null));
    }

    @Test
    public void attachmentsAreUploadedSentAndOpened() throws Exception {
        signIn();
        // Registers Media under the "media" authority, so the content URIs below resolve to it.
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // A camera activity with an IMAGE_CAPTURE filter is registered so that the camera intent
        // resolves to an app.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        ChatScreen screen = chat();
        byte[] image = {1, 2, 3};
        pick(screen, R.id.imageSelect, Uri.parse("content://media/external/images/media/7"), image, 3);
        sent(screen, 1, "image", image);
        byte[] video = {4, 5, 6, 7};
        pick(screen, R.id.videoSelect, Uri.parse("content://media/external/video/media/8"), video, 4);
        sent(screen, 2, "video", video);
        // The audio pick reads the provider's SIZE column, as the 101 MiB case below shows, so the
        // size is set to the clip's 5 bytes.
        Media.size = 5;
        byte[] audio = {8, 9, 10, 11, 12};
        pick(screen, R.id.audioSelect, Uri.parse("content://media/external/audio/media/9"), audio, 5);
        sent(screen, 3, "audio", audio);
        click(screen, R.id.attachImageButton);
        click(screen, R.id.cameraSelect);
        Intent photo = next();
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 13};
        // The test writes the photo to the screen's cameraImagePath and returns no data, as a
        // camera app writing to a given output path does.
        try (FileOutputStream out = new FileOutputStream(screen.cameraImagePath)) {
            out.write(jpeg);
        }
        shadowOf(screen).receiveResult(photo, Activity.RESULT_OK, null);
        sent(screen, 4, "image", jpeg);
        // Tapping the first image opens ImageView, and tapping the first video opens
        // PlayerActivity, each with an extra that ends in the message's filePath.
        row(screen.recyclerView, 0).findViewById(R.id.imgView).performClick();
        assertTrue(nextScreen(ImageView.class).getStringExtra("image").endsWith(screen.messages.get(0).filePath));
        row(screen.recyclerView, 1).findViewById(R.id.videoView).performClick();
        assertTrue(nextScreen(PlayerActivity.class).getStringExtra("video_url").endsWith(screen.messages.get(1).filePath));

        // available() reports 101 × 1024 × 1024 = 105,906,176 bytes for the image, which is
        // refused with a toast.
        pick(screen, R.id.imageSelect, Uri.parse("content://media/external/images/media/10"), image, 101 * 1024 * 1024);
        assertEquals("File size is too large", toast());
        // For audio the same size comes from the SIZE column while the stream still reports 5; the
        // clip is dropped and the count stays at 4.
        Media.size = 101L * 1024 * 1024;
        pick(screen, R.id.audioSelect, Uri.parse("content://media/external/audio/media/11"), audio, 5);
        settle();
        assertEquals(4, screen.messages.size());
        // A file path is typed as text/plain, so processing fails with a toast and nothing is
        // sent.
        pick(screen, R.id.imageSelect, Uri.parse("content://media/external/file/12"), image, 3);
        waitFor(() -> "Error processing file".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, screen.messages.size());

        // The system makes the screen anew while the camera app is in front; the photo still goes out.
        click(screen, R.id.attachImageButton);
        click(screen, R.id.cameraSelect);
        next();
        // The recreated screen must still know the camera path, because the photo is written there
        // and sent after the recreate.
        ChatScreen recreated = recreate(screen);
        try (FileOutputStream out = new FileOutputStream(recreated.cameraImagePath)) {
            out.write(jpeg);
        }
        // Waits for the recreated screen to reload the four sent messages before the result is
        // delivered.
        waitFor(() -> recreated.messages.size() == 4);
        // The result goes straight to the new instance, with request code 1 and no data.
        recreated.onActivityResult(1, Activity.RESULT_OK, null);
        sent(recreated, 5, "image", jpeg);

        // Before Android 13 the audio picker rests on READ_EXTERNAL_STORAGE.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            click(recreated, R.id.attachImageButton);
            click(recreated, R.id.audioSelect);
        } finally {
            // Restored in finally, so a failing click cannot leave the lowered level in place for
            // later code.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // The picker that is launched points at the audio store's external content URI.
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, next().getData());
    }

    @Test
    public void aVoiceNoteIsRecordedSentAndPlayedOrCancelledBySliding() throws Exception {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatScreen screen = chat();
        touch(screen.sendContainer, MotionEvent.ACTION_DOWN, 500);
        // Holding for 250 ms on the looper's clock starts recording and shows recordingLayout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.VISIBLE, screen.recordingLayout.getVisibility());
        byte[] clip = "#!AMR\nvoice".getBytes();
        // The clip's bytes are written to the recorder's output path, so the upload sends exactly
        // these.
        try (FileOutputStream out = new FileOutputStream(screen.audioFilePath)) {
            out.write(clip);
        }
        touch(screen.sendContainer, MotionEvent.ACTION_UP, 500);
        sent(screen, 1, "audio", clip);
        assertEquals(View.VISIBLE, screen.messageLayout.getVisibility());

        // Registers a 3000 ms clip with no preparation delay for the uploaded file's URL, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://service.example" + last(screen).filePath), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View row = row(screen.recyclerView, 0);
        row.findViewById(R.id.ivPlayPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's player is playing, and the row's seek bar spans the 3000 ms duration.
        MediaPlayer player = screen.messageAdapter.player;
        assertTrue(player.isPlaying());
        android.widget.SeekBar seekBar = row.findViewById(R.id.sbProgress);
        assertEquals(3000, seekBar.getMax());
        assertTrue(seekBar.isEnabled());

        touch(screen.sendContainer, MotionEvent.ACTION_DOWN, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Sliding far left to x = -5000 cancels the recording: the layout hides at once, and the
        // release sends nothing.
        touch(screen.sendContainer, MotionEvent.ACTION_MOVE, -5000);
        assertEquals(View.GONE, screen.recordingLayout.getVisibility());
        touch(screen.sendContainer, MotionEvent.ACTION_UP, -5000);
        settle();
        assertEquals(1, screen.messages.size());

        // A gesture that the screen takes away stops and drops the recording.
        touch(screen.sendContainer, MotionEvent.ACTION_DOWN, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        touch(screen.sendContainer, MotionEvent.ACTION_CANCEL, 500);
        // The recorder is released and its field set to null.
        assertNull(screen.mediaRecorder);
        assertEquals(View.GONE, screen.recordingLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.messageLayout.getVisibility());
    }

    /** This device signed in as the admin. */
    private String asAdmin() throws JSONException {
        String admin = adminToken();
        // Writes the admin's token and is_admin = 1 into prefs, so screens started afterwards act
        // as the admin.
        prefs().edit().putString("session", admin).putInt("is_admin", 1).commit();
        return admin;
    }

    private static String userToken(String mobile) throws JSONException {
        // Registers a new account and returns its token.
        return post("/api/register", "mobile", mobile, "name", "Chat User", "password", "secret1").getString("api_token");
    }

    @Test
    public void theAdminInboxListsConversationsUnreadFirstAndOpensThem() throws Exception {
        signIn();
        String admin = asAdmin();
        String first = newMobile();
        String second = newMobile();
        // Each user's question is waited for at the top of the inbox before the next user writes,
        // so the second conversation is surely the newer.
        new Side(userToken(first), "").say("first question");
        String firstId = get("/conversations/findChat/" + first, admin).getString("conversation_id");
        waitFor(() -> latest(admin).equals(firstId));
        new Side(userToken(second), "").say("second question");
        String secondId = get("/conversations/findChat/" + second, admin).getString("conversation_id");
        waitFor(() -> latest(admin).equals(secondId));
        start(MainActivity.class);
        // MainActivity opens ChatList for an admin session, and the intent it sends is used to
        // start the inbox.
        ChatList inbox = start(ChatList.class, nextScreen(ChatList.class));
        waitFor(() -> inbox.chats.size() >= 2);
        // Three refreshes must leave the count of Volley network threads unchanged.
        long dispatchers = dispatchers();
        for (int i = 0; i < 3; i++) {
            new app.ui.ChatListRefreshListener(inbox).onRefresh();
            settle();
        }
        assertEquals(dispatchers, dispatchers());
        // The second user's newer conversation comes first, so the first user's unread one sits at
        // index 1.
        assertEquals(firstId, inbox.chats.get(1).chatId);
        assertTrue(inbox.chats.get(1).unread);
        Bundle push = new Bundle();
        push.putString("chat_id", firstId);
        push.putString("gcm.notification.body", "one more thing");
        // A push with chat_id and a notification body goes to the messaging service; that
        // conversation must move to the top with the body as its bold last message.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(firstId, inbox.chats.get(0).chatId);
        TextView lastMessage = row(inbox.recyclerView, 0).findViewById(R.id.lastmsg);
        assertEquals("one more thing", lastMessage.getText().toString());
        assertEquals(Typeface.BOLD, lastMessage.getTypeface().getStyle());
        row(inbox.recyclerView, 0).findViewById(R.id.chat).performClick();
        ChatScreen chat = start(ChatScreen.class, nextScreen(ChatScreen.class));
        assertEquals(firstId, chat.conversationId);
        // Opening the conversation loads its history: the one question the user sent.
        waitFor(() -> chat.messages.size() == 1 && chat.messages.get(0).message.equals("first question"));
    }

    @Test
    public void theAdminBroadcastReachesEveryUser() throws Exception {
        signIn();
        String user = userToken(newMobile());
        asAdmin();
        ChatList inbox = start(ChatList.class);
        click(inbox, R.id.layout_send_to_all);
        // Reaches the dialog's root through its message field so that its submit button can be
        // clicked.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.message).getRootView();
        dialog.findViewById(R.id.submit).performClick();
        // An empty message gets a toast and is not sent.
        assertEquals("Please enter message", toast());
        ((TextView) dialog.findViewById(R.id.message)).setText("Results are delayed today");
        dialog.findViewById(R.id.submit).performClick();
        // A toast starting with "Sent to" marks the end of the broadcast; String.valueOf keeps a
        // null toast from failing startsWith.
        waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Sent to"));
        // Read with the user's own token, /conversations returns that user's messages, and the
        // broadcast is the last one, marked from_admin.
        JSONArray messages = get("/conversations", user).getJSONArray("messages");
        assertEquals("Results are delayed today", messages.getJSONObject(messages.length() - 1).getString("content"));
        assertTrue(messages.getJSONObject(messages.length() - 1).getBoolean("from_admin"));
    }

    @Test
    public void theAdminFindsAUserAndOpensTheirChat() throws Exception {
        signIn();
        String mobile = newMobile();
        userToken(mobile);
        asAdmin();
        ChatList inbox = start(ChatList.class);
        click(inbox, R.id.fab_send_to_single);
        ChatStart search = start(ChatStart.class, nextScreen(ChatStart.class));
        type(search, R.id.search, mobile);
        // The search runs when the Enter key is released, and the new number must match exactly
        // one user.
        search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> search.chatItems.size() == 1);
        row(search.chatList, 0).performClick();
        Intent chat = nextScreen(ChatScreen.class);
        // The chat_id extra equals the id the server returns for that number, and the search
        // screen finishes.
        assertEquals(get("/conversations/findChat/" + mobile, prefs().getString("session", "")).getString("conversation_id"),
                chat.getStringExtra("chat_id"));
        assertTrue(search.isFinishing());
    }
}

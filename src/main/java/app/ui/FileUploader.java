/*
 * Uploads the content behind a Uri on a background thread and reports back on the main thread.
 * upload reads the MIME type and the whole content through the screen's content resolver, fills
 * the details map with the clip's length from MediaMetadataRetriever, and posts one multipart
 * request. The reply body goes to the callback with the map, whatever the HTTP status; any
 * IOException or RuntimeException along the way ends in a short toast instead.
 */
package app.ui;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.teldaren.androidmatkaa.ChatScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a chat attachment or voice note to /conversations/upload (multipart field "file", the
 * session in X-Session-Token) and hands the reply to the callback on the main thread, with the
 * clip's duration (m:ss) where it has one.
 */
public final class FileUploader {
    public final ChatScreen chatScreen;

    public FileUploader(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    public void upload(Uri uri, UploadCallback callback) {
        // Bound to the main looper before the thread starts, so both the callback and the failure
        // toast run on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String type = chatScreen.getContentResolver().getType(uri);
                if (type == null) {
                    // The resolver knows no type: a path ending in .3gp is sent as audio/3gpp, and
                    // anything else as application/octet-stream.
                    type = uri.getPath() != null && uri.getPath().endsWith(".3gp") ? "audio/3gpp" : "application/octet-stream";
                }
                byte[] bytes;
                try (InputStream in = chatScreen.getContentResolver().openInputStream(uri)) {
                    // The whole content is held in memory, and try-with-resources closes the
                    // stream before the request is built.
                    bytes = in.readAllBytes();
                }
                HashMap<String, String> details = new HashMap<>();
                // The thumbnail is always empty, and the duration is "" when no length can be
                // read.
                details.put("thumbnail", "");
                details.put("duration", duration(uri));
                // getLastPathSegment can be null, and the part is then named "file".
                String name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", name, RequestBody.create(bytes, MediaType.parse(type))).build();
                Request request = new Request.Builder().url(DialogHelper.BASE_URL + "/conversations/upload")
                        .addHeader("X-Session-Token", chatScreen.sessionToken).post(body).build();
                OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
                try (Response response = client.newCall(request).execute()) {
                    // The body is read into a String before the response closes, so the posted
                    // callback only gets plain text.
                    String reply = response.body().string();
                    main.post(() -> callback.onResponse(reply, details));
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                main.post(() -> Toast.makeText(chatScreen, "Upload failed", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     * Turns the length in milliseconds into whole minutes and zero-padded seconds: "125400" gives
     * 125 seconds, then "2:05", and a clip under a second gives "0:00". No duration metadata, or a
     * RuntimeException from a non-media source, gives "".
     */
    private String duration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(chatScreen, uri);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis == null) {
                return "";
            }
            long seconds = Long.parseLong(millis) / 1000;
            return seconds / 60 + ":" + String.format("%02d", seconds % 60);
        } catch (RuntimeException e) {
            return "";
        } finally {
            // Runs on every path, so the retriever is released after a failure too.
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to free
            }
        }
    }
}

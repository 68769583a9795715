/*
 * Runs one chat conversation: onCreate wires the views and reads the conversation id and session
 * token, onResume loads the history over Volley while no socket exists, and connectWebSocket opens
 * an OkHttp WebSocket whose incoming messages are appended to the shared messages list.
 * ChatAdapter displays that same list, so every incoming message, and every outgoing one from
 * sendMessage, is an add to it followed by notifyDataSetChanged and a scroll to the end. Camera
 * shots and picked media come back through onActivityResult, are uploaded with FileUploader, and
 * the returned URL is sent with sendMessage. The public fields are shared state that ElapsedTimer
 * and RecordTouchListener read and write through their ChatScreen reference.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;
import okhttp3.WebSocket;
import androidx.core.content.ContextCompat;
import okhttp3.OkHttpClient;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import okhttp3.WebSocketListener;
import net.AppRetryPolicy;
import androidx.appcompat.app.AppCompatActivity;



import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.ui.ActionClickListener2;
import app.ui.ChatAdapter;
import app.ui.ChatHistoryErrorListener;
import app.ui.ChatHistoryResponseListener;
import app.ui.ChatMessage;
import app.ui.ChatScreenRequest;
import app.ui.DialogHelper;
import app.ui.FileUploader;
import app.ui.ProgressDialogHelper;
import app.ui.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

import teldaren.online.play.R;





public class ChatScreen extends AppCompatActivity {
    /**
     * Shown from the socket's onOpen callback once the connection is up.
     */
    public LinearLayout onlineStatus;
    // UI Elements
    public EditText messageInput;
    public TextView chatTitle;
    public ImageView sendButton;
    public RecyclerView recyclerView;
    public ChatAdapter messageAdapter;
    public ArrayList<ChatMessage> messages;
    public WebSocket webSocket;
    public RelativeLayout recordingLayout;
    public RelativeLayout recordingHolder;
    public String sessionToken;
    /**
     * Mirrors whether the input box holds text; the text watcher updates it together with the send
     * button's icon (send arrow when true, microphone when false).
     */
    public boolean hasText = false;
    /**
     * Starts as BASE_URL plus "/conversations"; onCreate appends "/" and the chat_id extra when
     * one is present, and onResume requests this URL for the history.
     */
    public String conversationsUrl = DialogHelper.BASE_URL + "/conversations";
    public MediaRecorder mediaRecorder;
    public String audioFilePath;
    public RelativeLayout messageLayout;
    public TouchLinearLayout sendContainer;
    public TextView recordingTime;
    public ObjectAnimator pulseAnimator;
    public LinearLayout attachmentWindow;
    public LinearLayout imageSelect;
    public LinearLayout videoSelect;
    public LinearLayout audioSelect;
    public LinearLayout cameraSelect;
    /**
     * recordStartTime, elapsedTime and accumulatedTime are in uptimeMillis milliseconds;
     * ElapsedTimer sets elapsedTime = now - recordStartTime and shows accumulatedTime +
     * elapsedTime, e.g. 65000 + 3500 = 68500 ms gives 68 s, shown as 01:08.
     */
    public long recordStartTime = 0;
    public long elapsedTime = 0;
    public long accumulatedTime = 0;
    /**
     * ElapsedTimer reposts itself on this handler every 1000 ms; the handler is bound to the
     * thread that constructs the activity.
     */
    public final Handler timerHandler = new Handler();
    public ElapsedTimer timerRunnable;
    /**
     * Empty until onCreate reads the chat_id extra; it goes both into the socket's
     * X-Conversation-Id header and into every outgoing message's payload.
     */
    public String conversationId = "";
    /**
     * Set just before the camera is launched and read when its result arrives; onSaveInstanceState
     * keeps it across recreation.
     */
    public String cameraImagePath; // To store the camera photo path
    /**
     * The two request codes tell onActivityResult whether a result came from the camera or from
     * one of the media pickers.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_MEDIA_PICK = 2;
    public LinearLayout connectingView;
    /**
     * Guards connectWebSocket together with the webSocket field; the close, closing and failure
     * callbacks set it back to false.
     */
    public boolean isConnecting = false;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_screen);
        // A photo being taken outlives the screen's recreation while the camera app is in front.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("camera_image_path");
        }

        messageInput = findViewById(R.id.messageEditText);
        sendButton = findViewById(R.id.sendButton);
        recyclerView = findViewById(R.id.recyclerView);
        sendContainer = findViewById(R.id.sendParent);
        messageLayout = findViewById(R.id.editbox_parent);
        recordingLayout = findViewById(R.id.recordingView);
        recordingHolder = findViewById(R.id.recordingHolder);
        chatTitle = findViewById(R.id.chat_title);
        connectingView = findViewById(R.id.connecting);
        onlineStatus = findViewById(R.id.onlineStatus);
        attachmentWindow = findViewById(R.id.attachmentWindow);
        recordingTime = findViewById(R.id.recordingTime);
        imageSelect = findViewById(R.id.imageSelect);
        videoSelect = findViewById(R.id.videoSelect);
        audioSelect = findViewById(R.id.audioSelect);
        cameraSelect = findViewById(R.id.cameraSelect);

        // Built once per screen; it reads and writes this screen's timing fields and its
        // recordingTime view.
        timerRunnable= new ElapsedTimer(this);

        findViewById(R.id.back).setOnClickListener(new ActionClickListener2(this, 2));
        // The custom container is given the send button here and later the input box and the
        // record touch listener, so it can work with all three.
        sendContainer.setImageView(sendButton);
        findViewById(R.id.attachImageButton).setOnClickListener(b -> {
            // The attachment button toggles the window: visible becomes gone, anything else
            // becomes visible.
            this.attachmentWindow.setVisibility(this.attachmentWindow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        // Image and video picking start straight away with no permission check.
        imageSelect.setOnClickListener(v -> openMediaPicker(this, "image"));
        videoSelect.setOnClickListener(v -> openMediaPicker(this, "video"));

        audioSelect.setOnClickListener(v -> {
            // Only audio picking checks a permission here: READ_MEDIA_AUDIO, or before Android 13,
            // where that one doesn't exist, READ_EXTERNAL_STORAGE. When it isn't granted yet, the
            // permission is requested and the picker is not opened on this tap.
            String audioPermission = android.os.Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_AUDIO : android.Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(this, audioPermission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{audioPermission}, 4632);
            }else {
                openMediaPicker(this, "audio");
            }
        });

        cameraSelect.setOnClickListener(v -> {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // First check if there's a camera app available
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // The photo goes into the app's own external pictures directory;
                    // createTempFile names it "JPEG_" plus a yyyyMMdd_HHmmss stamp and "_", adds
                    // generated characters and ".jpg", so two shots in the same second still get
                    // different files.
                    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    String timeStamp =
                            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                                    .format(new Date());
                    String imageFileName = "JPEG_" + timeStamp + "_";
                    photoFile = File.createTempFile(
                            imageFileName,  /* prefix */
                            ".jpg",         /* suffix */
                            storageDir      /* directory */
                    );
                    // The path is kept before launch because the camera writes into the file given
                    // by EXTRA_OUTPUT, and onActivityResult later reads that file from this path.
                    cameraImagePath = photoFile.getAbsolutePath();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // FileProvider builds a content URI under the authority packageName +
                    // ".provider", so the camera app can write into the private file; a provider
                    // with that authority must be declared, otherwise this call throws.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider", photoFile);
                    cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
                }
            } else {
                Toast.makeText(this, "Unable to open camera", Toast.LENGTH_SHORT).show();
            }
        });

        // Initialize message list and adapter
        messages = new ArrayList<>();
        // The adapter is handed this same list instance, which is why later code mutates messages
        // and then calls notifyDataSetChanged instead of giving the adapter a new list.
        messageAdapter = new ChatAdapter(this, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(messageAdapter);

        // The pulse scales recordingLayout up to 1.2 over 310 ms and back again in reverse,
        // repeating until stopped; it is only set up here and not started.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(recordingLayout,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        pulseAnimator.setDuration(310);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        // The session token comes from the "cuevasoft" preferences under "session", or is empty
        // when none is stored; it is sent as a socket header and inside every message payload.
        sessionToken = getSharedPreferences("cuevasoft",MODE_PRIVATE).getString("session","");
        sendContainer.setEditText(messageInput);
        // The record listener gets a reference to this screen so the hold-to-record gesture can
        // reach its recorder, timer and layout fields.
        sendContainer.setTouchListener(new RecordTouchListener(this));
        // Text change listener
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // An empty box shows the microphone, so the same button either sends text or
                // records audio depending on hasText.
                if (s != null && s.length() > 0) {
                    sendButton.setImageDrawable(getDrawable(R.drawable.send_img));
                    hasText = true;
                } else {
                    sendButton.setImageDrawable(getDrawable(R.drawable.mic));
                    hasText = false;
                }
            }
        });

        // Without a chat_id extra, conversationId stays empty and the history URL stays at the
        // plain conversations path.
        if (getIntent().hasExtra("chat_id")){
            conversationId = getIntent().getStringExtra("chat_id");
            conversationsUrl = conversationsUrl + "/" + conversationId;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is requested only while no socket exists, so coming back to a screen that
        // already has a socket does not reload the list; both listeners receive the progress
        // dialog the request was started with.
        if (webSocket == null) {
            ProgressDialogHelper progressDialog = new ProgressDialogHelper(this);
            progressDialog.show();
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            ChatScreenRequest stringRequest = new ChatScreenRequest(this, conversationsUrl,
                    new ChatHistoryResponseListener(this,4, progressDialog),
                    new ChatHistoryErrorListener(this,7, progressDialog)
            );
            stringRequest.setRetryPolicy(new AppRetryPolicy());
            queue.add(stringRequest);
        }

    }

    public void connectWebSocket(){
        // Opens at most one socket: nothing happens while a socket object already exists or while
        // isConnecting is set.
        if (webSocket ==  null && isConnecting == false) {

            OkHttpClient client = new OkHttpClient();

            String url = "wss://chat.example:8078/chat";

            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(url);
            // Both headers go on the request that opens the socket.
            requestBuilder.addHeader("X-Session-Token", sessionToken);
            requestBuilder.addHeader("X-Conversation-Id", conversationId);

            okhttp3.Request request = requestBuilder.build();

            WebSocketListener listener = new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                    // OkHttp calls listener methods on its own thread, so the view change is
                    // posted to the UI thread.
                    Log.e("onOpen" , response.message());
                    runOnUiThread(() -> onlineStatus.setVisibility(View.VISIBLE));
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    Log.e("onMessage" , text);
                    // Handle incoming messages
                    runOnUiThread(() -> {
                        // Parse the JSON message
                        try {
                            JSONObject messageJson = new JSONObject(text);
                            String messageText = messageJson.optString("message");
                            String createdAt = messageJson.optString("created_at"); // Extract created_at

                            // When is_sender is present its boolean value is used (false if it is
                            // not a boolean); when it is missing the message counts as sent by
                            // this user, e.g. {"message":"hi"} gives true.
                            boolean isSender = false;
                            if (messageJson.has("is_sender")){
                                isSender = messageJson.optBoolean("is_sender", false);
                            }else {
                                isSender = true;
                            }

                            // Format the timestamp for display
                            String timestamp;
                            // created_at is read as "yyyy-MM-dd HH:mm:ss" in the default locale
                            // and time zone and shown as "hh:mm a", so a time of 14:05:09 appears
                            // as 02:05 PM; a missing or unparsable value falls back to the current
                            // time.
                            if (!createdAt.isEmpty()) {
                                try {
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                    SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                    Date date = inputFormat.parse(createdAt);
                                    timestamp = outputFormat.format(date);
                                } catch (Exception e) {
                                    // Fallback if parsing fails
                                    timestamp = new SimpleDateFormat("hh:mm a", Locale.getDefault())
                                            .format(new Date());
                                }
                            } else {
                                // Fallback to current time if created_at is empty
                                timestamp = new SimpleDateFormat("hh:mm a", Locale.getDefault())
                                        .format(new Date());
                            }

                            // Socket messages carry only text here; the attachment URL, type,
                            // thumbnail and duration slots are left empty.
                            messages.add(new ChatMessage(messageText, isSender, "", "", timestamp,"",""));
                            messageAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(messages.size() - 1);

                        } catch (JSONException e) {
                            Log.e("ChatScreen", "Error parsing message JSON", e);
                            // Fallback if JSON parsing fails - use current time
                            String timestamp = new SimpleDateFormat("hh:mm a", Locale.getDefault())
                                    .format(new Date());
                            // Text that is not valid JSON is still shown, raw and marked as sent
                            // by this user.
                            messages.add(new ChatMessage(text, true, "","", timestamp,"",""));
                            messageAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(messages.size() - 1);
                        }
                    });
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    // Close, closing and failure all clear isConnecting; the webSocket field keeps
                    // its value.
                    isConnecting = false;
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                    isConnecting = false;
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    // Handle closing
                    Log.e("closing", reason);
                    isConnecting = false;
                }
            };

            // Create WebSocket connection
            webSocket = client.newWebSocket(request, listener);
        }
    }

    public void sendMessage(String message, String fileUrl, String fileType, String thumbnail, String duration) {
        // While the connecting view is visible the message is dropped with a toast, and the input
        // box keeps its text.
        if (connectingView.getVisibility() == View.VISIBLE){
            Toast.makeText(ChatScreen.this,"Please wait, Trying to connect with chat service", Toast.LENGTH_SHORT).show();
            return;
        }

        // The payload has the shape {"data":{...}} with seven fields; with org.json, putting a
        // null value removes its key, so a null argument is left out of the payload.
        JSONObject json = new JSONObject();

        try {
            JSONObject data = new JSONObject();
            data.put("session_token", sessionToken);
            data.put("conversation_id", this.conversationId);
            data.put("content", message);
            data.put("attachment_url", fileUrl);
            data.put("attachment_type", fileType);
            data.put("thumbnail", thumbnail);
            data.put("duration", duration);

            json.put("data", data);

            String textToSend = json.toString();
            webSocket.send(textToSend);
            Log.d("WebSocket", "Sent message: " + message);


            String timestamp = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
            // The local copy's sender flag comes from the stored "is_admin" value being 1, not
            // from the server.
            boolean isAdmin = getSharedPreferences("cuevasoft",MODE_PRIVATE).getInt("is_admin",0) == 1;
            // Clearing the box also fires the text watcher, which switches the button back to the
            // microphone.
            messageInput.setText("");
            messages.add(new ChatMessage(message, isAdmin, fileUrl, fileType, timestamp,thumbnail, duration));
            messageAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(messages.size() - 1);
        } catch (JSONException e) {
            Log.e("ChatScreen", "JSON error", e);
        }
    }

    /**
     * Any mediaType other than "image", "video" or "audio" returns without launching anything.
     */
    public static void openMediaPicker(ChatScreen screen, String mediaType) {
        Intent pickMedia = null;
        switch (mediaType) {
            case "image":
                pickMedia = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                break;
            case "video":
                pickMedia = new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                break;
            case "audio":
                pickMedia = new Intent(Intent.ACTION_PICK,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                break;
            default:
                return;
        }
        // All three pickers share REQUEST_MEDIA_PICK; onActivityResult tells them apart only
        // through the MIME type of the returned URI.
        screen.startActivityForResult(pickMedia, REQUEST_MEDIA_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment window is closed on every result, including cancelled ones.
        if (this.attachmentWindow.getVisibility() == View.VISIBLE){
            this.attachmentWindow.setVisibility(View.GONE);
        }
        Log.e("result", "result");
        // Cancelled or failed results do nothing beyond closing the window.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    // Handle camera photo
                    Uri fileUri = Uri.fromFile(new File(cameraImagePath));

                    FileUploader uploader = new FileUploader(ChatScreen.this);
                    // The upload response must be JSON with "url" and "file_type", plus an
                    // optional "thumbnail_url"; these are then sent as a "file" message with an
                    // empty duration.
                    uploader.upload(fileUri, new UploadCallback() {
                                @Override
                                public void onResponse(String responseBody, HashMap<String, String> headersList) {
                                    try {
                                        // Parse the response
                                        JSONObject jsonResponse = new JSONObject(responseBody);

                                        // Access the required fields
                                        String url = jsonResponse.getString("url");
                                        String fileType = jsonResponse.getString("file_type");
                                        String thumbUrl = "";
                                        if(jsonResponse.has("thumbnail_url")){
                                            thumbUrl = jsonResponse.getString("thumbnail_url");
                                        }

                                        sendMessage("file", url, fileType, thumbUrl, "");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ChatScreen.this, "Error processing image", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                    );
                    break;
                case REQUEST_MEDIA_PICK:
                    Log.e("result", "galarry");
                    if (data == null) return;

                    Uri uri = data.getData();
                    if (uri == null) return;

                    // The size stays 0 when the lookup fails or throws; the exceptions only show a
                    // toast, so a 0 size passes the limit check and the upload still runs.
                    long fileSize = 0;
                    try {
                        String mimeType = getContentResolver().getType(uri);

                        // Special handling for audio files
                        if (mimeType != null && mimeType.startsWith("audio/")) {
                            // For audio the size is read from the MediaStore SIZE column of the
                            // first row; a missing column leaves it at 0.
                            String[] projection = {MediaStore.Audio.Media.SIZE};
                            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                int sizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
                                if (sizeIndex != -1) {
                                    fileSize = cursor.getInt(sizeIndex);
                                }
                                cursor.close();
                            }
                        } else {
                            // Try using content resolver for other files
                            InputStream fileStream = getContentResolver().openInputStream(uri);
                            if (fileStream != null) {
                                // For other media the size is taken from available() on a freshly
                                // opened stream.
                                fileSize = fileStream.available();
                                fileStream.close();
                            }
                        }
                    } catch (SecurityException e) {
                        Log.e("ChatScreen", "SecurityException: " + e.getMessage());
                        Toast.makeText(this, "Permission denied to access this audio file", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Log.e("ChatScreen", "IOException: " + e.getMessage());
                        Toast.makeText(this, "Error accessing file", Toast.LENGTH_SHORT).show();
                    }

                    // The limit is 100 * 1024 * 1024 = 104,857,600 bytes; a larger file shows a
                    // toast and is not uploaded.
                    if (fileSize > 100 * 1024 * 1024) {
                        Toast.makeText(this, "File size is too large", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    FileUploader uploader2 = new FileUploader(ChatScreen.this);
                    // Same response handling as the camera case: the returned url, file_type and
                    // optional thumbnail_url are sent as a "file" message.
                    uploader2.upload(uri, new UploadCallback() {
                                @Override
                                public void onResponse(String responseBody, HashMap<String, String> headersList) {
                                    Log.e("result", responseBody);
                                    try {
                                        // Parse the response
                                        JSONObject jsonResponse = new JSONObject(responseBody);

                                        // Access the required fields
                                        String url = jsonResponse.getString("url");
                                        String fileType = jsonResponse.getString("file_type");
                                        String thumbUrl = "";
                                        if(jsonResponse.has("thumbnail_url")){
                                            thumbUrl = jsonResponse.getString("thumbnail_url");
                                        }

                                        // Use the extracted values
                                        sendMessage("file", url, fileType, thumbUrl, "");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ChatScreen.this, "Error processing file", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                    );
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path lets the camera result find its file after the activity has been
        // recreated.
        outState.putString("camera_image_path", cameraImagePath);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open attachment window; only a second press leaves the screen.
        if (attachmentWindow.getVisibility() == View.VISIBLE) {
            attachmentWindow.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket != null) {
            // Code 1000 is the WebSocket normal-closure code.
            webSocket.close(1000, "Activity destroyed");
        }
    }

    /** The hold-to-record control's link back to this screen. */
    public static final class RecordTouchListener implements TouchLinearLayout.TouchListener {
        /**
         * The screen whose recorder, timer and layout fields the record gesture works on.
         */
        public final ChatScreen chatScreen;

        public RecordTouchListener(ChatScreen chatScreen) {
            this.chatScreen = chatScreen;
        }
    }
}

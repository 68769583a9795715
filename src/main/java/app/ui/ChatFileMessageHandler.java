/*
 * Turns a finished file upload into a chat message. The upload reply must be a JSON object with
 * "url" and "file_type". These go to ChatScreen.sendMessage together with the thumbnail and
 * duration that were sent with the upload.
 */
package app.ui;

import com.teldaren.androidmatkaa.ChatScreen;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatFileMessageHandler implements UploadCallback {

    public final ChatScreen chatScreen;

    public ChatFileMessageHandler(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    @Override
    public void onResponse(String response, HashMap<String, String> params) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException if the key is missing, which takes the catch path
            // below.
            String filePath = jsonObject.getString("url");
            String fileType = jsonObject.getString("file_type");
            // Thumbnail and duration come from the upload's own parameters, not from the reply.
            // HashMap.get yields null when a key was never put, and that null is passed on.
            chatScreen.sendMessage("file", filePath, fileType,
                    (String) params.get("thumbnail"), (String) params.get("duration"));
        } catch (JSONException e) {
            // A malformed reply is not recovered here. The exception is rethrown unchecked and
            // propagates out of onResponse.
            throw new RuntimeException(e);
        }
    }
}

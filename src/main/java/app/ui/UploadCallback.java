/*
 * Receives an upload reply's body together with a map of extra string details.
 */
package app.ui;

import java.util.HashMap;

/** The reply to a chat file upload, with the details the uploader measured (thumbnail, duration). */
public interface UploadCallback {
    void onResponse(String responseBody, HashMap<String, String> headersList);
}

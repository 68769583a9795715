/*
 * Opens a chat for the tapped conversation row. It reads that row's chatId, shows a progress
 * dialog, and posts a ChatSessionRequest to BASE_URL + "/conversations/findChat/" + id on a fresh
 * Volley queue. The response and error listeners both receive the dialog so either one can close
 * it.
 */
package app.ui;

import net.AppRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import android.view.View;

import com.teldaren.androidmatkaa.ChatStart;

public final class ChatStartClickListener implements View.OnClickListener {

    public final ChatStartAdapter adapter;
    public final int position;

    public ChatStartClickListener(ChatStartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String id = adapter.items.get(position).chatId;
        // Assumes the adapter was built with a ChatStart activity as its context; any other
        // context throws ClassCastException here.
        ChatStart chatStart = (ChatStart) adapter.context;
        ProgressDialogHelper progressDialog = new ProgressDialogHelper(chatStart);
        progressDialog.show();
        // A new queue is created on every tap, built from the application context rather than the
        // activity.
        RequestQueue requestQueue = Volley.newRequestQueue(chatStart.getApplicationContext());
        // For chatId "42" the URL is DialogHelper.BASE_URL + "/conversations/findChat/42".
        Request<String> request = new ChatSessionRequest(
                chatStart, DialogHelper.BASE_URL + "/conversations/findChat/" + id,
                new listeners.ResponseListener(chatStart, 5, progressDialog),
                new listeners.ChatStartErrorListener(chatStart, 8, progressDialog));
        // Retry and timeout behaviour come from AppRetryPolicy instead of Volley's default.
        request.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(request);
    }
}

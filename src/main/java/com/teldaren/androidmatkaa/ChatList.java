/*
 * Lists chat conversations, loading them from the server on every resume into chats, which
 * ConversationAdapter displays. It subscribes the device to the "chat_admin" messaging topic and
 * moves a conversation to the top when an "FCM_NOTIFICATION" local broadcast arrives. The receiver
 * is created in onCreate but registered only between onResume and onPause, so broadcasts sent
 * while paused do not reach it. Both requests send the stored session token as X-Session-Token;
 * reloads share one queue stopped in onDestroy, while each send-to-all call makes its own queue.
 */
package com.teldaren.androidmatkaa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.listeners.ActionClickListener;
import app.listeners.BackClickListener;
import app.listeners.ClickListener;
import app.listeners.ClickListener2;

import app.ui.ActionClickListener2;
import app.ui.ChatListRefreshListener;
import app.ui.ChatStartItem;
import app.ui.ConversationAdapter;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;


import support.CompletionListener;

import responses.ConversationsErrorListener;
import responses.ConversationsListener;
import responses.SendMessageErrorListener;
import responses.SendMessageSuccessListener;



import teldaren.online.play.R;

public class ChatList extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ConversationAdapter adapter;
    public ArrayList<ChatStartItem> chats;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * When true, onResume fades out and hides both send layouts.
     */
    public boolean sendLayoutsHidden = false;
    public final String CONVERSATIONS_URL = DialogHelper.BASE_URL + "/conversations";
    public BroadcastReceiver receiver;
    /** The one queue that every reload of the list uses; it stops when the screen is destroyed. */
    public RequestQueue requestQueue;

    public FloatingActionButton fabMain, fabSendToAll, fabSendToSingle;
    public LinearLayout sendToAllLayout, sendToSingleLayout;


    /**
     * Shows a progress dialog before posting, and hands it to both the success and error
     * listeners.
     */
    public final void sendMessageToAll(String message) {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();

        // A fresh queue for each call, separate from requestQueue, so onDestroy's stop does not
        // touch it.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        // Method 1 is POST
        Request stringRequest = new StringRequest(1, DialogHelper.BASE_URL+"/conversations/sendMessageToAll",
                new SendMessageSuccessListener(this, 5, progress),
                new SendMessageErrorListener(this, 7, progress)){

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                SharedPreferences prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                // Null if no session is stored; HashMap accepts the null value, so the header is
                // still put.
                String sessionToken = prefs.getString("session", null);
                params.put("X-Session-Token", sessionToken);
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The message travels as the form field "content".
                params.put("content", message);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new AppRetryPolicy());

        queue.add(stringRequest);

    }

    /**
     * Called on every resume, and each call opens its own progress dialog.
     */
    public final void loadConversations() {

        ProgressDialogHelper dialogHelper = new ProgressDialogHelper(ChatList.this);
        dialogHelper.show();

        // Method 0 is GET
        Request stringRequest = new StringRequest(0, CONVERSATIONS_URL,
                new ConversationsListener(this, 6, dialogHelper),
                new ConversationsErrorListener(this, 7, dialogHelper)){

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                SharedPreferences prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                String sessionToken = prefs.getString("session", null);
                params.put("X-Session-Token", sessionToken);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new AppRetryPolicy());

        requestQueue.add(stringRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        // Created here, before onResume's first loadConversations call needs it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        recyclerView = findViewById(R.id.recyclerView);
        fabMain = findViewById(R.id.fab_main);
        fabSendToAll = findViewById(R.id.fab_send_to_all);
        fabSendToSingle = findViewById(R.id.fab_send_to_single);
        sendToAllLayout = findViewById(R.id.layout_send_to_all);
        sendToSingleLayout = findViewById(R.id.layout_send_to_single);

        swipeRefresh = findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new ChatListRefreshListener(this));

        // Each view gets a listener object holding this activity and a numeric code; the behaviour
        // lives in those listener classes.
        fabMain.setOnClickListener(new BackClickListener(3,this));
        sendToAllLayout.setOnClickListener(new ActionClickListener(2, this));
        sendToSingleLayout.setOnClickListener(new ClickListener2(2, this));
        fabSendToAll.setOnClickListener(new ActionClickListener2(this,1));
        fabSendToSingle.setOnClickListener(new ClickListener(3, this));


        // The adapter holds this same list object, so moveConversationToTop edits it in place;
        // replacing the field with a new list would leave the adapter showing the old one.
        chats = new ArrayList<>();
        adapter = new ConversationAdapter(this, chats);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        FirebaseMessaging.getInstance().subscribeToTopic("chat_admin").addOnCompleteListener(new CompletionListener(17));

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String title = intent.getStringExtra("title");
                String body = intent.getStringExtra("body");
                String chatId = intent.getStringExtra("chat_id");
                String mobile = intent.getStringExtra("mobile");
                String name = intent.getStringExtra("name");

                // Only chat_id is required; title is read but not used, and body, name and mobile
                // may be null.
                if (chatId != null) {
                    Log.e("chat_id", chatId);
                    moveConversationToTop(chatId, body, name, mobile);
                } else {
                    Log.e("chat_id", "Chat ID is null");
                }

            }
        };

    }

    /**
     * Linear search by chatId; the first match is removed, marked unread, given the new message
     * and put at index 0. Example: [A, B, C] with a message for C becomes [C, A, B]. name and
     * mobile are used only when no match exists, so an existing item keeps its own.
     */
    private void moveConversationToTop(String chatId, String latestMessage, String name, String mobile) {
        Log.e("moveConversationToTop", chatId);
        boolean found = false;

        for (int i = 0; i < chats.size(); i++) {
            if (chats.get(i).chatId.equals(chatId)) {
                ChatStartItem existingItem = chats.remove(i); // Remove the existing item
                existingItem.unread = true;
                existingItem.lastMessage = latestMessage; // Update the message
                chats.add(0, existingItem); // Add it to the top of the list
                adapter.notifyDataSetChanged();
                found = true;
                Log.e("moveConversationToTop", "true");
                break;
            }
        }

        // A chat not yet listed is added at the top, built from the broadcast's name, mobile, id
        // and message, plus true.
        if(!found){
            Log.e("moveConversationToTop", "false");

            ChatStartItem item = new ChatStartItem(
                    name,
                    mobile,
                    chatId,
                    latestMessage,
                    true
            );
            chats.add(0,item);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared reload queue, so no reload responses are processed after the screen is
        // gone.
        requestQueue.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered here and registered again in onResume, so the pair stays balanced across
        // pause and resume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(sendLayoutsHidden){
            sendToAllLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            sendToSingleLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            sendToAllLayout.setVisibility(LinearLayout.GONE);
            sendToSingleLayout.setVisibility(LinearLayout.GONE);
        }

        // Reload on each resume so the list reflects the server whenever the screen returns.
        loadConversations();

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("FCM_NOTIFICATION"));
    }
}

/*
 * Shows the list of chats to start from: onCreate binds a ChatStartAdapter to the chatItems list
 * and gives it this activity as its ChatItemListener, so item taps come back here. Key presses in
 * the search box go to a SearchKeyListener holding this activity, and the back button goes to a
 * ClickListener2.
 */
package com.teldaren.androidmatkaa;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.ClickListener2;

import app.ui.ChatItemListener;
import app.ui.SearchKeyListener;
import app.ui.ChatStartAdapter;
import app.ui.ChatStartItem;

import teldaren.online.play.R;

public class ChatStart extends AppCompatActivity implements ChatItemListener {
    public ChatStartAdapter adapter;
    /**
     * The adapter holds this same list instance, so items added to it appear once the adapter is
     * notified.
     */
    public final ArrayList<ChatStartItem> chatItems = new ArrayList<>();
    public ChatStart listener;

    public EditText searchInput;
    public RecyclerView chatList;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_start);

        searchInput = findViewById(R.id.search);
        chatList= findViewById(R.id.recyclerView);
        // The activity stores itself as the listener passed to the adapter, which reaches it
        // through the ChatItemListener interface.
        listener = this;

        findViewById(R.id.back).setOnClickListener(new ClickListener2(3, this));

        adapter = new ChatStartAdapter(chatItems, listener);
        chatList.setLayoutManager(new LinearLayoutManager(chatList.getContext()));
        chatList.setAdapter(adapter);

        // Key events from the search box go to a SearchKeyListener that holds this activity.
        searchInput.setOnKeyListener(new SearchKeyListener(this));
    }
}

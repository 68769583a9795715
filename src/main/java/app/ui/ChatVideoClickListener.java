/*
 * Plays a chat video in PlayerActivity when it is tapped.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.PlayerActivity;

/** A video in the chat plays in the player. */
public final class ChatVideoClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int position;

    public ChatVideoClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at bind time; the stored path is appended to BASE_URL to form
        // "video_url".
        adapter.context.startActivity(new Intent(adapter.context, PlayerActivity.class)
                .putExtra("video_url", DialogHelper.BASE_URL + adapter.messages.get(position).filePath));
    }
}

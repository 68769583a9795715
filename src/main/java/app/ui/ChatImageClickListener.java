/*
 * Opens a chat image in the app's full-size ImageView activity when the image is tapped.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.ImageView;

/** An image in the chat opens full size. */
public final class ChatImageClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int position;

    public ChatImageClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at bind time; the stored path is appended to BASE_URL to form the
        // "image" extra.
        adapter.context.startActivity(new Intent(adapter.context, ImageView.class)
                .putExtra("image", DialogHelper.BASE_URL + adapter.messages.get(position).filePath));
    }
}

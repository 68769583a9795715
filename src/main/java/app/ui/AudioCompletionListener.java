/*
 * Runs when a chat voice note's player reaches its end, reaching the shared ChatAdapter through
 * the holder it was built with.
 */
package app.ui;

import android.media.MediaPlayer;

/** A voice note played to its end: its row goes back to idle and no row is playing. */
public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChatAdapter.ChatViewHolder holder;

    public AudioCompletionListener(ChatAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        ChatAdapter adapter = holder.adapter();
        adapter.resetAudioRow(adapter.playingHolder);
        // -1 is the marker for "no position playing".
        adapter.playingPosition = -1;
    }
}

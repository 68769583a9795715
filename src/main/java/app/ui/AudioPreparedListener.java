/*
 * Starts a chat voice note once its player is prepared, reaching the shared ChatAdapter through
 * the holder.
 */
package app.ui;

import android.media.MediaPlayer;

/** A voice note is ready: it plays, and its row's seek bar follows it. */
public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ChatAdapter.ChatViewHolder holder;

    public AudioPreparedListener(ChatAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        ChatAdapter adapter = holder.adapter();
        // The seek bar's range is the duration in milliseconds, set before start; it uses the
        // adapter's playingHolder, not this listener's holder.
        adapter.playingHolder.seekBar.setMax(player.getDuration());
        player.start();
        adapter.refreshPlayback();
    }
}

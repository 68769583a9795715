/*
 * Shows chat messages in a RecyclerView using one row layout with text, image, audio and video
 * sections, of which binding reveals the one matching the message. Audio playback is shared by the
 * whole adapter: one MediaPlayer, the index of the message it plays and the holder currently
 * showing it. Tapping a play button either toggles that player or releases it and prepares the new
 * message's audio from the server. While audio plays, a Handler reposts message 1845 every 100 ms
 * to move the playing row's seek bar; refreshPlayback and resetAudioRow start or cancel that loop.
 */
package app.ui;

import android.view.ViewGroup;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import teldaren.online.play.R;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Handler.Callback {
    public final Context context;
    public final Handler handler;
    public ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Null until the first audio tap; each tap on a different message releases it and replaces it
     * with a fresh player.
     */
    public MediaPlayer player;
    /**
     * Starts at -1 so no row matches before the first tap; only onClick changes it, and
     * onBindViewHolder compares against it.
     */
    public int playingPosition;
    /**
     * Reassigned in onBindViewHolder as well as onClick, because the view showing the playing
     * message changes as rows are recycled while scrolling.
     */
    public ChatViewHolder playingHolder;

    public final class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,
            SeekBar.OnSeekBarChangeListener, View.OnClickListener {
        public final ProgressBar imageProgress;
        public final TextView messageText;
        public final LinearLayout parentView;
        public final LinearLayout imageLayout;
        public final LinearLayout audioLayout;
        public final TextView timeText;
        public final TextView imageTime;
        public final TextView audioTime;
        public final ImageView imageAttachment;
        public final ImageView videoAttachment;
        public final LinearLayout messageLayout;
        public ImageView playPauseButton;
        public final TextView videoTime;
        public final LinearLayout videoLayout;
        public final TextView runningTime;
        public final SeekBar seekBar;

        @Override
        public final void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
            // Only user drags seek the player; the update loop's own setProgress calls arrive with
            // fromUser false and would otherwise seek the player to where it already is every 100
            // ms.
            if (fromUser) {
                player.seekTo(progress);
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar2) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar2) {
        }

        @Override
        public final void onClick(View view) {
            Log.e("play", "0");
            // Same row: pause or resume the existing player. Other row: reset the old row, release
            // the old player, make this row the playing one and prepare the new audio. Example:
            // the first tap ever, on row 2, finds playingPosition -1 and player null, so it skips
            // the release and only prepares.
            if (getAdapterPosition() == playingPosition) {
                Log.e("play", "1");
                if (player.isPlaying()) {
                    Log.e("play", "2");
                    player.pause();
                } else {
                    Log.e("play", "3");
                    player.start();
                }
            } else {
                Log.e("play", "4");
                playingPosition = getAdapterPosition();
                if (player != null) {
                    Log.e("play", "5");
                    if (playingHolder != null) {
                        Log.e("play", "6");
                        // The old row is reset before playingHolder moves, because resetAudioRow
                        // cancels the update loop only for the holder that is still playingHolder.
                        resetAudioRow(playingHolder);
                    }
                    player.release();
                }
                playingHolder = this;
                try {
                    Log.e("play", "7");
                    prepareAudio();
                } catch (IOException e) {
                    // Failures from setDataSource reach the click handler as an unchecked
                    // RuntimeException.
                    throw new RuntimeException(e);
                }
            }
            // Right after prepareAsync nothing has started the player, so this call shows the play
            // icon and cancels the loop for the new row.
            refreshPlayback();
        }

        /** The adapter this row belongs to. */
        public final ChatAdapter adapter() {
            return ChatAdapter.this;
        }

        @Override
        public final boolean onLongClick(View view) {
            // Consumes long presses on the play button so they do nothing and no click follows.
            return true;
        }

        /**
         * Reads messages[playingPosition], so playingPosition must be set before this is called;
         * the URL is BASE_URL plus the message's filePath. Preparation is asynchronous, so the
         * player is not ready when this returns.
         */
        public final void prepareAudio() throws IOException {
            MediaPlayer mediaPlayer = new MediaPlayer();
            player = mediaPlayer;
            mediaPlayer.setAudioStreamType(3);
            player.setDataSource(DialogHelper.BASE_URL + messages.get(playingPosition).filePath);
            player.prepareAsync();
            player.setOnPreparedListener(new AudioPreparedListener(this));
            player.setOnCompletionListener(new AudioCompletionListener(this));
        }

        public ChatViewHolder(View view) {
            super(view);
            imageProgress = view.findViewById(R.id.imageLoadingProgressBar);
            messageText = view.findViewById(R.id.messageTextView);
            parentView = view.findViewById(R.id.parentView);
            imageLayout = view.findViewById(R.id.imgView);
            audioLayout = view.findViewById(R.id.audioView);
            timeText = view.findViewById(R.id.time_text);
            imageTime = view.findViewById(R.id.time_image);
            audioTime = view.findViewById(R.id.time_audio);
            imageAttachment = view.findViewById(R.id.imageAttachmentImageView);
            videoAttachment = view.findViewById(R.id.videoAttachmentImageView);
            messageLayout = view.findViewById(R.id.msgView);
            this.playPauseButton = view.findViewById(R.id.ivPlayPause);
            videoTime = view.findViewById(R.id.video_time);
            videoLayout = view.findViewById(R.id.videoView);
            runningTime = view.findViewById(R.id.running_time);
            seekBar = view.findViewById(R.id.sbProgress);
            // The holder is its own seek-bar and button listener, so all its callbacks act on the
            // adapter's shared player.
            seekBar.setOnSeekBarChangeListener(this);
            this.playPauseButton.setOnClickListener(this);
            this.playPauseButton.setOnLongClickListener(this);
            this.playPauseButton = (ImageView) view.findViewById(R.id.ivPlayPause);
        }
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new ChatViewHolder(DialogUtils.inflate(recyclerView, R.layout.chat_item, recyclerView, false));
    }

    public final void resetAudioRow(ChatViewHolder chatViewHolder) {
        // Puts a row's audio controls back to idle: seek bar disabled at 0 and the play icon. The
        // update loop is cancelled only when this row is the playing one, so resetting a different
        // recycled row leaves the live loop running.
        if (chatViewHolder == playingHolder) {
            handler.removeMessages(1845);
        }
        chatViewHolder.seekBar.setEnabled(false);
        chatViewHolder.seekBar.setProgress(0);
        chatViewHolder.playPauseButton.setImageResource(R.drawable.playico);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        String baseUrl = DialogHelper.BASE_URL;
        Context context = this.context;
        LinearLayout linearLayout = chatViewHolder.parentView;
        int gravity;
        // Gravity 3 (left) or 5 (right). For an admin viewer (is_admin 1), messages with fromAdmin
        // false go left and true go right; for any other viewer it is the reverse.
        if (context.getSharedPreferences("cuevasoft", 0).getInt("is_admin", 0) == 1 ? !this.messages.get(position).fromAdmin : this.messages.get(position).fromAdmin) {
            gravity = 3;
        } else {
            gravity = 5;
        }
        linearLayout.setGravity(gravity);
        LinearLayout linearLayout2 = chatViewHolder.audioLayout;
        // All four sections are hidden (8) first, because a recycled row may still show the
        // section of the message it bound before; the branches below reveal one (0).
        linearLayout2.setVisibility(8);
        LinearLayout linearLayout3 = chatViewHolder.imageLayout;
        linearLayout3.setVisibility(8);
        LinearLayout linearLayout4 = chatViewHolder.messageLayout;
        linearLayout4.setVisibility(8);
        LinearLayout linearLayout5 = chatViewHolder.videoLayout;
        linearLayout5.setVisibility(8);
        // Empty text or the literal "file" marks an attachment whose type picks the section; any
        // other text is shown as a plain message. An attachment whose type is none of image, audio
        // or video leaves every section hidden.
        if (this.messages.get(position).message.isEmpty() || this.messages.get(position).message.equals("file")) {
            if (this.messages.get(position).type.equals("image")) {
                linearLayout3.setVisibility(0);
                chatViewHolder.imageTime.setText(this.messages.get(position).time);
                // The click listener keeps this bind's position, not the holder.
                linearLayout3.setOnClickListener(new ChatImageClickListener(this, position));
                Glide.with(context).load(DialogHelper.BASE_URL + this.messages.get(position).filePath).listener(new ImageLoadListener(chatViewHolder.imageProgress)).into(chatViewHolder.imageAttachment);
                return;
            } else if (this.messages.get(position).type.equals("audio")) {
                linearLayout2.setVisibility(0);
                chatViewHolder.audioTime.setText(this.messages.get(position).time);
                chatViewHolder.runningTime.setText(this.messages.get(position).duration);
                // A recycled view can be bound to the playing message, so it becomes playingHolder
                // and takes over the live seek bar; every other audio row is reset to idle.
                if (position == this.playingPosition) {
                    this.playingHolder = chatViewHolder;
                    refreshPlayback();
                    return;
                }
                resetAudioRow(chatViewHolder);
                return;
            } else if (!this.messages.get(position).type.equals("video")) {
                return;
            } else {
                linearLayout5.setVisibility(0);
                linearLayout5.setOnClickListener(new ChatVideoClickListener(this, position));
                chatViewHolder.videoTime.setText(this.messages.get(position).time);
                Glide.with(context).load(DialogHelper.BASE_URL + this.messages.get(position).thumbnail).into(chatViewHolder.videoAttachment);
                return;
            }
        }
        linearLayout4.setVisibility(0);
        chatViewHolder.timeText.setText(this.messages.get(position).time);
        chatViewHolder.messageText.setText(this.messages.get(position).message);
    }

    /**
     * The list passed in is kept as the same object, not copied. The Handler is built with this
     * adapter as its callback, so handleMessage runs on the looper of the thread that creates the
     * adapter.
     */
    public ChatAdapter(Context ctx, ArrayList arrayList) {
        this.context = ctx;
        this.messages = arrayList;
        this.playingPosition = -1;
        this.handler = new Handler(this);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Message codes other than 1845 are left unhandled by returning false.
        if (message.what != 1845) {
            return false;
        }
        // Each pass moves the playing row's seek bar to the player's position and schedules the
        // next pass in 100 ms, so the loop runs until refreshPlayback or resetAudioRow removes
        // message 1845.
        this.playingHolder.seekBar.setProgress(this.player.getCurrentPosition());
        this.handler.sendEmptyMessageDelayed(1845, 100);
        return true;
    }

    public final void refreshPlayback() {
        // Needs both player and playingHolder to be non-null. It syncs and enables the seek bar;
        // if the player is playing it starts the loop and shows pause, otherwise it cancels the
        // loop and shows play.
        this.playingHolder.seekBar.setProgress(this.player.getCurrentPosition());
        this.playingHolder.seekBar.setEnabled(true);
        if (this.player.isPlaying()) {
            this.handler.sendEmptyMessageDelayed(1845, 100);
            this.playingHolder.playPauseButton.setImageResource(R.drawable.pauseico);
            return;
        }
        this.handler.removeMessages(1845);
        this.playingHolder.playPauseButton.setImageResource(R.drawable.playico);
    }
}

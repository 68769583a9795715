/*
 * Plays the video whose address arrives in the video_url intent extra, using a Media3 ExoPlayer
 * bound to the layout's PlayerView. The player is built and prepared in onCreate with a single
 * media item and released in onDestroy. Because play-when-ready is set, it starts by itself once
 * it is ready. A listener logs playback errors by category, and only for source errors also tells
 * the user that the format cannot be played.
 */
package com.teldaren.androidmatkaa;

import androidx.appcompat.app.AppCompatActivity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Map;

import teldaren.online.play.R;

public class PlayerActivity extends AppCompatActivity {

    public ExoPlayer player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        String videoUrl = getIntent().getStringExtra("video_url");
        Log.e("videoUrl", videoUrl);
        player = new ExoPlayer.Builder(this).build();

        // Bind to PlayerView
        PlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        // Errors that are not an ExoPlaybackException, and types outside the three listed cases,
        // pass through this listener with no log or message.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                if (error instanceof ExoPlaybackException) {
                    ExoPlaybackException ex = (ExoPlaybackException) error;
                    switch (ex.type) {
                        // Source errors cover failures in loading or reading the media, and this
                        // is the only case the user is told about.
                        case ExoPlaybackException.TYPE_SOURCE:
                            Log.e("VideoPlayer", "Source error: " + ex.getMessage());
                            // Show a user-friendly message
                            Toast.makeText(PlayerActivity.this, "Cannot play this video format", Toast.LENGTH_LONG).show();
                            break;

                        case ExoPlaybackException.TYPE_RENDERER:
                            Log.e("VideoPlayer", "Renderer error: " + ex.getMessage());
                            break;

                        case ExoPlaybackException.TYPE_UNEXPECTED:
                            Log.e("VideoPlayer", "Unexpected error: " + ex.getMessage());
                            break;
                    }
                }
            }

        });
        // Request headers
        String userAgent = "YourApp/1.0";
        Map<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("User-Agent", userAgent);

        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(Uri.parse(videoUrl))
                .build();

// Prepare the player
        player.setMediaItems(ImmutableList.of(mediaItem));
        // prepare starts loading the item. Because play-when-ready is true, playback begins once
        // enough is buffered, with no further call.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy() {
        // release frees the player's decoders and other resources. The null check covers a destroy
        // that happens before onCreate assigned the field.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}

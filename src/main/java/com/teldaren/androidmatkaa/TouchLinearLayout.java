/*
 * A LinearLayout that acts as a hold-to-record and tap-to-send control for a ChatScreen. A press
 * schedules a runnable for 200 ms later; if the linked EditText is empty, it starts a
 * MediaRecorder writing 3GP audio into the screen's external cache and sets isRecording. While
 * recording, dragging left moves the view, and reaching the left edge or a cancelled gesture stops
 * and discards the clip, while lifting the finger stops it and hands the file to FileUploader. A
 * short tap sends the typed text instead. All recording state lives in the ChatScreen reached
 * through touchListener, which must be a ChatScreen.RecordTouchListener, and setEditText must be
 * called before a press reaches the runnable or the tap path.
 */
package com.teldaren.androidmatkaa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;

import app.ui.ChatFileMessageHandler;
import app.ui.FileUploader;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class TouchLinearLayout extends LinearLayout implements View.OnTouchListener {
    /**
     * Set once a move arrives during recording; while it or isRecording is true,
     * onInterceptTouchEvent takes every event from the children.
     */
    public boolean isDragging = false;
    public boolean isRecording = false;
    /**
     * Layout position at the press, from getLeft/getTop, which setX/setY translation doesn't
     * change; the view is moved back here when a recording ends.
     */
    public int startY, startX;
    /**
     * Screen x at the press; drag distance is measured from it in raw coordinates, so moving the
     * view itself doesn't skew the distance.
     */
    public float downRawX;
    public final Handler handler = new Handler();
    /**
     * Kept so UP and CANCEL can remove the pending start when the press is shorter than 200 ms.
     */
    public Runnable longPressRunnable;
    public EditText editText;
    public android.widget.ImageView imageView;


    /**
     * Has no methods; every use casts it to ChatScreen.RecordTouchListener, so any other
     * implementation fails with ClassCastException.
     */
    public interface TouchListener {
    }

    public TouchListener touchListener;

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setImageView(android.widget.ImageView imageView) {
        this.imageView = imageView;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = getLeft();
                startY = getTop();
                downRawX = event.getRawX();
                event.getRawY();

                // Start the long press handler
                if (this.touchListener != null) {

                    handler.postDelayed(longPressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Recording starts only with an empty text field; with text the
                            // runnable does nothing and the later UP takes the send-text path.
                            if (TextUtils.isEmpty(editText.getText())) {
                                ChatScreen.RecordTouchListener recordListener = (ChatScreen.RecordTouchListener) touchListener;
                                Log.e("recording", "start");
                                ChatScreen screen = recordListener.chatScreen;
                                // 0 is PackageManager.PERMISSION_GRANTED; without the permission
                                // the system prompt is shown and no recorder is created on this
                                // press.
                                if (ContextCompat.checkSelfPermission(screen, "android.permission.RECORD_AUDIO") != 0) {
                                    ActivityCompat.requestPermissions(screen, new String[]{"android.permission.RECORD_AUDIO"}, 2);
                                } else if (screen.hasText) {
                                    screen.messageInput.getText().toString().trim();
                                } else {
                                    try {
                                        screen.recordStartTime = 0L;
                                        screen.elapsedTime = 0L;
                                        screen.accumulatedTime = 0L;
                                        screen.recordingLayout.setVisibility(View.VISIBLE);
                                        screen.pulseAnimator.start();
                                        screen.messageLayout.setVisibility(View.INVISIBLE);
                                        // getExternalCacheDir can return null when shared storage
                                        // is unavailable; the NullPointerException then reaches
                                        // the outer catch with the recording layout already shown.
                                        // The fixed file name means each recording overwrites the
                                        // previous one.
                                        screen.audioFilePath = screen.getExternalCacheDir().getAbsolutePath() + "/recorded_audio.3gp";
                                        screen.mediaRecorder = new MediaRecorder();
                                        // MediaRecorder requires this order: source, format,
                                        // encoder, output file, then prepare and start; out of
                                        // order it throws IllegalStateException.
                                        screen.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                                        screen.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                                        screen.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                                        screen.mediaRecorder.setOutputFile(screen.audioFilePath);
                                        try {
                                            // If prepare fails, the recorder stays non-null but
                                            // unstarted; the later stop() throws, and the finally
                                            // blocks below still release it.
                                            screen.mediaRecorder.prepare();
                                            screen.mediaRecorder.start();
                                            screen.recordStartTime = SystemClock.uptimeMillis();
                                            screen.timerHandler.postDelayed(screen.timerRunnable, 0L);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } catch (RuntimeException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Set after every branch, including the permission request, so the
                                // next move or UP takes the recording path; those paths skip the
                                // stop when screen.mediaRecorder is null.
                                isRecording = true;
                            }
                        }
                    }, 200);
                }
                // Returning true on DOWN is what makes this view receive the following MOVE and UP
                // events.
                return true;

            // A gesture that the parent takes away drops the pending start, and a running
            // recording is cancelled as by a drag to the edge (below).
            case MotionEvent.ACTION_CANCEL:
                // Stop the long press handler
                handler.removeCallbacks(longPressRunnable);
                isDragging = false;
            // Also reached by fall-through from CANCEL, where cancelled forces the stop below
            // whatever the drag distance.
            case MotionEvent.ACTION_MOVE:
                // Drag only while recording
                if (isRecording) {
                    isDragging = true;
                    int dx = (int) (event.getRawX() - downRawX);
                    boolean cancelled = event.getAction() == MotionEvent.ACTION_CANCEL;

                    // Only follow leftward drags
                    if (dx < 0 || cancelled) {
                        // The view follows the finger: with startX 300 and a 120 px leftward drag
                        // it sits at x 180; the recording is cancelled once x reaches 0 or less,
                        // that is, after a drag of at least startX pixels.
                        setX(startX + dx);
                        if (this.getX() <= 0 || cancelled) {
                            // Without a touchListener the drag moves the view but never cancels,
                            // and isRecording stays true.
                            if (this.touchListener != null) {
                                ChatScreen.RecordTouchListener recordListener = (ChatScreen.RecordTouchListener) this.touchListener;
                                Log.e("recording", "cancel");
                                ChatScreen screen = recordListener.chatScreen;
                                Log.e("recording", "stop");
                                MediaRecorder recorder = screen.mediaRecorder;
                                if (recorder != null) {
                                    try {
                                        // Stopping without an upload discards the clip. stop()
                                        // throws a RuntimeException when too little was recorded,
                                        // which is caught below once the recorder is released.
                                        try {
                                            recorder.stop();
                                        } finally {
                                            screen.mediaRecorder.release();
                                            screen.mediaRecorder = null;
                                            screen.messageLayout.setVisibility(View.VISIBLE);
                                            screen.recordingLayout.setVisibility(View.GONE);
                                            screen.pulseAnimator.end();
                                            screen.accumulatedTime += screen.elapsedTime;
                                            screen.timerHandler.removeCallbacks(screen.timerRunnable);
                                        }
                                    } catch (RuntimeException e) {
                                        e.printStackTrace();
                                    }
                                }
                                isRecording = false;
                                setX(startX);
                                setY(startY);
                                isDragging = false;
                            }
                        }
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Stop the long press handler
                handler.removeCallbacks(longPressRunnable);
                // The runnable has already run, so this was a hold rather than a tap.
                if (isRecording) {
                    isDragging = false;
                    if (this.touchListener != null) {
                        ChatScreen.RecordTouchListener recordListener = (ChatScreen.RecordTouchListener) this.touchListener;
                        Log.e("recording", "stop");
                        ChatScreen screen = recordListener.chatScreen;
                        // With hasText the trimmed text is sent and the field cleared; no recorder
                        // is touched in this branch.
                        if (screen.hasText) {
                            String message = screen.messageInput.getText().toString().trim();
                            Log.e("message", message);
                            if (!message.isEmpty()) {
                                screen.sendMessage(message, "", "", "", "");
                                screen.messageInput.setText("");
                            }
                        } else {
                            Log.e("recording", "stop");
                            MediaRecorder recorder = screen.mediaRecorder;
                            if (recorder != null) {
                                try {
                                    // A stop() that throws (too short a hold) still releases the
                                    // recorder and resets the screen; the clip is not uploaded.
                                    try {
                                        recorder.stop();
                                    } finally {
                                        screen.mediaRecorder.release();
                                        screen.mediaRecorder = null;
                                        screen.messageLayout.setVisibility(View.VISIBLE);
                                        screen.recordingLayout.setVisibility(View.GONE);
                                        screen.pulseAnimator.end();
                                        screen.accumulatedTime += screen.elapsedTime;
                                        screen.timerHandler.removeCallbacks(screen.timerRunnable);
                                    }
                                    Log.e("upload", "audio");
                                    Uri uri = Uri.fromFile(new File(screen.audioFilePath));
                                    new FileUploader(screen).upload(uri, new ChatFileMessageHandler(screen));
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        isRecording = false;
                    }
                    setX(startX);
                    setY(startY);
                } else {
                    // Tap path: the pending start was removed above, so a non-empty trimmed
                    // message is sent, and whitespace-only text sends nothing.
                    if (this.touchListener != null) {
                        if (!TextUtils.isEmpty(editText.getText())) {
                            ChatScreen.RecordTouchListener click = (ChatScreen.RecordTouchListener) this.touchListener;
                            String message = click.chatScreen.messageInput.getText().toString().trim();
                            if (!message.isEmpty()) {
                                click.chatScreen.sendMessage(message, "", "", "", "");
                            }
                        }
                    }
                }

                return true;

        }

        return false;
    }

    /**
     * Returns false, letting a child handle the event, only while idle and when the touch falls
     * inside a visible imageView; otherwise this layout takes the event. Example: with imageView
     * at screen (100, 50) sized 40 by 40, a touch at (120, 70) is inside and goes to the child,
     * while one at (150, 70) is intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isDragging && !isRecording) {
            if (imageView != null && imageView.getVisibility() == VISIBLE) {
                int[] location = new int[2];
                imageView.getLocationOnScreen(location);
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                return x < location[0] || x > (location[0] + imageView.getWidth())
                        || y < location[1] || y > (location[1] + imageView.getHeight());
            }
        }
        return true;
    }

}

package com.teldaren.androidmatkaa;

import android.os.SystemClock;
import android.widget.TextView;

/**
 * Shows recording time as MM:SS. The total is accumulatedTime plus the time since
 * recordStartTime, both measured on the uptimeMillis clock.
 */
public final class ElapsedTimer implements Runnable {
    public final ChatScreen chatScreen;

    public ElapsedTimer(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        ChatScreen chat = this.chatScreen;
        chat.elapsedTime = now - chat.recordStartTime;

        long totalMs = chat.accumulatedTime + chat.elapsedTime;
        // Example: a total of 83,500 ms is 83 s, which displays as "01:23".
        int seconds = (int)(totalMs / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;

        // Format and display the time (MM:SS)
        TextView recordingTime = chat.recordingTime;
        if (recordingTime != null) {
            String timeText = String.format("%02d", minutes) + ":" +
                    String.format("%02d", seconds);
            recordingTime.setText(timeText);
        }

        // Schedule next update, once a second as the display counts seconds
        chat.timerHandler.postDelayed(this, 1000);
    }
}

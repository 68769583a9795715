package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public final class MediaUtils {

    /**
     * Formats as mm:ss and drops partial seconds. Minutes never roll into hours, e.g. 3,725,000 ms
     * is 3725 s, which gives "62:05".
     */
    public static String formatDuration(long milliseconds) {
        Log.e("milliseconds", " is "+milliseconds);
        long totalSeconds = milliseconds / 1000L; // Use long for division

        // Calculate minutes and seconds directly from total seconds
        long minutes = totalSeconds / 60L;
        long remainingSeconds = totalSeconds % 60L; // Get remainder for seconds

        // Format the minutes and seconds with leading zeros if needed
        return String.format(
                Locale.getDefault(),
                "%02d:%02d",
                minutes,
                remainingSeconds);
    }

    /**
     * Writes a JPEG at quality 90 into app-private storage and returns its file Uri, or null if
     * the write fails. Names use the current millisecond, so two saves in the same millisecond
     * share a file.
     */
    public static Uri saveThumbnail(Context context, Bitmap thumbnail) {
        String fileName = "thumb_" + System.currentTimeMillis() + ".jpg";
        File file = new File(context.getFilesDir(), fileName);

        try (FileOutputStream out = new FileOutputStream(file)) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

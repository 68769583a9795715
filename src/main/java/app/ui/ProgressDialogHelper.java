/*
 * Wraps a modal loading dialog for one activity. show builds a new untitled, transparent,
 * non-cancelable Dialog with an animated image loaded through Glide, and dismiss closes the dialog
 * from the latest show.
 */
package app.ui;

import com.bumptech.glide.Glide;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import teldaren.online.play.R;

public final class ProgressDialogHelper {
    public final AppCompatActivity activity;

    /**
     * Holds the dialog from the most recent show, so show must have run before dismiss is called.
     */
    public Dialog dialog;

    public ProgressDialogHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void show() {
        AppCompatActivity activity = this.activity;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back cannot close it, so every caller that shows it must call dismiss on both success
        // and error paths.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progress);
        ImageView imageView = dialog.findViewById(R.id.custom_loading_imageView);
        // load the animated loading image into the dialog
        Glide.with(activity).load(R.drawable.loadgid).into(imageView);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

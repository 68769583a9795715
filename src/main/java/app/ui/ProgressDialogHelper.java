package app.ui;

import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import teldaren.online.play.R;

/**
 * Shows a non-cancelable, title-less dialog with an animated loading image over a transparent
 * background.
 */
public final class ProgressDialogHelper {
    public final f.d_2 activity;

    public Dialog dialog;

    public ProgressDialogHelper(f.d_2 activity) {
        this.activity = activity;
    }

    public void show() {
        f.d_2 activity = this.activity;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progress);
        ImageView imageView = dialog.findViewById(R.id.custom_loading_imageView);
        v4.d_2 gifImage = new v4.d_2(imageView);
        // load the animated loading image into the dialog
        com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) com.bumptech.glide.b_2.c(activity).g(activity).l(R.drawable.loadgid).i();
        request = (com.bumptech.glide.k_2) request.r(l4.k_2.c, new l4.h_2());
        request.y(gifImage, request);
        dialog.show();
    }

    /**
     * Call this only after show(), because before that dialog is null. Each show replaces the
     * field, so only the newest dialog can be dismissed.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}

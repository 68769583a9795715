/*
 * Glide request listener that hides one progress bar however the load ends. Both callbacks return
 * false, so Glide still goes on to put the image, or its error drawable, into the target.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Hides an image's progress bar once the image loaded or failed. */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ProgressBar progress;

    public ImageLoadListener(ProgressBar progress) {
        this.progress = progress;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Hiding it here means a failed load does not leave the spinner showing.
        progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progress.setVisibility(View.GONE);
        return false;
    }
}

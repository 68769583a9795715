/*
 * Supplies the auto image slider with one page per BannerItem. Pages are plain ImageViews built in
 * code, and each bind loads the item's image address through Glide into that page.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.teldaren.androidmatkaa.MainActivity;

import java.util.ArrayList;

/** The home screen's banners, one image per page of the slider. */
public final class BannerSliderAdapter extends SliderViewAdapter<BannerSliderAdapter.Page> {
    public final MainActivity activity;
    /**
     * Starts empty and is filled by callers; getCount follows its size, so callers must refresh
     * the slider after changing it.
     */
    public final ArrayList<BannerItem> sliderItems = new ArrayList<>();

    public BannerSliderAdapter(MainActivity activity) {
        this.activity = activity;
    }

    static final class Page extends SliderViewAdapter.ViewHolder {
        final ImageView image;

        Page(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public int getCount() {
        return sliderItems.size();
    }

    @Override
    public Page onCreateViewHolder(ViewGroup parent) {
        // No layout is inflated; CENTER_CROP scales the image to cover the whole page, cropping
        // whatever overflows.
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Page(image);
    }

    @Override
    public void onBindViewHolder(Page page, int position) {
        // Glide is bound to the activity, so loads follow its lifecycle; the address goes to Glide
        // as given.
        Glide.with(activity).load(sliderItems.get(position).image).into(page.image);
    }
}

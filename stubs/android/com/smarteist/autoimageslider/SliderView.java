// Stand-in for the auto image slider library's SliderView (not served by any registry here): it
// hands the pages of its SliderViewAdapter on to an androidx ViewPager2.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class SliderView extends FrameLayout {
    private final ViewPager2 pager;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public <VH extends SliderViewAdapter.ViewHolder> void setSliderAdapter(SliderViewAdapter<VH> adapter) {
        RecyclerView.Adapter<Page<VH>> pages = new RecyclerView.Adapter<Page<VH>>() {
            @NonNull
            @Override
            public Page<VH> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Page<>(adapter.onCreateViewHolder(parent));
            }

            @Override
            public void onBindViewHolder(@NonNull Page<VH> page, int position) {
                adapter.onBindViewHolder(page.holder, position);
            }

            @Override
            public int getItemCount() {
                return adapter.getCount();
            }
        };
        adapter.attach(pages);
        pager.setAdapter(pages);
    }

    private static final class Page<VH extends SliderViewAdapter.ViewHolder> extends RecyclerView.ViewHolder {
        final VH holder;

        Page(VH holder) {
            super(holder.itemView);
            this.holder = holder;
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}

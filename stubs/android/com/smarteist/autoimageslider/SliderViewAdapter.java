// Stand-in for the auto image slider library's adapter base (not served by any registry here):
// an item count, view holders made and bound per page, and a change notice.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private RecyclerView.Adapter<?> pages;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        if (pages != null) {
            pages.notifyDataSetChanged();
        }
    }

    void attach(RecyclerView.Adapter<?> pages) {
        this.pages = pages;
    }
}

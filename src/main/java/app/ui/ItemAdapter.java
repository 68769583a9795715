/*
 * Shows MarketItem entries in a RecyclerView, one layout_item card each, with the item's image
 * resource and title. Each bound card gets a DialogClickListener with code 2 and its item, so a
 * tap acts on the item at that position.
 */
package app.ui;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import teldaren.online.play.R;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<MarketItem> items;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public ItemViewHolder(View view) {
            super(view);
            View imageView = view.findViewById(R.id.item_image);
            this.icon = (ImageView) imageView;
            View titleView = view.findViewById(R.id.item_title);
            this.title = (TextView) titleView;
            View cardView = view.findViewById(R.id.outer_card);
            CardView card = (CardView) cardView;
            view.findViewById(R.id.bottom_view);
        }
    }

    /**
     * The raw list is kept, not copied, and read as List<MarketItem>; an element of another type
     * fails with ClassCastException only when its row is bound.
     */
    public ItemAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewInflate = DialogUtils.inflate(parent, R.layout.layout_item, parent, false);
        return new ItemViewHolder(viewInflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        MarketItem marketItem = this.items.get(position);
        int t = marketItem.image;

        itemViewHolder.icon.setImageResource(t);
        itemViewHolder.title.setText(marketItem.title);
        itemViewHolder.itemView.setOnClickListener(new DialogClickListener(this, 2, marketItem));
    }

    @Override
    public int getItemCount() {
        // Reads the kept list live, so the count tracks later changes to the list the caller
        // passed.
        return this.items.size();
    }
}

/*
 * Lists deposit offers as offer_layout rows, each showing a pay amount and a get amount from two
 * parallel lists. The row at selectedIndex gets the selected background and every other row the
 * unselected one. A tap on a row goes to an OfferClickListener made for that row's position.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.deposit_money;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class OfferAdapter extends RecyclerView.Adapter {
    public ArrayList<String> payAmounts = new ArrayList<>();
    public ArrayList<String> getAmounts = new ArrayList<>();
    public final OfferSelectionListener listener;
    public final Context context;

    /**
     * -1 matches no position, so no row is highlighted until the index is changed and the rows are
     * bound again.
     */
    public int selectedIndex = -1;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder h = (OfferViewHolder) holder;
        h.getAmountText.setText("Get : " + getAmounts.get(position));
        h.payText.setText("Pay : " + payAmounts.get(position));
        if (selectedIndex == position) {
            h.payText.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.selcted));
        } else {
            h.payText.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.unselcted));
        }
        // The listener captures the bind position, so the row must be bound again after list
        // changes for the captured index to stay correct.
        OfferClickListener offerClickListener = new OfferClickListener(this, position);
        h.layout.setOnClickListener(offerClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = DialogUtils.inflate(parent, R.layout.offer_layout, parent, false);
        return new OfferViewHolder(inflate);
    }

    /**
     * The deposit_money screen serves both as the context for drawables and as the selection
     * listener, so it implements OfferSelectionListener.
     */
    public OfferAdapter(deposit_money context, ArrayList payAmounts, ArrayList getAmounts, deposit_money listener) {
        this.context = context;
        this.getAmounts = getAmounts;
        this.payAmounts = payAmounts;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // The count follows payAmounts. getAmounts must be at least as long, since every row reads
        // both lists at the same index.
        return payAmounts.size();
    }

    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        public final TextView payText;
        public final TextView getAmountText;
        public final LinearLayout layout;

        public OfferViewHolder(View itemView) {
            super(itemView);
            payText = (TextView) itemView.findViewById(R.id.amount);
            getAmountText = (TextView) itemView.findViewById(R.id.offer_amount);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}

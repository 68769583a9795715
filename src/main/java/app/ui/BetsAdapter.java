/*
 * Backs the RecyclerView that lists pending bets, one single_bets row per entry, read from three
 * parallel lists by position. Each row's delete icon gets a ClickHandler of kind 0. That handler
 * reports the row's current adapter position to the IndexCallback. The static show helper builds
 * the adapter and fills in the count and total views.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class BetsAdapter extends RecyclerView.Adapter {
    /**
     * dates, amounts and remarks are read at the same position, so amounts and remarks must be at
     * least as long as dates, whose size is the item count.
     */
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> remarks = new ArrayList<>();
    public final IndexCallback listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BetViewHolder h = (BetViewHolder) holder;
        h.dateView.setText(dates.get(position));
        h.remarkView.setText(remarks.get(position));
        h.amountView.setText(amounts.get(position));
        // A new handler is made on each bind. It holds the holder, not the position, so the index
        // it reports follows later moves of the row.
        ClickHandler clickHandler = new ClickHandler(this, 0, h);
        h.deleteView.setOnClickListener(clickHandler);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = DialogUtils.inflate(parent, R.layout.single_bets, parent, false);
        return new BetViewHolder(inflate);
    }

    /**
     * The lists are kept by reference, so changes the caller makes to them show once the adapter
     * is notified.
     */
    public BetsAdapter(ArrayList dates, ArrayList amounts, ArrayList remarks, IndexCallback listener) {
        this.dates = dates;
        this.amounts = amounts;
        this.remarks = remarks;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return dates.size();
    }

    public final class BetViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView amountView;
        public final TextView remarkView;
        public final ImageView deleteView;

        public BetViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.date);
            amountView = (TextView) itemView.findViewById(R.id.amount);
            remarkView = (TextView) itemView.findViewById(R.id.remark);
            deleteView = (ImageView) itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Shows the bets in the list with their count and total, and the bottom bar (if any) while
     * there are bets; returns the total.
     */
    public static int show(RecyclerView list, View bottomBar, TextView count, TextView total, ArrayList<String> numbers, ArrayList<String> amounts, ArrayList<String> types, IndexCallback listener) {
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
        // numbers becomes the adapter's dates list and types its remarks list.
        list.setAdapter(new BetsAdapter(numbers, amounts, types, listener));
        if (bottomBar != null) {
            bottomBar.setVisibility(numbers.isEmpty() ? View.GONE : View.VISIBLE);
        }
        int sum = 0;
        for (String amount : amounts) {
            // Every amount must parse as an int, or NumberFormatException is thrown before the
            // count and total are set. For example, amounts "10" and "25" give 35.
            sum += Integer.parseInt(amount);
        }
        count.setText(String.valueOf(numbers.size()));
        total.setText(String.valueOf(sum));
        return sum;
    }
}

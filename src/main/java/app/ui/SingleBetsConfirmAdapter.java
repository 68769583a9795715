/*
 * Lists bets to be confirmed, one row per entry, built from three parallel string lists (date,
 * amount, remark). The same position indexes all three lists. Rows use the single_bets_confirm
 * layout.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class SingleBetsConfirmAdapter extends RecyclerView.Adapter<SingleBetsConfirmAdapter.SingleBetsViewHolder> {


    /**
     * The row count comes from dates, so amounts and remarks need at least as many entries or
     * binding throws IndexOutOfBoundsException.
     */
    public final ArrayList<String> dates;
    public final ArrayList<String> amounts;
    public final ArrayList<String> remarks;


    public SingleBetsConfirmAdapter(ArrayList<String> dates, ArrayList<String> amounts, ArrayList<String> remarks) {
        this.dates = dates;
        this.amounts = amounts;
        this.remarks = remarks;
    }

    @Override
    public SingleBetsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a new row from the layout; the holder looks up its three text views once.
        return new SingleBetsViewHolder(DialogUtils.inflate(parent,R.layout.single_bets_confirm,parent,false));
    }

    /**
     * Fills the row from the three lists at the same position, e.g. position 2 shows dates[2],
     * remarks[2] and amounts[2].
     */
    @Override
    public void onBindViewHolder(SingleBetsViewHolder holder, int position) {
        holder.dateView.setText(dates.get(position));
        holder.remarkView.setText(remarks.get(position));
        holder.amountView.setText(amounts.get(position));
    }

    @Override
    public int getItemCount() {
        // Only the dates list sets the count.
        return dates.size();
    }

    /**
     * Caches the three text views so binding does not search the view tree again.
     */
    public final class SingleBetsViewHolder extends RecyclerView.ViewHolder  {

        public final TextView dateView;
        public final TextView amountView;
        public final TextView remarkView;

        public SingleBetsViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date);
            amountView = itemView.findViewById(R.id.amount);
            remarkView = itemView.findViewById(R.id.remark);
        }
    }
}

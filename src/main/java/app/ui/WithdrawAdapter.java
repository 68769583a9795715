/*
 * Shows passbook rows for the passbook screen. Seven parallel lists give each row's date, amount,
 * type, remark, balance before and after deduction, and bid details. All are indexed by the same
 * position, and the dates list sets the row count. Credit rows show the amount in green, all
 * others in red. Rows whose BidDetails has showExtra get an expand icon that opens a detail panel.
 * The static toggle flips that panel's visibility.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.passbook;

import java.util.ArrayList;

import teldaren.online.play.R;

/**
 * The holder type is PassbookViewHolder, bound to the passbook row layout.
 */
public final class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.PassbookViewHolder> {


    public final Context context;
    /**
     * These start as empty lists, but the constructor replaces every one of them with the lists it
     * is given.
     */
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> types = new ArrayList<>();
    public ArrayList<String> remarks = new ArrayList<>();
    public ArrayList<String> beforeDeductions = new ArrayList<>();
    public ArrayList<String> afterDeductions = new ArrayList<>();
    /**
     * Must be at least as long as dates, because every bound row reads details.get(position).
     */
    public ArrayList<BidDetails> details;

    /**
     * The lists are kept by reference, so later changes to them show up on the next notify or
     * rebind.
     */
    public WithdrawAdapter(passbook context, ArrayList<String> dates, ArrayList<String> amounts, ArrayList<String> types, ArrayList<String> remarks, ArrayList<String> beforeDeductions, ArrayList<String> afterDeductions, ArrayList<BidDetails> details) {
        this.context = context;
        this.dates = dates;
        this.amounts = amounts;
        this.types = types;
        this.remarks = remarks;
        this.beforeDeductions = beforeDeductions;
        this.afterDeductions = afterDeductions;
        this.details = details;
    }

    @Override
    public PassbookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from R.layout.passbook.
        return new PassbookViewHolder(DialogUtils.inflate(parent,R.layout.passbook,parent,false));
    }

    /**
     * Binding reads the same position from every list, e.g. position 0 reads dates[0], amounts[0],
     * types[0] and details[0].
     */
    @Override
    public void onBindViewHolder(PassbookViewHolder holder, int position) {
        holder.dateView.setText(dates.get(position));
        holder.amountView.setText(amounts.get(position));
        holder.remarkView.setText(remarks.get(position));
        holder.beforeDeductionView.setText(beforeDeductions.get(position));
        holder.afterDeductionView.setText(afterDeductions.get(position));
        // Only the exact string "credit" gives green. Any other type, including a differently
        // cased "Credit", gives red.
        if (types.get(position).equals("credit")){
            holder.amountView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
        }else {
            holder.amountView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
        }

        // With showExtra set, the detail fields are filled and the icon shown. The panel itself is
        // not opened here; toggle does that.
        if (details.get(position).showExtra){
            holder.expIconView.setVisibility(View.VISIBLE);
            holder.exTypeView.setText(details.get(position).type);
            holder.exGameView.setText(details.get(position).game);
            holder.exMarketView.setText(details.get(position).market);
            // The detail date comes from the row's dates list, not from BidDetails.
            holder.exDateView.setText(dates.get(position));
            holder.exPlayedView.setText(details.get(position).playedFor);
            holder.exWinView.setText(details.get(position).winRatio);
            holder.exBidView.setText(details.get(position).bidAmount);
            holder.exStatusView.setText(details.get(position).status);
            holder.exNumberView.setText(details.get(position).number);
            // Both the icon and the row header get a listener built with this adapter, the code 6
            // and this holder.
            holder.expIconView.setOnClickListener(new DialogClickListener(this,6,holder));
            DialogDismissListener2 dialogDismissListener2 = new DialogDismissListener2(this,6,holder);
            holder.topView.setOnClickListener(dialogDismissListener2);
        }else {
            holder.expIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows dates alone.
        return dates.size();
    }

    /** Shows or hides the row's bid details. */
    public static void toggle(PassbookViewHolder holder) {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and VISIBLE becomes
        // GONE, so repeated taps alternate.
        holder.exView.setVisibility(holder.exView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches every view of a passbook row, including the expandable detail panel exView and its
     * fields, so binding does not search the layout again.
     */
    public final class PassbookViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateView;
        public final TextView amountView;
        public final TextView remarkView;
        public final TextView beforeDeductionView;
        public final TextView afterDeductionView;
        public final ImageView expIconView;
        public final RelativeLayout topView;
        public final LinearLayout exView;
        public final TextView exTypeView;
        public final TextView exGameView;
        public final TextView exMarketView;
        public TextView exDateView;
        public final TextView exPlayedView;
        public final TextView exWinView;
        public final TextView exBidView;
        public final TextView exStatusView;
        public final TextView exNumberView;


        /**
         * All ids must exist in R.layout.passbook; a missing one leaves its field null and binding
         * would then fail.
         */
        public PassbookViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date);
            amountView = itemView.findViewById(R.id.amount);
            remarkView = itemView.findViewById(R.id.remark);
            beforeDeductionView = itemView.findViewById(R.id.before_deduction);
            afterDeductionView = itemView.findViewById(R.id.after_deduction);
            expIconView = itemView.findViewById(R.id.exp_icon);
            topView = itemView.findViewById(R.id.topView);
            exView = itemView.findViewById(R.id.ex_view);
            exTypeView = itemView.findViewById(R.id.ex_type);
            exGameView = itemView.findViewById(R.id.ex_game);
            exMarketView = itemView.findViewById(R.id.ex_market);
            exDateView = itemView.findViewById(R.id.ex_date);
            exDateView = itemView.findViewById(R.id.ex_date);
            exPlayedView = itemView.findViewById(R.id.ex_played);
            exWinView = itemView.findViewById(R.id.ex_win);
            exBidView = itemView.findViewById(R.id.ex_bid);
            exStatusView = itemView.findViewById(R.id.ex_status);
            exNumberView = itemView.findViewById(R.id.ex_number);
        }
    }
}

/*
 * RecyclerView adapter that lists withdraw requests from seven parallel string lists, where index
 * i in every list describes the same request. onCreateViewHolder inflates withdraw_requests rows,
 * onBindViewHolder copies the texts into a row and colours its status, and getItemCount takes the
 * row count from amounts alone.
 */
package app.ui;

import android.view.ViewGroup;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.WithdrawRequests;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class WithdrawRequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These initial empty lists are replaced by the constructor's arguments. Every list must hold
     * an entry at each position below amounts.size().
     */
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> accountNumbers = new ArrayList<>();
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> statuses = new ArrayList<>();
    public ArrayList<String> bankNames = new ArrayList<>();
    public ArrayList<String> holderNames = new ArrayList<>();
    public ArrayList<String> ifscCodes = new ArrayList<>();
    /**
     * Used to resolve colours and as Glide's context. The constructor accepts only a
     * WithdrawRequests screen.
     */
    public final Context context;

    /**
     * Keeps the row views that onBindViewHolder writes. Several other views are found in the
     * constructor but held only in locals.
     */
    public static final class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView amountView;
        public final TextView statusView;
        public final TextView accountNumberView;
        public final TextView holderNameView;
        public final TextView bankNameView;
        public final TextView ifscView;
        public final ImageView statusImageView;
        public final TextView accountTitleView;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date);
            amountView = itemView.findViewById(R.id.amount);
            statusView = itemView.findViewById(R.id.status);
            TextView paymentMethodView = itemView.findViewById(R.id.payment_method);
            accountNumberView = itemView.findViewById(R.id.ac_no);
            holderNameView = itemView.findViewById(R.id.holder_name);
            bankNameView = itemView.findViewById(R.id.bank_name);
            ifscView = itemView.findViewById(R.id.ifsc);
            itemView.findViewById(R.id.pending);
            statusImageView = itemView.findViewById(R.id.status_image);
            itemView.findViewById(R.id.bank_view);
            LinearLayout bankBlock = itemView.findViewById(R.id.bank_block);
            LinearLayout holderBlock = itemView.findViewById(R.id.holder_block);
            accountTitleView = itemView.findViewById(R.id.ac_title);
            TextView utrView = itemView.findViewById(R.id.receipt);
            LinearLayout remarkLayout = itemView.findViewById(R.id.remark_view);
            TextView remarkTextView = itemView.findViewById(R.id.remark);
        }
    }

    /**
     * Stores the given lists themselves rather than copies, so changes the caller makes later are
     * seen on the next bind.
     */
    public WithdrawRequestsAdapter(WithdrawRequests context, ArrayList<String> amounts, ArrayList<String> accountNumbers, ArrayList<String> dates, ArrayList<String> statuses, ArrayList<String> bankNames, ArrayList<String> holderNames, ArrayList<String> ifscCodes) {
        this.context = context;
        this.amounts = amounts;
        this.accountNumbers = accountNumbers;
        this.dates = dates;
        this.statuses = statuses;
        this.bankNames = bankNames;
        this.holderNames = holderNames;
        this.ifscCodes = ifscCodes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DialogUtils.inflate(parent, R.layout.withdraw_requests, parent, false);

        return new WithdrawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WithdrawViewHolder.
        WithdrawViewHolder h = (WithdrawViewHolder) holder;

        h.dateView.setText(dates.get(position));
        h.amountView.setText(amounts.get(position));
        h.accountNumberView.setText(accountNumbers.get(position));
        h.statusView.setText(statuses.get(position));
        h.bankNameView.setText(bankNames.get(position));
        h.holderNameView.setText(holderNames.get(position));
        h.ifscView.setText(ifscCodes.get(position));
        // The second setText overwrites the first, so the title always reads "Withdraw Details".
        h.accountTitleView.setText("Account Number");
        h.accountTitleView.setText("Withdraw Details");

        // Status is matched ignoring case. "pending" gets yellow with the pending icon,
        // "successful" gets green with the success icon, and any other value, including empty,
        // gets red with the close icon.
        if (statuses.get(position).equalsIgnoreCase("Pending")) {
            h.statusView.setTextColor(context.getResources().getColor(R.color.md_yellow_700));
            Glide.with(context).load(R.drawable.pending).into(h.statusImageView);
        } else {
            if (statuses.get(position).equalsIgnoreCase("Successful")) {
                h.statusView.setTextColor(context.getResources().getColor(R.color.md_green_700));
                Glide.with(context).load(R.drawable.success_green).into(h.statusImageView);
            } else {
                h.statusView.setTextColor(context.getResources().getColor(R.color.md_red_700));
                Glide.with(context).load(R.drawable.close_icon).into(h.statusImageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of amounts. For 3 amounts, positions 0 to 2 are bound, and
        // every other list is read at those indexes.
        return amounts.size();
    }
}

/*
 * Shows saved bank and payment-account records, one bank_details card per position, with a status
 * label and a tap handler chosen by each record's status code. Eleven parallel string lists from
 * the bank_history screen supply the data, and position i of every list describes the same record.
 * showPendingDialog is a static helper that shows the pending-state message dialog.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.bank_history;

import java.util.ArrayList;
import java.util.Objects;

import teldaren.online.play.R;

public final class BankHistoryAdapter extends RecyclerView.Adapter<BankHistoryAdapter.BankViewHolder> {

    /**
     * The bank_history screen passed in; showPendingDialog uses it as the Context for its dialog
     * builder and inflater.
     */
    public final Context context;
    public ArrayList<String> acList = new ArrayList<>();

    public ArrayList<String> holderList = new ArrayList<>();
    public ArrayList<String> upiList = new ArrayList<>();
    public ArrayList<String> ifscList = new ArrayList<>();
    public ArrayList<String> bankList = new ArrayList<>();
    public ArrayList<String> paytmList = new ArrayList<>();
    public ArrayList<String> phonepeList = new ArrayList<>();


    public ArrayList<String> gpayList = new ArrayList<>();
    public ArrayList<String> branchList = new ArrayList<>();

    public ArrayList<String> statusList = new ArrayList<>();
    public ArrayList<String> dateList = new ArrayList<>();


    /**
     * The adapter keeps the caller's list objects and assigns the raw ArrayLists unchecked, so
     * each must really hold Strings. Each must also have at least dateList.size() entries, because
     * every list is read at each bound position.
     */
    public BankHistoryAdapter(bank_history bankHistory, ArrayList acList,ArrayList holderList, ArrayList upiList, ArrayList ifscList, ArrayList bankList,ArrayList paytmList ,ArrayList phonepeList, ArrayList gpayList, ArrayList branchList, ArrayList statusList,ArrayList dateList) {

        this.context = bankHistory;
        this.acList = acList;

        this.holderList = holderList;
        this.upiList = upiList;
        this.ifscList = ifscList;
        this.bankList = bankList;
        this.paytmList = paytmList;
        this.phonepeList = phonepeList;
        this.gpayList = gpayList;
        this.branchList = branchList;
        this.statusList = statusList;
        this.dateList = dateList;
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_details, parent, false);
        BankViewHolder viewHolder = new BankViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int i) {

        holder.date.setText(dateList.get(i));

        holder.acNumber.setText(acList.get(i));
        holder.acHolder.setText(holderList.get(i));
        holder.upiId.setText(upiList.get(i));
        holder.ifsc.setText(ifscList.get(i));
        holder.bankName.setText(bankList.get(i));
        holder.paytmNumber.setText(paytmList.get(i));
        holder.phonepeId.setText(phonepeList.get(i));

        holder.gpayId.setText(gpayList.get(i));
        holder.brabchName.setText(branchList.get(i));
        // Status "0" is pending, "2" is rejected, and any other value counts as completed; a null
        // status throws NullPointerException. Each bind sets a new listener, so a recycled card
        // never keeps the previous record's handler.
        if (statusList.get(i).equals("0")) {
            holder.gameStatus.setText("PENDING");
            holder.gameStatus.setTextColor(Color.parseColor("#FFA500"));
            holder.main.setOnClickListener(new pendingClick(this, holder));
        } else if (statusList.get(i).equals("2")) {
            holder.gameStatus.setText("REJECTED");
            holder.gameStatus.setTextColor(Color.parseColor("#ea1e63"));
            holder.main.setOnClickListener(new rejectedClick(this, holder));
        } else {
            holder.gameStatus.setText("COMPLETED");
            holder.gameStatus.setTextColor(Color.parseColor("#00FF00"));
            holder.main.setOnClickListener(new completedClick());
        }
    }

    @Override
    public int getItemCount() {
        // Only dateList sets the row count, so a shorter other list throws
        // IndexOutOfBoundsException during binding.
        return dateList.size();
    }

    /**
     * Static and given the adapter explicitly, so it can be called with only an adapter reference.
     */
    public static void showPendingDialog(BankHistoryAdapter adapter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

        final LayoutInflater inflater = LayoutInflater.from(adapter.context);
        // Inflated with a null parent because the AlertDialog supplies its own container; the lint
        // warning is suppressed for that.
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.msg_dialog_pending, null);

        final TextView close = (TextView) dialogView.findViewById(R.id.close);
        builder.setView(dialogView);
        // Not cancelable: back press and outside taps leave it open, so the close view's listener
        // is the way out.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        close.setOnClickListener(new DialogDismissListener(dialog, 7));
        // requireNonNull throws at once if the dialog has no window; the transparent background
        // lets the layout's own shape show.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    public final class BankViewHolder extends RecyclerView.ViewHolder  {


        public final TextView acNumber, acHolder, upiId, ifsc, bankName,paytmNumber, phonepeId, gpayId, brabchName, gameStatus,date;
        public final CardView main;


        public BankViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);

            acNumber = view.findViewById(R.id.ac);
            acHolder = view.findViewById(R.id.holder);
            upiId = view.findViewById(R.id.upi);
            ifsc = view.findViewById(R.id.ifsc);
            bankName = view.findViewById(R.id.bank);
            paytmNumber = view.findViewById(R.id.paytm);
            phonepeId = view.findViewById(R.id.phonepe);
            gpayId = view.findViewById(R.id.gpay);
            brabchName = view.findViewById(R.id.branch);
            gameStatus = view.findViewById(R.id.status);
            main = view.findViewById(R.id.main_view);
        }

    }
}

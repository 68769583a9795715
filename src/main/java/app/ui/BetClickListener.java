/*
 * Handles clicks on the bulk-betting screen, and the constructor index chooses the action. Index 0
 * adds bid "7", index 1 starts submission, and any other index adds bid "4". Submission reads the
 * screen's selected numbers, amounts, types and totalPoints. If the wallet is short it shows an
 * error dialog; otherwise it shows a confirmation dialog listing the bets, whose submit button
 * hands over to BetSubmitListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.main_bulk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import teldaren.online.play.R;

public final class BetClickListener implements View.OnClickListener {
    public final int index;
    public final main_bulk activity;

    public BetClickListener(main_bulk main_bulkVar, int i) {
        this.index = i;
        this.activity = main_bulkVar;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        main_bulk main_bulkVar = this.activity;
        switch (i) {
            case 0:
                int i2 = main_bulk.DEFAULT_INDEX;
                main_bulkVar.addBid("7");
                return;
            case 1:
                // With no numbers selected nothing happens, so an empty slip never reaches the
                // balance check or a dialog.
                if (main_bulkVar.selectedNumbers.size() > 0) {
                    // The wallet is compared against totalPoints; on failure an error dialog
                    // opens, and its close view dismisses it through DialogDismissListener.
                    if (!DialogHelper.hasSufficientBalance(main_bulkVar, main_bulkVar.totalPoints)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(main_bulkVar);
                        View inflate = LayoutInflater.from(main_bulkVar).inflate(R.layout.msg_dialog_error, (ViewGroup) null);
                        TextView textView = (TextView) inflate.findViewById(R.id.close);
                        TextView msgTv = (TextView) inflate.findViewById(R.id.msg);
                        AlertDialog msgDialog = DialogUtils.createDialog(builder, inflate, false);
                        textView.setOnClickListener(new DialogDismissListener3(msgDialog, 12));
                        // A transparent window background lets the inflated layout's own shape
                        // show instead of the default dialog frame.
                        msgDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        msgDialog.show();
                        return;
                    }
                    main_bulkVar.timingLabel = "";
                    main_bulkVar.gameLabel = "";
                    // The chosen numbers and bet types are stored on the activity as comma-joined
                    // strings; for example, numbers 12 and 34 become "12,34".
                    main_bulkVar.timingLabel = TextUtils.join(",", main_bulkVar.selectedNumbers);
                    ArrayList<String> arrayList = main_bulkVar.selectedAmounts;
                    TextUtils.join(",", arrayList);
                    ArrayList<String> arrayList2 = main_bulkVar.selectedTypes;
                    main_bulkVar.gameLabel = TextUtils.join(",", arrayList2);
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(main_bulkVar);
                    View inflate2 = LayoutInflater.from(main_bulkVar).inflate(R.layout.bet_confirm, (ViewGroup) null);
                    builder2.setView(inflate2);
                    builder2.setCancelable(true);
                    // This dialog is cancelable, so a back press closes it without submitting.
                    android.app.AlertDialog msgDialog2 = builder2.create();
                    ((TextView) inflate2.findViewById(R.id.title)).setText(main_bulkVar.market + " - " + new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()));
                    ((TextView) inflate2.findViewById(R.id.total_bid)).setText("" + main_bulkVar.selectedNumbers.size());
                    ((TextView) inflate2.findViewById(R.id.total_amount)).setText("" + main_bulkVar.totalPoints);
                    ((TextView) inflate2.findViewById(R.id.before_deduction)).setText(DialogHelper.getWalletBalance(main_bulkVar));
                    ((TextView) inflate2.findViewById(R.id.after_deduction)).setText(DialogHelper.getBalanceAfter(main_bulkVar, main_bulkVar.totalPoints));
                    // The three lists are passed in matching order, so position k in each one
                    // describes the same bet.
                    SingleBetsConfirmAdapter bidListAdapter = new SingleBetsConfirmAdapter(main_bulkVar.selectedNumbers, arrayList, arrayList2);
                    RecyclerView recyclerview = (RecyclerView) inflate2.findViewById(R.id.recycler);
                    recyclerview.setLayoutManager(new LinearLayoutManager(recyclerview.getContext()));
                    recyclerview.setAdapter(bidListAdapter);
                    // Submit receives the open dialog so the submission path can close it; cancel
                    // only dismisses.
                    inflate2.findViewById(R.id.submit).setOnClickListener(new BetSubmitListener(main_bulkVar, msgDialog2, 1));
                    inflate2.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(msgDialog2, 15));
                    msgDialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    msgDialog2.show();
                    return;
                }
                return;
            default:
                int i3 = main_bulk.DEFAULT_INDEX;
                main_bulkVar.addBid("4");
                return;
        }
    }
}

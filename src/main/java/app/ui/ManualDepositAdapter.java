package app.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.manual_deposit;

import java.util.ArrayList;


/** Where a manual deposit can be paid: each account's UPI id, bank details and QR code address. */
public final class ManualDepositAdapter extends RecyclerView.Adapter<TextRow> {
    public final manual_deposit activity;
    public final ArrayList<String> qrCodes, upiIds, bankDetails;

    public ManualDepositAdapter(manual_deposit activity, ArrayList<String> qrCodes, ArrayList<String> upiIds, ArrayList<String> bankDetails) {
        this.activity = activity;
        this.qrCodes = qrCodes;
        this.upiIds = upiIds;
        this.bankDetails = bankDetails;
    }

    @NonNull
    @Override
    public TextRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TextRow.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRow row, int position) {
        row.text.setText("UPI: " + upiIds.get(position) + "\n" + bankDetails.get(position) + "\nQR: " + qrCodes.get(position));
    }

    @Override
    public int getItemCount() {
        return upiIds.size();
    }
}

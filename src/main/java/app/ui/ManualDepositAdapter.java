package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.manual_deposit;

import java.util.ArrayList;

import teldaren.online.play.R;

/** Where a manual deposit can be paid: each account's UPI id, bank details and QR code address. */
public final class ManualDepositAdapter extends RecyclerView.Adapter<ManualDepositAdapter.Row> {
    public final manual_deposit activity;
    public final ArrayList<String> qrCodes, upiIds, bankDetails;

    public ManualDepositAdapter(manual_deposit activity, ArrayList<String> qrCodes, ArrayList<String> upiIds, ArrayList<String> bankDetails) {
        this.activity = activity;
        this.qrCodes = qrCodes;
        this.upiIds = upiIds;
        this.bankDetails = bankDetails;
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView text;

        Row(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        row.text.setText("UPI: " + upiIds.get(position) + "\n" + bankDetails.get(position) + "\nQR: " + qrCodes.get(position));
    }

    @Override
    public int getItemCount() {
        return upiIds.size();
    }
}

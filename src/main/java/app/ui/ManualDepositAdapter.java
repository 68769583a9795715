/*
 * RecyclerView adapter over three parallel lists, where one index is one payment account. Each
 * bound row joins the UPI id and bank details into one text and has Glide load the QR image into
 * the row's image view.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldaren.androidmatkaa.manual_deposit;

import java.util.ArrayList;

import teldaren.online.play.R;


/** Where a manual deposit can be paid: each account's UPI id, bank details and QR code. */
public final class ManualDepositAdapter extends RecyclerView.Adapter<ManualDepositAdapter.Row> {
    public final manual_deposit activity;
    /**
     * Read by the same position, so qrCodes and bankDetails must hold at least as many entries as
     * upiIds, which alone sets the item count.
     */
    public final ArrayList<String> qrCodes, upiIds, bankDetails;

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView details;
        public final ImageView qrCode;

        /**
         * The two views are looked up once per inflated row, so binding only sets them.
         */
        Row(View view) {
            super(view);
            details = view.findViewById(R.id.details);
            qrCode = view.findViewById(R.id.qr_code);
        }
    }

    public ManualDepositAdapter(manual_deposit activity, ArrayList<String> qrCodes, ArrayList<String> upiIds, ArrayList<String> bankDetails) {
        this.activity = activity;
        this.qrCodes = qrCodes;
        this.upiIds = upiIds;
        this.bankDetails = bankDetails;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView adds the row to the parent itself.
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.manual_deposit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        row.details.setText("UPI: " + upiIds.get(position) + "\n" + bankDetails.get(position));
        // Glide.with(activity) ties the load to the activity's lifecycle, and loading into a
        // recycled row replaces that row's earlier request.
        Glide.with(activity).load(qrCodes.get(position)).into(row.qrCode);
    }

    @Override
    public int getItemCount() {
        return upiIds.size();
    }
}

/*
 * Shows bet numbers in a RecyclerView, each row with an editable amount field. The caller supplies
 * the number list and the number-to-amount map, and the adapter keeps those same objects rather
 * than copies. Each bound row attaches an AmountTextWatcher that receives this adapter, the row
 * position and the holder.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import teldaren.online.play.R;

public final class BetAdapter extends RecyclerView.Adapter<BetAdapter.BetViewHolder> {


    public ArrayList<String> items = new ArrayList<>();
    public HashMap<String, String> amounts = new HashMap<>();
    public final IndexCallback callback ;


    public BetAdapter(ArrayList<String> bidList, HashMap<String, String> amountList, IndexCallback callback) {
        this.items = bidList;
        this.amounts = amountList;
        this.callback = callback;
    }


    @Override
    public final BetAdapter.BetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DialogUtils.inflate(parent, R.layout.betlayout, parent, false);
        return new BetViewHolder(view);
    }


    @Override
    public final void onBindViewHolder(BetViewHolder holder, int position) {
        holder.number_tv.setText(items.get(position));
        // Every number in items needs an entry in amounts, or get returns null and equals throws.
        // An amount of "0" leaves the field as inflated instead of showing 0.
        if (!amounts.get(items.get(position)).equals("0"))
            holder.pts_et.setText(amounts.get(items.get(position)));
        holder.pts_et.addTextChangedListener(new AmountTextWatcher(this,position,holder));

        // A watcher is added on every bind, so rows are kept out of recycling; a reused EditText
        // would otherwise pile up watchers that report edits for old positions.
        holder.setIsRecyclable(false);

    }

    public final class BetViewHolder extends RecyclerView.ViewHolder {
        public final TextView number_tv;
        public final EditText pts_et;

        public BetViewHolder(View itemView) {
            super(itemView);
            number_tv = itemView.findViewById(R.id.number);
            pts_et = itemView.findViewById(R.id.amount);
            LinearLayout main_layout = itemView.findViewById(R.id.main_layout);
        }
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

}

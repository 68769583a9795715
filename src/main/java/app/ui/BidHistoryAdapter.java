/*
 * Shows placed bids as three-line text rows. It takes eight parallel lists, where index i in each
 * belongs to bid i, and builds each row's text from them on bind.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


/** The bids placed: market and game, number and amount, when, and how the bid stands. */
public final class BidHistoryAdapter extends RecyclerView.Adapter<TextRow> {
    /**
     * All eight lists must be kept in step; the adapter only reads them.
     */
    public final ArrayList<String> dates, markets, amounts, numbers, times, ids, types, statuses;

    public BidHistoryAdapter(ArrayList<String> dates, ArrayList<String> markets, ArrayList<String> amounts, ArrayList<String> numbers,
                             ArrayList<String> times, ArrayList<String> ids, ArrayList<String> types, ArrayList<String> statuses) {
        this.dates = dates;
        this.markets = markets;
        this.amounts = amounts;
        this.numbers = numbers;
        this.times = times;
        this.ids = ids;
        this.types = types;
        this.statuses = statuses;
    }

    @NonNull
    @Override
    public TextRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TextRow.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRow row, int position) {
        // With market "M", type "T", number "45" and amount "100", the first two lines read "M  T"
        // and "Number 45   Amount 100"; the third line holds date, time, "#" with the id, then
        // status.
        row.text.setText(markets.get(position) + "  " + types.get(position) + "\n"
                + "Number " + numbers.get(position) + "   Amount " + amounts.get(position) + "\n"
                + dates.get(position) + " " + times.get(position) + "   #" + ids.get(position) + "   " + statuses.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes from dates alone, so any shorter list makes get throw during bind.
        return dates.size();
    }
}

/*
 * Handles the two controls on the bulk jodi screen, chosen by the mode given at construction. Mode
 * 0 selects the first session tab, recolours both tab views and may empty the entered bids. Any
 * other mode closes the screen.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.jodi_bulk;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class JodiTabClickListener implements View.OnClickListener {

    public final int mode;
    public final jodi_bulk activity;

    public JodiTabClickListener(jodi_bulk activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        jodi_bulk activity = this.activity;
        switch (mode) {
            case 0:
                // Highlight the first tab and reset the entered bids
                activity.selectedSession = 0;
                // The selected tab gets the accent text on the round button background, while the
                // other tab gets white text on the gray background.
                activity.openGameView.setTextColor(activity.getResources().getColor(R.color.accent));
                activity.openGameView.setBackground(activity.getResources().getDrawable(R.drawable.login_button_round));
                activity.closeGameView.setTextColor(activity.getResources().getColor(R.color.md_white_1000));
                activity.closeGameView.setBackground(activity.getResources().getDrawable(R.drawable.button_gray_round));
                // Bids are cleared only when openAvailable is anything other than "1". When it is
                // "1", the current bids and list stay as they are.
                if (!activity.openAvailable.equals("1")) {
                    ArrayList<String> bidNumbers = activity.bidNumbers;
                    // The lists are emptied in place, so the activity's fields and the new adapter
                    // refer to the same, now empty, list objects.
                    bidNumbers.clear();
                    ArrayList<String> bidAmounts = activity.bidAmounts;
                    bidAmounts.clear();
                    ArrayList<String> bidTypes = activity.bidTypes;
                    bidTypes.clear();
                    RecyclerView.Adapter<BetsAdapter.BetViewHolder> adapter =
                            new BetsAdapter(bidNumbers, bidAmounts, bidTypes, activity);
                    // A fresh adapter over the empty lists is bound in one column, so the bid list
                    // shows no rows.
                    ListHelper.setColumns(1, activity.bidList);
                    activity.bidList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                {
                    activity.finish();
                    return;
                }
        }
    }
}

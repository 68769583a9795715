/*
 * Handles taps on the session and filter controls of the bulk single panna screen. Index 0 selects
 * the close session: it sets sessionChoice to 1 and restyles the open and close buttons. Index 1
 * filters by digit "3", and any other index by "8".
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.single_panna_bulk;

import teldaren.online.play.R;

public final class SinglePannaBulkTypeClickListener implements View.OnClickListener {

    public final int index;
    public final single_panna_bulk activity;

    public SinglePannaBulkTypeClickListener(single_panna_bulk activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (index){
            case 0:
                // With sessionChoice at 1, later bids added by SinglePannaBetClickListener for
                // non-jodi games get type "CLOSE".
                activity.sessionChoice = 1;
                // The close button gets the accent text and rounded highlight; the open button is
                // greyed, so the pair always shows which session is active.
                activity.closeGameView
                        .setTextColor(activity.getResources().getColor(R.color.accent));
                activity.closeGameView
                        .setBackground(activity.getResources().getDrawable(R.drawable.login_button_round));
                activity.openGameView
                        .setTextColor(activity.getResources().getColor(R.color.md_white_1000));
                activity.openGameView
                        .setBackground(activity.getResources().getDrawable(R.drawable.button_gray_round));
                break;

            // Index 1 filters the number grid by "3".
            case 1: {
                int defaultIndex = single_panna_bulk.DEFAULT_INDEX;
                activity.filterByDigit("3");
                break;
            }

            // Every other index filters by "8".
            default: {
                int defaultIndex = single_panna_bulk.DEFAULT_INDEX;
                activity.filterByDigit("8");
                break;
            }
        }
    }
}

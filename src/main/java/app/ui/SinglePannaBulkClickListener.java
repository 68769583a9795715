/*
 * Handles taps on the single_panna_bulk screen's buttons by index. Index 0 selects the open
 * session and restyles the open and close buttons. When openAvailable is not "1", it also empties
 * the selected bets and resets the list and the bid count. Index 1 calls filterByDigit with "2",
 * and any other index calls it with "7".
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.single_panna_bulk;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class SinglePannaBulkClickListener implements View.OnClickListener {
    public final int index;
    public final single_panna_bulk bulk;
    @Override
    public final void onClick(View view) {
        int index = this.index;
        single_panna_bulk bulk = this.bulk;
        switch (index) {
            case 0: {
                // sessionChoice 0 marks the open session as chosen. The text colors and
                // backgrounds swap so the open button looks active and the close button inactive.
                bulk.sessionChoice = 0;
                bulk.openGameView.setTextColor(bulk.getResources().getColor(R.color.accent));
                bulk.openGameView.setBackground(bulk.getResources().getDrawable(R.drawable.login_button_round));
                bulk.closeGameView.setTextColor(bulk.getResources().getColor(R.color.md_white_1000));
                bulk.closeGameView.setBackground(bulk.getResources().getDrawable(R.drawable.button_gray_round));
                // openAvailable must not be null, since equals is called on it. Any value other
                // than "1" clears the selected bets.
                if (!bulk.openAvailable.equals("1")) {
                    ArrayList dates = bulk.selectedNumbers;
                    dates.clear();
                    ArrayList amounts = bulk.selectedAmounts;
                    amounts.clear();
                    ArrayList remarks = bulk.selectedTypes;
                    remarks.clear();
                    // The emptied lists go to a new BetsAdapter with the screen as its delete
                    // callback, so the list shows no rows.
                    BetsAdapter placeBetsAdapter = new BetsAdapter(dates, amounts, remarks, bulk);
                    ListHelper.setColumns(1, bulk.recyclerView);
                    bulk.recyclerView.setAdapter(placeBetsAdapter);
                    DialogUtils.setSizeText(dates, new StringBuilder(), "", bulk.bidNumberView);
                }
                break;
            }
            case 1: {
                bulk.filterByDigit("2");
                break;
            }
            default: {
                bulk.filterByDigit("7");
                break;
            }
        }
    }

    public SinglePannaBulkClickListener(single_panna_bulk bulk, int index) {
        this.index = index;
        this.bulk = bulk;
    }
}

/*
 * Handles the bulk betting screens' buttons. The host's runtime type picks the screen and the id
 * picks the action. For main_bulk, the session switch records 0 or 1 and restyles the two buttons,
 * and the other ids add fixed digits through addBid. For single_panna_bulk, the submit button
 * joins the selected lists into strings and opens the confirmation, whose button places the bet.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.main_bulk;
import com.teldaren.androidmatkaa.single_panna_bulk;

import teldaren.online.play.R;

/**
 * The bulk bet screens' buttons (host first, then the id). main_bulk: 0 adds 6, 1 chooses the
 * open session, 2 the close one, 3 adds 3. single_panna_bulk: 0 submits, 1 goes back, 2 adds the
 * pannas of digit 5.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object host;
    public final int id;

    public ActionClickListener(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof main_bulk) {
            main_bulk bulk = (main_bulk) host;
            switch (id) {
                case 0:
                    bulk.addBid("6");
                    break;
                case 1:
                case 2:
                    // Id 1 stores 0 (open) and id 2 stores 1 (close).
                    bulk.openOrClose = id - 1;
                    android.widget.TextView chosen = id == 1 ? bulk.openGameButton : bulk.closeGameButton;
                    android.widget.TextView other = id == 1 ? bulk.closeGameButton : bulk.openGameButton;
                    chosen.setTextColor(bulk.getResources().getColor(R.color.accent));
                    chosen.setBackground(bulk.getResources().getDrawable(R.drawable.login_button_round));
                    other.setTextColor(bulk.getResources().getColor(R.color.md_white_1000));
                    other.setBackground(bulk.getResources().getDrawable(R.drawable.button_gray_round));
                    break;
                default:
                    bulk.addBid("3");
            }
            // The return keeps main_bulk away from the single_panna_bulk cast below; a host of any
            // other type reaches that cast.
            return;
        }
        single_panna_bulk bulk = (single_panna_bulk) host;
        switch (id) {
            case 0:
                // The joined numbers and types are saved on the screen before the dialog opens,
                // and the confirm button reads them back from there.
                bulk.extraTextOne = android.text.TextUtils.join(",", bulk.selectedNumbers);
                bulk.extraTextTwo = android.text.TextUtils.join(",", bulk.selectedTypes);
                BetDialogs.confirm(bulk, bulk.selectedNumbers, bulk.selectedAmounts, bulk.selectedTypes, bulk.totalSum, bulk.marketName, d -> v -> {
                    d.dismiss();
                    // The amounts are joined at confirm time, while the numbers and types are the
                    // strings saved at submit time.
                    BetDialogs.placeBet(bulk, bulk.extraTextOne, android.text.TextUtils.join(",", bulk.selectedAmounts), bulk.extraTextTwo, bulk.timing, bulk.marketName, "");
                });
                break;
            case 1:
                bulk.finish();
                break;
            default:
                // Any id other than 0 or 1 takes this branch.
                bulk.filterByDigit("5");
        }
    }
}

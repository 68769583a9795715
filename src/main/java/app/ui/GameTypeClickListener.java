/*
 * Handles taps on the game-type buttons of the games screen, with kind choosing one of five game
 * types. Each branch checks one market flag on games, isClose for kinds 0 to 2 and isOpen for kind
 * 3 and the default. When that flag is exactly "1" it may refill games.numbers and then starts the
 * matching bet screen with the market, a game label, the number list and usually the open flag as
 * extras. Otherwise it builds the same market_close dialog from the market name and open and close
 * times, shows it on a transparent window, and hands the dialog to a dismiss listener with a
 * per-branch code.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldaren.androidmatkaa.FamilySangam;
import com.teldaren.androidmatkaa.RedBracket;
import com.teldaren.androidmatkaa.SpMotor;
import com.teldaren.androidmatkaa.games;
import com.teldaren.androidmatkaa.group_jodi;
import com.teldaren.androidmatkaa.single_panna_bulk;

import java.util.ArrayList;

import teldaren.online.play.R;

public final class GameTypeClickListener implements View.OnClickListener {
    /**
     * 0 is the two-digit panel, 1 single patti, 2 double patti, 3 full sangam and any other value
     * jodi, matching the "game" extra each branch sends.
     */
    public final int kind;
    public final games game;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        games game = this.game;
        switch (kind) {
            case 0:
                // equals is called on isClose, so a null flag throws; any value other than "1",
                // including "0" or an empty string, takes the closed-dialog path.
                if (game.isClose.equals("1")) {
                    // list is game.numbers itself, not a copy, so it is emptied before
                    // loadTwoDigitNumbers runs and whatever that call leaves in it is what gets
                    // logged and sent.
                    ArrayList<String> list = game.numbers;
                    list.clear();
                    game.loadTwoDigitNumbers();
                    Log.e("number_in_game", list.toString());
                    // The flags are set before open_av is added, and later putExtra calls still
                    // add to the same Intent.
                    game.startActivity(new Intent(game, group_jodi.class)
                            .putExtra("market", game.market)
                            .putExtra("game", "Two Digit Panel")
                            .putExtra("list", list)
                            .setFlags(268435456)
                            .putExtra("open_av", game.isOpen));
                    return;
                }

                // Closed path: the dialog is built on game.self and the layout is inflated with no
                // parent view.
                AlertDialog.Builder b = new AlertDialog.Builder(game.self);
                View v1 = LayoutInflater.from(game.self).inflate(R.layout.market_close, null);

                TextView txtOpenBazar = (TextView) v1.findViewById(R.id.open_result);
                TextView openBid = (TextView) v1.findViewById(R.id.open_bid);
                TextView closeBazar = (TextView) v1.findViewById(R.id.close_result);
                TextView closeBid = (TextView) v1.findViewById(R.id.close_bid);
                TextView tvMarketName = (TextView) v1.findViewById(R.id.market_name);
                TextView tvBet = (TextView) v1.findViewById(R.id.submit);

                tvMarketName.setText(game.market);
                // Open result and open bid both show openTime and the close result shows
                // closeTime; closeBid gets closeTime through createDialogWithText, which also
                // returns the dialog.
                txtOpenBazar.setText(game.openTime);
                openBid.setText(game.openTime);
                closeBazar.setText(game.closeTime);

                final AlertDialog dialog1 = DialogUtils.createDialogWithText(closeBid, game.closeTime, b, v1, true);
                // A transparent window background leaves only the inflated layout visible; the
                // dialog already exists here, so getWindow() has a window to change.
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog1.show();

                // The submit view gets DialogDismissListener with dialog1 and code 15; the other
                // branches pass 12, 9 and 8, and kind 3 uses DialogDismissListener3 with 10.
                tvBet.setOnClickListener(new DialogDismissListener(dialog1, 15));
                return;

            case 1:
                if (game.isClose.equals("1")) {
                    ArrayList<String> list2 = game.numbers;
                    list2.clear();
                    // Same aliasing as kind 0: game.numbers is emptied, loadPanelNumbersB runs,
                    // and the same list is sent to SpMotor.
                    game.loadPanelNumbersB();
                    game.startActivity(new Intent(game, SpMotor.class)
                            .putExtra("market", game.market)
                            .putExtra("game", "singlepatti")
                            .putExtra("list", list2)
                            .setFlags(268435456)
                            .putExtra("open_av", game.isOpen));
                    return;
                }

                AlertDialog.Builder b2 = new AlertDialog.Builder(game.self);
                View v2 = LayoutInflater.from(game.self).inflate(R.layout.market_close, null);

                TextView txtOpenBazar2 = (TextView) v2.findViewById(R.id.open_result);
                TextView openBid2 = (TextView) v2.findViewById(R.id.open_bid);
                TextView closeBazar2 = (TextView) v2.findViewById(R.id.close_result);
                TextView closeBid2 = (TextView) v2.findViewById(R.id.close_bid);
                TextView tvMarketName2 = (TextView) v2.findViewById(R.id.market_name);
                TextView tvBet2 = (TextView) v2.findViewById(R.id.submit);

                tvMarketName2.setText(game.market);
                txtOpenBazar2.setText(game.openTime);
                openBid2.setText(game.openTime);
                closeBazar2.setText(game.closeTime);

                final AlertDialog dialog2 = DialogUtils.createDialogWithText(closeBid2, game.closeTime, b2, v2, true);
                dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog2.show();

                tvBet2.setOnClickListener(new DialogDismissListener(dialog2, 12));
                return;

            case 2:
                if (game.isClose.equals("1")) {
                    ArrayList<String> list3 = game.numbers;
                    list3.clear();
                    // Double patti refills the list with loadPanelNumbersA and opens
                    // single_panna_bulk.
                    game.loadPanelNumbersA();
                    game.startActivity(new Intent(game, single_panna_bulk.class)
                            .putExtra("market", game.market)
                            .putExtra("game", "doublepatti")
                            .putExtra("list", list3)
                            .setFlags(268435456)
                            .putExtra("open_av", game.isOpen));
                    return;
                }

                AlertDialog.Builder b3 = new AlertDialog.Builder(game.self);
                View v3 = LayoutInflater.from(game.self).inflate(R.layout.market_close, null);

                TextView txtOpenBazar3 = (TextView) v3.findViewById(R.id.open_result);
                TextView openBid3 = (TextView) v3.findViewById(R.id.open_bid);
                TextView closeBazar3 = (TextView) v3.findViewById(R.id.close_result);
                TextView closeBid3 = (TextView) v3.findViewById(R.id.close_bid);
                TextView tvMarketName3 = (TextView) v3.findViewById(R.id.market_name);
                TextView tvBet3 = (TextView) v3.findViewById(R.id.submit);

                tvMarketName3.setText(game.market);
                txtOpenBazar3.setText(game.openTime);
                openBid3.setText(game.openTime);
                closeBazar3.setText(game.closeTime);

                final AlertDialog dialog3 = DialogUtils.createDialogWithText(closeBid3, game.closeTime, b3, v3, true);
                dialog3.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog3.show();

                tvBet3.setOnClickListener(new DialogDismissListener(dialog3, 9));
                return;

            case 3:
                // Full sangam gates on isOpen and sends game.numbers as it already stands, with no
                // clearing, no loading and no open_av extra.
                if (game.isOpen.equals("1")) {
                    game.startActivity(new Intent(game, FamilySangam.class)
                            .putExtra("market", game.market)
                            .putExtra("game", "fullsangam")
                            .putExtra("list", game.numbers)
                            .setFlags(268435456));
                    return;
                }

                AlertDialog.Builder b4 = new AlertDialog.Builder(game.self);
                View v4 = LayoutInflater.from(game.self).inflate(R.layout.market_close, null);

                TextView txtOpenBazar4 = (TextView) v4.findViewById(R.id.open_result);
                TextView openBid4 = (TextView) v4.findViewById(R.id.open_bid);
                TextView closeBazar4 = (TextView) v4.findViewById(R.id.close_result);
                TextView closeBid4 = (TextView) v4.findViewById(R.id.close_bid);
                TextView tvMarketName4 = (TextView) v4.findViewById(R.id.market_name);
                TextView tvBet4 = (TextView) v4.findViewById(R.id.submit);

                tvMarketName4.setText(game.market);
                txtOpenBazar4.setText(game.openTime);
                openBid4.setText(game.openTime);
                closeBazar4.setText(game.closeTime);

                final AlertDialog dialog4 = DialogUtils.createDialogWithText(closeBid4, game.closeTime, b4, v4, true);
                dialog4.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog4.show();

                tvBet4.setOnClickListener(new DialogDismissListener3(dialog4, 10));
                return;

            default:
                // Jodi also gates on isOpen and, like kind 0, refills two-digit numbers before
                // opening RedBracket.
                if (game.isOpen.equals("1")) {
                    ArrayList<String> list4 = game.numbers;
                    list4.clear();
                    game.loadTwoDigitNumbers();
                    game.startActivity(new Intent(game, RedBracket.class)
                            .putExtra("market", game.market)
                            .putExtra("game", "jodi")
                            .putExtra("list", list4)
                            .setFlags(268435456)
                            .putExtra("open_av", game.isOpen));
                    return;
                }

                AlertDialog.Builder b5 = new AlertDialog.Builder(game.self);
                View v5 = LayoutInflater.from(game.self).inflate(R.layout.market_close, null);

                TextView txtOpenBazar5 = (TextView) v5.findViewById(R.id.open_result);
                TextView openBid5 = (TextView) v5.findViewById(R.id.open_bid);
                TextView closeBazar5 = (TextView) v5.findViewById(R.id.close_result);
                TextView closeBid5 = (TextView) v5.findViewById(R.id.close_bid);
                TextView tvMarketName5 = (TextView) v5.findViewById(R.id.market_name);
                TextView tvBet5 = (TextView) v5.findViewById(R.id.submit);

                tvMarketName5.setText(game.market);
                txtOpenBazar5.setText(game.openTime);
                openBid5.setText(game.openTime);
                closeBazar5.setText(game.closeTime);

                final AlertDialog dialog5 = DialogUtils.createDialogWithText(closeBid5, game.closeTime, b5, v5, true);
                dialog5.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog5.show();

                tvBet5.setOnClickListener(new DialogDismissListener(dialog5, 8));
                return;
        }
    }

    public GameTypeClickListener(games game, int id) {
        this.kind = id;
        this.game = game;
    }
}

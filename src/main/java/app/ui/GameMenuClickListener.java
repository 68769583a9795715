/*
 * Handles a tap on one entry of the games screen's menu and picks the action by the menuIndex
 * fixed at construction. Indexes 0 to 3 check host.group and any other index checks host.open.
 * When the checked value is "1", the branch clears the host's item list, runs some host
 * preparation methods and starts a game screen with the market name, a game label, that list and
 * host.open as extras. Otherwise each branch shows the same cancelable market-closed dialog,
 * differing only in the dismiss listener on its submit view.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldaren.androidmatkaa.AllinOne;
import com.teldaren.androidmatkaa.CrossingJodi;
import com.teldaren.androidmatkaa.SpMotor;
import com.teldaren.androidmatkaa.games;
import com.teldaren.androidmatkaa.group_jodi;
import com.teldaren.androidmatkaa.single_bet;

import java.util.ArrayList;
import java.util.Objects;

import teldaren.online.play.R;

/**
 * One instance is created per menu entry; it holds no state beyond the host screen and the index.
 */
public final class GameMenuClickListener implements View.OnClickListener {
    /**
     * The games activity that owns the menu: it supplies the market fields, the item list and the
     * preparation methods, and it starts the chosen screen.
     */
    public final games host;
    /**
     * Selects the branch in onClick and never changes after construction.
     */
    public final int menuIndex;

    public GameMenuClickListener(games games, int menuIndex) {

        this.menuIndex = menuIndex;
        this.host = games;
    }

    @Override
    public void onClick(View view) {
        // All five branches repeat the same two-way shape, so a change to the extras or the closed
        // dialog has to be made in each of them.
        switch (menuIndex) {
            case 0:
                // equals is called on the host's group value, so a null group throws
                // NullPointerException on tap.
                if (host.group.equals("1")) {
                    // sharedPrefList is the host's gameItemList itself, so clearing it empties the
                    // host's list. The preparation calls then run after it has been emptied, and
                    // the intent carries whatever the list holds once they finish.
                    ArrayList<String> sharedPrefList = host.gameItemList;
                    sharedPrefList.clear();
                    // The Panel Group path runs three host steps in this order: AllActivity,
                    // CrossingActivity, then PanelGroup.
                    host.AllActivity();
                    host.CrossingActivity();
                    host.PanelGroup();
                    // setFlags replaces any flags on the intent with FLAG_ACTIVITY_NEW_TASK alone
                    // and leaves the extras untouched. The list extra goes in through the
                    // Serializable overload of putExtra.
                    Intent i = new Intent(host, group_jodi.class)
                            .putExtra("market", host.marketName)
                            .putExtra("game", "Panel Group")
                            .putExtra("list", sharedPrefList)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("open_av", host.open);
                    host.startActivity(i);
                } else {

                    // The dialog is built on host.context, while the launch branches use the host
                    // activity itself as the Context.
                    AlertDialog.Builder builder = new AlertDialog.Builder(host.context);

                    LayoutInflater inflater = LayoutInflater.from(host.context);
                    // Inflated with a null parent because the AlertDialog supplies its own
                    // container; the lint warning is suppressed for that reason.
                    @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.market_close, null);
                    final TextView open = (TextView) dialogView.findViewById(R.id.open_result);
                    final TextView open2 = (TextView) dialogView.findViewById(R.id.open_bid);
                    final TextView close = (TextView) dialogView.findViewById(R.id.close_result);
                    final TextView close2 = (TextView) dialogView.findViewById(R.id.close_bid);
                    final TextView marketNamee = (TextView) dialogView.findViewById(R.id.market_name);
                    final TextView submit = (TextView) dialogView.findViewById(R.id.submit);

                    marketNamee.setText(host.marketName);
                    // Both open fields show open_result2 and both close fields show close_result2;
                    // every closed dialog here is filled with these same values.
                    open.setText(host.open_result2);
                    open2.setText(host.open_result2);
                    close.setText(host.close_result2);
                    close2.setText(host.close_result2);
                    builder.setView(dialogView);
                    // Cancelable, so back press or an outside tap closes it as well as the submit
                    // view.
                    builder.setCancelable(true);

                    final AlertDialog dialog = builder.create();
                    // The second argument is handed to DialogDismissListener as given. This branch
                    // passes 6, cases 1, 2 and default pass 11, and case 3 uses
                    // DialogDismissListener3 with 8.
                    submit.setOnClickListener(new DialogDismissListener(dialog, 6));
                    // requireNonNull fails fast before show if the created dialog has no window.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    // Nothing here waits for the dialog to close, so onClick returns as soon as it
                    // is shown.
                    dialog.show();

                }
                break;
            case 1:
                if (host.group.equals("1")) {
                    ArrayList<String> sharedPrefList = host.gameItemList;
                    sharedPrefList.clear();

                    // The doublepatti path runs only CrossingActivity before it launches SpMotor.
                    host.CrossingActivity();
                    // Every launch passes the same keys (market, game, list and open_av); only the
                    // target screen and the game label change from branch to branch.
                    Intent i = new Intent(host, SpMotor.class)
                            .putExtra("market", host.marketName)
                            .putExtra("game", "doublepatti")
                            .putExtra("list", sharedPrefList)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("open_av", host.open);
                    host.startActivity(i);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(host.context);

                    LayoutInflater inflater = LayoutInflater.from(host.context);
                    @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.market_close, null);
                    final TextView open = (TextView) dialogView.findViewById(R.id.open_result);
                    final TextView open2 = (TextView) dialogView.findViewById(R.id.open_bid);
                    final TextView close = (TextView) dialogView.findViewById(R.id.close_result);
                    final TextView close2 = (TextView) dialogView.findViewById(R.id.close_bid);
                    final TextView marketNamee = (TextView) dialogView.findViewById(R.id.market_name);
                    final TextView submit = (TextView) dialogView.findViewById(R.id.submit);

                    marketNamee.setText(host.marketName);
                    open.setText(host.open_result2);
                    open2.setText(host.open_result2);
                    close.setText(host.close_result2);
                    close2.setText(host.close_result2);
                    builder.setView(dialogView);
                    builder.setCancelable(true);

                    final AlertDialog dialog = builder.create();
                    submit.setOnClickListener(new DialogDismissListener(dialog, 11));
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();

                }
                break;
            case 2:
                if (host.group.equals("1")) {
                    ArrayList<String> sharedPrefList = host.gameItemList;
                    sharedPrefList.clear();
                    // The triplepatti path runs only PanelGroup before it launches single_bet.
                    host.PanelGroup();
                    Intent i = new Intent(host, single_bet.class)
                            .putExtra("market", host.marketName)
                            .putExtra("game", "triplepatti")
                            .putExtra("list", sharedPrefList)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("open_av", host.open);
                    host.startActivity(i);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(host.context);

                    LayoutInflater inflater = LayoutInflater.from(host.context);
                    @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.market_close, null);
                    final TextView open = (TextView) dialogView.findViewById(R.id.open_result);
                    final TextView open2 = (TextView) dialogView.findViewById(R.id.open_bid);
                    final TextView close = (TextView) dialogView.findViewById(R.id.close_result);
                    final TextView close2 = (TextView) dialogView.findViewById(R.id.close_bid);
                    final TextView marketNamee = (TextView) dialogView.findViewById(R.id.market_name);
                    final TextView submit = (TextView) dialogView.findViewById(R.id.submit);

                    marketNamee.setText(host.marketName);
                    open.setText(host.open_result2);
                    open2.setText(host.open_result2);
                    close.setText(host.close_result2);
                    close2.setText(host.close_result2);
                    builder.setView(dialogView);
                    builder.setCancelable(true);

                    final AlertDialog dialog = builder.create();
                    submit.setOnClickListener(new DialogDismissListener(dialog, 11));
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();

                }
                break;
            case 3:
                if (host.group.equals("1")) {
                    ArrayList<String> sharedPrefList = host.gameItemList;
                    sharedPrefList.clear();

                    // This path runs all five preparation steps: single and jodi first, then the
                    // three Panel Group steps in the same order.
                    host.prepareSingleGame();
                    host.prepareJodiGame();
                    host.AllActivity();
                    host.CrossingActivity();
                    host.PanelGroup();
                    Intent i = new Intent(host, AllinOne.class)
                            .putExtra("market", host.marketName)
                            .putExtra("game", "single")
                            .putExtra("list", sharedPrefList)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("open_av", host.open);
                    host.startActivity(i);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(host.context);

                    LayoutInflater inflater = LayoutInflater.from(host.context);
                    @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.market_close, null);
                    final TextView open = (TextView) dialogView.findViewById(R.id.open_result);
                    final TextView open2 = (TextView) dialogView.findViewById(R.id.open_bid);
                    final TextView close = (TextView) dialogView.findViewById(R.id.close_result);
                    final TextView close2 = (TextView) dialogView.findViewById(R.id.close_bid);
                    final TextView marketNamee = (TextView) dialogView.findViewById(R.id.market_name);
                    final TextView submit = (TextView) dialogView.findViewById(R.id.submit);

                    marketNamee.setText(host.marketName);
                    open.setText(host.open_result2);
                    open2.setText(host.open_result2);
                    close.setText(host.close_result2);
                    close2.setText(host.close_result2);
                    builder.setView(dialogView);
                    builder.setCancelable(true);

                    final AlertDialog dialog = builder.create();
                    // Only this branch dismisses through DialogDismissListener3.
                    submit.setOnClickListener(new DialogDismissListener3(dialog, 8));
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                }
                break;
            // Reached for every menuIndex other than 0 to 3, including negative values.
            default:
                // This branch is gated on host.open rather than host.group; a null open throws
                // NullPointerException.
                if (host.open.equals("1")) {
                    ArrayList<String> sharedPrefList = host.gameItemList;
                    sharedPrefList.clear();

                    host.prepareJodiGame();
                    // The jodi path runs prepareJodiGame only and opens CrossingJodi with the game
                    // label "jodi".
                    Intent i = new Intent(host, CrossingJodi.class)
                            .putExtra("market", host.marketName)
                            .putExtra("game", "jodi")
                            .putExtra("list", sharedPrefList)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("open_av", host.open);
                    host.startActivity(i);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(host.context);

                    LayoutInflater inflater = LayoutInflater.from(host.context);
                    @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.market_close, null);
                    final TextView open = (TextView) dialogView.findViewById(R.id.open_result);
                    final TextView open2 = (TextView) dialogView.findViewById(R.id.open_bid);
                    final TextView close = (TextView) dialogView.findViewById(R.id.close_result);
                    final TextView close2 = (TextView) dialogView.findViewById(R.id.close_bid);
                    final TextView marketNamee = (TextView) dialogView.findViewById(R.id.market_name);
                    final TextView submit = (TextView) dialogView.findViewById(R.id.submit);

                    marketNamee.setText(host.marketName);
                    open.setText(host.open_result2);
                    open2.setText(host.open_result2);
                    close.setText(host.close_result2);
                    close2.setText(host.close_result2);
                    builder.setView(dialogView);
                    builder.setCancelable(true);

                    final AlertDialog dialog = builder.create();
                    submit.setOnClickListener(new DialogDismissListener(dialog, 11));
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                }
                break;
        }
    }
}

/*
 * Exercises the bid, winning, result, passbook, deposit and wallet history screens against the
 * server reached through AppTest's post helper. Most tests place bets on KALYAN MORNING through
 * bets(), may declare a result for it with declare(), then start a screen and wait for its list
 * adapter before reading rows. The mobile field carries the account from bets() to later wallet
 * and credit calls. undeclare() runs after every test, so each test starts with no declared result
 * whatever the previous one declared.
 */
package teldaren.online.play;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.DepositHistory;
import com.teldaren.androidmatkaa.GameHistory;
import com.teldaren.androidmatkaa.ResultHistory;
import com.teldaren.androidmatkaa.Wallet;
import com.teldaren.androidmatkaa.deposit_money;
import com.teldaren.androidmatkaa.ledger;
import com.teldaren.androidmatkaa.my_bids;
import com.teldaren.androidmatkaa.passbook;
import com.teldaren.androidmatkaa.transactions;
import com.teldaren.androidmatkaa.withdraw;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTest {
    /**
     * Set only by bets(); tests that call player() directly leave it null.
     */
    private String mobile;

    /** An account with bets on KALYAN MORNING, placed as the app places them, before its draw. */
    private void bets(String... numberAmountType) {
        // The 5000 starting balance is the base that winningHistoryShowsTheWinsAndTheirPayouts
        // subtracts stakes from and adds payouts to.
        mobile = player(5000, "09:00");
        // Arguments come in triples of number, amount and type, so the loop steps by three; a
        // count that is not a multiple of three would read past the end of the array.
        for (int i = 0; i < numberAmountType.length; i += 3) {
            // Each bet must be accepted here, so a rejected bet fails at setup instead of
            // surfacing later as a wrong row count.
            assertTrue(post("/api/place-bet", "session", prefs().getString("session", ""), "market", "KALYAN MORNING",
                    "number", numberAmountType[i], "amount", numberAmountType[i + 1], "types", numberAmountType[i + 2]).optBoolean("success"));
        }
    }

    /** The stand-in keeps its markets for the whole run: the draw is taken back after each test. */
    @org.junit.After
    public void undeclare() {
        // Empty open and close values take the declared result back off the market.
        declare("", "");
    }

    private static void declare(String open, String close) {
        post("/stub/market", "market", "KALYAN MORNING", "open", open, "close", close);
    }

    private GameHistory history(String type) {
        GameHistory screen = start(GameHistory.class, new Intent().putExtra("type", type));
        // The adapter stays null until the list has loaded, so callers reading getItemCount
        // earlier would throw.
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        return screen;
    }

    private static String text(View row) {
        // Rows in these lists are expected to be TextViews themselves; any other row view makes
        // the cast fail.
        return ((TextView) row).getText().toString();
    }

    @Test
    public void myBidsOpensEachList() {
        player(0, "09:00");
        my_bids hub = start(my_bids.class);
        // Each entry is a button id, the screen it must open and the "type" extra it must pass;
        // the passbook entry expects null because that screen is opened without a type.
        Object[][] entries = {{R.id.bid_history, GameHistory.class, "main"}, {R.id.starline_bid_history, GameHistory.class, "starline"},
                {R.id.gali_bid, GameHistory.class, "jackpot"}, {R.id.winning_history, GameHistory.class, "main_winning"},
                {R.id.jackpot_winning_history, GameHistory.class, "jackpot_winning"}, {R.id.game_results, ResultHistory.class, "main"},
                {R.id.starline_result_history, ResultHistory.class, "starline"}, {R.id.passbook, passbook.class, null}};
        for (Object[] entry : entries) {
            click(hub, (Integer) entry[0]);
            assertEquals(entry[2], nextScreen((Class<?>) entry[1]).getStringExtra("type"));
        }
    }

    @Test
    public void bidHistoryListsTheBetsOfItsTypeAndPages() {
        // Eleven bets, with "17" placed last. The first page holds ten rows with "17" at the top,
        // so the list runs newest first, and the second page holds only the earliest bet, "1"
        // OPEN.
        bets("1", "10", "OPEN", "2", "10", "OPEN", "3", "10", "CLOSE", "4", "10", "OPEN", "5", "10", "OPEN", "6", "10", "OPEN",
                "7", "10", "OPEN", "8", "10", "OPEN", "9", "10", "OPEN", "0", "10", "OPEN", "17", "20", "");
        GameHistory screen = history("main");
        assertEquals(10, screen.recyclerView.getAdapter().getItemCount());
        assertTrue(text(row(screen.recyclerView, 0)).contains("17"));
        screen.pagination.nextButton.performClick();
        waitFor(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        assertTrue(text(row(screen.recyclerView, 0)).contains("KALYAN MORNING OPEN"));
        // No starline bets were placed, so that list must come back empty rather than showing main
        // bets.
        assertEquals(0, history("starline").recyclerView.getAdapter().getItemCount());
        // A lambda may only capture effectively final locals, so the one-element array carries the
        // started screen out of it.
        GameHistory[] failed = new GameHistory[1];
        assertEquals("An unknown error occurred.", errorPageMessage(() -> failed[0] = start(GameHistory.class, new Intent().putExtra("type", "main"))));
        // Even after a failed load the filter dialog must still open with its market list.
        click(failed[0], R.id.filters);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.games_list) != null);
    }

    @Test
    public void theFilterDialogAppliesAndItsCancelRestores() {
        bets("1", "10", "OPEN", "2", "10", "OPEN", "3", "10", "CLOSE");
        // A bet on a second market gives the market filter something to exclude.
        assertTrue(post("/api/place-bet", "session", prefs().getString("session", ""), "market", "MILAN DAY",
                "number", "5", "amount", "10", "types", "OPEN").optBoolean("success"));
        // Only the open result is declared, so the CLOSE bet stays unsettled while the open bets
        // are settled; the loss filter must then match exactly one row.
        declare("128", "");
        GameHistory screen = history("main");
        click(screen, R.id.filters);
        // The root view of the set button is the dialog's whole view tree, so the other controls
        // can be found from it.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.set).getRootView();
        dialog.findViewById(R.id.loss).performClick();
        dialog.findViewById(R.id.set).performClick();
        waitFor(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        assertTrue(text(row(screen.recyclerView, 0)).contains("loss"));
        click(screen, R.id.filters);
        View second = ShadowDialog.getLatestDialog().findViewById(R.id.set).getRootView();
        second.findViewById(R.id.pending).performClick();
        // Closing without applying must discard the pending tick and keep the loss filter applied
        // earlier, as the two asserts that follow check.
        second.findViewById(R.id.close_dlg).performClick();
        assertTrue(screen.lossOnly);
        assertFalse(screen.pendingOnly);
        click(screen, R.id.filters);
        View third = ShadowDialog.getLatestDialog().findViewById(R.id.set).getRootView();
        third.findViewById(R.id.loss).performClick();
        third.findViewById(R.id.close).performClick();
        // The first market is ticked through its adapter item rather than its checkbox, so
        // applying filters on that market alone.
        screen.marketAdapter.items.get(0).selected = true;
        third.findViewById(R.id.set).performClick();
        settle();
        waitFor(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        // The row text is passed as the failure message so a wrong row is visible in the report.
        assertTrue(text(row(screen.recyclerView, 0)), text(row(screen.recyclerView, 0)).contains("CLOSE"));
        // Back on the dialog takes back a market ticked in it.
        click(screen, R.id.filters);
        View fourth = ShadowDialog.getLatestDialog().findViewById(R.id.set).getRootView();
        // Clicking the checkbox of the second market row must write straight into the adapter
        // item, before any apply.
        row(fourth.findViewById(R.id.games_list), 1).findViewById(R.id.checkbox).performClick();
        assertTrue(screen.marketAdapter.items.get(1).selected);
        ShadowDialog.getLatestDialog().cancel();
        // Running the main looper delivers the cancel, whose handling must untick the market
        // again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.marketAdapter.items.get(1).selected);
        // A box that the list recycles for an unticked market leaves the ticked one as it was.
        app.ui.CheckBoxAdapter.CheckBoxViewHolder box = screen.marketAdapter.onCreateViewHolder(screen.recyclerView, 0);
        screen.marketAdapter.onBindViewHolder(box, 0);
        screen.marketAdapter.onBindViewHolder(box, 1);
        assertTrue(screen.marketAdapter.items.get(0).selected);
    }

    @Test
    public void winningHistoryShowsTheWinsAndTheirPayouts() {
        bets("1", "10", "OPEN", "2", "10", "OPEN", "17", "10", "");
        declare("128", "359");
        GameHistory screen = history("main_winning");
        // Of the three bets, two win under the declared result.
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        // The 5000 start, less three stakes of 10, plus payouts of 90 and 900 gives 5960.
        assertEquals(5000 - 30 + 90 + 900, wallet(mobile));
    }

    @Test
    public void resultHistoryShowsTheDaysResults() {
        // Nobody bets here, so the account is only needed for the session.
        player(0, "12:00");
        declare("128", "359");
        ResultHistory screen = start(ResultHistory.class, new Intent().putExtra("type", "main"));
        waitFor(() -> screen.recyclerView.getAdapter() != null && screen.recyclerView.getAdapter().getItemCount() > 0);
        View first = row(screen.recyclerView, 0);
        // The result row reuses its date view for the market name and its amount view for the
        // declared numbers.
        assertEquals("KALYAN MORNING", ((TextView) first.findViewById(R.id.date)).getText().toString());
        assertEquals("128-17-359", ((TextView) first.findViewById(R.id.amount)).getText().toString());
        click(screen, R.id.date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so the 0 here is the first month; a day with no
        // results must empty the list.
        picker.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.recyclerView.getAdapter().getItemCount() == 0);
        // The chosen day is shown as year, month and day joined by dashes.
        assertEquals("2020-01-01", screen.dateText.getText().toString());
        ResultHistory starline = start(ResultHistory.class, new Intent().putExtra("type", "starline"));
        // The starline list is expected to hold exactly one result on the current day.
        waitFor(() -> starline.recyclerView.getAdapter() != null && starline.recyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void passbookShowsEachMovementWithItsBet() {
        bets("1", "10", "OPEN");
        declare("128", "");
        passbook screen = start(passbook.class);
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        // One bet with a settled open result gives three movements on the account.
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());
        View win = row(screen.recyclerView, 0);
        // Digits are extracted so currency signs or separators in the text do not matter.
        assertEquals("90", ((TextView) win.findViewById(R.id.amount)).getText().toString().replaceAll("[^0-9]", ""));
        // The win row shows the balance before it: 5000 less the 10 stake, which is 4990.
        assertEquals("4990", ((TextView) win.findViewById(R.id.before_deduction)).getText().toString().replaceAll("[^0-9]", ""));
        win.findViewById(R.id.exp_icon).performClick();
        assertEquals(View.VISIBLE, win.findViewById(R.id.ex_view).getVisibility());
        click(screen, R.id.rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // Nine more credits bring the account to twelve movements: a full page of ten and a second
        // page of two.
        for (int i = 0; i < 9; i++) {
            post("/stub/wallet", "mobile", mobile, "amount", "1");
        }
        passbook paged = start(passbook.class);
        waitFor(() -> paged.recyclerView.getAdapter() != null && paged.recyclerView.getAdapter().getItemCount() == 10);
        paged.paginationView.nextButton.performClick();
        waitFor(() -> paged.recyclerView.getAdapter().getItemCount() == 2);
        // Two pages asked for at once: each answer closes its own loading dialog.
        paged.paginationView.prevButton.performClick();
        // The dialog is captured before the second request, since the next click may put a new
        // dialog into loadingDialog.
        android.app.Dialog firstLoad = paged.loadingDialog.dialog;
        paged.paginationView.nextButton.performClick();
        // Both dialogs must close, so a reply that only closes whichever dialog is current would
        // leave the first one showing.
        waitFor(() -> !firstLoad.isShowing() && !paged.loadingDialog.dialog.isShowing());
        assertEquals("An unknown error occurred.", errorPageMessage(() -> start(passbook.class)));
    }

    private static int rows(RecyclerView list) {
        // Waits for the adapter because each of these screens loads its list after starting.
        waitFor(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void depositsAndTransactionsListTheWalletsMovements() {
        bets("1", "10", "OPEN");
        String session = prefs().getString("session", "");
        // Two payment requests; both must appear in the deposit history, whatever the approval
        // does to them.
        post("/api/create-payment-request", "session", session, "amount", "500", "transaction_id", "T1", "note", "", "image", "aGk=");
        post("/api/create-payment-request", "session", session, "amount", "700", "transaction_id", "T2", "note", "", "image", "aGk=");
        // The approval must leave exactly one entry in transactions while the ledger holds three.
        post("/stub/payment", "mobile", mobile, "approve", "1");
        assertEquals(2, rows(start(DepositHistory.class).recyclerView));
        assertEquals(1, rows(start(transactions.class).recyclerView));
        assertEquals(3, rows(start(ledger.class).recyclerView));
        // The Wallet screen reads the "wallet" preference, which is set before it starts.
        prefs().edit().putString("wallet", "1").commit();
        Wallet wallet = start(Wallet.class);
        assertEquals(3, rows(wallet.recycler));
        // The shown amount must equal the server's balance for the same account.
        assertEquals(String.valueOf(wallet(mobile)), wallet.amount.getText().toString());
        Object[][] buttons = {{R.id.deposit, deposit_money.class}, {R.id.withdraw, withdraw.class}, {R.id.bid_history, GameHistory.class},
                {R.id.winning_history, GameHistory.class}, {R.id.transaction_history, transactions.class}, {R.id.transaction_history2, DepositHistory.class}};
        for (Object[] button : buttons) {
            click(wallet, (Integer) button[0]);
            nextScreen((Class<?>) button[1]);
        }
    }
}

/*
 * Robolectric tests for the betting screens reached from the games menu, checked against the
 * server that the helpers talk to. Most tests follow one path: create a player with a wallet and a
 * clock time, open a tile of menu("1") or menu("0"), fill in amounts, submit, answer with
 * confirmBets, land on thankyou, then read back the account's bets as "number amount SESSION"
 * strings and check the wallet. The odd_even preference and the flag passed to menu decide which
 * tiles exist, so both are set before the menu is built.
 */
package teldaren.online.play;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.AllinOne;
import com.teldaren.androidmatkaa.BettingGroup;
import com.teldaren.androidmatkaa.GameSelection;
import com.teldaren.androidmatkaa.LockScreen;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.betting;
import com.teldaren.androidmatkaa.games;
import com.teldaren.androidmatkaa.main_bulk;
import com.teldaren.androidmatkaa.single_bet;
import com.teldaren.androidmatkaa.thankyou;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.ItemAdapter;
import app.ui.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BetsPart1Test extends AppTest {
    @Test
    public void theMenuFollowsTheSwitchesAndTheOpenSession() {
        // A wallet of 0 is enough here because nothing is placed; only the tiles and their intents
        // are checked.
        player(0, "20:00");
        // Committed before menu builds its tiles; with the switch at "0" the Odd Even tile is
        // absent.
        prefs().edit().putString("odd_even", "0").commit();
        List<String> open = tiles(menu("1"));
        assertTrue(open.contains("Jodi DIGITS"));
        assertTrue(open.contains("Full Sangam"));
        assertFalse(open.contains("Odd Even"));
        // With the flag at "0" the jodi and sangam tiles are gone, while single digits stay.
        List<String> closed = tiles(menu("0"));
        assertFalse(closed.contains("Jodi DIGITS"));
        assertFalse(closed.contains("Full Sangam"));
        assertTrue(closed.contains("Single"));
        // The tile's intent is found by the index of its title in tiles(), which relies on the
        // titles and the adapter's items sharing one order. The intent carries the game key, the
        // session flag "0" and a list of ten numbers for the screen.
        Intent triple = ((ItemAdapter) menu("0").recyclerView.getAdapter()).items.get(tiles(menu("0")).indexOf("Triple Panna")).intent;
        assertEquals("triplepatti", triple.getStringExtra("game"));
        assertEquals("0", triple.getStringExtra("open_av"));
        assertEquals(10, triple.getStringArrayListExtra("list").size());
    }

    /**
     * Sets a grid row's amount text directly, with no add button; the screen's total follows that
     * text, e.g. 20 + 15 = 35 below.
     */
    private static void amount(RecyclerView grid, int position, String amount) {
        ((TextView) row(grid, position).findViewById(R.id.amount)).setText(amount);
    }

    @Test
    public void singleDigitsPlaceTheTypedAmounts() {
        // The bets cost 20 + 15 = 35, so 500 - 35 = 465 must show both in the server wallet and in
        // the wallet preference.
        String mobile = player(500, "20:00");
        betting screen = open(menu("1"), "Single", betting.class);
        amount(screen.recycler, 3, "20");
        amount(screen.recycler, 7, "15");
        assertEquals("35", screen.totalAmount.getText().toString());
        click(screen, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        // Bets come back in row order, each tagged with the session the screen was opened in.
        assertEquals(List.of("3 20 OPEN", "7 15 OPEN"), bets(mobile));
        assertEquals(465, wallet(mobile));
        assertEquals("465", prefs().getString("wallet", ""));
    }

    @Test
    public void triplePannaTakesOnlyTheCloseOnceTheOpenHasPassed() {
        // At 22:00 the menu is built with the flag "0", and its type spinner holds a single
        // choice, so the only possible bet is CLOSE.
        String mobile = player(500, "22:00");
        betting screen = open(menu("0"), "Triple Panna", betting.class);
        assertEquals(1, screen.typeSpinner.getCount());
        // Row 0 of the triple panna grid is 000.
        amount(screen.recycler, 0, "50");
        click(screen, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        assertEquals(List.of("000 50 CLOSE"), bets(mobile));
    }

    @Test
    public void jodiAmountsStayAcrossTheDigitTabs() {
        String mobile = player(500, "20:00");
        BettingGroup screen = open(menu("1"), "Jodi DIGITS", BettingGroup.class);
        // 10 goes on row 0 of the first tab ("01"); tab 4 then shows "41" at row 0, and 25 goes on
        // its row 1, which is "42".
        amount(screen.recyclerView, 0, "10");
        click(screen, R.id.map_4);
        assertEquals("41", ((TextView) row(screen.recyclerView, 0).findViewById(R.id.number)).getText().toString());
        amount(screen.recyclerView, 1, "25");
        // Back on tab 0 the 10 must still sit on "01", so amounts are kept per number across tab
        // switches.
        click(screen, R.id.map_0);
        assertEquals("10", ((TextView) row(screen.recyclerView, 0).findViewById(R.id.amount)).getText().toString());
        click(screen, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        // Compared as sets so that only which bets were placed counts, not their order; 10 + 25 =
        // 35 leaves 465.
        assertEquals(java.util.Set.of("01 10 OPEN", "42 25 OPEN"), new java.util.HashSet<>(bets(mobile)));
        assertEquals(465, wallet(mobile));
    }

    @Test
    public void singlePannaGroupsByTheLastDigitOfItsSum() {
        String mobile = player(500, "20:00");
        BettingGroup single = open(menu("1"), "Single Panna", BettingGroup.class);
        // Tab 7 lists pannas whose digit sum ends in 7; its first row, 124, sums to 1 + 2 + 4 = 7.
        click(single, R.id.map_7);
        assertEquals("124", ((TextView) row(single.recyclerView, 0).findViewById(R.id.number)).getText().toString());
        amount(single.recyclerView, 0, "30");
        click(single, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        assertEquals(List.of("124 30 OPEN"), bets(mobile));
    }

    /** single_bet is opened by the games menu's listeners with these extras. */
    private single_bet singleBet(String game, ArrayList<String> list) {
        // Always the open session ("open_av" "1") of MAIN BAZAR; the caller gives the game key and
        // the numbers a bid may use.
        return start(single_bet.class, new Intent().putExtra("market", "MAIN BAZAR").putExtra("game", game)
                .putExtra("list", list).putExtra("open_av", "1"));
    }

    /**
     * Types a number and an amount, then presses add, which puts the bid in the screen's list.
     */
    private static void add(single_bet screen, String number, String amount) {
        type(screen, R.id.number, number);
        type(screen, R.id.amount, amount);
        click(screen, R.id.add);
    }

    @Test
    public void singleDigitsOneAtATimeCanBeRemovedBeforeSubmitting() {
        String mobile = player(500, "20:00");
        single_bet screen = singleBet("single", GameSelection.getSingleDigits());
        add(screen, "4", "40");
        add(screen, "9", "60");
        assertEquals("100", screen.totalText.getText().toString());
        // Deleting row 0 drops the bid on 4, so the total falls from 40 + 60 = 100 to 60 and only
        // 9 is placed.
        row(screen.recyclerView, 0).findViewById(R.id.delete).performClick();
        assertEquals("60", screen.totalText.getText().toString());
        click(screen, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        assertEquals(List.of("9 60 OPEN"), bets(mobile));
    }

    @Test
    public void aBidNeedsANumberOfTheGameAndSomethingToSubmit() {
        String mobile = player(500, "20:00");
        // 123 is not in the given list, so add sets an error on the number field and adds nothing;
        // the submit that follows then has no bid.
        single_bet screen = singleBet("triplepatti", new ArrayList<>(List.of("000", "111", "222")));
        add(screen, "123", "40");
        assertEquals("Enter valid number", screen.number.getError().toString());
        click(screen, R.id.submit);
        assertEquals("Please add a bid first", toast());
        assertTrue(bets(mobile).isEmpty());
    }

    @Test
    public void bulkDigitsAddUpAndALongPressRemovesOne() {
        String mobile = player(500, "20:00");
        main_bulk screen = open(menu("1"), "Single Bulk DIGITS", main_bulk.class);
        type(screen, R.id.amount, "10");
        // Each tap on a digit tile adds the typed amount to that digit, so two taps on 3 at 10
        // give 20.
        click(screen, R.id.title3);
        click(screen, R.id.title3);
        click(screen, R.id.title5);
        assertEquals("20", screen.bidAmount3.getText().toString());
        // A long press on tile 5 removes its 10, which leaves the total at 20.
        screen.bidTitle5.performLongClick();
        assertEquals("20", screen.totalAmountView.getText().toString());
        // With the amount field empty, a tap only flags the field and leaves digit 3 at 20.
        type(screen, R.id.amount, "");
        click(screen, R.id.title3);
        assertEquals("Enter amount between 5 - 10000", screen.amountField.getError().toString());
        click(screen, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        assertEquals(List.of("3 20 OPEN"), bets(mobile));
    }

    @Test
    public void allInOneTakesSinglesJodisAndPannasTypedOrInABatch() {
        String mobile = player(500, "20:00");
        AllinOne screen = open(menu("1"), "All in One", AllinOne.class);
        // An amount beyond the limit is capped to 10000 in the field itself.
        type(screen, R.id.amount, "99999999999");
        assertEquals("10000", screen.outerAmount.getText().toString());
        type(screen, R.id.number, "128");
        type(screen, R.id.amount, "15");
        click(screen, R.id.add);
        // The batch is split on commas and spaces. 99999 fits no bet and is dropped, while 12, 345
        // and 6 take 10 each: 15 + 3 × 10 = 45.
        type(screen, R.id.number, "12, 345 6 99999");
        type(screen, R.id.amount, "10");
        click(screen, R.id.validate);
        assertEquals("45", screen.textTotal.getText().toString());
        click(screen, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        assertEquals(List.of("128 15 OPEN", "12 10 OPEN", "345 10 OPEN", "6 10 OPEN"), bets(mobile));
    }

    @Test
    public void afterABetTheMarketsMenuOrHomeOpens() {
        // Both session flags are "1"; submit leads to the markets menu for the same market.
        thankyou done = start(thankyou.class, new Intent().putExtra("market", "MAIN BAZAR").putExtra("is_open", "1").putExtra("is_close", "1"));
        click(done, R.id.submit);
        Intent menu = nextScreen(games.class);
        assertEquals("MAIN BAZAR", menu.getStringExtra("market"));
        // The games menu is started with the intent that thankyou sent, so its market is passed on
        // to the next bet screen.
        games tiles = start(games.class, menu);
        click(tiles, R.id.single);
        assertEquals("MAIN BAZAR", nextScreen(betting.class).getStringExtra("market"));
        // Back on a fresh thankyou goes to the home screen.
        start(thankyou.class).onBackPressed();
        nextScreen(MainActivity.class);
    }

    @Test
    public void amountsOutsideTheLimitsAreRefused() {
        // A large wallet keeps the balance check from firing, so only the amount limits are
        // tested.
        String mobile = player(50000, "20:00");
        betting screen = open(menu("1"), "Single", betting.class);
        // 3 is under the minimum of 5; the valid 10 on row 2 does not stop the dialog from
        // showing.
        amount(screen.recycler, 1, "3");
        amount(screen.recycler, 2, "10");
        click(screen, R.id.submit);
        assertEquals("You can only bet between 5 coins to 10000 coins", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Row 1 at 20000 is over the 10000 maximum, and this dialog's message ends in INR rather
        // than coins.
        amount(screen.recycler, 1, "20000");
        click(screen, R.id.submit);
        assertEquals("You can only bet between 5 coins to 10000 INR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(bets(mobile).isEmpty());
        // Turned after the idle lock's time, the screen asks for the MPIN.
        SessionManager.sessionExpired = true;
        recreate(screen);
        nextScreen(LockScreen.class);
    }

    @Test
    public void aShortBalanceStopsTheBet() {
        // 50 is more than the 30 in the wallet, so submit must stop before anything is placed.
        String mobile = player(30, "20:00");
        betting screen = open(menu("1"), "Single", betting.class);
        amount(screen.recycler, 1, "50");
        click(screen, R.id.submit);
        dialogMessage();
        // The dialog that shows has no total_bid view, and the wallet keeps its 30.
        assertTrue(ShadowAlertDialog.getLatestDialog().findViewById(R.id.total_bid) == null);
        assertEquals(30, wallet(mobile));
    }

    @Test
    public void theServerRefusesTheOpenSessionOnceItHasPassed() {
        String mobile = player(500, "20:00");
        betting screen = open(menu("1"), "Single", betting.class);
        amount(screen.recycler, 1, "50");
        click(screen, R.id.submit);
        // The stub clock passes the open session after the screen was built at 20:00 but before
        // the bets are confirmed, so the refusal arrives after confirmation.
        post("/stub/clock", "time", "22:00");
        confirmBets();
        assertTrue(dialogMessage().contains("Betting is closed for OPEN in MAIN BAZAR"));
        assertTrue(bets(mobile).isEmpty());
        // Nothing is stored and the wallet stays at 500.
        assertEquals(500, wallet(mobile));
    }
}

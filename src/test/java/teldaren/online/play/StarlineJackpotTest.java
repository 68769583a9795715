/*
 * Robolectric tests that walk through the starline, jackpot and games-market screens and check
 * both the screen text and the bets the server records. Each test calls player first and keeps the
 * mobile number it returns. It then opens a screen with start, waits until its list has an
 * adapter, and clicks rows or buttons. The intent each click launches is read with nextScreen and
 * passed to start to open the following screen. Stored bets are read back through slotBets, and
 * the balance through wallet.
 */
package teldaren.online.play;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.DelhiGames;
import com.teldaren.androidmatkaa.DelhiJodiMarkets;
import com.teldaren.androidmatkaa.GameHistory;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.OddEven;
import com.teldaren.androidmatkaa.bazar;
import com.teldaren.androidmatkaa.betting;
import com.teldaren.androidmatkaa.chart_menu;
import com.teldaren.androidmatkaa.charts;
import com.teldaren.androidmatkaa.digit_based_jodi;
import com.teldaren.androidmatkaa.games;
import com.teldaren.androidmatkaa.starline_markets;
import com.teldaren.androidmatkaa.starline_timings;
import com.teldaren.androidmatkaa.thankyou;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StarlineJackpotTest extends AppTest {
    /**
     * Finds the child view by id inside one list row and returns its text; it is only called with
     * ids of TextViews.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the timings screen for the named market by putting it in the "market" extra.
     */
    private starline_timings starline(String market) {
        return starline(new Intent().putExtra("market", market));
    }

    private starline_timings starline(Intent intent) {
        starline_timings screen = start(starline_timings.class, intent);
        // The timings list gets its adapter only after the screen has loaded its data, so tests
        // wait here before reading rows or counts.
        waitFor(() -> screen.timingsList.getAdapter() != null);
        return screen;
    }

    private DelhiJodiMarkets jackpot() {
        // Always opens "Main Jackpot" and waits for the market list adapter, like starline does
        // for timings.
        DelhiJodiMarkets screen = start(DelhiJodiMarkets.class, new Intent().putExtra("market", "Main Jackpot"));
        waitFor(() -> screen.marketList.getAdapter() != null);
        return screen;
    }

    /** The bets the stand-in holds, as "number amount market timing". */
    private static List<String> slotBets(String mobile) throws Exception {
        // Keeps the order of the server's "bets" array, so a test can check bets.get(0) as the
        // first bet placed.
        JSONArray bets = post("/stub/bets", "mobile", mobile).getJSONArray("bets");
        List<String> lines = new java.util.ArrayList<>();
        for (int i = 0; i < bets.length(); i++) {
            lines.add(bets.getJSONObject(i).getString("number") + " " + bets.getJSONObject(i).getLong("amount") + " "
                    + bets.getJSONObject(i).getString("market") + " " + bets.getJSONObject(i).getString("timing"));
        }
        return lines;
    }

    @Test
    public void homeOpensTheStarlineMarketsAndARunningSlotTakesBetsForItsTime() throws Exception {
        // The returned mobile number is needed later to look up this player's bets with slotBets.
        String mobile = player(500, "12:00");
        MainActivity home = start(MainActivity.class);
        click(home, R.id.play_starline2);
        starline_timings main = starline(nextScreen(starline_timings.class));
        // The rate is fetched straight from the server, so the check below shows the label prints
        // the server string unchanged.
        String doublePana = post("/api/starline", "session", prefs().getString("session", ""), "market", "Main Starline")
                .getJSONObject("rates").getString("double_pana");
        assertEquals("10 KA 3200", doublePana);
        assertEquals("10 KA 100", main.singleView.getText().toString());
        assertEquals(doublePana, main.doublePattiView.getText().toString());
        // Main Starline lists three slots.
        assertEquals(3, main.timingsList.getAdapter().getItemCount());
        click(home, R.id.play_starline);
        starline_markets list = start(starline_markets.class, nextScreen(starline_markets.class));
        // Waiting for the adapter alone is not enough here; the test also waits until both markets
        // are listed before reading row 1.
        waitFor(() -> list.marketList.getAdapter() != null && list.marketList.getAdapter().getItemCount() == 2);
        assertEquals("Main Starline", text(row(list.marketList, 0), R.id.name));
        View night = row(list.marketList, 1);
        assertEquals("Night Starline", text(night, R.id.name));
        night.findViewById(R.id.layout).performClick();
        starline_timings screen = starline(nextScreen(starline_timings.class));
        assertEquals(1, screen.timingsList.getAdapter().getItemCount());
        View running = row(screen.timingsList, 0);
        assertEquals("Running now", text(running, R.id.status));
        running.findViewById(R.id.layout).performClick();
        Intent menu = nextScreen(games.class);
        // The one Night Starline slot, which is running, passes its time on to the game menu as
        // the "timing" extra.
        assertEquals("11:00 PM", menu.getStringExtra("timing"));
        click(start(games.class, menu), R.id.single);
        betting single = start(betting.class, nextScreen(betting.class));
        // A starline single bet has no type choice, so the type spinner is hidden.
        assertEquals(View.GONE, single.typeSpinner.getVisibility());
        ((TextView) row(single.recycler, 5).findViewById(R.id.amount)).setText("20");
        click(single, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        assertEquals(List.of("5 20 Night Starline 11:00 PM"), slotBets(mobile));
    }

    @Test
    public void aClosedSlotSaysSoAndTakesNoBets() throws Exception {
        String mobile = player(500, "12:00");
        starline_timings screen = starline("Main Starline");
        View closed = row(screen.timingsList, 0);
        assertEquals("Closed for Today", text(closed, R.id.status));
        // Clicking a closed slot shows a dialog instead of opening the game menu.
        closed.findViewById(R.id.layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The clock is moved to 15:00 and a bet for the 02:00 PM slot is sent straight to the API,
        // skipping the UI; the server must refuse it and store nothing.
        post("/stub/clock", "time", "15:00");
        org.json.JSONObject late = post("/api/place-bet", "session", prefs().getString("session", ""), "market", "Main Starline",
                "timing", "02:00 PM", "number", "5", "amount", "20", "types", "");
        assertFalse(late.getBoolean("success"));
        assertTrue(slotBets(mobile).isEmpty());
    }

    @Test
    public void starlineResultsOverlayAndChart() {
        player(0, "15:00");
        starline_timings screen = starline("Main Starline");
        click(screen, R.id.result_history);
        assertEquals(View.VISIBLE, screen.resultHistoryPopup.getVisibility());
        // The first row shows a declared result, while row 2 shows the masked "***-*" value.
        assertEquals("128-1", text(row(screen.secondaryList, 0), R.id.time));
        assertEquals("***-*", text(row(screen.secondaryList, 2), R.id.time));
        click(screen, R.id.back2);
        assertEquals(View.GONE, screen.resultHistoryPopup.getVisibility());
        click(screen, R.id.chart);
        String chart = nextScreen(charts.class).getStringExtra("href");
        assertTrue(chart.endsWith("/api/chart/starline"));
        String page = follow(chart);
        // The chart page must list 128-1 and 359-7 as table cells and must not contain 470-1.
        assertTrue(page.contains("<td>128-1</td>") && page.contains("<td>359-7</td>") && !page.contains("470-1"));
    }

    @Test
    public void aJackpotMarketTakesJodiAndSingleBetsForItsSlot() throws Exception {
        String mobile = player(500, "20:00");
        DelhiJodiMarkets screen = jackpot();
        // The jodi button shows the jackpot rate.
        assertEquals("10 KA 950", screen.jodiButton.getText().toString());
        // At 20:00, row 1 is the running slot, and it hands "10:30 PM" to the game menu.
        View running = row(screen.marketList, 1);
        assertEquals("Running now", text(running, R.id.status));
        running.findViewById(R.id.play_game).performClick();
        Intent slot = nextScreen(DelhiGames.class);
        assertEquals("10:30 PM", slot.getStringExtra("timing"));
        DelhiGames menu = start(DelhiGames.class, slot);
        click(menu, R.id.jodi);
        digit_based_jodi jodi = start(digit_based_jodi.class, nextScreen(digit_based_jodi.class));
        // The two digit fields make one jodi: 8 and 1 give the number "81", which is the first
        // stored bet.
        type(jodi, R.id.number, "8");
        type(jodi, R.id.number2, "1");
        type(jodi, R.id.amount, "10");
        click(jodi, R.id.add);
        click(jodi, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        click(menu, R.id.single);
        OddEven single = start(OddEven.class, nextScreen(OddEven.class));
        // One amount on the single screen adds several bets at once: six bets are stored in total
        // and only one is the jodi, so five come from here.
        type(single, R.id.amount, "10");
        click(single, R.id.add);
        click(single, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        List<String> bets = slotBets(mobile);
        assertEquals("81 10 Main Jackpot 10:30 PM", bets.get(0));
        assertEquals(6, bets.size());
        // Six bets of 10 take 60, so a starting balance of 500 falls to 440.
        assertEquals(440, wallet(mobile));
    }

    @Test
    public void jackpotResultsBidHistoryAndCharts() {
        player(0, "20:00");
        DelhiJodiMarkets screen = jackpot();
        click(screen, R.id.result_history);
        assertEquals(View.VISIBLE, screen.resultHistoryPopup.getVisibility());
        assertEquals("45", text(row(screen.resultHistoryList, 0), R.id.time));
        click(screen, R.id.bid_history);
        // Bid history opens GameHistory with type "jackpot".
        assertEquals("jackpot", nextScreen(GameHistory.class).getStringExtra("type"));
        click(screen, R.id.chart);
        chart_menu charts = start(chart_menu.class, nextScreen(chart_menu.class));
        // The chart menu for the jackpot lists four charts.
        waitFor(() -> charts.recycler.getAdapter() != null && charts.recycler.getAdapter().getItemCount() == 4);
    }

    @Test
    public void resultSwitchesStoreTheChoice() {
        player(0, "12:00");
        starline_timings starline = starline("Main Starline");
        // Each click on the switch stores the new state in prefs, "1" for on and "0" for off; the
        // waits show the value is written after the click returns.
        starline.notificationSwitch.performClick();
        waitFor(() -> "1".equals(prefs().getString("starline", "")));
        starline.notificationSwitch.performClick();
        waitFor(() -> "0".equals(prefs().getString("starline", "")));
        // Opening the timings screen again is expected to end on the error page with the generic
        // message.
        assertEquals("An unknown error occurred.", errorPageMessage(() -> start(starline_timings.class, new Intent().putExtra("market", "Main Starline"))));
        DelhiJodiMarkets jackpot = jackpot();
        // The jackpot switch's starting state is not fixed, so it is read first and the stored
        // "delhi" value must become the opposite.
        boolean on = jackpot.resultNotification.isChecked();
        jackpot.resultNotification.performClick();
        waitFor(() -> prefs().getString("delhi", "").equals(on ? "0" : "1"));
        assertEquals("An unknown error occurred.", errorPageMessage(() -> start(DelhiJodiMarkets.class, new Intent().putExtra("market", "Main Jackpot"))));
    }

    @Test
    public void aGamesMarketListOpensTheBetScreenOfARunningMarket() {
        player(0, "14:00");
        bazar screen = start(bazar.class, new Intent().putExtra("game", "jodi"));
        waitFor(() -> screen.recycler.getAdapter() != null);
        RecyclerView list = screen.recycler;
        // At 14:00 the first market's row text ends with "Closed".
        assertTrue(((TextView) row(list, 0)).getText().toString().endsWith("Closed"));
        // Row 3 is a running market; clicking it opens betting for "MAIN BAZAR" with 100 entries
        // in the "list" extra.
        row(list, 3).performClick();
        Intent bet = nextScreen(betting.class);
        assertEquals("MAIN BAZAR", bet.getStringExtra("market"));
        assertEquals(100, bet.getStringArrayListExtra("list").size());
    }
}

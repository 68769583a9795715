/*
 * Drives MainActivity, the home screen: market rows and their state at a given clock time, balance
 * and banners, the one-time message, settings sent again only for a stale hash, drawer and contact
 * buttons, dark mode and leaving by back. home() starts the screen, waits for the list adapter and
 * forces a layout so that row() can fetch view holders by position. Tests set the server clock
 * with /stub/clock before building home, since the status a row shows depends on it. A test that
 * changes shared server or preference state, such as a holiday or dark mode, sets it back at the
 * end.
 */
package teldaren.online.play;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldaren.androidmatkaa.ChatScreen;
import com.teldaren.androidmatkaa.DelhiJodiMarkets;
import com.teldaren.androidmatkaa.GameHistory;
import com.teldaren.androidmatkaa.GameSelection;
import com.teldaren.androidmatkaa.LockScreenReset;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.MainScreen;
import com.teldaren.androidmatkaa.Notifications;
import com.teldaren.androidmatkaa.Settings;
import com.teldaren.androidmatkaa.SubmitIdea;
import com.teldaren.androidmatkaa.TransferCoin;
import com.teldaren.androidmatkaa.Videos;
import com.teldaren.androidmatkaa.Wallet;
import com.teldaren.androidmatkaa.WithdrawDetails;
import com.teldaren.androidmatkaa.charts;
import com.teldaren.androidmatkaa.deposit_money;
import com.teldaren.androidmatkaa.earn;
import com.teldaren.androidmatkaa.funds;
import com.teldaren.androidmatkaa.howot;
import com.teldaren.androidmatkaa.my_bids;
import com.teldaren.androidmatkaa.passbook;
import com.teldaren.androidmatkaa.profile;
import com.teldaren.androidmatkaa.rate;
import com.teldaren.androidmatkaa.starline_markets;
import com.teldaren.androidmatkaa.starline_timings;
import com.teldaren.androidmatkaa.withdraw;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    private MainActivity home() {
        MainActivity home = start(MainActivity.class);
        waitFor(() -> home.recyclerView.getAdapter() != null);
        // Without a measure and layout pass the list creates no view holders, and row() would get
        // null; the 4000-pixel height keeps every market row laid out at once.
        home.recyclerView.measure(0, 0);
        home.recyclerView.layout(0, 0, 1080, 4000);
        return home;
    }

    private static View row(MainActivity home, int position) {
        RecyclerView.ViewHolder holder = home.recyclerView.findViewHolderForAdapterPosition(position);
        // Throws if the position is not laid out, since the holder is then null.
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRunningMarketOpensItsGameMenu() {
        signIn();
        // At 09:00 the first market is running; aClosedMarketShowsItsTimes uses 12:00 to close it.
        post("/stub/clock", "time", "09:00");
        MainActivity home = home();
        View first = row(home, 0);
        assertEquals("KALYAN MORNING", text(first, R.id.name));
        assertEquals("Running for today", text(first, R.id.status));
        assertEquals("10:00 AM", text(first, R.id.open_time));
        first.findViewById(R.id.play_game).performClick();
        Intent menu = nextScreen(GameSelection.class);
        assertEquals("KALYAN MORNING", menu.getStringExtra("market"));
        // "1" marks the market as open for the game menu.
        assertEquals("1", menu.getStringExtra("is_open"));
        first.findViewById(R.id.chart).performClick();
        assertTrue(nextScreen(charts.class).getStringExtra("href").endsWith("getChart.php?market=KALYAN MORNING"));
        assertEquals("An unknown error occurred.", errorPageMessage(() -> start(MainActivity.class)));
    }

    @Test
    public void aClosedMarketShowsItsTimes() {
        signIn();
        post("/stub/clock", "time", "12:00");
        MainActivity home = home();
        View first = row(home, 0);
        assertEquals("Closed for today", text(first, R.id.status));
        first.findViewById(R.id.play_game).performClick();
        // A closed market shows a times dialog instead of opening the game menu.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.open_result) != null);
        first.findViewById(R.id.game_time).performClick();
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.betting_status);
        assertEquals("Betting Is Closed For Today", status.getText().toString());

        // A row that the list recycles from a running market to this closed one stops its countdown.
        app.ui.ResultAdapter markets = (app.ui.ResultAdapter) home.recyclerView.getAdapter();
        // The last market is still running at 12:00, as the next assert checks, so its row has a
        // live countdown.
        int latest = markets.getItemCount() - 1;
        assertEquals("Running for today", text(row(home, latest), R.id.status));
        app.ui.ResultAdapter.ResultViewHolder recycled = markets.onCreateViewHolder(home.recyclerView, 0);
        markets.onBindViewHolder(recycled, latest);
        // One second lets the running market's timer start ticking before the holder is rebound.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        markets.onBindViewHolder(recycled, 0);
        // After rebinding to the closed market the remaining time must stay fixed for three more
        // seconds, so the old countdown has been stopped.
        long shown = recycled.timer.getRemainTime();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(shown, recycled.timer.getRemainTime());
    }

    @Test
    public void aMarketOnHolidayIsClosed() {
        signIn();
        post("/stub/clock", "time", "09:00");
        post("/stub/market", "market", "MILAN DAY", "holiday", "1");
        try {
            MainActivity home = home();
            assertEquals("Closed due Holiday", text(row(home, 1), R.id.status));
            assertEquals("Running for today", text(row(home, 0), R.id.status));
        } finally {
            // In finally so the holiday is lifted even when an assertion fails, leaving MILAN DAY
            // open for later tests.
            post("/stub/market", "market", "MILAN DAY", "holiday", "0");
        }
    }

    @Test
    public void homeShowsBalanceBannersMessageBadgeAndText() throws Exception {
        String mobile = signIn();
        post("/stub/wallet", "mobile", mobile, "amount", "750");
        MainActivity home = home();
        assertEquals("750", home.balanceText.getText().toString());
        assertEquals(View.VISIBLE, home.imageSlider.getVisibility());
        assertEquals(2, home.sliderAdapter.getCount());
        // The message dialog shows on first load and marks "msg1" as "done".
        assertEquals("Results are now announced every day at the market times.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        assertEquals("done", prefs().getString("msg1", ""));
        assertEquals(View.VISIBLE, home.newNotificationIcon.getVisibility());
        assertEquals("Welcome. Results are announced on time every day.", ((TextView) home.findViewById(R.id.tet)).getText().toString());

        ShadowDialog.reset();
        post("/stub/wallet", "mobile", mobile, "amount", "50");
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reads it to
        // trigger a refresh without a swipe gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
        // The second credit of 50 on top of 750 must appear after the refresh as 800.
        waitFor(() -> home.balanceText.getText().toString().equals("800"));
        // "msg1" is already "done", so the refresh must not show the message again.
        assertTrue("the message shows once", ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void newSettingsRebuildHomeWhichThenShowsTheMessageOnce() {
        signIn();
        MainActivity home = home();
        ShadowDialog.reset();
        // Removing "msg1" makes the message due again.
        prefs().edit().remove("msg1").commit();
        // A stale hash makes the server send settings, which must rebuild the home screen.
        JSONObject reply = post("/api/home", "session", prefs().getString("session", ""), "hash", "old");
        new app.ui.MainResponseHandler(home).onResponse(reply.toString());
        // The screen being replaced must neither show the message nor mark it done.
        assertTrue("no message on the screen being rebuilt", ShadowDialog.getLatestDialog() == null);
        assertEquals("", prefs().getString("msg1", ""));

        // Only after the old screen is destroyed does the rebuilt one show the message and mark it
        // done.
        waitFor(() -> home.isDestroyed() && ShadowDialog.getLatestDialog() != null);
        assertEquals("done", prefs().getString("msg1", ""));
        assertEquals("Results are now announced every day at the market times.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void settingsComeOnlyWhenTheHashIsOld() throws Exception {
        signIn();
        String session = prefs().getString("session", "");
        JSONObject fresh = post("/api/home", "session", session, "hash", prefs().getString("setting_hash", ""));
        // With the current hash the reply carries no settings data.
        assertFalse(fresh.has("data"));
        JSONObject old = post("/api/home", "session", session, "hash", "old");
        assertTrue(old.getJSONArray("data").length() > 0);
        // An empty session is refused with auth set to false.
        assertEquals(false, post("/api/home", "session", "").getBoolean("auth"));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        signIn();
        MainActivity home = home();
        Object[][] entries = {
                {R.id.profile, profile.class}, {R.id.wallet, Wallet.class}, {R.id.game_history, GameHistory.class},
                {R.id.game_rate, rate.class}, {R.id.funds, funds.class}, {R.id.add_points, deposit_money.class},
                {R.id.withdraw_points, withdraw.class}, {R.id.bank_details, WithdrawDetails.class}, {R.id.how_to_play, howot.class},
                {R.id.transfer_coins, TransferCoin.class}, {R.id.passbook, passbook.class}, {R.id.mpin, LockScreenReset.class},
                {R.id.not_icon, Notifications.class}, {R.id.support, ChatScreen.class}, {R.id.chart, MainScreen.class},
                {R.id.videos, Videos.class}, {R.id.idea, SubmitIdea.class}, {R.id.language, Settings.class},
                {R.id.play_starline, starline_markets.class}, {R.id.play_starline2, starline_timings.class}, {R.id.play_delhi, DelhiJodiMarkets.class},
                {R.id.my_bids, my_bids.class}, {R.id.refer, earn.class}};
        for (Object[] entry : entries) {
            // The market rows have a chart button too; the drawer's is the activity's field.
            View view = (Integer) entry[0] == R.id.chart ? home.chart : home.findViewById((Integer) entry[0]);
            view.performClick();
            nextScreen((Class<?>) entry[1]);
        }
    }

    @Test
    public void contactAndShareSendTheConfiguredValues() {
        signIn();
        MainActivity home = home();
        click(home, R.id.whatsapp);
        assertEquals("http://wa.me/+919000000001", next().getData().toString());
        click(home, R.id.callnumber);
        assertEquals("tel:+919000000002", next().getData().toString());
        click(home, R.id.telegram_group);
        assertEquals("https://t.me/play_support", next().getData().toString());
        click(home, R.id.whatsapp_group);
        assertEquals("https://chat.whatsapp.com/0", next().getData().toString());
        click(home, R.id.share_now);
        // Sharing goes through a chooser, so the text sits in the wrapped intent under
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id="));
    }

    @Test
    public void darkModeIsStoredAndApplied() {
        signIn();
        // Built but not shown: the night mode's recreation of a shown screen is beyond Robolectric.
        MainActivity home = org.robolectric.Robolectric.buildActivity(MainActivity.class).create().get();
        home.darkSwitch.setChecked(true);
        home.darkSwitch.callOnClick();
        assertEquals("1", prefs().getString("dark_mode", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Night mode is reset here so that the splash screen's reading of the stored choice is
        // what sets it again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        start(com.teldaren.androidmatkaa.splash.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The stored choice is put back to "0" so that later tests do not start in night mode.
        prefs().edit().putString("dark_mode", "0").commit();
    }

    @Test
    public void backTwiceAsksBeforeLeaving() {
        signIn();
        MainActivity home = home();
        ShadowDialog.reset();
        home.onBackPressed();
        // The first back press must not open the exit dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null);
        home.onBackPressed();
        // The second press opens it, and confirming must finish the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(home.isFinishing());
    }
}

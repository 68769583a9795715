/*
 * Robolectric tests drive the remaining screens: the notification list and push handling,
 * server-fed content pages, chart lists and their search filters, game rates, the idea and
 * referral forms, profile, settings and language. Tests sign in with signIn, launch screens with
 * start, and confirm server-side effects either by posting to the /stub endpoints or by reading
 * the values kept in prefs. Tests that change the stub server's notification list or market result
 * put the old value back in a finally block, so later tests see it unchanged even if an assertion
 * fails.
 */
package teldaren.online.play;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.teldaren.androidmatkaa.ChatScreen;
import com.teldaren.androidmatkaa.ImageView;
import com.teldaren.androidmatkaa.MainScreen;
import com.teldaren.androidmatkaa.MyFirebaseMessagingService;
import com.teldaren.androidmatkaa.Notifications;
import com.teldaren.androidmatkaa.SubmitIdea;
import com.teldaren.androidmatkaa.Videos;
import com.teldaren.androidmatkaa.chart_menu;
import com.teldaren.androidmatkaa.charts;
import com.teldaren.androidmatkaa.earn;
import com.teldaren.androidmatkaa.funds;
import com.teldaren.androidmatkaa.howot;
import com.teldaren.androidmatkaa.language;
import com.teldaren.androidmatkaa.my_bids;
import com.teldaren.androidmatkaa.notice;
import com.teldaren.androidmatkaa.passbook;
import com.teldaren.androidmatkaa.profile;
import com.teldaren.androidmatkaa.rate;
import com.teldaren.androidmatkaa.splash;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends AppTest {
    /**
     * Page content is loaded after start returns, so this waits for the first loadDataWithBaseURL
     * call and returns the HTML it was given.
     */
    private static String shown(WebView web) {
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Reports 0 until an adapter is set, so waitFor conditions can poll a list before it has
     * loaded without hitting a null adapter.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theBellListsNotificationsThatOpenTheirPageOrImage() {
        signIn();
        Notifications bell = start(Notifications.class);
        waitFor(() -> rows(bell.recyclerView) == 2);
        row(bell.recyclerView, 0).performClick();
        // The first notification carries an image and opens the app's own ImageView screen with
        // its url, not the android widget of that name.
        assertEquals("https://service.example/api/banners/2.png", nextScreen(ImageView.class).getStringExtra("image"));
        row(bell.recyclerView, 1).performClick();
        Intent page = nextScreen(notice.class);
        // The second opens the notice page, whose WebView must show that notification's text.
        notice text = start(notice.class, page);
        assertTrue(shown(text.webView).startsWith("Thank you for joining"));
    }

    @Test
    public void anEmptyBellSaysSo() throws Exception {
        signIn();
        // The stub swaps in an empty list and returns the one it replaced, which the finally block
        // restores.
        JSONArray previous = post("/stub/notifications", "list", "[]").getJSONArray("previous");
        try {
            start(Notifications.class);
            assertEquals("No data found", dialogMessage());
        } finally {
            post("/stub/notifications", "list", previous.toString());
        }
    }

    private Notification push(Bundle data) {
        NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Earlier notifications are cleared so that exactly one counts as the result of this push.
        manager.cancelAll();
        // The service is created by Robolectric and the message handed straight to
        // onMessageReceived, with no real push delivery.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aPushShowsItsNotificationWhoseTapOpensTheAppOrTheChat() {
        Bundle general = new Bundle();
        general.putString("title", "Results");
        general.putString("message", "KALYAN result is out");
        Notification notification = push(general);
        // A message without chat_id goes out on channel "1234" with a custom content view, and
        // tapping it opens splash.
        assertEquals("1234", notification.getChannelId());
        assertNotNull(notification.contentView);
        assertEquals(splash.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        Bundle chat = new Bundle();
        chat.putString("chat_id", "12");
        chat.putString("name", "Test User");
        chat.putString("title", "Support");
        chat.putString("body", "We replied");
        // With a chat_id, the tap opens ChatScreen for that chat.
        Intent tap = shadowOf(push(chat).contentIntent).getSavedIntent();
        assertEquals(ChatScreen.class.getName(), tap.getComponent().getClassName());
        assertEquals("12", tap.getStringExtra("chat_id"));
        chat.putString("chat_id", "13");
        // A later push for chat 13 must carry 13 in its tap intent, not the 12 from the previous
        // push.
        assertEquals("13", shadowOf(push(chat).contentIntent).getSavedIntent().getStringExtra("chat_id"));
    }

    @Test
    public void contentPagesShowTheServersContent() {
        signIn();
        assertTrue(shown(start(howot.class).webView).contains("How to play"));
        assertTrue(shown(start(Videos.class).text).contains("Videos"));
        assertTrue(shown(start(notice.class).webView).contains("Notice"));
    }

    @Test
    public void chartsOpenAMarketsChartAndTheListsFilter() {
        signIn();
        chart_menu menu = start(chart_menu.class);
        // Four markets load; typing "kal" narrows the list to two at once, with no wait, so
        // filtering works on the rows already loaded.
        waitFor(() -> rows(menu.recycler) == 4);
        menu.search.setText("kal");
        assertEquals(2, rows(menu.recycler));
        // The stub gives this market an open of 128 and a close of 359, and the finally block
        // blanks them again.
        post("/stub/market", "market", "KALYAN MORNING", "open", "128", "close", "359");
        try {
            row(menu.recycler, 0).performClick();
            charts chart = start(charts.class, nextScreen(charts.class));
            String url = shadowOf(chart.webView).getLastLoadedUrl();
            // The chart url carries the market name with its space unencoded, so follow needs it
            // replaced with %20.
            assertEquals("https://service.example/api/chart2/getChart.php?market=KALYAN MORNING", url);
            assertTrue(follow(url.replace(" ", "%20")).contains("<td>128-17-359</td>"));
        } finally {
            post("/stub/market", "market", "KALYAN MORNING", "open", "", "close", "");
        }
        menu.search.setText("");
        assertEquals(4, rows(menu.recycler));
        // errorPageMessage returns the message the chart list shows in this case.
        assertEquals("An unknown error occurred.", errorPageMessage(() -> start(chart_menu.class)));
        MainScreen articles = start(MainScreen.class);
        // The article list on MainScreen holds 11 entries; searching "black hole" leaves one,
        // whose tap opens charts with a black-hole href.
        assertEquals(11, rows(articles.recyclerView));
        articles.searchEdit.setText("black hole");
        assertEquals(1, rows(articles.recyclerView));
        row(articles.recyclerView, 0).performClick();
        assertTrue(nextScreen(charts.class).getStringExtra("href").contains("black-hole"));
    }

    @Test
    public void gameRatesFillEveryLabelAndTheBarOpensItsScreens() {
        signIn();
        rate rates = start(rate.class);
        // Rates arrive from the server, so the wait is on the first label showing its full text.
        waitFor(() -> ((TextView) rates.findViewById(R.id.single)).getText().toString().equals("Single - 10 KA 90"));
        // The fields fullsang, doubt_star and doublet_d hold the Full Sangam, Double Panna and
        // Jodi labels respectively.
        assertEquals("Full Sangam - 10 KA 100000", rates.fullsang.getText().toString());
        assertEquals("Double Panna - 10 KA 3200", rates.doubt_star.getText().toString());
        assertEquals("Jodi - 10 KA 950", rates.doublet_d.getText().toString());
        assertEquals("An unknown error occurred.", errorPageMessage(() -> start(rate.class)));
        // Each pair is a bar button and the screen it must start.
        Object[][] bar = {{R.id.passbook, passbook.class}, {R.id.my_bids, my_bids.class}, {R.id.funds, funds.class}, {R.id.support, ChatScreen.class}};
        for (Object[] entry : bar) {
            click(rates, (Integer) entry[0]);
            nextScreen((Class<?>) entry[1]);
        }
    }

    @Test
    public void anIdeaIsStoredWhenSentAndRefusedOtherwise() throws Exception {
        String mobile = signIn();
        SubmitIdea screen = start(SubmitIdea.class);
        click(screen, R.id.submit);
        // An empty idea is refused with a field error before anything is sent.
        assertEquals("Write your idea", screen.ideaInput.getError().toString());
        type(screen, R.id.input, "Add a night market");
        click(screen, R.id.submit);
        assertEquals("Thank you for your idea", toast());
        assertEquals("Add a night market", post("/stub/ideas", "mobile", mobile).getJSONArray("ideas").getString(0));

        // The session is replaced after the screen has opened, and the refusal that follows shows
        // it is read from prefs at submit time.
        prefs().edit().putString("session", "unknown").commit();
        type(screen, R.id.input, "Another idea");
        click(screen, R.id.submit);
        assertEquals("Session expired", dialogMessage());
    }

    @Test
    public void aReferralCodeIsSharedAndAnotherAppliedOnce() throws Exception {
        signIn();
        // The first account's code is kept before the second signIn replaces what prefs hold.
        String friendCode = prefs().getString("code", "");
        signIn();
        earn screen = start(earn.class);
        assertEquals(prefs().getString("code", ""), screen.codeView.getText().toString());
        settle();
        assertEquals(View.VISIBLE, screen.referCard.getVisibility());
        click(screen, R.id.share);
        assertTrue(next().getStringExtra(Intent.EXTRA_TEXT).contains(prefs().getString("code", "")));
        click(screen, R.id.submit);
        assertEquals("Enter referral code", screen.applyReferInput.getError().toString());
        // An account's own code is rejected in a dialog, which is dismissed before the friend's
        // code is tried.
        type(screen, R.id.apply, prefs().getString("code", ""));
        click(screen, R.id.submit);
        assertTrue(dialogMessage().contains("Invalid referral code"));
        ShadowDialog.getLatestDialog().dismiss();
        type(screen, R.id.apply, friendCode);
        click(screen, R.id.submit);
        assertEquals("Referral code applied", toast());
        assertEquals(View.GONE, screen.referCard.getVisibility());
        // A fresh screen also hides the card, so the server remembers that a code was applied.
        earn again = start(earn.class);
        waitFor(() -> again.referCard.getVisibility() == View.GONE);
    }

    @Test
    public void theProfileUpdatesNameEmailAndPassword() throws Exception {
        String mobile = signIn();
        profile screen = start(profile.class);
        assertEquals(mobile, screen.mobile.getText().toString());
        // An empty email is refused on its field, and a valid save also updates the name kept in
        // prefs.
        type(screen, R.id.email, "");
        click(screen, R.id.submit);
        assertEquals("Enter email", screen.email.getError().toString());
        type(screen, R.id.name, "Renamed User");
        type(screen, R.id.email, "renamed@example.com");
        click(screen, R.id.submit);
        assertEquals("Profile updated", toast());
        assertEquals("Renamed User", prefs().getString("name", ""));
        type(screen, R.id.password, "newpass1");
        // Mismatched passwords are refused on the confirm field; a matching pair clears the
        // password field once saved, and the server then accepts the new password at login.
        type(screen, R.id.confirm, "newpass2");
        click(screen, R.id.submit2);
        assertEquals("Password does not match", screen.confirm.getError().toString());
        type(screen, R.id.confirm, "newpass1");
        click(screen, R.id.submit2);
        waitFor(() -> screen.password.getText().length() == 0);
        assertTrue(post("/api/login", "mobile", mobile, "password", "newpass1").optBoolean("success"));
    }

    @Test
    public void settingsSwitchTopicsAndLanguage() {
        signIn();
        com.teldaren.androidmatkaa.Settings settings = start(com.teldaren.androidmatkaa.Settings.class);
        // Each pair is a switch and the prefs key it writes, "1" when checked and "0" when not,
        // each after settle.
        Object[][] switches = {{settings.mainNotificationSwitch, "result"}, {settings.gameNotificationSwitch, "all"},
                {settings.starlineSwitch, "starline"}, {settings.jackpotSwitch, "delhi"}};
        for (Object[] entry : switches) {
            ((android.widget.CompoundButton) entry[0]).setChecked(true);
            settle();
            assertEquals("1", prefs().getString((String) entry[1], ""));
            ((android.widget.CompoundButton) entry[0]).setChecked(false);
            settle();
            assertEquals("0", prefs().getString((String) entry[1], ""));
        }
        settings.hindiButton.setChecked(true);
        // The language is stored as "hi" as soon as the button is checked, before settle.
        assertEquals("hi", prefs().getString("lang", ""));
        settle();
        com.teldaren.androidmatkaa.Settings hindi = start(com.teldaren.androidmatkaa.Settings.class);
        // Screens started afterwards use Hindi strings, and switching back to English restores
        // them.
        assertEquals("अंग्रेज़ी", ((TextView) hindi.findViewById(R.id.english)).getText().toString());
        assertEquals("सूचनाएँ", ((TextView) start(com.teldaren.androidmatkaa.MainActivity.class).findViewById(R.id.not_ic)).getText().toString());
        hindi.englishButton.setChecked(true);
        settle();
        assertEquals("English", ((TextView) start(com.teldaren.androidmatkaa.Settings.class).findViewById(R.id.english)).getText().toString());
        assertEquals("Notifications", ((TextView) start(com.teldaren.androidmatkaa.MainActivity.class).findViewById(R.id.not_ic)).getText().toString());
        Object[][] bar = {{R.id.passbook, passbook.class}, {R.id.support, ChatScreen.class}, {R.id.my_bids, my_bids.class},
                {R.id.funds, funds.class}, {R.id.home, com.teldaren.androidmatkaa.MainActivity.class}};
        // The bar is driven from the first settings instance, which stays usable after the
        // language changes.
        for (Object[] entry : bar) {
            click(settings, (Integer) entry[0]);
            nextScreen((Class<?>) entry[1]);
        }
    }

    @Test
    public void aLanguageChoiceIsStoredAndRestartsTheAppInIt() {
        signIn();
        language screen = start(language.class);
        // Each choice stores its code and restarts the app at splash, so each click is followed by
        // checking for that restart.
        click(screen, R.id.hindi);
        assertEquals("hi", prefs().getString("lang", ""));
        nextScreen(splash.class);
        click(screen, R.id.english);
        assertEquals("en", prefs().getString("lang", ""));
        nextScreen(splash.class);
        click(screen, R.id.marathi);
        assertEquals("mr", prefs().getString("lang", ""));
        nextScreen(splash.class);
        // After Marathi is chosen, a new language screen shows its English label in Marathi.
        assertEquals("इंग्रजी", ((TextView) start(language.class).findViewById(R.id.english)).getText().toString());
    }
}

/*
 * Base for the app's Robolectric tests, which drive real activities against the test server that
 * the build starts. Before each test, notifications are granted and ANDROID_ID is fixed. The
 * session-expired flag is cleared and the server clock is posted. Screens a test starts are kept
 * so they can be recreated and are torn down afterwards. Helpers wait on the main looper for
 * Volley's network threads and read dialogs, toasts and list rows. Others call the server directly
 * to make accounts, set wallets and clocks, and read back bets.
 */
package teldaren.online.play;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import app.ui.SessionManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens under Robolectric against the server stand-in started by the build. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set anew before each test by setUpApp.
     */
    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front, so a screen that checks this permission finds it already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A fixed ANDROID_ID gives every test the same device id.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // sessionExpired is static and outlives a test, so it is cleared for each one.
        SessionManager.sessionExpired = false;
        post("/stub/clock", "time", "");
    }

    /**
     * The same "cuevasoft" file the app reads, so values written here are what its screens see.
     */
    protected SharedPreferences prefs() {
        return app.getSharedPreferences("cuevasoft", 0);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass overwrites any component the intent named, so an intent taken from nextScreen
        // starts exactly as type; the controller is recorded for closeScreens and recreate, then
        // settle lets the first requests return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(app, type)).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Every controller started by the test, in start order; entries are never removed, so recreate
     * finds a screen by identity here.
     */
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /** Closes the screens a test opened, so that app-wide changes (night mode) reach none of them later. */
    @org.junit.After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            try {
                // Pause, stop and destroy run in lifecycle order for each screen.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        // The default night mode is process-wide, so it is set back to off after every test.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** The screen that the system makes anew from the old one's saved state, as after a configuration change. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                // recreate swaps in a new activity inside the same controller, so controller.get()
                // now returns the new instance, not the one passed in.
                controller.recreate();
                settle();
                return (T) controller.get();
            }
        }
        // Only screens opened through start can be recreated.
        throw new AssertionError("not started by the test");
    }

    /** The message that the step's screen shows when the server answers with an HTML error page. */
    protected static String errorPageMessage(Runnable step) {
        // The error page is switched off in finally, so a step that throws still leaves the server
        // answering normally for the next test.
        post("/stub/error-page", "on", "true");
        try {
            // Clearing the latest dialog keeps dialogMessage from reading one shown before the
            // step.
            ShadowDialog.reset();
            step.run();
            return dialogMessage();
        } finally {
            post("/stub/error-page", "on", "false");
        }
    }

    /** Runs the main looper until the condition holds, while replies come back from the stand-in. */
    protected static void waitFor(BooleanSupplier condition) {
        // The condition is checked before idling, so one already true returns at once; otherwise
        // up to 200 rounds of 10 ms looper clock and a 20 ms park, about 4 s real time, pass
        // before the assertion fails.
        boolean reached = condition.getAsBoolean();
        for (int i = 0; i < 200 && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
            reached = condition.getAsBoolean();
        }
        assertTrue("condition not reached", reached);
    }

    /** Lets pending requests come back, then runs what they posted. */
    protected static void settle() {
        // Always 15 rounds, about 300 ms of real time and 150 ms of looper clock, whether or not
        // anything is pending.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
    }

    /** A real pause for the network threads (Robolectric turns Thread.sleep into clock time). */
    private static void sleep() {
        // 20_000_000 ns is 20 ms of real waiting per call.
        java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
    }

    /** The next screen the app started, once it has. */
    protected Intent next() {
        Intent[] found = new Intent[1];
        // The one-slot array carries the intent out of the lambda, since a lambda cannot assign a
        // captured local; getNextStartedActivity removes each intent it returns.
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    protected Intent nextScreen(Class<?> type) {
        try {
            Intent intent = next();
            // Screens started before the wanted one are consumed and dropped, implicit intents
            // with no component included; the wait runs out if the wanted one never starts.
            while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
                intent = next();
            }
            return intent;
        } catch (AssertionError e) {
            // The timeout from waitFor is replaced by one naming the screen, for example
            // "GameSelection was not opened".
            throw new AssertionError(type.getSimpleName() + " was not opened");
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs what the click posted to the main looper but does not wait for network
        // replies; use settle or waitFor for those.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The message of the latest dialog shown with the app's msg view, once one is. */
    protected static String dialogMessage() {
        // The dialog must be showing and hold R.id.msg, so a dialog with another layout does not
        // count.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.msg) != null;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString();
    }

    protected static String toast() {
        // Waits until any toast has been shown since the last reset, not one shown after this
        // call.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String newMobile() {
        // "7" then nine zero-padded digits, always ten characters; nextInt 12345 gives
        // "7000012345", making two tests unlikely to reuse a number.
        return "7" + String.format("%09d", ThreadLocalRandom.current().nextInt(1_000_000_000));
    }

    /** A call to the stand-in outside the app: setting up accounts, its clock, reading what it sent. */
    protected static JSONObject post(String path, String... params) {
        StringBuilder form = new StringBuilder();
        // params alternate name and value; each pair is URL-encoded and joined with "&", so
        // ("mobile","7000012345","amount","0") becomes "mobile=7000012345&amount=0", and an odd
        // count throws on the last name.
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create("https://service.example" + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
            // The answer must be a JSON object; any failure, a body that is not JSON included,
            // becomes an IllegalStateException.
            return new JSONObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page of the stand-in as a browser gets it: its body, or where it redirects. */
    protected static String follow(String url) {
        try {
            HttpResponse<String> page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                    HttpResponse.BodyHandlers.ofString());
            // Java's HttpClient does not follow redirects by default, so a redirect's Location is
            // returned in place of its body.
            return page.headers().firstValue("Location").orElse(page.body());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row at the position of a list, laid out as on a phone screen. */
    protected static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the list is
        // scrolled, measured and laid out at 1080×1920 first.
        list.scrollToPosition(position);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The bets the stand-in holds for the account, as "number amount session" lines. */
    protected static java.util.List<String> bets(String mobile) {
        java.util.List<String> lines = new java.util.ArrayList<>();
        try {
            org.json.JSONArray bets = post("/stub/bets", "mobile", mobile).getJSONArray("bets");
            for (int i = 0; i < bets.length(); i++) {
                org.json.JSONObject b = bets.getJSONObject(i);
                // For example, a bet with number "12", amount 100 and session "OPEN" becomes "12
                // 100 OPEN".
                lines.add(b.getString("number") + " " + b.getLong("amount") + " " + b.getString("session"));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return lines;
    }

    protected static long wallet(String mobile) {
        // Reads "wallet" from the answer to the wallet call; optLong gives 0 when the field is
        // missing.
        return post("/stub/wallet", "mobile", mobile, "amount", "0").optLong("wallet");
    }

    /** A signed-in account holding the amount, with the stand-in's clock at the time. */
    protected String player(long amount, String time) {
        String mobile = signIn();
        // The server's wallet and the local "wallet" preference get the same amount, so the app
        // shows it before any reply arrives.
        post("/stub/wallet", "mobile", mobile, "amount", String.valueOf(amount));
        // commit writes at once, so the next screen started reads the new value.
        prefs().edit().putString("wallet", String.valueOf(amount)).commit();
        // The clock is set after signIn, whose own calls to the server come first.
        post("/stub/clock", "time", time);
        return mobile;
    }

    /** Presses submit on the bet confirmation that is showing. */
    protected static void confirmBets() {
        // The confirmation is recognised by its R.id.total_bid view, so another dialog shown
        // earlier is not pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.total_bid) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
    }

    protected com.teldaren.androidmatkaa.GameSelection menu(String isOpen) {
        // Opens GameSelection for "MAIN BAZAR" with is_close "1" and is_open as given.
        return start(com.teldaren.androidmatkaa.GameSelection.class, new Intent().putExtra("market", "MAIN BAZAR").putExtra("is_open", isOpen).putExtra("is_close", "1"));
    }

    protected static java.util.List<String> tiles(com.teldaren.androidmatkaa.GameSelection menu) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (app.ui.MarketItem item : ((app.ui.ItemAdapter) menu.recyclerView.getAdapter()).items) {
            titles.add(item.title);
        }
        return titles;
    }

    /** Taps the menu's tile of that title that opens the screen, and opens it. */
    protected <T extends Activity> T open(com.teldaren.androidmatkaa.GameSelection menu, String title, Class<T> type) {
        java.util.List<app.ui.MarketItem> items = ((app.ui.ItemAdapter) menu.recyclerView.getAdapter()).items;
        int position = 0;
        // Both the title and the target class must match; with no match, position runs past the
        // end and get throws IndexOutOfBoundsException.
        while (!items.get(position).title.equals(title) || !items.get(position).intent.getComponent().getClassName().equals(type.getName())) {
            position++;
        }
        // row lays the list out first, so the tile exists to be clicked.
        row(menu.recyclerView, position).performClick();
        // The tap only records an intent; start builds the screen from that intent so its extras
        // reach it.
        return start(type, nextScreen(type));
    }

    /** A new account on the stand-in, signed in on this device with MPIN 1234. */
    protected String signIn() {
        String mobile = newMobile();
        try {
            // The session token the app stores comes from register's "api_token".
            String session = post("/api/register", "mobile", mobile, "name", "Test User", "password", "secret1").getString("api_token");
            // These keys make the device signed in for the new account, with MPIN "1234" and
            // is_pin_asked set to "true".
            SharedPreferences.Editor editor = prefs().edit().putString("mobile", mobile).putString("name", "Test User")
                    .putString("session", session).putString("login", "true").putString("mpin", "1234").putString("is_pin_asked", "true");
            // The settings home would hand over on the first visit, so that home does not recreate itself.
            org.json.JSONArray data = post("/api/home", "session", session, "hash", "").getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // Each entry of the home reply's "data" becomes a preference named by its
                // data_key.
                editor.putString(data.getJSONObject(i).getString("data_key"), data.getJSONObject(i).getString("data"));
            }
            // commit, not apply, so every value is written before signIn returns and a screen
            // starts.
            editor.commit();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return mobile;
    }
}

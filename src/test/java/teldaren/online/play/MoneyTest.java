/*
 * Robolectric tests drive the wallet screens (deposits by UPI, gateway and manual request,
 * withdrawals, payout details, their histories and coin transfers) and check both what the screen
 * shows and the balance that wallet(mobile) reports for the account. Each test first creates an
 * account with player or payee, and later steps read that account's session back from prefs.
 * Screens are launched with start, and the intent each one fires is caught with nextScreen or next
 * and started in turn when the flow continues, so a multi-screen flow is replayed one activity at
 * a time. Dialog assertions read ShadowDialog's latest dialog, so they must come after the click
 * that opens it.
 */
package teldaren.online.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.androidmatkaa.DepositHistory;
import com.teldaren.androidmatkaa.LockScreen;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.TransactionUpdate;
import com.teldaren.androidmatkaa.TransferCoin;
import com.teldaren.androidmatkaa.WebViewScreen;
import com.teldaren.androidmatkaa.WithdrawDetails;
import com.teldaren.androidmatkaa.WithdrawRequests;
import com.teldaren.androidmatkaa.bank_history;
import com.teldaren.androidmatkaa.deposit_money;
import com.teldaren.androidmatkaa.funds;
import com.teldaren.androidmatkaa.manual_deposit;
import com.teldaren.androidmatkaa.manual_request;
import com.teldaren.androidmatkaa.my_bids;
import com.teldaren.androidmatkaa.passbook;
import com.teldaren.androidmatkaa.transactions;
import com.teldaren.androidmatkaa.withdraw;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends AppTest {
    /**
     * Reads a TextView by id inside any view, such as a recycler row, so row contents can be
     * compared as plain strings.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the field's error as a string, or null when none is set, so a field with no error
     * can be compared without a NullPointerException.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The deposit screen with its offers loaded and the amount typed. */
    private deposit_money deposit(String amount) {
        // The wait on the adapter comes before typing because the offer list is filled after start
        // returns, and later steps click its rows.
        deposit_money screen = start(deposit_money.class);
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        type(screen, R.id.amount, amount);
        return screen;
    }

    /** Submits the amount and picks a way to pay on the dialog that opens. */
    private static void pay(deposit_money screen, int method) {
        // Only suits amounts that pass the deposit checks, since a refused amount shows a toast
        // and leaves no payment dialog to click.
        click(screen, R.id.submit);
        ShadowDialog.getLatestDialog().findViewById(method).performClick();
    }

    private static String latestMessage() {
        // Custom dialogs also count as the latest dialog, so the wait holds until an AlertDialog
        // is actually showing before its android.R.id.message text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A signed-in account with the amount and payout details saved. */
    private String payee(long amount) {
        // The payout details are posted straight to the server with the session that player left
        // in prefs, so tests can skip the form; the assertion stops the test here if that save
        // fails.
        String mobile = player(amount, "09:00");
        assertTrue(post("/api/withdraw-details", "session", prefs().getString("session", ""), "name", "Test User", "acno", "1234567890",
                "bank", "Play Bank", "ifsc", "PLAY0000001").optBoolean("success"));
        return mobile;
    }

    @Test
    public void fundsHubShowsTheBalanceAndOpensEachScreen() {
        player(2500, "09:00");
        // With sessionExpired set, the hub asks for LockScreen on opening; answering it with
        // RESULT_OK must start nothing further.
        SessionManager.sessionExpired = true;
        funds hub = start(funds.class);
        // The idle lock that the hub asks for on opening opens nothing once passed.
        shadowOf(hub).receiveResult(nextScreen(LockScreen.class), Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Cleared so that each tile click below opens its screen directly instead of going through
        // the lock.
        SessionManager.sessionExpired = false;
        assertEquals("2500", hub.balanceView.getText().toString());
        // Each pair is a tile id and the screen it must start; several tiles lead to the same
        // screen, e.g. deposit and add_fund both to deposit_money.
        Object[][] tiles = {{R.id.deposit, deposit_money.class}, {R.id.add_fund, deposit_money.class}, {R.id.withdraw, withdraw.class},
                {R.id.withdraw_fund, withdraw.class}, {R.id.deposit_requests, DepositHistory.class}, {R.id.fund_deposit_history, transactions.class},
                {R.id.fund_withdraw_history, WithdrawRequests.class}, {R.id.bank_changes_history, bank_history.class},
                {R.id.passbook, passbook.class}, {R.id.my_bids, my_bids.class}, {R.id.home, MainActivity.class}};
        for (Object[] tile : tiles) {
            click(hub, (Integer) tile[0]);
            nextScreen((Class<?>) tile[1]);
        }
        // add_bank_details is checked with the session expired again: it must show LockScreen
        // first and open WithdrawDetails only after the lock returns RESULT_OK.
        SessionManager.sessionExpired = true;
        click(hub, R.id.add_bank_details);
        Intent lock = nextScreen(LockScreen.class);
        shadowOf(hub).receiveResult(lock, Activity.RESULT_OK, new Intent());
        nextScreen(WithdrawDetails.class);
    }

    /**
     * Registered by startUpi as the only handler for upi links, so the payment intent resolves to
     * a known package.
     */
    private static final ComponentName PHONEPE = new ComponentName("com.phonepe.app", "com.phonepe.app.Pay");

    /** What the UPI app hands back. */
    private static void upiResult(deposit_money screen, Intent upi, String response) {
        // The UPI reply is a query-string style "response" extra carrying txnId, txnRef and
        // Status; settle lets the app finish handling it before anything is asserted.
        shadowOf(screen).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("response", response));
        settle();
    }

    @Test
    public void aUpiDepositIsCreditedOnceItsPaymentArrives() {
        String mobile = player(0, "09:00");
        deposit_money screen = deposit("500");
        Intent upi = startUpi(screen);
        Uri pay = upi.getData();
        assertEquals("com.phonepe.app", upi.getPackage());
        assertEquals("play@upi", pay.getQueryParameter("pa"));
        // The payment is recorded on the server with the pa, am and tr values taken from the app's
        // own intent before the app hears back, so the later SUCCESS reply can be matched to it.
        post("/stub/upi", "pa", pay.getQueryParameter("pa"), "am", pay.getQueryParameter("am"), "tr", pay.getQueryParameter("tr"), "txn_id", "UPI1");
        upiResult(screen, upi, "txnId=UPI1&txnRef=" + pay.getQueryParameter("tr") + "&Status=SUCCESS");
        assertEquals("Points added to your wallet", latestMessage());
        // The 500 typed is credited as 550, the same figure the first offer shows as "Get : 550"
        // for 500 in the quick-amount test, and prefs carry the new balance too.
        assertEquals(550, wallet(mobile));
        assertEquals("550", prefs().getString("wallet", ""));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextScreen(MainActivity.class);
    }

    private Intent startUpi(deposit_money screen) {
        // The component and a VIEW/DEFAULT filter on the upi scheme are added so the payment
        // intent resolves; the filter call throws a checked exception, which is wrapped so callers
        // need no throws clause.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(PHONEPE);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(PHONEPE, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        pay(screen, R.id.phonepe);
        Intent upi = next();
        assertEquals("upi", upi.getData().getScheme());
        return upi;
    }

    @Test
    public void aUpiPaymentThatFailedOrNeverArrivedCreditsNothing() {
        String mobile = player(0, "09:00");
        deposit_money screen = deposit("500");
        Intent upi = startUpi(screen);
        // The first reply reports FAILURE outright.
        upiResult(screen, upi, "txnId=UPI2&txnRef=" + upi.getData().getQueryParameter("tr") + "&Status=FAILURE");
        assertEquals("Payment Failed", toast());
        // Toasts are cleared so the next assertion cannot pass on the earlier "Payment Failed".
        org.robolectric.shadows.ShadowToast.reset();
        // This reply claims SUCCESS for txnId UPI3, which was never posted to /stub/upi, and still
        // fails and credits nothing, so the credit depends on the server's record and not on the
        // Status the app is handed.
        upiResult(screen, upi, "txnId=UPI3&txnRef=" + upi.getData().getQueryParameter("tr") + "&Status=SUCCESS");
        assertEquals("Payment Failed", toast());
        assertEquals(0, wallet(mobile));
    }

    @Test
    public void quickAmountsOffersAndTheMinimumFillAndCheckTheAmount() {
        player(0, "09:00");
        deposit_money screen = deposit("");
        ViewGroup rows = screen.findViewById(R.id.quick_deposit_container);
        // The first row of quick amounts holds four buttons; the third fills in 1000.
        assertEquals(4, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        ((ViewGroup) rows.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("1000", screen.amountInput.getText().toString());
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        View offer = row(screen.recyclerView, 0);
        assertEquals("Get : 550", text(offer, R.id.offer_amount));
        // Tapping an offer fills in the amount it is for, here 500.
        offer.findViewById(R.id.layout).performClick();
        assertEquals("500", screen.amountInput.getText().toString());
        // 50 is refused with the minimum message, while 0 is refused as no amount at all, so zero
        // is caught before the minimum check.
        type(screen, R.id.amount, "50");
        click(screen, R.id.submit);
        assertEquals("Enter points above 100", toast());
        type(screen, R.id.amount, "0");
        click(screen, R.id.submit);
        assertEquals("Enter points", toast());
    }

    @Test
    public void theGatewayCreditsOnlyAnOrderMarkedPaidAndReportsTheOutcome() {
        String mobile = player(0, "09:00");
        deposit_money screen = deposit("200");
        pay(screen, R.id.gateway);
        // The intent caught from the dialog is started as a WebViewScreen so its WebView and
        // client can be inspected.
        WebViewScreen page = start(WebViewScreen.class, nextScreen(WebViewScreen.class));
        WebView web = page.findViewById(R.id.main);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded page is fetched and the first link ending in "success" is taken as the way to
        // report payment.
        Matcher pay = Pattern.compile("href=\"([^\"]*success)\"").matcher(follow(url));
        assertTrue(pay.find());
        // Before the order is marked paid, that link lands on the failure page and the wallet
        // stays at 0.
        assertEquals("https://failed.com/", follow("https://service.example" + pay.group(1)));
        assertEquals(0, wallet(mobile));
        // The order id is everything after "order=", whose six characters the +6 skips, so a url
        // ending in order=abc gives abc.
        post("/stub/gateway", "order", url.substring(url.indexOf("order=") + 6));
        // Once the order is marked paid, the same link lands on the success page and credits the
        // full 200.
        String landing = follow("https://service.example" + pay.group(1));
        assertEquals("https://success.com/", landing);
        assertEquals(200, wallet(mobile));
        // Following the link a third time fails again, so a paid order is credited only once.
        assertEquals("https://failed.com/", follow("https://service.example" + pay.group(1)));
        // Handing the success url to the page's WebViewClient is what starts TransactionUpdate.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, landing);
        TransactionUpdate update = start(TransactionUpdate.class, nextScreen(TransactionUpdate.class));
        assertEquals(View.VISIBLE, update.successView.getVisibility());
        // The success screen moves on to MainActivity by itself within the six seconds the looper
        // is advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        nextScreen(MainActivity.class);
        // A "type" extra of "fail" shows the failure view instead, and its back button returns
        // home.
        TransactionUpdate failed = start(TransactionUpdate.class, new Intent().putExtra("type", "fail"));
        assertEquals(View.VISIBLE, failed.failView.getVisibility());
        click(failed, R.id.backtohomefail);
        nextScreen(MainActivity.class);
    }

    @Test
    public void aManualDepositIsARequestThatShowsInTheHistory() {
        player(0, "09:00");
        deposit_money screen = deposit("300");
        pay(screen, R.id.manual);
        manual_deposit details = start(manual_deposit.class, nextScreen(manual_deposit.class));
        waitFor(() -> details.paymentList.getAdapter() != null);
        // The first payment method row lists the play@upi address, and its QR image appears only
        // after loading, hence the second wait.
        View row = row(details.paymentList, 0);
        assertTrue(((TextView) row.findViewById(R.id.details)).getText().toString().contains("play@upi"));
        waitFor(() -> ((ImageView) row.findViewById(R.id.qr_code)).getDrawable() != null);
        click(details, R.id.submit);
        manual_request request = start(manual_request.class, nextScreen(manual_request.class));
        // The manual request screen carries over the 300 typed on the deposit screen.
        assertEquals("300", request.amountField.getText().toString());
        // Submitting without a transaction id sets an error on that field and sends nothing.
        click(request, R.id.submit);
        assertEquals("Enter transaction id", error(request, R.id.transaction_id));
        type(request, R.id.transaction_id, "UTR123");
        click(request, R.id.select_image);
        Intent picker = next();
        Uri image = Uri.parse("content://media/external/images/1");
        // An 8x8 PNG is registered under the content uri so the app can open the picked image as
        // if the gallery had returned it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(request).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        click(request, R.id.submit);
        assertEquals("Your deposit request was sent", latestMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextScreen(MainActivity.class);
        DepositHistory history = start(DepositHistory.class);
        // The sent request must then be the only row in the deposit history.
        waitFor(() -> history.recyclerView.getAdapter() != null && history.recyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void withdrawingChecksTheAmountAndAsksForPayoutDetailsFirst() {
        String mobile = player(3000, "09:00");
        withdraw screen = start(withdraw.class);
        // The rules text comes from the server, so its "24 hours" wording shows that loading has
        // finished.
        waitFor(() -> screen.rulesText.getText().toString().contains("24 hours"));
        // Each pair is an amount and the field error it must raise with a balance of 3000: zero,
        // below the 1000 minimum, and above the balance.
        Object[][] refusals = {{"0", "Enter valid coins"}, {"500", "coins must be more than 1000"}, {"4000", "You don't have enough coin balance"}};
        for (Object[] refusal : refusals) {
            type(screen, R.id.amount, (String) refusal[0]);
            click(screen, R.id.submit);
            assertEquals(refusal[1], error(screen, R.id.amount));
        }
        // 1000 passes every check but is held back because no payout details are saved yet.
        type(screen, R.id.amount, "1000");
        click(screen, R.id.submit);
        assertEquals("Update your withdraw details first", latestMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent form = nextScreen(WithdrawDetails.class);
        // The form is told to return to the withdraw screen when done.
        assertEquals("withdraw", form.getStringExtra("return"));
        WithdrawDetails details = start(WithdrawDetails.class, form);
        waitFor(() -> details.form.getVisibility() == View.VISIBLE);
        // The holder name goes in R.id.email and the IFSC in R.id.mobile, matching the values
        // payee posts as name and ifsc.
        type(details, R.id.email, "Test User");
        type(details, R.id.acno, "1234567890");
        type(details, R.id.bank, "Play Bank");
        type(details, R.id.mobile, "PLAY0000001");
        click(details, R.id.submit);
        assertEquals("Your payout details were saved", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing the confirmation finishes the form with RESULT_OK, leaving the withdraw screen
        // open with its amount still typed.
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // The same submit now goes through and takes 1000 from 3000, leaving 2000 both on the
        // server and in prefs.
        click(screen, R.id.submit);
        assertEquals("Your withdraw request was sent", latestMessage());
        assertEquals(2000, wallet(mobile));
        assertEquals("2000", prefs().getString("wallet", ""));
        assertEquals("An unknown error occurred.", errorPageMessage(() -> click(screen, R.id.submit)));
    }

    @Test
    public void payoutDetailsShowWhatIsSavedAndChangeThroughTheForm() {
        payee(0);
        WithdrawDetails screen = start(WithdrawDetails.class);
        // The saved details are loaded after start, so the wait is on the details block becoming
        // visible.
        waitFor(() -> screen.detailsText.getVisibility() == View.VISIBLE);
        assertEquals("Test User", screen.holderNameText.getText().toString());
        assertEquals("PLAY0000001", screen.ifscText.getText().toString());
        click(screen, R.id.change);
        // Change reveals the form already filled with the saved details, such as the account
        // number.
        assertEquals(View.VISIBLE, screen.form.getVisibility());
        assertEquals("1234567890", screen.acno.getText().toString());
        type(screen, R.id.email, "");
        click(screen, R.id.submit);
        // An empty holder name is refused with a field error before anything is sent.
        assertEquals("Enter account holder name", screen.email.getError().toString());
        type(screen, R.id.email, "New Holder");
        type(screen, R.id.vpa, "new@upi");
        click(screen, R.id.submit);
        // Once details exist, an edit is sent as a change request for approval, and unlike the
        // first save, closing its dialog leaves the screen open.
        assertEquals("Your change request was sent for approval", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void bankHistoryListsEachChangeWithItsStatus() {
        String mobile = payee(0);
        String session = prefs().getString("session", "");
        // Two more changes follow the one payee saved, a bank change and then a UPI one, giving
        // three rows in all.
        post("/api/withdraw-details", "session", session, "name", "Test User", "acno", "999", "bank", "Other Bank", "ifsc", "OTHR0000001");
        post("/api/withdraw-details", "session", session, "name", "Test User", "upi", "me@upi");
        post("/stub/bank", "mobile", mobile, "approve", "0");
        bank_history screen = start(bank_history.class);
        waitFor(() -> screen.recycler.getAdapter() != null);
        String[] statuses = {"PENDING", "REJECTED", "COMPLETED"};
        for (int i = 0; i < statuses.length; i++) {
            // Statuses are checked by position, and row 0 holds the last change posted (me@upi),
            // so the list is newest first.
            assertEquals(statuses[i], text(row(screen.recycler, i), R.id.status));
        }
        assertEquals("me@upi", text(row(screen.recycler, 0), R.id.upi));
        row(screen.recycler, 0).findViewById(R.id.main_view).performClick();
        // Tapping a row opens a detail dialog with a close button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
    }

    @Test
    public void withdrawalRequestsShowTheirStatusInItsColour() {
        String mobile = payee(5000);
        String session = prefs().getString("session", "");
        // Three withdrawals of 1000 each from 5000; the stub then settles two of them, one
        // approved and one rejected.
        for (int i = 0; i < 3; i++) {
            post("/api/withdraw", "session", session, "amount", "1000", "getContent", "withdraw_rules");
        }
        post("/stub/withdraw", "mobile", mobile, "approve", "1");
        post("/stub/withdraw", "mobile", mobile, "approve", "0");
        // 3000 = 5000 - 3 × 1000 + 1000, so the rejected request returns its coins.
        assertEquals(3000, wallet(mobile));
        WithdrawRequests screen = start(WithdrawRequests.class);
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        // The colours run newest first like the bank history: the still pending request, then the
        // rejected one, then the approved one.
        int[] colours = {R.color.md_yellow_700, R.color.md_red_700, R.color.md_green_700};
        for (int i = 0; i < colours.length; i++) {
            TextView status = row(screen.recyclerView, i).findViewById(R.id.status);
            assertEquals(app.getColor(colours[i]), status.getCurrentTextColor());
        }
        assertEquals("An unknown error occurred.", errorPageMessage(() -> start(WithdrawRequests.class)));
    }

    @Test
    public void coinsMoveToAnotherAccountWithThePassword() {
        String other = player(0, "09:00");
        String mobile = player(800, "09:00");
        TransferCoin screen = start(TransferCoin.class);
        // A five-digit number is refused before the amount or password is looked at.
        type(screen, R.id.mobile, "12345");
        click(screen, R.id.submit);
        assertEquals("Enter valid mobile number", error(screen, R.id.mobile));
        type(screen, R.id.mobile, other);
        // 900 is more than the 800 balance and is refused on the amount field.
        type(screen, R.id.amount, "900");
        click(screen, R.id.submit);
        assertEquals("You don't have enough balance", error(screen, R.id.amount));
        type(screen, R.id.amount, "300");
        // A wrong password is reported by the server in a dialog rather than as a field error.
        type(screen, R.id.password, "wrong");
        click(screen, R.id.submit);
        assertTrue(dialogMessage().contains("Wrong password"));
        type(screen, R.id.password, "secret1");
        click(screen, R.id.submit);
        // A good transfer moves exactly 300 from 800 to the other account and closes the screen.
        assertEquals("Coins sent to " + other, toast());
        assertEquals(500, wallet(mobile));
        assertEquals(300, wallet(other));
        assertTrue(screen.isFinishing());
    }
}

/*
 * Deposit screen for adding points. On create it fills a grid of quick amount buttons from the
 * comma separated quick_deposit_amounts preference and sends a payment_offers request behind a
 * progress dialog. Submit checks the amount against min_deposit and opens a dialog of payment
 * methods. The direct UPI path posts start_direct_upi with a fresh random hash_key, and the
 * gateway path posts to BASE_URL/gateway/<name>. The UPI app's answer comes back to
 * onActivityResult under request code 123 as a key=value query string; a success status leads to a
 * verify_direct_upi request, and anything else shows a "Payment Failed" toast.
 */
package com.teldaren.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import app.ui.ClickHandler;
import app.ui.DepositOptionListener;
import app.ui.DepositOptionListener2;
import android.widget.Toast;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import app.ui.TextJoiner;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;



import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import app.ui.ActionResponseHandler;

import app.listeners.BackClickListener;
import app.listeners.ClickListener;

import app.ui.DialogHelper;
import ui.DepositMethodListener;
import ui.DepositResponseListener;
import app.ui.NetworkErrorListener;
import app.ui.PaymentCallback;
import ui.PaymentOffersRequest;
import app.ui.ProgressDialogHelper;
import ui.QuickAmountClickListener;
import app.ui.SessionManager;
import app.ui.UpiPaymentLauncher;
import ui.UpiTransaction;
import ui.VerifyUpiRequest;

import handlers.GatewayErrorListener;
import handlers.GatewayResponseListener;

import responses.DirectUpiListener;




import teldaren.online.play.R;

public class deposit_money extends AppCompatActivity implements PaymentCallback, DepositMethodListener {
    /**
     * Read by validateAmount and again inside each request's getParams, which Volley calls only
     * when it builds the request body.
     */
    public EditText amountInput;
    /**
     * Set to a new 10 character id by both start methods; only the direct UPI request sends it, as
     * hash_key.
     */
    public String hashKey;
    /**
     * Each request method assigns a new dialog here and shows it, so the field holds only the
     * latest one.
     */
    public ProgressDialogHelper loadingDialog;
    /**
     * Its host is pointed at this activity in onCreate; onActivityResult casts that host back to
     * deposit_money to report results.
     */
    public UpiPaymentLauncher paymentCallback;
    /**
     * Shared by every instance; generateRandomId draws its characters from it.
     */
    public static final SecureRandom random = new SecureRandom();
    public String pendingValue;
    /**
     * Registered in onCreate, which runs before any onResume, so checkLockScreen always finds a
     * registered launcher for LockScreen.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public RecyclerView recyclerView;

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the session before checkLockScreen reads SessionManager.sessionExpired.
        SessionManager.resumeSession();
        checkLockScreen();
    }

    /**
     * Opens LockScreen only while SessionManager.sessionExpired is set, unless is_pin_asked is
     * "true" and mpin is empty.
     */
    public final void checkLockScreen() {
        if (SessionManager.sessionExpired) {
            SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            if (!preferences.getString("is_pin_asked", "").equals("true") || !preferences.getString("mpin", "").equals("")) {
                Intent intent1 = new Intent(deposit_money.this, LockScreen.class);
                resultLauncher.launch(intent1);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_money);

        amountInput = findViewById(R.id.amount);
        LinearLayout llMoneyDepositOffers = findViewById(R.id.quick_deposit_container);

        recyclerView = findViewById(R.id.recycler);

        ((TextView) findViewById(R.id.wallet)).setText(DialogHelper.getWalletBalance(deposit_money.this));

        findViewById(R.id.how_it_works).setOnClickListener(new ClickListener(13, deposit_money.this));

        findViewById(R.id.back).setOnClickListener(new BackClickListener(16, deposit_money.this));

        ActivityResultContracts.StartActivityForResult startActivityContract = new ActivityResultContracts.StartActivityForResult();
        resultLauncher = registerForActivityResult(startActivityContract, new ActionResponseHandler(deposit_money.this, 13));

        // Dynamically add quick deposit buttons from SharedPreferences
        SharedPreferences prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        // Empty when unset, and "".split(",") still yields one empty string, so one blank button
        // is made. For example, "100, 500" gives buttons "100" and "500" after the trim.
        String quickDeposits = prefs.getString("quick_deposit_amounts", "");

        String[] amounts = quickDeposits.split(",");
        LinearLayout currentRow = null;

        // Rows start at i = 0, 4, 8 and so on. With six amounts the second row holds two buttons,
        // each still a quarter of the width because the weight sum stays 4.
        for (int i = 0; i < amounts.length; i++) {
            // Create new row after every 4 buttons
            if (i % 4 == 0) {
                currentRow = new LinearLayout(this);
                currentRow.setWeightSum(4); // Total weight to divide the width
                currentRow.setGravity(Gravity.CENTER_HORIZONTAL);
                currentRow.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                // The row is attached before it is filled; because i = 0 always opens a row,
                // currentRow is never null when a button is added.
                llMoneyDepositOffers.addView(currentRow);
            }

            // Create and style the Button
            latobold btn = new latobold(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, // Width 0 with weight
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f // Weight of 1
            );
            params.setMargins(0, 0, 10, 10); // Add right and bottom margin
            btn.setLayoutParams(params);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(getResources().getColor(R.color.md_black_1000));
            btn.setText(amounts[i].trim());
            btn.setPadding(10, 5, 10, 5);
            btn.setBackgroundResource(R.drawable.button_border_accent_low_thin);

            final String amountStr = amounts[i].trim();
            // Each button keeps its own trimmed amount; the listener receives this activity and
            // that text.
            btn.setOnClickListener(new QuickAmountClickListener(this, amountStr));
            currentRow.addView(btn);
        }
        // Add points: a valid amount opens the choice of how to pay.
        findViewById(R.id.submit).setOnClickListener(v -> {
            if (validateAmount()) {
                showPaymentOptions();
            }
        });
        paymentCallback = new UpiPaymentLauncher(this);
        paymentCallback.host = this;

        loadingDialog = new ProgressDialogHelper(deposit_money.this);
        // Shown before the offers request is queued; the listeners receive this activity, through
        // which loadingDialog is reachable.
        loadingDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The URL joins API_URL with "payment_offers". The 0 passed to both listeners differs from
        // the 1 that verifyUpiPayment passes to the same listener classes.
        PaymentOffersRequest offerRequest = new PaymentOffersRequest(this,
                TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "payment_offers"),
                new DepositResponseListener(this, 0),
                new NetworkErrorListener(this, 0));
        offerRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(offerRequest);
    }

    /** The ways to pay: a UPI app, the gateway page or a manual request. */
    public final void showPaymentOptions() {
        View view = LayoutInflater.from(this).inflate(R.layout.payment_options, null);
        AlertDialog dialog = DialogUtils.createDialog(new AlertDialog.Builder(this), view, true);
        // Four choices, each handled by a listener that receives this activity and the dialog; the
        // two DepositOptionListener buttons differ only by their last argument.
        view.findViewById(R.id.phonepe).setOnClickListener(new ClickHandler(this, 9, dialog));
        view.findViewById(R.id.paytm).setOnClickListener(new DepositOptionListener(this, dialog, 0));
        view.findViewById(R.id.gateway).setOnClickListener(new DepositOptionListener2(this, dialog, 0));
        view.findViewById(R.id.manual).setOnClickListener(new DepositOptionListener(this, dialog, 1));
        dialog.show();
    }

    /**
     * Returns false with a toast at the first failing rule, true otherwise. For example, with
     * min_deposit unset, "5" parses to 5, which is below the default 10, so the toast reads "Enter
     * points above 10".
     */
    public final boolean validateAmount() {
        String errorMessage = null;

        // Empty input and exactly "0" fail here; "00" passes this test but parses to 0 and then
        // fails the minimum check whenever the minimum is positive.
        if (ListHelper.isEmpty(amountInput) || amountInput.getText().toString().equals("0")) {
            errorMessage = "Enter points";
        } else {
            int rawValue = DialogUtils.parseInt(amountInput);
            // Integer.parseInt throws NumberFormatException if the stored min_deposit is not a
            // whole number; the message below reads the stored string again rather than using
            // minDeposit.
            int minDeposit = Integer.parseInt(getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("min_deposit", "10"));

            if (rawValue < minDeposit) {
                errorMessage = "Enter points above " + getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("min_deposit", "10");
            }
        }

        if (errorMessage != null) {
            Toast.makeText(deposit_money.this, errorMessage, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Checks the amount again itself, so a call with an invalid amount only shows the toast and
     * sends nothing.
     */
    public final void startDirectUpiPayment(String gateway) {
        if (!validateAmount()) {
            return;
        }

        loadingDialog = new ProgressDialogHelper(deposit_money.this);
        loadingDialog.show();

        // A new id for each attempt, sent as hash_key.
        hashKey = generateRandomId();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // POST to API_URL joined with start_direct_upi; DirectUpiListener is given the gateway
        // name as well as this activity.
        StringRequest request = new StringRequest(Request.Method.POST,
                TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "start_direct_upi"),
                new DirectUpiListener(this, 9, gateway),
                new NetworkErrorListener(this, 2)) {
            @Override
            public final Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("session", getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("session", null));
                DialogUtils.putText(amountInput, params, "amount");
                params.put("hash_key", hashKey);
                params.put("type", gateway);
                return params;
            }
        };
        request.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(request);
    }

    public final void startGatewayPayment(String gateway) {
        if (!validateAmount()) {
            return;
        }

        loadingDialog = new ProgressDialogHelper(deposit_money.this);
        loadingDialog.show();

        hashKey = generateRandomId();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Same checks and dialog as the direct path, but the request posts to BASE_URL +
        // "/gateway/" + gateway, e.g. "/gateway/abc" for gateway "abc", and its body carries only
        // session and amount.
        StringRequest request = new StringRequest(Request.Method.POST,
                DialogHelper.BASE_URL + "/gateway/" + gateway,
                new GatewayResponseListener(20, this),
                new GatewayErrorListener(25, this)) {
            @Override
            public final Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("session", getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("session", null));
                DialogUtils.putText(amountInput, params, "amount");
                return params;
            }
        };
        request.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * Sends the UPI app's txnId and txnRef to verify_direct_upi; onActivityResult calls it after a
     * success status.
     */
    public final void verifyUpiPayment(UpiTransaction paymentResult) {
        String transactionId = paymentResult.txnId;
        String referenceId = paymentResult.txnRef;

        loadingDialog = new ProgressDialogHelper(deposit_money.this);
        loadingDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        VerifyUpiRequest verifyRequest = new VerifyUpiRequest(this,
                TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "verify_direct_upi"),
                new DepositResponseListener(this, 1),
                new NetworkErrorListener(this, 1),
                transactionId, referenceId);
        verifyRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(verifyRequest);
    }

    /**
     * Only request code 123 is handled; any other code falls through with no action.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host was set to this activity in onCreate, so the casts below call back into this
        // same screen.
        UpiPaymentLauncher launcher = paymentCallback;
        // Result of the UPI app payment
        if (requestCode == 123) {
            // Null data, a result other than RESULT_OK (-1) or a null response all skip the
            // parsing and end in showPaymentFailure below.
            if (data != null) {
                String response = data.getStringExtra("response");
                data.getStringExtra("Status");
                int statusCode = -1;
                if (resultCode == -1 && response != null) {
                    try {
                        Log.e("UPIPayment", "Response: ".concat(response));
                        // The response is a query string of key=value pairs joined by '&'
                        HashMap<String, String> values = new HashMap<>();
                        // Example: "txnId=T1&Status=SUCCESS&txnRef=R9" gives three pairs. A piece
                        // like "a=b=c" or "a=" does not split into exactly two parts, so it is
                        // dropped.
                        String[] pairs = response.split("&");
                        for (String pair : pairs) {
                            String[] keyValue = pair.split("=");
                            if (keyValue.length == 2) {
                                values.put(keyValue[0], keyValue[1]);
                            }
                        }
                        // A missing Status, txnId or txnRef becomes "", so status is never null
                        // and the String switch cannot throw.
                        String statusValue = values.get("Status");
                        String status;
                        if (statusValue != null) {
                            status = statusValue.trim();
                        } else {
                            status = "";
                        }
                        String txnIdValue = values.get("txnId");
                        String txnId;
                        if (txnIdValue != null) {
                            txnId = txnIdValue.trim();
                        } else {
                            txnId = "";
                        }
                        String txnRefValue = values.get("txnRef");
                        String txnRef;
                        if (txnRefValue != null) {
                            txnRef = txnRefValue.trim();
                        } else {
                            txnRef = "";
                        }
                        String responseCode = values.get("responseCode");
                        Log.e("UPIPayment",
                                "Parsed Response - Status: " + status + ", TxnId: " + txnId + ", TxnRef: " + txnRef
                                + ", ResponseCode: " + (responseCode != null ? responseCode.trim() : ""));
                        // Matching is case sensitive. "success", "Success" and "SUCCESS" map to 0,
                        // 1 and 2; "submitted" and "failure" map to 3 and 4; anything else keeps
                        // -1.
                        switch (status) {
                            case "success":
                                statusCode = 0;
                                break;
                            case "SUCCESS":
                                statusCode = 2;
                                break;
                            case "failure":
                                statusCode = 4;
                                break;
                            case "Success":
                                statusCode = 1;
                                break;
                            case "submitted":
                                statusCode = 3;
                                break;
                            default:
                                break;
                        }
                        // Submitted, failed and unknown statuses are all reported as failed
                        if (statusCode != 0 && statusCode != 1 && statusCode != 2) {
                            ((deposit_money) launcher.host).showPaymentFailure();
                            return;
                        }
                        // For the example above, this verifies T1 and R9.
                        UpiTransaction transaction = new UpiTransaction(txnId, txnRef);
                        ((deposit_money) launcher.host).verifyUpiPayment(transaction);
                        return;
                    } catch (Exception e) {
                        PaymentCallback callback = launcher.host;
                        e.getMessage();
                        ((deposit_money) callback).showPaymentFailure();
                        return;
                    }
                }
            }
            ((deposit_money) launcher.host).showPaymentFailure();
        }
    }

    public final void showPaymentFailure() {
        Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a 10 character id with each character drawn uniformly from 62 letters and digits,
     * which gives 62^10, about 8.4 × 10^17, possible ids.
     */
    public static String generateRandomId() {
        String characters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder id = new StringBuilder(10);
        for (int i = 0; i < 10; i++) {
            int index = random.nextInt(characters.length());
            id.append(characters.charAt(index));
        }
        return id.toString();
    }
}

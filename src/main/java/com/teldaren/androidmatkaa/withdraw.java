/*
 * Runs the withdrawal screen: it shows the stored wallet balance, links to the other account
 * screens, plays a help video, and on load fetches the withdraw endpoint through WithdrawRequest
 * and its listeners while a progress dialog shows. The submit button checks the entered amount
 * against a stored minimum and the stored balance before sendWithdrawRequest posts it to the same
 * endpoint. That reply updates the rules text and, on success, the stored wallet, then shows the
 * server's message. Session tracking pauses and resumes with the activity.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.WithdrawErrorListener;
import app.WithdrawRequest;
import app.WithdrawSuccessListener;

import androidx.activity.result.ActivityResultLauncher;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.json.JSONException;
import org.json.JSONObject;

import teldaren.online.play.R;

import app.ui.TextJoiner;



public class withdraw extends AppCompatActivity {
    public LinearLayout myBidsLayout, fundsLayout, supportLayout, passbookLayout;
    public TextView rulesText, walletText;
    public ActivityResultLauncher<Intent> resultLauncher;
    public ActivityResultLauncher<Intent> secondResultLauncher;
    public EditText amountField;
    /**
     * Holds the current progress dialog: onCreate assigns one for the initial load and each submit
     * assigns a fresh one, and the response handlers dismiss whichever is held at that moment.
     */
    public ProgressDialogHelper loader;
    /**
     * Same gate as the other screens: shown only on session expiry, and skipped when a PIN was
     * asked for but no mpin is stored.
     */
    public void showSessionDialog() {
        if (SessionManager.sessionExpired) {

            SharedPreferences sp;
            sp = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            if (sp.getString("is_pin_asked", "").equals("true") && sp.getString("mpin", "").equals("")) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.session_msg, null);
            TextView tvClose = dialogView.findViewById(R.id.close);
            Dialog dialog = DialogUtils.createDialog(builder, dialogView, false);
            tvClose.setOnClickListener(view -> {

                dialog.dismiss();
            });
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        amountField = findViewById(R.id.amount);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        walletText = findViewById(R.id.wallet);
        TextView time = findViewById(R.id.time);
        EditText bank = findViewById(R.id.bank);
        rulesText = findViewById(R.id.withdraw_rules);
        // Shows the balance DialogHelper.getWalletBalance returns when the screen opens.
        walletText.setText(DialogHelper.getWalletBalance(this));
        myBidsLayout = findViewById(R.id.my_bids);
        fundsLayout = findViewById(R.id.funds);
        supportLayout = findViewById(R.id.support);
        passbookLayout = findViewById(R.id.passbook);
        // Home, my bids and funds finish this screen after starting the next one, while passbook
        // and support open on top and leave it on the back stack.
        findViewById(R.id.home).setOnClickListener(view -> {
            Intent intent=new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        });
        passbookLayout.setOnClickListener(view -> {
            Intent intent=new Intent(withdraw.this,transactions.class);
            startActivity(intent);
        });
        myBidsLayout.setOnClickListener(view -> {
            startActivity(new Intent(withdraw.this, my_bids.class));
            finish();
        });
        fundsLayout.setOnClickListener(view -> {
            startActivity(new Intent(withdraw.this, funds.class));
            finish();
        });
        supportLayout.setOnClickListener(view -> {
            Intent intent=new Intent(withdraw.this,ChatScreen.class);
            startActivity(intent);
        });
        // The link comes from preferences key withdraw_video_link; the lookbehind takes the text
        // after "watch?v=", "/videos/" or "embed/" up to the first '#', '&' or '?'. Example: a
        // link ending "watch?v=abc123&t=5" gives id "abc123", loaded as the embed URL with
        // "abc123?autoplay=1&rel=0".
        findViewById(R.id.how_it_works).setOnClickListener(v -> {
            SharedPreferences sp = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            String videoUrl = sp.getString("withdraw_video_link", "");
            WebView webVideoView = new WebView(withdraw.this);
            webVideoView.getSettings().setJavaScriptEnabled(true);
            String id = null;
            String regex = "(?<=watch\\?v=|/videos/|embed\\/)[^#&?]*";
            Pattern compiledPattern = Pattern.compile(regex);
            Matcher matcher = compiledPattern.matcher(videoUrl);
            if (matcher.find())
                id = matcher.group();
            webVideoView.loadUrl("https://www.youtube.com/embed/" + id + "?autoplay=1&rel=0");

            // The full-screen dialog hosts the WebView directly, and being cancelable lets back
            // close it.
            Dialog videoDialog = new Dialog(withdraw.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            videoDialog.setCancelable(true);
            videoDialog.setContentView(webVideoView);
            videoDialog.show();
        });

        // Both launchers are registered during onCreate, before the activity is started, as
        // registerForActivityResult requires; their callbacks ignore results.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        resultLauncher = registerForActivityResult(contract, result -> {
        });
        findViewById(R.id.back).setOnClickListener(view -> finish());
        amountField = findViewById(R.id.amount);
        findViewById(R.id.submit).setOnClickListener(view -> {
            // Checks run in order (empty or exactly "0", then below the minimum, then above the
            // balance); each failure sets an error on the field and stops. The zero test compares
            // text, so "00" passes it and is caught by the minimum check.
            if (ListHelper.isEmpty(amountField)||amountField.getText().toString().equals("0")) {
                amountField.setError("Enter valid coins");
                return;
            }
            // The stored min_withdraw is parsed with Integer.parseInt, so it must be a numeric
            // string; it defaults to "1000". Example: with "500" stored, an amount of 300 fails
            // here and 600 goes on to the balance check.
            if (DialogUtils.parseInt(amountField)<Integer.parseInt(getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("min_withdraw","1000"))){
                amountField.setError("coins must be more than "+getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("min_withdraw",String.valueOf(DialogHelper.RETRY_DELAY_MS)));
                return;
            }
            // The balance check parses the trimmed text again; only a passing check calls
            // sendWithdrawRequest.
            if (!DialogHelper.hasSufficientBalance(this,Integer.parseInt(amountField.getText().toString().trim()))) {
                amountField.setError("You don't have enough coin balance");
            } else {
                sendWithdrawRequest();
            }

        });
        ActivityResultContracts.StartActivityForResult secondContract = new ActivityResultContracts.StartActivityForResult();
        secondResultLauncher = registerForActivityResult(secondContract, result -> {
        });
        loader = new ProgressDialogHelper(this);
        // The loader is shown before the initial WithdrawRequest is queued, so its listeners,
        // which get this activity, find it already showing.
        loader.show();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        Request<String> jsonRequest = new WithdrawRequest(this, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "withdraw"),
                new WithdrawSuccessListener(this), new WithdrawErrorListener(this));
        jsonRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(jsonRequest);

    }

    @Override
    public void onResume() {
        // Session tracking resumes and the expiry dialog check runs before super.onResume.
        SessionManager.resumeSession();
        showSessionDialog();
        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();
        SessionManager.pauseSession(); // Stop tracking when activity goes into background
    }

    /**
     * Posts the amount, the stored session and getContent=withdraw_rules as form parameters.
     * Volley calls getParams when it sends the request, so the amount is read from the field at
     * that moment, not when this method runs.
     */
    public void sendWithdrawRequest() {
        loader = new ProgressDialogHelper(this);
        loader.show();
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        Request<String> request = new StringRequest(Request.Method.POST, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "withdraw"), response -> {
            // Dismissed first, so every path through the parsed reply closes it; the catch block
            // also dismisses it after the error dialog.
            loader.dismiss();
            Log.e("edsa", "efsdc" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // content is read before success, so a reply lacking either key throws
                // JSONException and goes to the catch block, skipping both message dialogs.
                rulesText.setText(Html.fromHtml(jsonObject.getString("content"), Html.FROM_HTML_MODE_COMPACT));
                if (jsonObject.getBoolean("success")) {
                    // On success the returned wallet replaces the stored one via apply(), which
                    // writes asynchronously; Okay then closes the screen.
                    getSharedPreferences("cuevasoft", MODE_PRIVATE).edit()
                            .putString("wallet", jsonObject.getString("wallet")).apply();
                    String msg = jsonObject.getString("msg");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(msg);
                    builder.setCancelable(true);
                    builder.setNegativeButton("Okay", (dialog, which) -> {
                        finish();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    // On failure Okay only cancels the dialog and leaves the screen open for
                    // another attempt.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(jsonObject.getString("msg"));
                    builder.setCancelable(true);
                    builder.setNegativeButton("Okay",
                            (dialog, id) -> dialog.cancel());
                    // This is an exact string match on the server message. "Update Profile" opens
                    // the withdraw details, which return here once saved.
                    if (jsonObject.getString("msg").equals("Update your withdraw details first")) {
                        builder.setPositiveButton("Update Profile", new WithdrawOnClickListener(new WithdrawResponseListener()));
                    }
                    AlertDialog alert = builder.create();
                    alert.show();
                    Log.e("sad", "asdsa");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures re-parse the same response for the error dialog. A response that
                // is not JSON at all gets the general error.
                try {
                    DialogHelper.showErrorDialog(this, new JSONObject(response));
                } catch (JSONException ex) {
                    DialogHelper.showErrorDialog(this, new JSONObject());
                }
                loader.dismiss();
            }
        }, error -> {
            // Every Volley error, network or server, gets the same toast after the loader closes.
            error.printStackTrace();

            loader.dismiss();
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();

        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // The session value is null when no session is stored.
                params.put("session", getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("session", null));
                params.put("amount", amountField.getText().toString());
                params.put("getContent", "withdraw_rules");
                return params;
            }
        };
        // AppRetryPolicy replaces Volley's default timeout and retry settings for this POST.
        request.setRetryPolicy(new AppRetryPolicy());
        queue.add(request);
    }

    /** The dialog whose exit button closes this screen. */
    public final class WithdrawDialog {
        /**
         * Each instance holds the enclosing activity, keeping this screen reachable for as long as
         * the instance is kept.
         */
        public final withdraw outer = withdraw.this;
    }

    /** The reply whose dialog can open the withdraw details for this screen. */
    public final class WithdrawResponseListener {
        /**
         * WithdrawOnClickListener receives an instance of this class and reaches this activity
         * through outer.
         */
        public final withdraw outer = withdraw.this;
    }

    /** The result of a screen opened from withdraw, which a cancel button can close. */
    public final class ResultListener {
        public final withdraw outer = withdraw.this;
    }
}

/*
 * Screen that lists wallet transactions one page at a time. loadPassbook posts the session and
 * currentPage to the passbook endpoint and turns each row of the "data" array into entries in
 * seven parallel lists for WithdrawAdapter. It then updates paginationView from total_pages and
 * current_page. It runs on every onResume and whenever paginationView reports a new page; the page
 * listener stores that page in currentPage first, for getParams to read. A rotate button toggles
 * the requested orientation, and onPause and onResume handle the session the same way as the other
 * screens.
 */
package com.teldaren.androidmatkaa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DialogUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BidDetails;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.ui.WithdrawAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import teldaren.online.play.R;



public class passbook extends AppCompatActivity {

    public ProgressDialogHelper loadingDialog;

    public ActivityResultLauncher<Intent> resultLauncher;

    public PaginationView paginationView;

    /**
     * Starts at the int default 0 and is sent as "0" until the page listener changes it. It is not
     * reset on resume, so returning to the screen reloads the last chosen page.
     */
    public int currentPage;

    public RecyclerView recyclerView;

    /**
     * Tracks the last orientation requested by the rotate button, not the device's actual
     * orientation.
     */
    public boolean isLandscape = false;

    /**
     * Each call creates its own dialog, queue and request, so calls can overlap; whichever
     * response arrives last sets the adapter and the pagination.
     */
    public final void loadPassbook() {
        // initializing dialog
        loadingDialog = new ProgressDialogHelper(this);

        // showing dialog
        loadingDialog.show();
        // Each request closes its own dialog, also once a later load has replaced the field.
        ProgressDialogHelper requestDialog = loadingDialog;

        // getting request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        // method 1 is POST
        Request<String> request = new StringRequest(1,
            DialogHelper.API_URL + "passbook",
            // listener, to specify work on success response
            response -> {

                // parsing json

                requestDialog.dismiss();

                // The dialog is already closed before parsing, so it goes away whether or not the
                // parse succeeds.
                try {

                    JSONObject json = new JSONObject(response);

                    ArrayList<String> date = new ArrayList<>();
                    ArrayList<String> amount = new ArrayList<>();
                    ArrayList<String> type = new ArrayList<>();
                    ArrayList<String> remark = new ArrayList<>();
                    ArrayList<String> before_wallet = new ArrayList<>();
                    ArrayList<String> after_wallet = new ArrayList<>();
                    ArrayList<BidDetails> exp = new ArrayList<>();

                    JSONArray dataArray = json.getJSONArray("data");

                    // Each row appends exactly one value to each of the seven lists, so index i
                    // refers to the same transaction in all of them. For example, 3 rows give
                    // lists of size 3.
                    for (int i = 0; dataArray.length() > i; i++) {


                        // A row missing any of the six string keys throws and abandons the whole
                        // page, so the previous adapter stays on screen.
                        JSONObject nestedJSON = dataArray.getJSONObject(i);
                        date.add(nestedJSON.getString("date"));
                        amount.add(nestedJSON.getString("amount"));
                        type.add(nestedJSON.getString("type"));
                        remark.add(nestedJSON.getString("remark"));
                        before_wallet.add(nestedJSON.getString("before_wallet"));
                        after_wallet.add(nestedJSON.getString("after_wallet"));

                        if (nestedJSON.has("exp")) {
                            JSONObject bid_jsonArray = nestedJSON.getJSONObject("exp");

                            BidDetails bidDetails = new BidDetails(true);
                            bidDetails.type = bid_jsonArray.getString("type");
                            bidDetails.game = bid_jsonArray.getString("game");
                            bidDetails.market = bid_jsonArray.getString("market");
                            bidDetails.playedFor = bid_jsonArray.getString("played_for");
                            bidDetails.winRatio = bid_jsonArray.getString("win_ratio");
                            bidDetails.bidAmount = bid_jsonArray.getString("bid_amount");
                            bidDetails.status = bid_jsonArray.getString("status");
                            bidDetails.number = bid_jsonArray.getString("number");

                            exp.add(bidDetails);

                        } else {
                            // The placeholder keeps exp the same length as the other lists for
                            // rows without bid details.
                            exp.add(new BidDetails(false));
                        }


                    }

                    WithdrawAdapter withdrawAdapter = new WithdrawAdapter(this, date, amount, type, remark, before_wallet, after_wallet, exp);

                    // A one-column grid and a new adapter are set on every successful load,
                    // replacing the previous page's rows.
                    recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1));
                    recyclerView.setAdapter(withdrawAdapter);

                    // Pagination is updated only when total_pages is present. current_page must
                    // then be present too, or getInt throws and the error dialog appears even
                    // though the list has already been replaced.
                    if (json.has("total_pages")) {

                        paginationView.setPagination(json.getInt("total_pages"));
                        paginationView.setCurrentPage(json.getInt("current_page"));

                    }


                } catch (JSONException e) {
                    // The response is parsed again to build the error dialog. If it is not a JSON
                    // object at all, that parse fails and the general error is shown.
                    e.printStackTrace();
                    requestDialog.dismiss();
                    try {
                        DialogHelper.showErrorDialog(this, new JSONObject(response));
                    } catch (JSONException ex) {
                        DialogHelper.showErrorDialog(this, new JSONObject());
                    }
                }
            },
            error -> {

                error.printStackTrace();
                requestDialog.dismiss();
                // On a network failure only a toast is shown, and the list from the previous load
                // stays.
                Toast.makeText(passbook.this, "Check your internet connection", Toast.LENGTH_SHORT).show();

            }
        ) {
            // passing parameters (String Key, String Value) pair
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> data = new HashMap<>();
                SharedPreferences pref = getSharedPreferences("cuevasoft",
                    Context.MODE_PRIVATE);
                // Volley calls getParams when it builds the body, so it reads currentPage as it is
                // at send time. For example, page 2 is sent as "2". The session is null if none
                // was ever stored.
                data.put("session", pref.getString("session", null));
                data.put("current_page", currentPage + "");

                return data;
            }
        };

        //setting retry policy
        request.setRetryPolicy(new AppRetryPolicy());

        requestQueue.add(request);
    }

    /**
     * Same rule as the other screens: the message is skipped only when is_pin_asked is "true" and
     * mpin is empty or missing.
     */
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences pref = this.getSharedPreferences("cuevasoft",
                Context.MODE_PRIVATE);
            if (!pref.getString("is_pin_asked", "").equals("true")
                || !pref.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.session_msg, null);
                TextView close = dialogView.findViewById(R.id.close);

                AlertDialog dialog = DialogUtils.createDialog(builder, dialogView, false);

                close.setOnClickListener(view -> {
                    // Close the dialog
                    dialog.dismiss();
                });
                dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
                dialog.show();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.resumeSession();
        showSessionDialog();
        // Loading here gives the first load right after onCreate and a fresh load on every return
        // to the screen. recyclerView and paginationView are already assigned by then.
        loadPassbook();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passbook);

        // Registered in onCreate, before the activity is started. The screen finishes only when a
        // launched screen returns RESULT_OK with homeClicked true.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();

                    if (intent != null && intent.hasExtra("homeClicked")) {
                        boolean shouldClose = intent.getBooleanExtra("homeClicked", false);

                        if (shouldClose) {
                            finish();
                        }
                    }
                }
            });


        paginationView = findViewById(R.id.pagination_view);

        // currentPage is stored before loadPassbook runs so that the request's getParams sends the
        // newly chosen page.
        paginationView.setOnPageChangeListener(page -> {
            currentPage = page;

            loadPassbook();
        });

        findViewById(R.id.rotate).setOnClickListener(v -> {
            WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int deviceOrientation = windowManager.getDefaultDisplay().getOrientation();

            switch (deviceOrientation) {
                case Surface.ROTATION_90:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
            }

        });

        recyclerView = findViewById(R.id.recycler);

        // The first tap (isLandscape false) requests landscape and sets the flag; the next tap
        // requests portrait and clears it.
        findViewById(R.id.rotate).setOnClickListener(view -> {
            if (isLandscape) {
                // Switch back to portrait mode
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // Rotate to landscape mode
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // Toggle the orientation flag
            isLandscape = !isLandscape;
        });

        // Back finishes this screen and returns to whatever launched it.
        findViewById(R.id.back).setOnClickListener(v -> finish());

    }
}

/*
 * Shows a market list screen with result history, bid history and chart buttons, a result
 * notification switch and a session check. onCreate wires the buttons, shows a progress loader,
 * and queues a Volley request to DialogHelper.API_URL extended with "jackpot", whose reply goes to
 * DelhiJodiResponseListener or DelhiJodiErrorListener. The result history popup is a view in this
 * layout: its button makes it visible and the first back press hides it again. onResume restores
 * the switch from the "delhi" preference before attaching its listener and may show the session
 * dialog.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionResponseHandler;

import app.ui.DialogHelper;
import app.ui.DelhiJodiErrorListener;
import app.ui.DelhiJodiResponseListener;
import app.ui.DialogClickListener2;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.ui.SessionRequest2;
import app.ui.SwitchListener;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;




import teldaren.online.play.R;



public class DelhiJodiMarkets extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView marketList;
    public ProgressDialogHelper historyLoader;
    public LinearLayout bidHistoryButton;
    public SharedPreferences preferences;
    public latonormal singleButton, jodiButton, resultHistoryButton, chartButton;
    public RecyclerView resultHistoryList;
    public LinearLayout resultHistoryPopup;
    public SwitchCompat resultNotification;
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Shows the session dialog only when SessionManager.sessionExpired is set and either
     * "is_pin_asked" is not "true" or the stored "mpin" is not empty; for example "true" with an
     * empty mpin shows nothing.
     */
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

            String isAsked = preferences.getString("is_pin_asked", "");
            String mPin = preferences.getString("mpin", "");

            if (!isAsked.equals("true") || !mPin.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DelhiJodiMarkets.this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogLayout = inflater.inflate(R.layout.session_msg, null);

                TextView close = dialogLayout.findViewById(R.id.close);

                AlertDialog alertDialog = DialogUtils.createDialog(builder, dialogLayout, false);

                close.setOnClickListener(new DialogClickListener2(this, alertDialog, DEFAULT_VALUE));

                // A transparent window background lets the inflated session_msg layout set the
                // dialog's visible shape.
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alertDialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delhi_jodi_markets);
        marketList = (RecyclerView) findViewById(R.id.recyclerview);
        TextView pageTitle = (TextView) findViewById(R.id.title);
        ImageView backButton = (ImageView) findViewById(R.id.back);
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        latonormal rateButton = (latonormal) findViewById(R.id.rate);

        bidHistoryButton = (LinearLayout) findViewById(R.id.bid_history);
        resultHistoryButton = (latonormal) findViewById(R.id.result_history);
        chartButton = (latonormal) findViewById(R.id.chart);
        ImageView closePopup = (ImageView) findViewById(R.id.back2);
        resultHistoryList = (RecyclerView) findViewById(R.id.recyclerview2);
        resultHistoryPopup = (LinearLayout) findViewById(R.id.result_history_pop);
        singleButton = (latonormal) findViewById(R.id.single);
        jodiButton = (latonormal) findViewById(R.id.jodi);

        resultNotification = (SwitchCompat) findViewById(R.id.resultNotification);
        RelativeLayout notificationIcon = (RelativeLayout) findViewById(R.id.not_icon);

        preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

        ActivityResultContracts.StartActivityForResult startContract = new ActivityResultContracts.StartActivityForResult();
        // The result launcher must be registered during creation, before the activity is started.
        resultLauncher = registerForActivityResult(startContract, new ActionResponseHandler(this, 13));

        String url = DialogHelper.API_URL;

        String title = getResources().getString(R.string.delhi_markets);

        // This is the same R.id.back view as backButton; tapping it finishes the activity.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        resultHistoryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resultHistoryPopup.setVisibility(View.VISIBLE);
            }
        });

        bidHistoryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Bid history opens GameHistory with type "jackpot" in a new task.
                startActivity(new Intent(DelhiJodiMarkets.this, GameHistory.class).putExtra("type", "jackpot").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        chartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(DelhiJodiMarkets.this, chart_menu.class));
            }
        });

        historyLoader = new ProgressDialogHelper(this);
        // The loader is shown before the request is queued, so it covers the wait for the reply.
        historyLoader.show();
        // A new request queue is built on the application context each time onCreate runs.
        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());

        // The request URL is built from API_URL and "jackpot"; the listeners receive this activity
        // so they can act on the screen.
        String url2 = DialogUtils.buildUrl(url, "jackpot");
        DelhiJodiResponseListener response = new DelhiJodiResponseListener(this);
        DelhiJodiErrorListener error = new DelhiJodiErrorListener(this);
        SessionRequest2 jsonObjectRequest = new SessionRequest2(this, url2, response, error);
        jsonObjectRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public final void onBackPressed() {
        // While the result history popup is showing, back only hides it; the next back press
        // leaves the screen.
        if (resultHistoryPopup.getVisibility() == View.VISIBLE) {
            resultHistoryPopup.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.resumeSession();
        showSessionDialog();
        // Only the stored value "1" turns the switch on; any other value, or no "delhi" entry,
        // turns it off.
        if (preferences.getString("delhi", null) != null) {
            resultNotification.setChecked(preferences.getString("delhi", null).equals("1"));
        } else {
            resultNotification.setChecked(false);
        }
        // The listener is attached after setChecked, so on the first resume the restored state is
        // set while no listener is attached.
        resultNotification.setOnCheckedChangeListener(new SwitchListener(this, DEFAULT_VALUE));
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }
}

/*
 * Shows the starline timings screen. onCreate binds the views, sets the title from the saved
 * starline_name preference, attaches numbered click listeners to back, notification, result
 * history, bid history and chart, then shows a progress dialog and queues a StarlineTimingsRequest
 * whose handlers are given this activity and so can reach its public fields. resultHistoryPopup
 * works as an overlay that the back key closes before the activity itself closes. On each resume
 * the notification switch is set from the saved starline preference, and the same session notice
 * as the market list may be shown.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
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
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;



import app.listeners.ActionClickListener;
import app.listeners.ClickListener;
import app.listeners.ClickListener2;

import app.ui.ActionClickListener2;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import ui.StarlineErrorHandler;
import app.ui.StarlineResponseHandler;
import app.ui.StarlineTimingsClickListener;
import ui.StarlineTimingsRequest;
import app.ui.TopicSubscriptionListener;


import app.ui.ActionResponseHandler;

import teldaren.online.play.R;



public class starline_timings extends AppCompatActivity {
    public ActivityResultLauncher resultLauncher;
    public TextView singleView,singlePattiView,doublePattiView,tripePattiView;
    public RelativeLayout notificationIcon;
    public RecyclerView secondaryList,timingsList;
    public SwitchCompat notificationSwitch;
    public TextView resultHistoryView,chartView,titleView;
    public ProgressDialogHelper dataLoader;
    public LinearLayout bidHistoryLayout;
    public LinearLayout resultHistoryPopup;
    public ImageView secondBackIcon;
    public SharedPreferences preferences;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_timings);
        timingsList = findViewById(R.id.recyclerview);
        titleView = findViewById(R.id.title);
        ImageView backIcon = findViewById(R.id.back);
        bidHistoryLayout = findViewById(R.id.bid_history);
        resultHistoryView = findViewById(R.id.result_history);
        chartView = findViewById(R.id.chart);
        secondBackIcon = findViewById(R.id.back2);
        secondaryList = findViewById(R.id.recyclerview2);
        resultHistoryView = findViewById(R.id.result_history);
        resultHistoryPopup = findViewById(R.id.result_history_pop);
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        singleView = findViewById(R.id.single);
        singlePattiView = findViewById(R.id.singlepatti);
        doublePattiView = findViewById(R.id.doublepatti);
        tripePattiView = findViewById(R.id.tripepatti);
        notificationSwitch = findViewById(R.id.resultNotification);
        notificationIcon = findViewById(R.id.not_icon);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered during onCreate, as the activity-result API requires before the activity
        // starts; results go to ActionResponseHandler with this activity and the code 28.
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 28));
        // Kept in a field because onResume reads it; onCreate always runs before onResume, so the
        // field is set by then.
        preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        titleView.setText(getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("starline_name", ""));
        String url = DialogHelper.API_URL;
        getResources().getString(R.string.starline_timings);
        // Back and chart use the same StarlineTimingsClickListener class and are told apart only
        // by the 0 and 1 passed in; the other listener classes also take this activity and a
        // numeric code.
        backIcon.setOnClickListener(new StarlineTimingsClickListener(this, 0));
        notificationIcon.setOnClickListener(new ActionClickListener(23, this));
        secondBackIcon.setOnClickListener(new ClickListener(21, this));
        resultHistoryView.setOnClickListener(new ActionClickListener2(this, 22));
        bidHistoryLayout.setOnClickListener(new ClickListener2(20, this));
        chartView.setOnClickListener(new StarlineTimingsClickListener(this, 1));

        dataLoader = new ProgressDialogHelper(this);
        dataLoader.show();
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // The request URL comes from DialogUtils.buildUrl applied to DialogHelper.API_URL and
        // "starline"; the retry policy is set before queue.add, because the queue may dispatch the
        // request as soon as it is added.
        Request stringRequest = new StarlineTimingsRequest(this, DialogUtils.buildUrl(url, "starline"),new StarlineResponseHandler(this),new StarlineErrorHandler(this));
        stringRequest.setRetryPolicy(new AppRetryPolicy());
        queue.add(stringRequest);
    }
    @Override
    public final void onPause() {

        super.onPause();
        SessionManager.pauseSession();

    }

    @Override
    public final void onBackPressed() {
        // When the result history popup is showing, back only hides it and the activity stays
        // open; a second press then goes to the default behaviour.
        if(resultHistoryPopup.getVisibility() ==View.VISIBLE)
            resultHistoryPopup.setVisibility(RelativeLayout.GONE);
        else
            super.onBackPressed();
    }
    /**
     * Same rule as the market list: nothing unless sessionExpired is set, and no notice when
     * is_pin_asked is "true" and mpin is empty; an absent is_pin_asked reads as "" and so still
     * shows the notice.
     */
    public final void showPinDialog()
    {
        if(SessionManager.sessionExpired)
        {
            SharedPreferences preferences = getSharedPreferences("cuevasoft",MODE_PRIVATE);
            boolean isAsked = preferences.getString("is_pin_asked","").equals("true");
            boolean isEmpty = preferences.getString("mpin","").equals("");
            // No notice when the PIN was asked for and none has been set
            if(isAsked)
            {
                if(isEmpty)
                    return;
            }
            AlertDialog.Builder msgBuilder = new AlertDialog.Builder(this);

            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.session_msg,null);
            TextView close = v.findViewById(R.id.close);
            AlertDialog sessionMsgDialog = DialogUtils.createDialog(msgBuilder,v,false);
            close.setOnClickListener(view -> sessionMsgDialog.dismiss());
            // The transparent background lets the session_msg layout draw its own shape instead of
            // the default dialog frame.
            sessionMsgDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            sessionMsgDialog.show();
        }
    }

    @Override
    public final void onResume() {
        // Here SessionManager.resumeSession is called before super.onResume, so the session is
        // resumed before the framework's resume work runs.
        SessionManager.resumeSession();
        super.onResume();
        boolean isChecked = false;

        // getString is null-checked first so that equals is never called on null: an absent key
        // leaves the switch off, "1" turns it on, and any other value such as "0" leaves it off.
        if(preferences.getString("starline",null)!=null)
            isChecked = preferences.getString("starline",null).equals("1");
        notificationSwitch.setChecked(isChecked);
        // On the first resume no listener is attached yet, so setting the saved state does not
        // reach TopicSubscriptionListener; a new listener built with this activity and the code 1
        // replaces the old one on each resume.
        notificationSwitch.setOnCheckedChangeListener(new TopicSubscriptionListener(this,1));
        // Called last, after the switch is set, so the notice appears over a screen whose state is
        // already restored.
        showPinDialog();

    }
}

/*
 * Shows the starline market list. onCreate loads the layout, registers an activity-result
 * launcher, builds the list URL from DialogHelper.API_URL plus a string resource, shows a progress
 * dialog and queues a StarlineSessionRequest on a new Volley queue. The response and error
 * handlers are given the activity itself, so they can reach its public fields such as marketList
 * and dataLoader. Pause and resume are passed on to SessionManager, and each resume may show a
 * session notice through showPinDialog.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.DialogUtils;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import net.AppRetryPolicy;
import androidx.activity.result.contract.ActivityResultContracts;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.HashMap;

import app.ui.DialogHelper;
import ui.MarketErrorHandler;
import ui.MarketResponseHandler;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.ui.StarlineSessionRequest;

import app.ui.ActionResponseHandler;


import teldaren.online.play.R;



public class starline_markets extends AppCompatActivity {
    public RecyclerView marketList;
    public ActivityResultLauncher resultLauncher;
    public ProgressDialogHelper dataLoader;
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_markets);
        marketList = findViewById(R.id.recyclerview);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered here in onCreate because the activity-result API requires registration before
        // the activity is started; results go to ActionResponseHandler, which is built with this
        // activity and the code 19.
        resultLauncher = registerForActivityResult(contract, new ActionResponseHandler(this, 19));
        url = DialogHelper.API_URL +getResources().getString(R.string.market_list_starline);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        dataLoader = new ProgressDialogHelper(starline_markets.this);
        dataLoader.show();
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // The retry policy is set before the request is added, because the queue may dispatch the
        // request as soon as it is added.
        Request stringRequest = new StarlineSessionRequest(this,url,new MarketResponseHandler(this),new MarketErrorHandler(this));
        stringRequest.setRetryPolicy(new AppRetryPolicy());
        queue.add(stringRequest);
    }
    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();

    }
    /**
     * Shows the session notice only when SessionManager.sessionExpired is set, and even then not
     * when the PIN was already asked for but none is stored: is_pin_asked "true" with mpin ""
     * returns early, while is_pin_asked "true" with any stored mpin shows the dialog.
     */
    public final void showPinDialog()
    {
        if(SessionManager.sessionExpired)
        {
            SharedPreferences preferences = getSharedPreferences("cuevasoft",MODE_PRIVATE);
            // Missing keys read as "", so an absent is_pin_asked counts as not asked and the
            // notice is shown whatever mpin holds.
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
            // A transparent window background leaves only the inflated session_msg layout visible
            // instead of the default dialog frame.
            sessionMsgDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            sessionMsgDialog.show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.resumeSession();
        // Runs after SessionManager.resumeSession, so the check reads sessionExpired as that call
        // leaves it.
        showPinDialog();
    }
    ArrayList<HashMap<String, Object>> value = new ArrayList<HashMap<String, Object>>();

}

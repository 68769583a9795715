/*
 * Screen that lists markets for charts and filters them with a search box. onCreate shows a
 * progress dialog and queues a ChartMenuRequest to the "market-list" endpoint, with listeners that
 * are given this activity. The public final markets list and the recycler are fields on that
 * activity. Each edit of the search text rebuilds the recycler's adapter from either a filtered
 * copy of markets or markets itself. Session tracking follows onPause and onResume, and each
 * resume runs checkPin.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ChartMenuErrorListener;
import app.ui.ChartMenuRequest;
import app.ui.ChartMenuResponseListener;
import app.ui.DialogHelper;
import app.MarketChartAdapter;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import net.AppRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;


import teldaren.online.play.R;



public class chart_menu extends AppCompatActivity {

    public RecyclerView recycler;
    public EditText search;
    public ProgressDialogHelper sessionHelper;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Final, so any change to its contents happens in place on this one list; the search filter
     * reads it but never changes it.
     */
    public final ArrayList<String> markets = new ArrayList<>();
    /**
     * Shows session_msg when SessionManager.sessionExpired is set and either the is_pin_asked
     * preference isn't "true" or the mpin preference differs from its default. The close button
     * only dismisses the dialog.
     */
    public final void checkPin() {
        if(SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", 0);
            if (!sharedPreferences.getString("is_pin_asked", "").equals("true") || !sharedPreferences.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View dialogError = layoutInflater.inflate(R.layout.session_msg, null);
                TextView close = (TextView) dialogError.findViewById(R.id.close);

                AlertDialog dialog = DialogUtils.createDialog(builder, dialogError, false);

                close.setOnClickListener(v -> {
                    dialog.dismiss();
                });
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_menu);
        recycler = (RecyclerView)findViewById(R.id.recyclerview);
        search = (EditText)findViewById(R.id.search);

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        });
        String url = DialogHelper.API_URL;
        String api = getString(R.string.charts);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        sessionHelper = new ProgressDialogHelper(this);
        // Shown before the request is queued; nothing in this class dismisses it.
        sessionHelper.show();
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // DialogUtils.buildUrl joins the API base with "market-list" here, unlike bazar, which
        // appends its market_list string directly.
        ChartMenuRequest chartMenuRequest = new ChartMenuRequest(this, DialogUtils.buildUrl(url, "market-list"),
                new ChartMenuResponseListener(this),
                new ChartMenuErrorListener(this));

        chartMenuRequest.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(chartMenuRequest);


        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // This runs after every edit. When ListHelper.isEmpty(search) is false, it keeps markets whose
            // lowercased name contains the lowercased text, so "ma" matches "Main" and "Kamal".
            // Otherwise it shows the full list.
            @Override
            public void afterTextChanged(Editable s) {
                if(!ListHelper.isEmpty(search)) {

                   // Matches go into a fresh list, so markets keeps every entry and clearing the
                   // search can show it whole again.
                   ArrayList<String> filterMarkets = new ArrayList<>();
                   for(int i=0; i< markets.size(); i++)
                   {
                       // toLowerCase() uses the default locale, so matching follows the device's
                       // case rules.
                       if(markets.get(i).toLowerCase().contains(s.toString().toLowerCase()))
                       {
                           filterMarkets.add(markets.get(i));
                       }
                   }
                    // Each edit replaces both the adapter and the one-column GridLayoutManager
                    // instead of updating the existing adapter.
                    MarketChartAdapter adapter = new MarketChartAdapter(chart_menu.this, filterMarkets);
                    recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), 1));
                    recycler.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    // The unfiltered branch passes markets itself, not a copy, to the adapter.
                    MarketChartAdapter adapter = new MarketChartAdapter(chart_menu.this, markets);
                    recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), 1));
                    recycler.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // checkPin reads sessionExpired before SessionManager.resumeSession runs on this resume.
        checkPin();
        SessionManager.resumeSession();
    }


}

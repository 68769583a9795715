/*
 * Shows results for one day. The screen starts on today's date and posts a request for it, then
 * posts again each time a new date is picked in the dialog that opens when the date text is
 * tapped. The chosen date is kept in selectedDate as yyyy-MM-dd. The request reads it only while
 * building its parameters, so the value at send time is the one used. The request queue is created
 * in onCreate and stopped in onDestroy, and resume and pause forward to SessionManager.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;



import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import network.ErrorListener;
import network.ResponseListener;

import app.ui.DialogDismissListener2;
import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;

import teldaren.online.play.R;

import app.ui.ActionResponseHandler;



public class ResultHistory extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /** The screen's one request queue, stopped when the screen is destroyed. */
    public RequestQueue requestQueue;

    public RecyclerView recyclerView;
    public ProgressDialogHelper helper;
    public TextView dateText;
    public ActivityResultLauncher resultLauncher;
    public String selectedDate = "";
    public String gameType = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        recyclerView = findViewById(R.id.recyclerview);
        dateText = findViewById(R.id.date);
        // The type extra is optional; without it gameType stays empty and an empty type is sent.
        if(getIntent().hasExtra("type")){
            gameType = getIntent().getStringExtra("type");
        }
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionResponseHandler(ResultHistory.this, 14));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Gives today's date in the same yyyy-MM-dd shape that the picker callback builds by hand,
        // so both paths send one format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        selectedDate = currentDate;
        dateText.setText(currentDate);
        // The picker opens on today; Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog expects.
        final Calendar now = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar temp = Calendar.getInstance();
                        temp.set(year, month, dayOfMonth);

                        // Append leading 0 for single-digit month/day
                        String monthStr = (month + 1) < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                        String dayStr = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);

                        // The month arrives zero-based, so month 8 with day 5 yields year-09-05;
                        // this string is what fetchHistory sends as date.
                        selectedDate = year + "-" + monthStr + "-" + dayStr;

                        // Update dateText
                        dateText.setText(selectedDate);
                        Log.e("dateOpen",selectedDate);
                        // Fetches again at once; getParams reads selectedDate at send time, so the
                        // new date is used.
                        fetchHistory();
                    }
                },
                now.get(Calendar.YEAR),    // Initial year
                now.get(Calendar.MONTH),   // Initial month
                now.get(Calendar.DAY_OF_MONTH)  // Initial day
        );

        // Each tap shows the single dialog built above rather than a new one.
        dateText.setOnClickListener(new DatePickerOpener(datePickerDialog));
        // Initial load for today's date.
        fetchHistory();
    }

    /**
     * Each call creates and shows a new progress helper, replacing the field, then queues a POST
     * (Volley method 1) to the result-history endpoint. The response goes to ResponseListener and
     * failures to ErrorListener.
     */
    public final void fetchHistory() {
        helper = new ProgressDialogHelper(ResultHistory.this);
        helper.show();
        RequestQueue queue = requestQueue;
        StringRequest request = new StringRequest(1, DialogHelper.baseUrl + "result-history", new ResponseListener(8, this), new ErrorListener(14, this)) {
            @Override
            public final Map<String, String> getParams() {
                // Built when Volley sends the request, so it carries the current selectedDate and
                // gameType; session comes from the cuevasoft preferences and is null if none is
                // stored.
                Map<String, String> params = new HashMap<>();
                SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                params.put("session", preferences.getString("session", null));
                params.put("date", selectedDate);
                params.put("type", gameType);
                return params;
            }
        };
        // Timeouts and retries follow AppRetryPolicy instead of Volley's default.
        request.setRetryPolicy(new AppRetryPolicy());
        queue.add(request);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // getInstance starts at the current time; only year, month and day are overwritten, so the
        // time of day is kept.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        DateFormat sdf = DateFormat.getDateInstance(DateFormat.FULL);
        selectedDate = sdf.format(cal.getTime());
        dateText.setText(selectedDate);
        dateText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // showPinDialog reads SessionManager.sessionExpired only after resumeSession has run.
        SessionManager.resumeSession();
        showPinDialog();
    }

    /**
     * Acts only when SessionManager reports expiry, and returns early when is_pin_asked is "true"
     * while no mpin is stored. Otherwise it shows a non-cancelable session message whose close
     * button goes to DialogDismissListener2.
     */
    public final void showPinDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            if (sharedPreferences.getString("is_pin_asked", "").equals("true") && sharedPreferences.getString("mpin", "").equals(""))
                return;
            AlertDialog.Builder dialog = new AlertDialog.Builder(ResultHistory.this);
            View custom = LayoutInflater.from(ResultHistory.this).inflate(R.layout.session_msg, null);
            TextView submitButton = custom.findViewById(R.id.close);
            AlertDialog alertDialog = dialog.setView(custom).setCancelable(false).create();
            submitButton.setOnClickListener(new DialogDismissListener2(ResultHistory.this, 2, alertDialog));
            // A transparent window background lets the inflated layout's own look show instead of
            // the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.show();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with resumeSession in onResume.
        SessionManager.pauseSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}

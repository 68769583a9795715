/*
 * Registers a new account. The submit button goes through ActionClickListener2 with 20, and
 * register posts the form to the "register" endpoint on the screen's Volley queue. On a JSON reply
 * with success true, it saves mobile, name, email, a login flag and the returned api_token to the
 * "cuevasoft" preferences, then starts SetMPin and closes. A false success, an unparseable reply
 * or a network error each dismiss the progress dialog and tell the user. The result launcher calls
 * register again whenever a launched activity returns RESULT_OK.
 */
package com.teldaren.androidmatkaa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import net.AppRetryPolicy;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;


import java.util.HashMap;
import java.util.Map;


import org.json.JSONException;
import org.json.JSONObject;

import teldaren.online.play.R;

public class signup extends AppCompatActivity {
    /** The screen's one request queue, stopped when the screen is destroyed. */
    public RequestQueue requestQueue;

    public EditText mobile,name,email,pass,ref;
    public latobold submit;
    public ProgressDialogHelper prog;

    public ActivityResultLauncher<Intent> resultLauncher;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // The queue has to exist before register can enqueue anything, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        mobile=(EditText)findViewById(R.id.mobile);
        name=(EditText)findViewById(R.id.name);
        email=(EditText)findViewById(R.id.email);
        pass=(EditText)findViewById(R.id.password);
        submit=findViewById(R.id.submit);
        ref=(EditText)findViewById(R.id.refcode);
        ActivityResultContracts.StartActivityForResult contract=new ActivityResultContracts.StartActivityForResult();
        // A RESULT_OK from any activity launched through this launcher triggers register, and any
        // other result code does nothing.
        resultLauncher = registerForActivityResult(contract, result -> { if (result.getResultCode() == RESULT_OK) register(); });
        String APP_NAME = getString(R.string.register);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        submit.setOnClickListener(new app.ui.ActionClickListener2(this, 20));

        }
public final void register(){
    // The fields were checked by ActionClickListener2 case 20 before this runs.
    ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this);
    progressDialogHelper.show();
    // prog is kept so the response and error callbacks can dismiss the same dialog.
    prog=progressDialogHelper;
    StringRequest postRequest = new StringRequest(Request.Method.POST,DialogHelper.API_URL + "register",
            response -> {
                prog.dismiss();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // getBoolean throws JSONException if "success" is absent or not boolean, which
                    // sends control to the catch below.
                    if (responseObject.getBoolean("success")) {
                        SharedPreferences prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                        // Each key is saved with its own edit and apply, and apply writes
                        // asynchronously. The values are read from the fields when the response
                        // arrives, not when the request was sent.
                        prefs.edit()
                                .putString("mobile", mobile.getText().toString())
                                .apply();
                        prefs.edit()
                                .putString("login", "true")
                                .apply();
                        prefs.edit()
                                .putString("name", name.getText().toString())
                                .apply();
                        prefs.edit()
                                .putString("email", email.getText().toString())
                                .apply();
                        prefs.edit()
                                .putString("session",responseObject.getString("api_token"))
                                .apply();

                        Context mContext = getApplicationContext();
                        Intent intent = new Intent(mContext, SetMPin.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // finish removes signup, so back from SetMPin does not return here.
                        finish();
                    } else {
                        DialogHelper.showErrorDialog(signup.this, responseObject);
                        // If the reply is {"success":false} with no "error" key, getString throws
                        // after the dialog is shown. The catch then shows a second dialog built
                        // from the same reply.
                        Toast.makeText(getApplicationContext(), responseObject.getString("error"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    prog.dismiss();
                    try {
                    // The reply is parsed again, so a valid JSON object that lacked a needed key
                    // still reaches showErrorDialog with its own contents.
                    DialogHelper.showErrorDialog(signup.this, new JSONObject(response));
                    } catch (JSONException ex) {
                        // A response that is not JSON at all gets the general error.
                        DialogHelper.showErrorDialog(signup.this, new JSONObject());
                    }
                }
            }, error -> {
        error.printStackTrace();
        // The error callback, like the other paths, dismisses the dialog before showing the
        // message.
        prog.dismiss();
        Toast.makeText(signup.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }) {
        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();

            params.put("mobile", mobile.getText().toString());
            params.put("name", name.getText().toString());
            params.put("password", pass.getText().toString());
            params.put("refcode", ref.getText().toString());
            // ANDROID_ID is sent as the device id, and the manufacturer, model and release are
            // sent as one space-separated string.
            params.put("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("device_info", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE);

            return params;
        }
    };

    postRequest.setRetryPolicy(new AppRetryPolicy());
    requestQueue.add(postRequest);
}

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so a pending register request is not processed
        // after the screen is gone.
        requestQueue.stop();
    }
}

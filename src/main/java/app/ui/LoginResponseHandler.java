/*
 * Handles the login request's reply. When "success" is true, it stores the user's details and
 * session token in the "cuevasoft" preferences, opens SetMPin and closes the login screen. When it
 * is false, or the reply cannot be read, it shows an error dialog. The loader is dismissed first
 * in every case.
 */
package app.ui;

import com.android.volley.Response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.teldaren.androidmatkaa.SetMPin;
import com.teldaren.androidmatkaa.login;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseHandler implements Response.Listener<String> {
    public final login activity;

    public LoginResponseHandler(login activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        login activity = this.activity;
        ProgressDialogHelper helper = activity.helper;

        helper.dismiss();

        try {
            JSONObject object = new JSONObject(response);
            if(object.getBoolean("success")) {
                // The reply's "name" and "email" are kept in pendingMobile and pendingPassword and
                // then written back under "name" and "email" below.
                activity.pendingMobile = object.getString("name");
                activity.pendingPassword = object.getString("email");

                // pendingOtp is set only when "username" exists and equals "0". Otherwise it keeps
                // whatever value it had.
                if(object.has("username") && object.getString("username").equals("0")) {
                    activity.pendingOtp = "0";
                }

                SharedPreferences preferences = activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                // The saved mobile number is the text the user typed, not a value from the reply.
                // A missing "api_token" or "is_admin" throws after the earlier keys were already
                // applied, so those stay stored while the catch shows an error.
                editor.putString("mobile", activity.mobileInput.getText().toString()).apply();
                editor.putString("login", "true").apply();
                editor.putString("name", activity.pendingMobile).apply();
                editor.putString("email", activity.pendingPassword).apply();
                editor.putString("session", object.getString("api_token")).apply();
                editor.putInt("is_admin", object.getInt("is_admin")).apply();

                Context context = activity.getApplicationContext();
                Intent intent = new Intent(context, SetMPin.class);
                // setFlags on the next line replaces these flags, so the intent ends with
                // FLAG_ACTIVITY_NEW_TASK alone.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
            else {
                // A refused login shows both the dialog built from the reply and a toast with its
                // "error" text. A reply without "error" throws here, and the catch shows the
                // dialog a second time.
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
                Toast.makeText(activity.getApplicationContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            try {
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                DialogHelper.showErrorDialog(activity, new JSONObject());
            }
            e.printStackTrace();
            helper.dismiss();
        }

    }
}

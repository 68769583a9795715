/*
 * Starts the app: applies the saved dark-mode choice and makes the window fullscreen. On Android
 * 13 and later, if notifications are not granted and not yet asked about, it sends the user to
 * PermissionScreen and finishes, so nothing else runs. Otherwise it applies the saved language to
 * the base resources, shows the splash layout and sends one config request through a new Volley
 * queue, leaving the next step to that request's listeners.
 */
package com.teldaren.androidmatkaa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ui.DialogUtils;

import androidx.appcompat.app.AppCompatDelegate;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;


import app.ui.DialogHelper;
import app.ui.ConfigRequest;
import app.ui.ConfigSuccessListener;
import app.ui.SplashListener;



import teldaren.online.play.R;

public class splash extends AppCompatActivity {
    public SharedPreferences prefs;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String url;
        // Night mode is set before super.onCreate so the first inflation already uses the saved
        // theme; "0" or a missing value means light.
        String darkMode = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("dark_mode", "0");
        if (darkMode.equals("0")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        // SDK_INT above S_V2 means API 33 or later, where POST_NOTIFICATIONS is a runtime
        // permission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The redirect happens only while the stored "permission_asked" flag is not "1".
                if (!getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("permission_asked", "0").equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), PermissionScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Finishing and returning here skips the locale setup and the config request
                    // on this path.
                    finish();
                    return;
                }

            }
        }
        String lang = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("lang", "en");
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The stored language code, "en" by default, becomes both the JVM default locale and the
        // base context's resource locale, so strings loaded afterwards use it.
        Locale newLocale = new Locale(lang);
        Locale.setDefault(newLocale);
        Configuration config = new Configuration();
        config.locale = newLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        try {
            ActivityInfo ai = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            int labelRes = ai.labelRes;
            // A label resource of 0 means the activity declares none, so the title is left
            // unchanged.
            if (labelRes != 0) {
                setTitle(labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        setContentView(R.layout.activity_splash);
        url = DialogHelper.apiUrl;
        getString(R.string.getconfig);
        prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // The config endpoint is "get_config" joined to DialogHelper.apiUrl. ConfigSuccessListener
        // and SplashListener receive the result.
        String finalUrl = DialogUtils.buildUrl(url,"get_config");
        Request<String> jsonObjectRequest = new ConfigRequest(splash.this, finalUrl, new ConfigSuccessListener(splash.this), new SplashListener(splash.this));
        jsonObjectRequest.setRetryPolicy(new AppRetryPolicy());
        // Volley performs the request off the main thread and delivers the result to the
        // listeners, with retries governed by AppRetryPolicy.
        queue.add(jsonObjectRequest);
    }
}

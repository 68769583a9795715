/*
 * Settings screen that restores four notification switches and the language choice from the
 * cuevasoft preferences, then wires switches and navigation rows to listeners for later taps. Each
 * restored value is applied before its listener is attached, so restoring state does not fire the
 * listeners. Picking English, or Hindi when it is found in the language list, changes the default
 * locale and resource configuration, saves lang and recreates the activity so views inflate again
 * in that language. Resume checks the session and may show the session message, and pause pauses
 * it.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;


import java.util.ArrayList;
import java.util.Locale;

import app.listeners.ActionClickListener;
import app.listeners.BackClickListener;
import app.listeners.ClickListener;

import app.ui.ActionClickListener2;
import app.ui.AllTopicListener;
import app.ui.DialogDismissListener2;
import app.ui.DialogHelper;
import app.ui.LocaleHelper;
import app.ui.NavigationClickListener;
import app.ui.ActionResponseHandler;
import app.ui.SessionManager;
import app.ui.StarlineSwitchListener;
import app.ui.SwitchListener;
import app.ui.TopicSubscriptionListener;


import teldaren.online.play.R;

public class Settings extends AppCompatActivity {

    public ImageView backButton;
    public LinearLayout myBidsLayout;
    public LinearLayout fundsLayout;
    public LinearLayout supportLayout;
    public LinearLayout passbookLayout;
    public LinearLayout homeLayout;
    public SwitchCompat mainNotificationSwitch;
    public SwitchCompat gameNotificationSwitch;
    public SwitchCompat starlineSwitch;
    public SwitchCompat jackpotSwitch;
    public SharedPreferences prefs;
    public RadioGroup languageGroup;
    public RadioButton englishButton;
    public RadioButton hindiButton;
    public ActivityResultLauncher resultLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        backButton = findViewById(R.id.back);
        ((TextView) findViewById(R.id.balance)).setText(DialogHelper.getWalletBalance(this));
        backButton.setOnClickListener(new NavigationClickListener(Settings.this, 0));

        prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        myBidsLayout = findViewById(R.id.my_bids);
        fundsLayout = findViewById(R.id.funds);
        supportLayout = findViewById(R.id.support);
        passbookLayout = findViewById(R.id.passbook);
        homeLayout = findViewById(R.id.home);
        mainNotificationSwitch = findViewById(R.id.main_notification);
        gameNotificationSwitch = findViewById(R.id.game_notification);
        starlineSwitch = findViewById(R.id.king_starline);
        jackpotSwitch = findViewById(R.id.king_jackpot);
        languageGroup = findViewById(R.id.language_group);
        englishButton = findViewById(R.id.english);
        hindiButton = findViewById(R.id.hindi);

        // A stored "1" means on; any other stored value or a missing key leaves the switch off.
        if (prefs.getString("result", null) != null)
            mainNotificationSwitch.setChecked(prefs.getString("result", "null").equals("1"));
        else
            mainNotificationSwitch.setChecked(false);
        // Attached after setChecked, so the restored value above does not reach the listener.
        mainNotificationSwitch.setOnCheckedChangeListener(new TopicSubscriptionListener(Settings.this, 0));

        // The all key follows the same rule: "1" checks the switch, anything else or absent
        // unchecks it.
        if (prefs.getString("all", null) != null)
            gameNotificationSwitch.setChecked(prefs.getString("all", null).equals("1"));
        else
            gameNotificationSwitch.setChecked(false);
        gameNotificationSwitch.setOnCheckedChangeListener(new AllTopicListener(Settings.this));

        if (prefs.getString("starline", null) != null)
            starlineSwitch.setChecked(prefs.getString("starline", null).equals("1"));
        else
            starlineSwitch.setChecked(false);
        starlineSwitch.setOnCheckedChangeListener(new StarlineSwitchListener(Settings.this));

        // The jackpot switch is driven by the delhi key, under the same "1" rule.
        if (prefs.getString("delhi", null) != null)
            jackpotSwitch.setChecked(prefs.getString("delhi", null).equals("1"));
        else
            jackpotSwitch.setChecked(false);
        jackpotSwitch.setOnCheckedChangeListener(new SwitchListener(this, 2));

        homeLayout.setOnClickListener(new NavigationClickListener(Settings.this, 1));
        passbookLayout.setOnClickListener(new ActionClickListener2(this, 9));
        myBidsLayout.setOnClickListener(new ClickListener(9, this));
        fundsLayout.setOnClickListener(new BackClickListener(11, this));
        supportLayout.setOnClickListener(new ActionClickListener(11, this));
        // Registered in onCreate, since the activity result API requires registration before the
        // activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionResponseHandler(this, 0));
        // A missing lang defaults to en; any saved value other than en checks the Hindi button.
        String savedLang = getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("lang", "en");

        (savedLang.equals("en") ? englishButton : hindiButton).setChecked(true);

        // Set after the saved button is checked, so restoring it does not run this listener and
        // recreate the screen.
        languageGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Assigned in both language branches; every other path returns before anything is
            // saved.
            String lang;
            if (checkedId == R.id.english) {
                lang = "en";
                // Changes the process default locale and the base context's configuration, so
                // resources loaded from now on resolve in English.
                LocaleHelper.setLanguage(Settings.this, "en");
                Locale locale = new Locale(lang);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                try {
                    // The title was resolved under the old locale, so it is reloaded from the
                    // activity's manifest label; labelRes 0 means there is no label resource, and
                    // the title is left alone.
                    int labelRes = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).labelRes;
                    if (labelRes != 0) {
                        setTitle(labelRes);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (checkedId == R.id.hindi) {
                lang = "hi";
                LocaleHelper.setLanguage(Settings.this, "hi");
                // getDisplayLanguage is rendered in the current default locale, so names in the
                // list must match that spelling, ignoring case.
                Locale locale = new Locale(lang);
                // When the language is not in the list, send the user to the system language settings
                ArrayList<String> availableLanguages = language.getAvailableLanguages();
                boolean languageAvailable = false;
                for (String language: availableLanguages) {
                    // The assignment sits inside the condition: the flag takes each comparison's
                    // result and the loop stops at the first match, leaving it true. No match,
                    // including an empty list, leaves it false.
                    if (languageAvailable = language.equalsIgnoreCase(locale.getDisplayLanguage()))
                        break;
                }
                // Without a match the user gets a non-cancelable dialog whose button opens the
                // system locale settings. The early return skips the locale change, the lang save
                // and recreate.
                if (!languageAvailable) {
                    Dialog dialog = new Dialog(Settings.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.lang);
                    RelativeLayout submitButton = dialog.findViewById(R.id.submit);
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCALE_SETTINGS);
                            // Starts the system settings screen as its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                    return;
                }
                // Same locale and title update as the English branch, now for Hindi.
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                try {
                    int labelRes = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).labelRes;
                    if (labelRes != 0) {
                        setTitle(labelRes);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other checked id, such as -1 when the group is cleared, changes nothing.
                return;
            }
            SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // recreated activity already reads the new lang.
            preferences.edit().putString("lang", lang).apply();
            // Rebuilds the activity so every view is inflated again with the updated
            // configuration.
            recreate();
        });

    }

    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.resumeSession();
        showPinDialog();
    }

    /**
     * Same session-expiry check as the result history screen, differing only in the integer passed
     * to DialogDismissListener2.
     */
    public final void showPinDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            if (sharedPreferences.getString("is_pin_asked", "").equals("true") && sharedPreferences.getString("mpin", "").equals(""))
                return;
            AlertDialog.Builder dialog = new AlertDialog.Builder(Settings.this);
            View custom = LayoutInflater.from(Settings.this).inflate(R.layout.session_msg, null);
            TextView submitButton = custom.findViewById(R.id.close);
            AlertDialog alertDialog = dialog.setView(custom).setCancelable(false).create();
            submitButton.setOnClickListener(new DialogDismissListener2(Settings.this, 3, alertDialog));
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
}

/*
 * Lets the user pick one of eight app languages and restarts at splash in the chosen one. English
 * is applied at once. The other seven are applied only when containsLanguage finds them in
 * getAvailableLanguages; otherwise a dialog sends the user to the system locale settings. Applying
 * a language sets the default Locale, updates the base context's Resources with a new
 * Configuration, refreshes the title, stores the code under "lang" in the "cuevasoft" preferences
 * and starts splash. Both static helpers compare display names, so their results depend on the
 * default locale at the time of the call.
 */
package com.teldaren.androidmatkaa;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.LocaleHelper;
import app.ui.ActionResponseHandler;
import teldaren.online.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class language extends AppCompatActivity {
    /**
     * Each field holds a view from activity_language cast to latobold; the cast throws
     * ClassCastException if the layout uses another view class for that id.
     */
    public latobold hindiButton, englishButton, gujaratiButton, tamilButton, kannadaButton, marathiButton, teluguButton, banglaButton;
    public ActivityResultLauncher<Intent> launcher;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or they return null and the
        // setOnClickListener calls throw.
        setContentView(R.layout.activity_language);

        kannadaButton = (latobold) findViewById(R.id.kannada);
        gujaratiButton = (latobold) findViewById(R.id.gujrati);
        englishButton = (latobold) findViewById(R.id.english);
        hindiButton = (latobold) findViewById(R.id.hindi);
        banglaButton = (latobold) findViewById(R.id.bangla);
        marathiButton = (latobold) findViewById(R.id.marathi);
        teluguButton = (latobold) findViewById(R.id.telugu);
        tamilButton = (latobold) findViewById(R.id.tamil);

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registration happens in onCreate because registerForActivityResult must be called before
        // the activity reaches STARTED; the handler gets this activity and the code 24.
        launcher = registerForActivityResult(contract, new ActionResponseHandler(this, 24));

        englishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // English skips the availability check, so it is applied on every device.
                LocaleHelper.setLanguage(language.this, "en");
                Locale locale = new Locale("en");
                Locale.setDefault(locale);
                // The fresh Configuration carries only the new locale; updateConfiguration pushes
                // it into the base context's Resources, so later string lookups through that
                // context resolve against it.
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                PackageManager pm = getPackageManager();
                try {
                    // Reads this activity's manifest label so the title is re-resolved under the
                    // updated resources; labelRes is 0 when the label is not a resource, and then
                    // the title is left as it was.
                    ActivityInfo ai = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                    int labelRes = ai.labelRes;
                    if (labelRes != 0) {
                        setTitle(labelRes);
                    }
                } catch (NameNotFoundException e) {
                    // If the lookup fails, the title keeps its old text and the switch still goes
                    // ahead.
                    e.printStackTrace();
                }

                SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                // apply() writes to disk asynchronously, but the in-memory preferences hold "en"
                // at once, so readers in this process see it straight away.
                preferences.edit().putString("lang", "en").apply();

                Intent reboot = new Intent(language.this, splash.class);
                // With CLEAR_TOP, if splash is already in the task, every activity above it is
                // closed, this one included; this activity never calls finish itself.
                reboot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(reboot);
            }
        });

        hindiButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // LocaleHelper.setLanguage runs before the availability check, so it is called
                // with "hi" even when the dialog branch follows.
                LocaleHelper.setLanguage(language.this, "hi");
                Locale locale = new Locale("hi");
                // Switch only when the device offers this language; otherwise send the user to the system settings
                if (containsLanguage(getAvailableLanguages(), locale)) {
                    // Locale.setDefault is process-wide: afterwards getDisplayLanguage returns
                    // names in Hindi, and later calls to getAvailableLanguages build their list in
                    // Hindi too.
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                    PackageManager pm = getPackageManager();
                    try {
                        ActivityInfo ai = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                        int labelRes = ai.labelRes;
                        if (labelRes != 0) {
                            setTitle(labelRes);
                        }
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                    preferences.edit().putString("lang", "hi").apply();

                    Intent reboot = new Intent(language.this, splash.class);
                    reboot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(reboot);
                } else {
                    // On this path no Locale is applied, no preference is written and splash is
                    // not started.
                    final Dialog dialog = new Dialog(language.this);
                    // requestWindowFeature must come before setContentView; a window feature
                    // cannot be requested once content has been added.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Back presses and outside taps do nothing, so the submit view is the only way
                    // to close the dialog.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.lang);

                    // The cast expects the lang layout's submit view to be a RelativeLayout; any
                    // other view class throws ClassCastException when this branch runs.
                    RelativeLayout button = (RelativeLayout) dialog.findViewById(R.id.submit);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Dismissing first keeps the dialog from still covering this activity
                            // when the user comes back from settings.
                            dialog.dismiss();
                            // Opens the system language settings. NEW_TASK starts that screen in
                            // its own task rather than on top of this app's task.
                            Intent in = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    });

                    // Nothing re-checks the language when the user returns, because onResume only
                    // calls super; the user has to tap the button again.
                    dialog.show();
                }
            }
        });

        marathiButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marathi follows the Hindi flow with "mr". The code appears in the LocaleHelper
                // call, the Locale and the stored preference, and all three must change together.
                LocaleHelper.setLanguage(language.this, "mr");
                Locale locale = new Locale("mr");
                if (containsLanguage(getAvailableLanguages(), locale)) {
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                    PackageManager pm = getPackageManager();
                    try {
                        ActivityInfo ai = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                        int labelRes = ai.labelRes;
                        if (labelRes != 0) {
                            setTitle(labelRes);
                        }
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                    preferences.edit().putString("lang", "mr").apply();

                    Intent reboot = new Intent(language.this, splash.class);
                    reboot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(reboot);
                } else {
                    final Dialog dialog = new Dialog(language.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.lang);

                    RelativeLayout button = (RelativeLayout) dialog.findViewById(R.id.submit);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent in = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    });

                    dialog.show();
                }
            }
        });

        gujaratiButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: if the runtime's locales include gu_IN, getDisplayLanguage gives
                // "Gujarati" under an English default, the list holds it, and the switch goes
                // ahead.
                LocaleHelper.setLanguage(language.this, "gu");
                Locale locale = new Locale("gu");
                if (containsLanguage(getAvailableLanguages(), locale)) {
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                    PackageManager pm = getPackageManager();
                    try {
                        ActivityInfo ai = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                        int labelRes = ai.labelRes;
                        if (labelRes != 0) {
                            setTitle(labelRes);
                        }
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                    preferences.edit().putString("lang", "gu").apply();

                    Intent reboot = new Intent(language.this, splash.class);
                    reboot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(reboot);
                } else {
                    final Dialog dialog = new Dialog(language.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.lang);

                    RelativeLayout button = (RelativeLayout) dialog.findViewById(R.id.submit);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent in = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    });

                    dialog.show();
                }
            }
        });

        tamilButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Tamil test is by name: containsLanguage compares the display name of "ta" in
                // the current default locale with each list entry, ignoring case.
                LocaleHelper.setLanguage(language.this, "ta");
                Locale locale = new Locale("ta");
                if (containsLanguage(getAvailableLanguages(), locale)) {
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                    PackageManager pm = getPackageManager();
                    try {
                        ActivityInfo ai = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                        int labelRes = ai.labelRes;
                        if (labelRes != 0) {
                            setTitle(labelRes);
                        }
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                    preferences.edit().putString("lang", "ta").apply();

                    Intent reboot = new Intent(language.this, splash.class);
                    reboot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(reboot);
                } else {
                    final Dialog dialog = new Dialog(language.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.lang);

                    RelativeLayout button = (RelativeLayout) dialog.findViewById(R.id.submit);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent in = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    });

                    dialog.show();
                }
            }
        });


        banglaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Bangla preference stores "bn", the same code used to build the Locale here,
                // not the display name.
                LocaleHelper.setLanguage(language.this, "bn");
                Locale locale = new Locale("bn");
                if (containsLanguage(getAvailableLanguages(), locale)) {
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                    PackageManager pm = getPackageManager();
                    try {
                        ActivityInfo ai = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                        int labelRes = ai.labelRes;
                        if (labelRes != 0) {
                            setTitle(labelRes);
                        }
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                    preferences.edit().putString("lang", "bn").apply();

                    Intent reboot = new Intent(language.this, splash.class);
                    reboot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(reboot);
                } else {
                    final Dialog dialog = new Dialog(language.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.lang);

                    RelativeLayout button = (RelativeLayout) dialog.findViewById(R.id.submit);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent in = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    });

                    dialog.show();
                }
            }
        });

        kannadaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Kannada uses the same check with "kn"; if the runtime lacks it, only the
                // settings dialog appears.
                LocaleHelper.setLanguage(language.this, "kn");
                Locale locale = new Locale("kn");
                if (containsLanguage(getAvailableLanguages(), locale)) {
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                    PackageManager pm = getPackageManager();
                    try {
                        ActivityInfo ai = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                        int labelRes = ai.labelRes;
                        if (labelRes != 0) {
                            setTitle(labelRes);
                        }
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                    preferences.edit().putString("lang", "kn").apply();

                    Intent reboot = new Intent(language.this, splash.class);
                    reboot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(reboot);
                } else {
                    final Dialog dialog = new Dialog(language.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.lang);

                    RelativeLayout button = (RelativeLayout) dialog.findViewById(R.id.submit);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent in = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    });

                    dialog.show();
                }
            }
        });

        teluguButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Telugu uses "te"; as in the other non-English handlers, LocaleHelper is updated
                // even if the dialog is shown.
                LocaleHelper.setLanguage(language.this, "te");
                Locale locale = new Locale("te");
                if (containsLanguage(getAvailableLanguages(), locale)) {
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                    PackageManager pm = getPackageManager();
                    try {
                        ActivityInfo ai = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                        int labelRes = ai.labelRes;
                        if (labelRes != 0) {
                            setTitle(labelRes);
                        }
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    SharedPreferences preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
                    preferences.edit().putString("lang", "te").apply();

                    Intent reboot = new Intent(language.this, splash.class);
                    reboot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(reboot);
                } else {
                    final Dialog dialog = new Dialog(language.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.lang);

                    RelativeLayout button = (RelativeLayout) dialog.findViewById(R.id.submit);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent in = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    });

                    dialog.show();
                }
            }
        });
    }

    /**
     * Returns the sorted display names, not the codes, of the languages the Java runtime lists.
     * Example under an English default: en, en_US and en_GB all map to "English", so only the
     * first is added, and "fil" is skipped because its code has three letters.
     */
    public static ArrayList<String> getAvailableLanguages() {
        Resources mResources = Resources.getSystem();
        String[] locales = mResources.getAssets().getLocales();
        ArrayList<String> available = new ArrayList<String>();
        for (Locale loc : Locale.getAvailableLocales()) {
            // Duplicates are caught by containsLanguage, a linear scan, so this loop's cost grows
            // with the square of the number of locales.
            if (loc.getLanguage().length() == 2 && !containsLanguage(available, loc)) {
                available.add(loc.getDisplayLanguage());
            }
        }
        // String natural order is case-sensitive and ignores locale rules, so names in non-Latin
        // scripts sort by code point.
        Collections.sort(available);
        return available;
    }

    /**
     * Returns true when any entry matches loc's display language, ignoring case; an empty list
     * gives false. Both sides use the default locale at call time, so a list built before a
     * Locale.setDefault may no longer match.
     */
    public static boolean containsLanguage(ArrayList<String> availableLanguages, Locale loc) {

        for (String lang : availableLanguages) {
            if (lang.equalsIgnoreCase(loc.getDisplayLanguage())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}

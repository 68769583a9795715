/*
 * Stores a language code in default shared preferences under "lang" with a synchronous commit. It
 * also builds a Context whose configuration uses that code's Locale.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleHelper {

    public static void setLanguage(AppCompatActivity baseActivity, String langCode) {
        PreferenceManager.getDefaultSharedPreferences(baseActivity)
                .edit()
                .putString("lang", langCode)
                .commit();
        wrapContext(baseActivity, langCode);
        wrapContext(baseActivity, langCode);
    }

    public static Context wrapContext(AppCompatActivity baseActivity, String lang) {
        // Locale.setDefault changes the process-wide default at once, while the activity's own
        // resources stay as they were and only the returned Context carries the new locale.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources res = baseActivity.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        return baseActivity.createConfigurationContext(config);
    }
}

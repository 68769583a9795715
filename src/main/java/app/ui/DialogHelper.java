/*
 * Holds shared constants and static helpers that the screens call for server addresses, limits,
 * wallet figures kept in the preferences file, and error dialogs. showErrorDialog turns a failed
 * server reply into a bullet list in the msg_dialog_error layout, or a separate dialog for an
 * expired session or blocked user. The wallet helpers read the "wallet" string from the same
 * preferences and parse it on each call, so they see the latest saved value. The methods keep no
 * state of their own.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.teldaren.androidmatkaa.LockScreen;

import teldaren.online.play.R;

public final class DialogHelper {
    /**
     * API_URL is derived from BASE_URL, so BASE_URL must stay declared above it; static fields
     * initialise in textual order and API_URL would otherwise read null.
     */
    public static final String BASE_URL = DialogUtils.buildUrl("https://", "service.example");
    public static final String API_URL = DialogUtils.buildUrl(BASE_URL, "/api/");
    /**
     * These timeout and retry values also serve as the bet limits below, so changing one also
     * moves a minimum or maximum amount.
     */
    public static final int READ_TIMEOUT_MS = 10000; // 10 seconds
    public static final int CONNECT_TIMEOUT_MS = 10000; // 10 seconds
    public static final int MAX_RETRIES = 5;
    public static final int MAX_ATTEMPTS = 5;
    public static final int RETRY_DELAY_MS = 500;
    // The same addresses under the names the screens read: url and prefix are the site, apiUrl,
    // baseUrl and mainUrl the API (notification images are paths under it).
    public static final String url = BASE_URL;
    public static final String prefix = BASE_URL;
    public static final String apiUrl = API_URL;
    public static final String baseUrl = API_URL;
    public static final String mainUrl = API_URL;
    public static final String prefsName = "cuevasoft";
    public static final String PREFS_KEY = prefsName;
    // Bet limits: each bid takes MAX_ATTEMPTS to READ_TIMEOUT_MS coins, a whole bet MAX_RETRIES to
    // CONNECT_TIMEOUT_MS, as the bet screens' own checks use them.
    public static final int minAmount = MAX_ATTEMPTS;
    public static final int MIN_AMOUNT = MAX_ATTEMPTS;
    public static final int MIN_SINGLE_BET_AMOUNT = MAX_ATTEMPTS;
    public static final int maxAmount = READ_TIMEOUT_MS;
    public static final int MAX_AMOUNT = READ_TIMEOUT_MS;
    public static final int MAX_SINGLE_BET_AMOUNT = READ_TIMEOUT_MS;
    public static final int MAX_BID = READ_TIMEOUT_MS;
    public static final int AMOUNT_LIMIT = READ_TIMEOUT_MS;
    public static final int MIN_BET_AMOUNT = MAX_RETRIES;
    public static final int MAX_BET_AMOUNT = CONNECT_TIMEOUT_MS;

    /** The app's own preferences, where every screen keeps its state. */
    /**
     * The amount typed in an amount field, for its watchers' check against the maximum: digits
     * too many for an int give Integer.MAX_VALUE, and text that is not all digits gives 0.
     */
    public static int parseAmount(CharSequence text) {
        String digits = text.toString();
        // Example: "250" gives 250, "99999999999" is capped to 2147483647, and "-5", "12a" or
        // empty text give 0, since the pattern needs one or more digits and nothing else.
        return digits.matches("[0-9]+") ? new java.math.BigInteger(digits).min(java.math.BigInteger.valueOf(Integer.MAX_VALUE)).intValue() : 0;
    }

    /**
     * Mode 0 under the shared name gives the same preferences file that the wallet and session
     * helpers below read.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(prefsName, 0);
    }

    public static String getBalance(Context context) {
        // Same stored string as getWalletBalance, unparsed.
        return getWalletBalance(context);
    }

    /** Shows the message in the msg_dialog_error dialog; its close button dismisses it. */
    public static void showMsgDialog(Activity activity, String message) {
        View view = LayoutInflater.from(activity).inflate(R.layout.msg_dialog_error, null);
        ((TextView) view.findViewById(R.id.msg)).setText(message);
        // Not cancelable, so back or a touch outside leaves it open and only the close button ends
        // it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        view.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        // create() must come before getWindow(); the transparent background lets the inflated
        // layout's own shape show instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /** The session dialog's close: asks for the MPIN on LockScreen. */
    public static void switchScreen(Activity activity) {
        // The caller is not finished here, so it stays on the back stack under LockScreen.
        activity.startActivity(new Intent(activity, LockScreen.class));
    }

    /**
     * A reply with "error" wins over "errors" when both are present. For "errors", each key's
     * value adds one bullet per array entry or one for a string, in the order keys() gives, and
     * other value types add nothing. Example: {"errors":{"mobile":["Taken","Too short"]}} shows "•
     * Taken" and "• Too short" on separate lines.
     */
    public static void showErrorDialog(Context context, JSONObject jSONObject) {
        StringBuilder sb = new StringBuilder();

        // Try to get an appropriate context for dialog display
        Context appropriateContext = context;

        // If the provided context is not an Activity, unwrap it
        if (!(context instanceof Activity)) {
            // Only one wrapper layer is removed; if the base context is itself a wrapper, it is
            // used as is.
            if (context instanceof ContextWrapper) {
                appropriateContext = ((ContextWrapper) context).getBaseContext();
            } else {
                // Log a warning and keep the given context
                Log.w("DialogHelper", "Attempting to show dialog with inappropriate context. This may cause errors.");
            }
        }

        try {
            if (jSONObject.has("error")) {
                // These two messages get their own dialog whose close listener receives the
                // original context, and the method returns before the bullet dialog is built.
                if(jSONObject.getString("error").equals("Session expired") || jSONObject.getString("error").equals("User blocked")){
                    // Use the appropriate context for dialog building
                    AlertDialog.Builder baba = new AlertDialog.Builder(appropriateContext);
                    LayoutInflater baba_layinf = LayoutInflater.from(appropriateContext);
                    View layout_view = baba_layinf.inflate(R.layout.msg_dialog_error, null);
                    TextView close = layout_view.findViewById(R.id.close);
                    TextView msg = layout_view.findViewById(R.id.msg);
                    msg.setText(jSONObject.getString("error"));
                    baba.setView(layout_view);
                    baba.setCancelable(false);
                    AlertDialog twocancel1 = baba.create();
                    // Use your original context for the onClick listener
                    close.setOnClickListener(new ClickHandler(twocancel1, 8, context));
                    twocancel1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    twocancel1.show();

                    return;
                }else{
                    // Any other single error becomes one bullet, e.g. "Bad input" gives "• Bad
                    // input".
                    sb.append("• ").append(jSONObject.getString("error")).append("\n");
                }
            } else if (jSONObject.has("errors")) {
                JSONObject errors = jSONObject.getJSONObject("errors");
                Iterator<String> keys = errors.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    Object obj = errors.get(next);
                    if (obj instanceof JSONArray) {
                        JSONArray jSONArray = (JSONArray) obj;
                        for (int index = 0; index < jSONArray.length(); index++) {
                            sb.append("• ").append(jSONArray.getString(index)).append("\n");
                        }
                    } else if (obj instanceof String) {
                        sb.append("• ").append(obj).append("\n");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Bullets gathered before the failing key stay, and this sentence is appended after
            // them.
            sb.append("An error occurred while processing the response.");
        }

        // Reached when neither key exists or "errors" held no strings or arrays, e.g. an empty
        // object.
        if (sb.length() == 0) {
            sb.append("An unknown error occurred.");
        }

        // Use the appropriate context for dialog building
        AlertDialog.Builder baba = new AlertDialog.Builder(appropriateContext);
        LayoutInflater baba_layinf = LayoutInflater.from(appropriateContext);
        View layout_view = baba_layinf.inflate(R.layout.msg_dialog_error, null);
        TextView close = layout_view.findViewById(R.id.close);
        TextView msg = layout_view.findViewById(R.id.msg);
        msg.setText(sb.toString());
        baba.setView(layout_view);
        baba.setCancelable(false);
        AlertDialog twocancel1 = baba.create();
        close.setOnClickListener(new DialogDismissListener3(twocancel1, 3));
        twocancel1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        twocancel1.show();
    }

    /**
     * A stored value that is not a number makes parseDouble throw NumberFormatException. Equal
     * counts as enough: wallet "250" with amount 250 gives true, with 251 false.
     */
    public static boolean hasSufficientBalance(Context context, int amount) {
        SharedPreferences a = context.getSharedPreferences("cuevasoft", 0);
        Double valueOf = Double.valueOf(Double.parseDouble(a.getString("wallet", "0")));
        return !(valueOf < amount);
    }

    public static String getBalanceAfter(Context context, int amount) {
        SharedPreferences a = context.getSharedPreferences("cuevasoft", 0);
        Double valueOf = Double.valueOf(Double.parseDouble(a.getString("wallet", "0")));
        // No floor at zero: wallet "100" minus 40 gives "60.0" and minus 150 gives "-50.0", since
        // double-to-string keeps the decimal.
        double busala = valueOf - amount;
        return busala + "";
    }

    public static String getWalletBalance(Context context) {
        SharedPreferences boo = context.getSharedPreferences("cuevasoft", 0);
        // Returned as stored text; "0" when the key was never saved.
        return boo.getString("wallet", "0");
    }

    public static String getWhatsappUrl(Context context) {
        String risTHE = "http://wa.me/";
        SharedPreferences boo = context.getSharedPreferences("cuevasoft", 0);
        String string2 = boo.getString("whatsapp", "");
        // "+91" found anywhere in the stored number leaves it unchanged; otherwise it is prefixed,
        // so "12345" becomes "+9112345" after the link start. An empty number yields the link
        // start plus "+91" alone.
        if (string2.contains("+91")) {
            risTHE += boo.getString("whatsapp", "");
        } else {
            risTHE += "+91" + boo.getString("whatsapp", "");
        }
        return risTHE;
    }
}

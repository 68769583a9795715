/*
 * Builds the bet confirmation dialogs and sends the place-bet request. showBetConfirm and confirm
 * both check the wallet with DialogHelper.hasSufficientBalance first. If the balance covers the
 * total, they show the bet_confirm layout with a SingleBetsConfirmAdapter list; otherwise they
 * show msg_dialog_error reading "Insufficient balance". In showBetConfirm, submit goes through a
 * BetSubmitListener, while confirm takes its submit listener from the caller's function. placeBet
 * is the network step: it posts the bet fields with the stored session and leaves the progress
 * dialog for its listeners to close.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.VolleyError;
import net.AppRetryPolicy;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import teldaren.online.play.R;

public final class BetDialogs {
    /**
     * context must be a AppCompatActivity, or the cast for the progress dialog throws. The
     * progress dialog is closed by the response listener or by the error listener.
     */
    public static void placeBet(Context context, String number, String amount, String types, String timing, String market, String specialGame) {
        // The progress dialog is shown before the queue is built, so it covers the whole request
        // until one of the two listeners dismisses it.
        final ProgressDialogHelper progress = new ProgressDialogHelper((AppCompatActivity) context);
        progress.show();
        // A new Volley queue is created on every call rather than shared between calls.
        RequestQueue queue = Volley.newRequestQueue(context);
        // Volley method code 1 is POST, so the fields from getParams travel in the request body.
        // The URL is DialogHelper.API_URL joined with "place-bet".
        Request<String> request = new StringRequest(1, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "place-bet"),
                new listeners.ProgressResponseListener(progress, 8, context),
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Dismissing here keeps the progress dialog from staying up after a failed
                        // request. The same toast is shown for every kind of VolleyError.
                        progress.dismiss();
                        Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public final Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("number", number);
                params.put("amount", amount);
                params.put("market", market);
                params.put("types", types);
                params.put("specialGame", specialGame);
                // timing is left out of the body when empty. It must not be null, since isEmpty is
                // called on it directly.
                if (!timing.isEmpty()) params.put("timing", timing);
                // The session is read from the "cuevasoft" preferences when Volley asks for the
                // body, not when placeBet is called. With no stored session the value is null.
                params.put("session", context.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
                // The map's string form is taken before this entry is added, so the "params" field
                // holds every other field but not itself.
                params.put("params", params.toString());
                return params;
            }
        };
        // Timeout and retry behaviour for this request come from AppRetryPolicy.
        request.setRetryPolicy(new AppRetryPolicy());
        queue.add(request);
    }

    /**
     * Instance counterpart of confirm. The title comes from the title argument rather than the
     * market, and submit is bound to a BetSubmitListener given this object, the dialog, the
     * activity, the three lists, market and title.
     */
    public final void showBetConfirm(final AppCompatActivity activity, final ArrayList numbers, final ArrayList amounts, final ArrayList types, final String title, final int totalAmount, final String market) {
        // totalAmount is checked against the wallet before anything is inflated, so only one of
        // the two layouts is ever built.
        if (DialogHelper.hasSufficientBalance(activity, totalAmount)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.bet_confirm, null);
            alert.setView(dialogView);
            alert.setCancelable(true);
            // The dialog is created before the views are filled so that the submit and cancel
            // listeners can hold a reference to it.
            final AlertDialog dialog = alert.create();
            TextView titleView = (TextView) dialogView.findViewById(R.id.title);
            RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler);
            TextView counttxt = (TextView) dialogView.findViewById(R.id.total_bid);
            TextView amounttxt = (TextView) dialogView.findViewById(R.id.total_amount);
            TextView retry = (TextView) dialogView.findViewById(R.id.cancel);
            TextView submit = (TextView) dialogView.findViewById(R.id.submit);
            TextView preBalance = (TextView) dialogView.findViewById(R.id.before_deduction);
            TextView postBalance = (TextView) dialogView.findViewById(R.id.after_deduction);
            Calendar currentTime = Calendar.getInstance();
            Date time = currentTime.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
            titleView.setText(title + " - " + sdf.format(time));
            // The bid count is the size of numbers alone. The total shown is totalAmount as
            // passed, not a sum of amounts.
            counttxt.setText("" + numbers.size());
            amounttxt.setText("" + totalAmount);
            preBalance.setText(DialogHelper.getWalletBalance(activity));
            // Both balance strings come from DialogHelper; the after-deduction value is based on
            // totalAmount.
            postBalance.setText(DialogHelper.getBalanceAfter(activity, totalAmount));
            SingleBetsConfirmAdapter adapter = new SingleBetsConfirmAdapter(numbers, amounts, types);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
            submit.setOnClickListener(new BetSubmitListener(this, dialog, activity, numbers, amounts, types, market, title));
            retry.setOnClickListener(new DialogDismissListener(dialog, 2));
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.msg_dialog_error, null);
            TextView cancel = (TextView) dialogView.findViewById(R.id.close);
            TextView text = (TextView) dialogView.findViewById(R.id.msg);
            AlertDialog dialog = DialogUtils.createDialog(alert, dialogView, false);
            text.setText("Insufficient balance");
            cancel.setOnClickListener(new DialogDismissListener(dialog, 3));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.show();
        }
    }

    /**
     * Bet screens without a confirmation of their own: shows bet_confirm for the bets (count,
     * total, balance before and after) when the balance covers the total, else msg_dialog_error.
     * The submit button gets the listener made for the dialog; cancel dismisses it.
     */
    public static void confirm(AppCompatActivity activity, java.util.List<String> numbers, java.util.List<String> amounts, java.util.List<String> types, int total, String market, java.util.function.Function<AlertDialog, View.OnClickListener> submit) {
        // An empty bet list stops here with a toast, before any balance check or dialog.
        if (numbers.isEmpty()) {
            Toast.makeText(activity, "Please add a bid first", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!DialogHelper.hasSufficientBalance(activity, total)) {
            View view = LayoutInflater.from(activity).inflate(R.layout.msg_dialog_error, null);
            ((TextView) view.findViewById(R.id.msg)).setText("Insufficient balance");
            AlertDialog dialog = DialogUtils.createDialog(new AlertDialog.Builder(activity), view, false);
            view.findViewById(R.id.close).setOnClickListener(new DialogDismissListener(dialog, 3));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.bet_confirm, null);
        AlertDialog dialog = DialogUtils.createDialog(new AlertDialog.Builder(activity), view, true);
        // Today's date, formatted in the device locale as day, abbreviated month and year, is
        // joined to the market name for the title.
        String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        ((TextView) view.findViewById(R.id.title)).setText(market + " - " + date);
        ((TextView) view.findViewById(R.id.total_bid)).setText("" + numbers.size());
        ((TextView) view.findViewById(R.id.total_amount)).setText("" + total);
        ((TextView) view.findViewById(R.id.before_deduction)).setText(DialogHelper.getWalletBalance(activity));
        ((TextView) view.findViewById(R.id.after_deduction)).setText(DialogHelper.getBalanceAfter(activity, total));
        RecyclerView list = view.findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // The adapter takes ArrayList while the caller may pass any List, so each list is copied
        // into a new ArrayList.
        list.setAdapter(new SingleBetsConfirmAdapter(new ArrayList<>(numbers), new ArrayList<>(amounts), new ArrayList<>(types)));
        // The caller's function is applied once with the created dialog, so the listener it
        // returns can dismiss that dialog.
        view.findViewById(R.id.submit).setOnClickListener(submit.apply(dialog));
        view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 2));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}

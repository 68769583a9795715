/*
 * Shows a paged, filterable list of bids fetched by POST from the "games" endpoint. fetchBids
 * builds the request. Its getParams reads gameType, page, freshData, the five status flags and the
 * selected markets of marketAdapter when Volley sends it, so changes made before then are
 * included. BidHistoryListener fills the list from "bids", replaces the market filter from
 * "markets" and updates PaginationView; a page change sets page and fetches again. The filter
 * dialog shows the flags and marketAdapter, and hands its check boxes to GameHistoryFilterListener
 * and GameHistoryFilterClickListener.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import net.AppRetryPolicy;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.ui.TextJoiner;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;


import app.ui.BidHistoryAdapter;
import app.ui.CheckBoxAdapter;
import app.ui.DialogConfirmListener;
import app.ui.DialogHelper;
import app.ui.GameHistoryFilterClickListener;
import app.ui.GameHistoryFilterListener;
import app.ui.ProgressDialogHelper;
import app.ui.SelectionItem;
import app.ui.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import teldaren.online.play.R;





public class GameHistory extends AppCompatActivity {
    public RecyclerView recyclerView;
    public String apiUrl;
    /**
     * Starts as "" but onCreate replaces it with the "type" extra; the filter dialog and getParams
     * call equals on it, so both need it to be non-null.
     */
    public String gameType = "";
    public ProgressDialogHelper loader;
    public ActivityResultLauncher resultLauncher;
    public PaginationView pagination;
    /**
     * Zero until the pagination listener sets it, so the first request sends page "0".
     */
    public int page;
    /**
     * Sent as FRESH_DATA; it stays "1" until a response containing "markets" sets it to "0".
     */
    public String freshData = "1";
    public RelativeLayout filtersLayout;
    /**
     * Each flag is sent as "1" or "0"; winOnly can start true from the intent extras.
     */
    public boolean openOnly, closeOnly, winOnly, lossOnly, pendingOnly;
    /** Empty until a response that includes "markets" replaces it. */
    public CheckBoxAdapter marketAdapter = new CheckBoxAdapter(new ArrayList<>(), this);
    /**
     * markets is rebuilt from each response that has "markets". savedMarkets is a copy of the
     * adapter's items, taken when the filter dialog opens, and is not read in this class.
     */
    public List<SelectionItem> markets,savedMarkets;
    /**
     * Same test as DepositHistory.showPinDialog; here the close listener gets the code 4.
     */
    public final void showPinDialog(){
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

            if (!sharedPreferences.getString("is_pin_asked", "").equals("true") || !sharedPreferences.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.session_msg, null);
                TextView close = view.findViewById(R.id.close);
                // create the dialog from the builder with the inflated view
                AlertDialog dialog = DialogUtils.createDialog(builder, view, false);
                close.setOnClickListener(new DialogConfirmListener(GameHistory.this, dialog, 4));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_history);

        recyclerView = findViewById(R.id.recyclerview);
        pagination = findViewById(R.id.pagination_view);
        filtersLayout = findViewById(R.id.filters);

        // page is stored before fetchBids so that getParams sends the newly chosen page.
        pagination.setOnPageChangeListener(result -> {
            page = result;

            fetchBids();
        });

        gameType = getIntent().getStringExtra("type");
        // my_bids opens the winnings as "main_winning", "starline_winning" or "jackpot_winning".
        if (gameType != null && gameType.endsWith("_winning")) {
            // For example, "main_winning" has 12 characters; dropping the last 8 leaves "main",
            // and winOnly is set.
            gameType = gameType.substring(0, gameType.length() - "_winning".length());
            winOnly = true;
        }

        // A "filter" extra of "win" also sets winOnly; any other value leaves the flags as they
        // are.
        if(getIntent().hasExtra("filter")){
            if(getIntent().getStringExtra("filter").equals("win")){
                winOnly = true;
            }
        }

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });

        // The endpoint is DialogHelper.API_URL joined with "games"; every fetch posts to it.
        apiUrl = TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "games");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lists the markets of marketAdapter, which has none before a response that includes "markets".
        filtersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GameHistory.this);

                LayoutInflater inflater = LayoutInflater.from(GameHistory.this);

                View dialogView = inflater.inflate(R.layout.filter_dialog, null);

                CheckBox open = dialogView.findViewById(R.id.open);
                CheckBox close = dialogView.findViewById(R.id.close);
                CheckBox win = dialogView.findViewById(R.id.win);
                CheckBox loss = dialogView.findViewById(R.id.loss);
                CheckBox pending = dialogView.findViewById(R.id.pending);

                RecyclerView recyclerView = dialogView.findViewById(R.id.games_list);
                TextView set = dialogView.findViewById(R.id.set);
                TextView type_text = dialogView.findViewById(R.id.type_text);
                LinearLayout typeBlock = dialogView.findViewById(R.id.type_block);

                // The type text and block show only when gameType is exactly "main".
                type_text.setVisibility(gameType.equals("main") ? View.VISIBLE : View.GONE);
                typeBlock.setVisibility(gameType.equals("main") ? View.VISIBLE : View.GONE);

                // The check boxes start from the flags' current values.
                open.setChecked(openOnly);
                close.setChecked(closeOnly);
                win.setChecked(winOnly);
                loss.setChecked(lossOnly);
                pending.setChecked(pendingOnly);

                openOnly = open.isChecked();
                closeOnly = close.isChecked();
                winOnly = win.isChecked();
                lossOnly = loss.isChecked();
                pendingOnly = pending.isChecked();

                // Each item is copied into a new SelectionItem with its name and selected state,
                // so later changes to the adapter's items do not alter this snapshot.
                savedMarkets = new ArrayList<>();

                for (SelectionItem selectionItem: marketAdapter.items){
                    savedMarkets.add(new SelectionItem(selectionItem.name,selectionItem.selected));
                }

                ListHelper.setColumns(1,recyclerView);

                // The dialog shows the activity's own marketAdapter, not a copy, and getParams
                // reads the selections from that same adapter's items.
                recyclerView.setAdapter(marketAdapter);

                builder.setView(dialogView);
                builder.setCancelable(true);

                AlertDialog alertDialog = builder.create();

                // Cancelling, which setCancelable(true) allows, and the close text both go to
                // GameHistoryFilterClickListener, while set goes to GameHistoryFilterListener;
                // each gets the five check boxes and the dialog.
                alertDialog.setOnCancelListener(new GameHistoryFilterClickListener(GameHistory.this, open, close, win, loss, pending, alertDialog));

                TextView closeDlg = dialogView.findViewById(R.id.close_dlg);

                set.setOnClickListener(new GameHistoryFilterListener(GameHistory.this, open, close, win, loss, pending, alertDialog));

                closeDlg.setOnClickListener(new GameHistoryFilterClickListener(GameHistory.this, open, close, win, loss, pending, alertDialog));

                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alertDialog.show();
            }
        });

        // Runs once from onCreate; onResume does not fetch, so returning to the screen keeps the
        // page already shown.
        fetchBids();
    }

    @Override
    public final void onPause(){
        super.onPause();
        SessionManager.pauseSession();
    }
    @Override
    public final void onResume(){
        // Unlike DepositHistory, super.onResume runs before SessionManager.resumeSession and the
        // session dialog.
        super.onResume();

        SessionManager.resumeSession();
        showPinDialog();
    }
    public final void fetchBids(){
        loader = new ProgressDialogHelper(GameHistory.this);
        loader.show();
        // Each call builds a new queue from the application context; this class keeps no reference
        // to it.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        // method 1 = POST
        StringRequest stringRequest = new StringRequest(1, apiUrl, new BidHistoryListener(this), new BidHistoryErrorListener(this)){
            @Override
            public final Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

                // Read at send time; with no stored session the value is null.
                params.put("session", sharedPreferences.getString("session", null));

                // type is sent only when gameType is not empty.
                if (!gameType.equals("")) {
                    params.put("type", gameType);
                }
                // page goes as its decimal text, so 3 becomes "3".
                params.put("page", page + "");

                params.put("FRESH_DATA", freshData);

                params.put("open", openOnly ? "1" : "0");
                params.put("close", closeOnly ? "1" : "0");
                params.put("win", winOnly ? "1" : "0");
                params.put("loss", lossOnly ? "1" : "0");
                params.put("pending", pendingOnly ? "1" : "0");

                StringBuilder result1 = new StringBuilder();

                // Selected market names are joined with commas and no spaces. With A and C
                // selected and B not, this gives "A,C". With nothing selected, or no markets
                // yet, the value is "".
                for (SelectionItem item  : marketAdapter.items) {
                    if(item.selected){
                        if (result1.length() > 0) {
                            result1.append(",");
                        }
                        result1.append(item.name);
                    }
                }

                params.put("selected_games", result1.toString());

                return params;
            }
        };
//      setting the retry policy
        stringRequest.setRetryPolicy(new AppRetryPolicy());


        requestQueue.add(stringRequest);
    }
   /**
    * An inner class: loader, pagination, freshData and recyclerView below belong to the enclosing
    * GameHistory, the same object as the activity field here.
    */
   class BidHistoryListener implements Response.Listener<String>{
        GameHistory activity;
       BidHistoryListener(GameHistory activity){
            this.activity = activity;
       }
       @Override
       public void onResponse(String response) {
           Log.e("res", response);

           // The loader is dismissed before parsing, so it closes even when the response is bad;
           // the catch block dismisses it again.
           loader.dismiss();

           try {
               JSONObject jsonObject = new JSONObject(response);

               ArrayList<String> dates = new ArrayList<>();
               ArrayList<String> markets = new ArrayList<>();
               ArrayList<String> amounts = new ArrayList<>();
               ArrayList<String> numbers = new ArrayList<>();
               ArrayList<String> times = new ArrayList<>();
               ArrayList<String> ids = new ArrayList<>();
               ArrayList<String> types = new ArrayList<>();
               ArrayList<String> statuses = new ArrayList<>();

               // Each bid must have all eight keys; a missing one makes getString throw, the catch
               // below runs, and the whole page shows empty.
               if(jsonObject.has("bids")) {
                   JSONArray bids = jsonObject.getJSONArray("bids");
                   for (int i = 0; bids.length() > i; i++) {
                       JSONObject bid = bids.getJSONObject(i);

                       dates.add(bid.getString("date"));
                       amounts.add(bid.getString("amount"));
                       times.add(bid.getString("time"));
                       ids.add(bid.getString("bid_id"));
                       // The game name is upper-cased with underscores turned into spaces, so
                       // "ab_cd" becomes "AB CD".
                       types.add(bid.getString("game").toUpperCase().replace("_", " "));
                       statuses.add(bid.getString("bid_status"));
                       markets.add(bid.getString("market"));
                       numbers.add(bid.getString("number"));
                   }
               }


               // The market filter is rebuilt with every market unselected and with a new adapter,
               // so earlier market choices are dropped and the next filter dialog shows the new
               // adapter.
               if (jsonObject.has("markets")) {
                   activity.markets = new ArrayList<>();

                   JSONArray marketsArray = jsonObject.getJSONArray("markets");

                   for (int i = 0; marketsArray.length() > i; i++) {
                       activity.markets.add(new SelectionItem(marketsArray.getString(i),false));
                   }

                   activity.marketAdapter = new CheckBoxAdapter(activity.markets,GameHistory.this);

                   // Set before the bid list is shown, so it stays "0" even if a later step of
                   // this response throws.
                   freshData = "0";
               }

               // This local markets list holds each bid's market and hides the activity's markets
               // filter list.
               BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(dates, markets, amounts, numbers, times, ids, types, statuses);

               // A fresh one-column GridLayoutManager is set on every response.
               activity.recyclerView.setLayoutManager(new GridLayoutManager(activity.recyclerView.getContext(), 1));
               activity.recyclerView.setAdapter(bidHistoryAdapter);

               // current_page is read only together with total_pages; if it is missing, getInt
               // throws and the catch replaces the bids already shown with an empty list.
               if (jsonObject.has("total_pages")) {
                   pagination.setPagination(jsonObject.getInt("total_pages"));

                   pagination.setCurrentPage(jsonObject.getInt("current_page"));
               }

           } catch (JSONException e) {

               // On any JSON failure the list is cleared with empty data before the error dialog
               // shows.
               ArrayList<String> dates = new ArrayList<>();
               ArrayList<String> markets = new ArrayList<>();
               ArrayList<String> amounts = new ArrayList<>();
               ArrayList<String> numbers = new ArrayList<>();
               ArrayList<String> times = new ArrayList<>();
               ArrayList<String> ids = new ArrayList<>();
               ArrayList<String> types = new ArrayList<>();
               ArrayList<String> statuses = new ArrayList<>();

               BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(dates, markets, amounts, numbers, times, ids, types, statuses);

               ListHelper.setColumns(1, recyclerView);
               recyclerView.setAdapter(bidHistoryAdapter);
               try {
                   // A response that is valid JSON but failed a later step is passed to the error
                   // dialog as it is.
                   DialogHelper.showErrorDialog(GameHistory.this, new JSONObject(response));
               } catch (JSONException e1) {
                   // If the response is not a JSON object at all, this second parse fails and the
                   // general error is shown.
                   DialogHelper.showErrorDialog(GameHistory.this, new JSONObject());
               }
               e.printStackTrace();
               // A second dismiss, after the one at the start of onResponse.
               loader.dismiss();
           }

       }
   }


   /**
    * Handles Volley failures such as no connection, timeouts or HTTP errors after the retry
    * policy; the list keeps whatever it showed before.
    */
   class BidHistoryErrorListener implements Response.ErrorListener{

        GameHistory activity;
       BidHistoryErrorListener(GameHistory activity){
            this.activity = activity;
       }
       @Override
       public void onErrorResponse(VolleyError error) {
           error.printStackTrace();
           loader.dismiss();
           Toast.makeText(GameHistory.this,"Check your internet connection", Toast.LENGTH_SHORT).show();
       }
    }

}

/*
 * Screen that builds the list of bet numbers for a chosen game and loads the market list. onCreate
 * reads the "game" extra and fills the shared numbers list through a switch. It then shows a
 * progress dialog and queues a Volley MarketListRequest to marketUrl, with listeners that are
 * given this activity. numbers, gameType and marketUrl are public fields on that activity, and the
 * list is filled before the request is sent. Session tracking follows onStart and onStop, while
 * onResume runs checkPin.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.ListHelper;
import app.ui.DialogUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DialogHelper;
import app.MarketListErrorListener;
import app.MarketListRequest;
import app.MarketListResponseListener;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;

import androidx.activity.result.ActivityResultLauncher;
import net.AppRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;


import teldaren.online.play.R;



public class bazar extends AppCompatActivity {


    /**
     * The switch only appends, so after onCreate the list holds the numbers of exactly one game.
     */
    public final ArrayList<String> numbers = new ArrayList<>();
    public RecyclerView recycler;
    public String gameType;

    public String marketUrl;
    public ProgressDialogHelper pinChecker;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Same expired-session test as the other screens' checkPin: it shows session_msg when
     * SessionManager.sessionExpired is set and either the is_pin_asked preference isn't "true" or
     * the mpin preference differs from its default. Here the close button only dismisses the
     * dialog.
     */
    public final void checkPin() {
        if(SessionManager.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", 0);
            if (!sharedPreferences.getString("is_pin_asked", "").equals("true") || !sharedPreferences.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View dialogError = layoutInflater.inflate(R.layout.session_msg, null);
                TextView close = (TextView) dialogError.findViewById(R.id.close);

                AlertDialog dialog = DialogUtils.createDialog(builder, dialogError, false);

                close.setOnClickListener(v -> {
                    dialog.dismiss();
                });
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazar);
        recycler = (RecyclerView)findViewById(R.id.recyclerview);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });

        String API_URL = DialogHelper.API_URL;
        String DOMAIN = getResources().getString(R.string.market_api);
        // marketUrl is the API base and the market_list string joined directly, with no separator
        // added, unlike the DialogUtils.buildUrl calls on the other screens.
        marketUrl = API_URL + getResources().getString(R.string.market_list);

        findViewById(R.id.back).setOnClickListener(v -> finish());

        Intent intent = getIntent();
        // gameType is null when the extra is absent, and switching on a null String throws
        // NullPointerException.
        gameType = intent.getStringExtra("game");

        // Fill the number list for the chosen game
        switch (gameType)
        {
            // Thirty addFour calls give 120 entries, kept in the order listed.
            case "singlepatti":
                ListHelper.addFour(numbers,"128","137","146","236");
                ListHelper.addFour(numbers,"245","290","380","470");
                ListHelper.addFour(numbers,"489","560","678","579");
                ListHelper.addFour(numbers,"129","138","147","156");
                ListHelper.addFour(numbers,"237","246","345","390");
                ListHelper.addFour(numbers,"480","570","679","120");
                ListHelper.addFour(numbers,"139","148","157","238");
                ListHelper.addFour(numbers,"247","256","346","490");
                ListHelper.addFour(numbers,"580","670","689","130");
                ListHelper.addFour(numbers,"149","158","167","239");
                ListHelper.addFour(numbers,"248","257","347","356");
                ListHelper.addFour(numbers,"590","680","789","140");
                ListHelper.addFour(numbers,"159","168","230","249");
                ListHelper.addFour(numbers,"258","267","348","357");
                ListHelper.addFour(numbers,"456","690","780","123");
                ListHelper.addFour(numbers,"150","169","178","240");
                ListHelper.addFour(numbers,"259","268","349","358");
                ListHelper.addFour(numbers,"457","367","790","124");
                ListHelper.addFour(numbers,"160","179","250","269");
                ListHelper.addFour(numbers,"278","340","359","368");
                ListHelper.addFour(numbers,"458","467","890","125");
                ListHelper.addFour(numbers,"134","170","189","260");
                ListHelper.addFour(numbers,"279","350","369","378");
                ListHelper.addFour(numbers,"459","567","468","126");
                ListHelper.addFour(numbers,"135","180","234","270");
                ListHelper.addFour(numbers,"289","360","379","450");
                ListHelper.addFour(numbers,"469","478","568","127");
                ListHelper.addFour(numbers,"136","145","190","235");
                ListHelper.addFour(numbers,"280","370","479","460");
                ListHelper.addFour(numbers,"569","389","578","589");
                break;
            // triplepatti and the default case both add the ten same-digit entries from
            // fillSameDigitNumbers.
            case "triplepatti":
                fillSameDigitNumbers();
                break;
            // jodi and crossing share the 100 two-digit entries "00" to "99".
            case "jodi":
                fillTwoDigitNumbers();
                break;
            // Two addFour calls plus two single adds give the ten entries "0" to "9".
            case "single":
                ListHelper.addFour(numbers,"0","1","2","3");
                ListHelper.addFour(numbers,"4","5","6","7");
                numbers.add("8");
                numbers.add("9");
                break;
            case "crossing":
                fillTwoDigitNumbers();
                break;
            // Twenty-two addFour calls give 88 entries, and the two single adds bring the list to
            // 90.
            case "doublepatti":

                ListHelper.addFour(numbers,"100","119","155","227");
                ListHelper.addFour(numbers,"335","344","399","588");
                ListHelper.addFour(numbers,"669","200","110","228");
                ListHelper.addFour(numbers,"255","336","499","660");
                ListHelper.addFour(numbers,"688","778","300","166");
                ListHelper.addFour(numbers,"229","337","355","445");
                ListHelper.addFour(numbers,"599","779","788","400");
                ListHelper.addFour(numbers,"112","220","266","338");
                ListHelper.addFour(numbers,"446","455","699","770");
                ListHelper.addFour(numbers,"500","113","122","177");
                ListHelper.addFour(numbers,"339","366","447","799");
                ListHelper.addFour(numbers,"889","600","114","277");
                ListHelper.addFour(numbers,"330","448","466","556");
                ListHelper.addFour(numbers,"880","899","700","115");
                ListHelper.addFour(numbers,"133","188","223","377");
                ListHelper.addFour(numbers,"449","557","566","800");
                ListHelper.addFour(numbers,"116","224","233","288");
                ListHelper.addFour(numbers,"440","477","558","990");
                ListHelper.addFour(numbers,"900","117","144","199");
                ListHelper.addFour(numbers,"225","388","559","577");
                ListHelper.addFour(numbers,"667","550","668","244");
                ListHelper.addFour(numbers,"299","226","488","677");
                numbers.add("118");
                numbers.add("334");

                break;
            default:
                fillSameDigitNumbers();
                break;

        }

        pinChecker = new ProgressDialogHelper(this);
        // Shown before the market request is queued; nothing in this class dismisses it.
        pinChecker.show();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        MarketListRequest Request2 = new MarketListRequest(this, marketUrl,
                new MarketListResponseListener(this),
                new MarketListErrorListener(this));

        // Uses the same AppRetryPolicy as the other screens' requests, in place of Volley's
        // default timeout and retries.
        Request2.setRetryPolicy(new AppRetryPolicy());
        requestQueue.add(Request2);


    }


    /**
     * Pads with %02d so every entry has two digits: 0 becomes "00", 7 becomes "07" and 99 stays
     * "99". It appends 100 entries in ascending order.
     */
    public final void fillTwoDigitNumbers() {
        for (int i = 0; i < 100; i++) {
            String number = String.format("%02d", i); // Format as two digits
            numbers.add(number);
        }
    }
    /**
     * Appends the ten entries "000" through "999", each made of one repeated digit, in ascending
     * order.
     */
    public final void fillSameDigitNumbers() {
        numbers.add("000");
        numbers.add("111");
        numbers.add("222");
        numbers.add("333");
        numbers.add("444");
        numbers.add("555");
        numbers.add("666");
        numbers.add("777");
        numbers.add("888");
        numbers.add("999");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checks the session every time the screen returns; onStart has already called
        // resumeSession by then, because onStart runs before onResume.
        checkPin();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Session tracking pairs with onStop here, not with onPause and onResume as in
        // bank_history.
        SessionManager.resumeSession();
    }

    @Override
    public final void onStop() {
        super.onStop();
        SessionManager.pauseSession();
    }


}

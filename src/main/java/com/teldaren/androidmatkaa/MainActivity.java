/*
 * Builds the home screen: onCreate inflates the layout, binds its views, shows or hides entries
 * from stored preference flags and wires each click to another screen, an external link, or an
 * app.ui handler that receives the activity and a case number. Each onResume resumes the session,
 * may show the session dialog, and then posts stored session values to the home endpoint, whose
 * reply goes to MainResponseHandler. The request queue is created in onCreate, used by
 * loadHomeData and stopped in onDestroy, so a load only works between those two calls. onPause
 * pauses the session, and the back key first closes the drawer, then asks before exiting.
 */
package com.teldaren.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import app.ui.DialogUtils;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;



import java.util.HashMap;
import java.util.Map;


import app.ui.DialogHelper;
import app.ui.BannerSliderAdapter;
import app.ui.ClickHandler;
import app.ui.MainMenuListener;
import app.ui.MainResponseHandler;
import app.ui.NavItemClickListener;
import app.ui.SessionManager;
import app.ui.SideMenuListener;
import app.ui.SwitchListener;
import app.ui.ToolbarClickListener;


import teldaren.online.play.R;


public class MainActivity extends AppCompatActivity {
    /** The screen's one request queue, stopped when the screen is destroyed. */
    public RequestQueue requestQueue;
    public static final int initialValue;

    static {
        initialValue = 0;
    }

    /**
     * Opened near the end of onCreate's view wiring; getParams reads it when Volley builds the
     * request body, which follows the first load started from onResume, so it is set by then.
     */
    public SharedPreferences preferences;
    public TextView nameText;
    public TextView mobileText;
    public LinearLayout profile;
    public LinearLayout wallet;
    public LinearLayout gameHistory;
    public LinearLayout gameRate;
    public LinearLayout addPoints;
    public LinearLayout withdrawPoints;
    public LinearLayout bankDetails;
    public SliderView imageSlider;
    public LinearLayout transferCoins;
    public LinearLayout howToPlay;
    public LinearLayout contactUs;
    public LinearLayout shareNow;
    public LinearLayout rateUs;
    public LinearLayout logout;
    public NavigationView navigationView;
    public ImageView loadingGif;
    public ImageView backButton;
    public RelativeLayout notIconLayout;
    public SwitchCompat resultNotificationSwitch;
    public LinearLayout notView;
    public TextView balanceText;
    public LinearLayout walletView;
    public LinearLayout withdraw;
    public LinearLayout addMoney;
    /**
     * playStarline is shown by the "starline_enable" flag and playStarline2 by "delhi_enable";
     * playDelhi has no visibility rule here.
     */
    public LinearLayout playStarline, playStarline2, playDelhi;
    public TextView whatsappNumberText;
    public LinearLayout whatsappGroup;
    public LinearLayout telegramGroup;
    public ImageView newNotificationIcon;
    public TextView callNumberText, whatsappNumber2Text;
    public LinearLayout callLayout, whatsappLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public DrawerLayout drawerLayout;
    public LinearLayout languageLayout;
    public LinearLayout myBids;
    public LinearLayout funds;
    public LinearLayout support;
    public LinearLayout passbook;
    public SwitchCompat darkSwitch;
    public BannerSliderAdapter sliderAdapter;
    public TextView homeScreenText;
    public LinearLayout mpin, passbookNav, chart, videos, fundsNav, idea;
    /**
     * Assigned near the end of onCreate; the language entry reads it only when tapped, so its
     * earlier lambda still finds it set.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public final void onResume() {
        // The session calls come before the dialog check because showSessionDialog reads
        // SessionManager.sessionExpired.
        SessionManager.resumeSession();
        showSessionDialog();
        // The first home request comes from here, not from onCreate, because onResume follows
        // onCreate; every later resume sends another one.
        loadHomeData();

        super.onResume();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The session is paused after the superclass call, the reverse of onResume, where it
        // resumes before the superclass call.
        SessionManager.pauseSession();
    }

    /**
     * Posts the stored preferences to API_URL + "home" on the screen's queue, so every resume and
     * every pull-to-refresh sends one more request.
     */
    public final void loadHomeData() {

        String url = DialogHelper.API_URL + "home";

        // method 1 is POST
        StringRequest baseRequest = new StringRequest(Request.Method.POST, url, new MainResponseHandler(this), error -> {
            // A failed request only logs and shows a short toast; any retries are those of
            // AppRetryPolicy.
            error.printStackTrace();
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public final Map<String, String> getParams() {
                // Values are read when the request is encoded, not when loadHomeData runs, so a
                // session cleared in between is what gets sent. When a key is absent,
                // new_notification falls back to "0", hash to "", and session and mpin to null.
                Map<String, String> params = new HashMap<>();
                params.put("new_notification", preferences.getString("new_notification", "0"));
                params.put("session", getSharedPreferences("cuevasoft", 0).getString("session", null));
                params.put("mpin", getSharedPreferences("cuevasoft", 0).getString("mpin", null));
                params.put("hash", getSharedPreferences("cuevasoft", 0).getString("setting_hash", ""));

                return params;

            }
        };

        // Timeouts and retry counts come from AppRetryPolicy instead of Volley's default policy.
        baseRequest.setRetryPolicy(new AppRetryPolicy());

        // Volley sends the request off the main thread and delivers the response or error listener
        // back on it.
        requestQueue.add(baseRequest);
    }

    @Override
    public final void onBackPressed() {

        // An open drawer takes the back key first; closing it ends the press without arming the
        // exit check.
        boolean isDrawerOpen = drawerLayout.isDrawerOpen(Gravity.START);
        if (isDrawerOpen) {
            drawerLayout.closeDrawers();
            return;
        }

        // Only a second press within two seconds shows the exit dialog: a press at 0 s only arms
        // the flag, and a press at 1.5 s shows the dialog.
        if (backPressedOnce) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.exit_app, null);

            TextView yesView = dialogView.findViewById(R.id.yes);
            TextView noView = dialogView.findViewById(R.id.no);

            AlertDialog dialog = DialogUtils.createDialog(builder, dialogView, true);
            // The transparent window lets the exit layout's own background shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            noView.setOnClickListener(v -> {
                dialog.dismiss();
            });
            yesView.setOnClickListener(v -> {
                dialog.dismiss();
                // finish closes only this activity; screens opened with FLAG_ACTIVITY_NEW_TASK are
                // not closed by it.
                finish();
            });
        }

        // Every press posts its own reset and earlier resets still fire. Presses at 0 s and 1.5 s
        // queue resets at 2 s and 3.5 s, so a third press at 2.2 s finds the flag cleared and only
        // re-arms it.
        backPressedOnce = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> backPressedOnce = false, 2000); // Reset after 2 seconds
    }


    /**
     * True for two seconds after a back press that did not close the drawer.
     */
    public boolean backPressedOnce = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Admin accounts are sent to the chat list. finish only schedules the close, so the rest
        // of onCreate still runs and binds this layout.
        if (DialogHelper.getSharedPreferences(MainActivity.this).getInt("is_admin", 0) == 1) {
            startActivity(new Intent(this, ChatList.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }


        setContentView(R.layout.activity_main);
        // Built on the application context so the queue holds no reference to this activity;
        // onDestroy stops it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        nameText = findViewById(R.id.name);
        mobileText = findViewById(R.id.mobile);
        profile = findViewById(R.id.profile);
        wallet = findViewById(R.id.wallet);
        gameHistory = findViewById(R.id.game_history);
        gameRate = findViewById(R.id.game_rate);
        addPoints = findViewById(R.id.add_points);
        withdrawPoints = findViewById(R.id.withdraw_points);
        bankDetails = findViewById(R.id.bank_details);
        imageSlider = findViewById(R.id.imageSlider);
        transferCoins = findViewById(R.id.transfer_coins);
        howToPlay = findViewById(R.id.how_to_play);
        contactUs = findViewById(R.id.contact_us);
        shareNow = findViewById(R.id.share_now);
        rateUs = findViewById(R.id.rate_us);
        logout = findViewById(R.id.logout);
        navigationView = findViewById(R.id.navView);
        loadingGif = findViewById(R.id.loading_gif);
        backButton = findViewById(R.id.back);
        notIconLayout = findViewById(R.id.not_icon);
        resultNotificationSwitch = findViewById(R.id.resultNotification);
        notView = findViewById(R.id.not_view);
        ImageView walletImageView = findViewById(R.id.coin);
        balanceText = findViewById(R.id.balance);
        walletView = findViewById(R.id.wallet_view);
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        withdraw = findViewById(R.id.withdraw);
        addMoney = findViewById(R.id.add_money);
        playStarline = findViewById(R.id.play_starline);
        playStarline2 = findViewById(R.id.play_starline2);
        whatsappNumberText = findViewById(R.id.whatsapp_number);
        whatsappGroup = findViewById(R.id.whatsapp_group);
        telegramGroup = findViewById(R.id.telegram_group);
        newNotificationIcon = findViewById(R.id.new_notification);
        callNumberText = findViewById(R.id.callnumber);

        // The telegram entry shows when its flag is "0" or absent, the opposite sense of the
        // starline and delhi flags below, which show only on "1".
        if (DialogHelper.getSharedPreferences(this).getString("telegram_group", "0").equals("0")) {
            telegramGroup.setVisibility(View.VISIBLE);
        } else {
            telegramGroup.setVisibility(View.GONE);
        }

        telegramGroup.setOnClickListener(v -> {
            // The stored "telegram" value is appended to the public Telegram link prefix and
            // opened in whatever app handles the link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/" + DialogHelper.getSharedPreferences(this).getString("telegram", "")));
            startActivity(intent);
        });
        if (DialogHelper.getSharedPreferences(this).getString("whatsapp_group", "0").equals("0")) {
            whatsappGroup.setVisibility(View.VISIBLE);
        } else {
            whatsappGroup.setVisibility(View.GONE);
        }
        whatsappGroup.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.whatsapp.com/" + DialogHelper.getSharedPreferences(this).getString("whatsapp_group", "")));
            startActivity(intent);
        });
        callNumberText.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the +91 number filled in and places no call,
            // so no call permission is involved.
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+91" + DialogHelper.getSharedPreferences(this).getString("call_number", "0"))));
        });
        callNumberText.setText("+91" + DialogHelper.getSharedPreferences(this).getString("call_number", "0"));

        // For example, "starline_enable" equal to "1" shows the entry, while "0", an absent key or
        // any other text hides it.
        if (DialogHelper.getSharedPreferences(this).getString("starline_enable", "0").equals("1")) {
            playStarline.setVisibility(View.VISIBLE);
        } else {
            playStarline.setVisibility(View.GONE);
        }

        if (DialogHelper.getSharedPreferences(this).getString("delhi_enable", "0").equals("1")) {
            playStarline2.setVisibility(View.VISIBLE);
        } else {
            playStarline2.setVisibility(View.GONE);
        }
        playDelhi = findViewById(R.id.play_delhi);
        LinearLayout callFigma = findViewById(R.id.call_figma);
        callLayout = findViewById(R.id.call);
        recyclerView = findViewById(R.id.recyclerview);
        swipeRefresh = findViewById(R.id.swiperefresh);
        drawerLayout = findViewById(R.id.drawer);
        whatsappLayout = findViewById(R.id.whatsapp);
        LinearLayout telegramLayout = findViewById(R.id.telegram);
        whatsappNumber2Text = findViewById(R.id.whatsapp_number2);
        LinearLayout darkModeLayout = findViewById(R.id.dark_mode);
        languageLayout = findViewById(R.id.language);
        homeScreenText = findViewById(R.id.tet);
        mpin = findViewById(R.id.mpin);
        passbookNav = findViewById(R.id.passbook_nav);
        fundsNav = findViewById(R.id.funds_nav);
        chart = findViewById(R.id.chart);
        videos = findViewById(R.id.videos);
        idea = findViewById(R.id.idea);
        darkSwitch = findViewById(R.id.dark_switch);
        LinearLayout refer = findViewById(R.id.refer);

        // Shares the stored referral link through a chooser; the SideMenuListener set near the end
        // of onCreate replaces this listener.
        refer.setOnClickListener(v -> {
            String link = DialogHelper.getSharedPreferences(this).getString("referral_link", "");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, link);
            intent = Intent.createChooser(intent, "Share With");
            startActivity(intent);
        });
        homeScreenText.setText(DialogHelper.getSharedPreferences(this).getString("homescreen_text", ""));

        // A marquee only scrolls on a single-line TextView that is selected, hence all three
        // calls.
        homeScreenText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        homeScreenText.setSelected(true);
        homeScreenText.setSingleLine(true);
        myBids = findViewById(R.id.my_bids);
        funds = findViewById(R.id.funds);
        support = findViewById(R.id.support);
        passbook = findViewById(R.id.passbook);
        languageLayout.setOnClickListener(v -> {
            // Create an explicit intent to launch SettingsActivity
            Intent intent = new Intent(MainActivity.this, Settings.class);
            resultLauncher.launch(intent); // Launch the activity for result
        });

        mpin.setOnClickListener(v -> {
            startActivity(new Intent(this, LockScreenReset.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        passbookNav.setOnClickListener(v -> {
            startActivity(new Intent(this, passbook.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        passbook.setOnClickListener(v -> {
            startActivity(new Intent(this, passbook.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        // The chart entry opens MainScreen, the searchable title list.
        chart.setOnClickListener(v -> {
            startActivity(new Intent(this, MainScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        myBids.setOnClickListener(v -> {
            startActivity(new Intent(this, my_bids.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        fundsNav.setOnClickListener(v -> {
            startActivity(new Intent(this, funds.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        videos.setOnClickListener(v -> {
            String link = DialogHelper.getSharedPreferences(MainActivity.this).getString("videolink", "");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        });
        idea.setOnClickListener(v -> {
            String link = DialogHelper.getSharedPreferences(this).getString("chart_link", "");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        });
        support.setOnClickListener(v -> {
            startActivity(new Intent(this, ChatScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        funds.setOnClickListener(v -> {
            startActivity(new Intent(this, funds.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        // Four notification views open the Notifications screen; notIconLayout's listener here is
        // later replaced by one that starts it without FLAG_ACTIVITY_NEW_TASK.
        notView.setOnClickListener(v -> {

            startActivity(new Intent(this, Notifications.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });

        notIconLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, Notifications.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        findViewById(R.id.not_ic).setOnClickListener(v -> {
            startActivity(new Intent(this, Notifications.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        findViewById(R.id.new_notification).setOnClickListener(v -> {
            startActivity(new Intent(this, Notifications.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });

        // Mode 0, used by the other reads of this file in this class, equals MODE_PRIVATE, so all
        // of them share one preferences file.
        preferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);

        // The switch is checked only when "result" is exactly "1"; null or any other value leaves
        // it off. The state is set before SwitchListener is attached, so restoring it cannot
        // trigger the listener.
        if (preferences.getString("result", null) != null) {
            boolean isChecked = preferences.getString("result", null).equals("1");
            resultNotificationSwitch.setChecked(isChecked);
        } else {
            resultNotificationSwitch.setChecked(false);
        }

        resultNotificationSwitch.setOnCheckedChangeListener(new SwitchListener(this, 1));

        // The list is hidden and the loading image shown both at start and on every
        // pull-to-refresh, before the home request is sent.
        swipeRefresh.setVisibility(View.GONE);
        loadingGif.setVisibility(View.VISIBLE);
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setVisibility(View.GONE);
            loadingGif.setVisibility(View.VISIBLE);

            loadHomeData();
        });

        addMoney.setOnClickListener(v -> {
            startActivity(new Intent(this, deposit_money.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        // addPoints gets the same deposit listener again further down; the later assignment is the
        // one that stays.
        addPoints.setOnClickListener(v -> {
            startActivity(new Intent(this, deposit_money.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        withdraw.setOnClickListener(view -> startActivity(new Intent(this, withdraw.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));

        profile.setOnClickListener(v -> {
            startActivity(new Intent(this, profile.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        wallet.setOnClickListener(v -> {
            startActivity(new Intent(this, deposit_money.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        gameHistory.setOnClickListener(v -> {
            startActivity(new Intent(this, GameHistory.class).putExtra("type", "main").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        gameRate.setOnClickListener(v -> {
            startActivity(new Intent(this, rate.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        addPoints.setOnClickListener(v -> {
            startActivity(new Intent(this, deposit_money.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        withdrawPoints.setOnClickListener(v -> {
            startActivity(new Intent(this, withdraw.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        bankDetails.setOnClickListener(v -> {
            startActivity(new Intent(this, WithdrawDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        howToPlay.setOnClickListener(v -> {
            startActivity(new Intent(this, howot.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        contactUs.setOnClickListener(v -> {
            startActivity(new Intent(this, ChatScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        transferCoins.setOnClickListener(v -> {
            startActivity(new Intent(this, TransferCoin.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        rateUs.setOnClickListener(v -> {
            // This lambda is replaced by MainMenuListener case 6 near the end of onCreate.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
            startActivity(intent);

        });
        shareNow.setOnClickListener(v -> {
            String link = "https://play.google.com/store/apps/details?id=com.example.app";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, link);
            intent = Intent.createChooser(intent, "Share With");
            startActivity(intent);
        });
        logout.setOnClickListener(v -> {
            // The session is set to "" rather than removed, so the restarted screen sends an empty
            // session instead of null. The new instance is started before this one finishes.
            getSharedPreferences("cuevasoft", 0).edit().putString("session", "").apply();
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            finish();
        });

        // Raising the navigation view above the content keeps drawer touches from reaching views
        // drawn over it.
        navigationView.bringToFront();
        backButton.setOnClickListener(v -> drawerLayout.closeDrawers());

        String title = getString(R.string.home);

        ActivityResultContracts.StartActivityForResult startActivityContract = new ActivityResultContracts.StartActivityForResult();

        // Results must be registered before the activity starts, so this happens in onCreate; the
        // same handler class also receives the home response.
        resultLauncher = registerForActivityResult(startActivityContract, new MainResponseHandler(this));

        nameText.setText(getSharedPreferences("cuevasoft", 0).getString("name", ""));
        mobileText.setText(getSharedPreferences("cuevasoft", 0).getString("mobile", ""));

        // The dark switch is checked only when "dark_mode" is "1". ClickHandler listens for taps,
        // so this programmatic setChecked does not fire it.
        if (getSharedPreferences("cuevasoft", 0).getString("dark_mode", "0").equals("1")) {
            darkSwitch.setChecked(true);
        } else {
            darkSwitch.setChecked(false);
        }
        darkSwitch.setOnClickListener(new ClickHandler(this, 1));
        // This replaces the notIconLayout listener set earlier, so the icon opens Notifications
        // without FLAG_ACTIVITY_NEW_TASK.
        notIconLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, Notifications.class));
        });
        callLayout.setOnClickListener(new NavItemClickListener(this, 1));
        // Both WhatsApp number texts show the same stored "whatsapp" value behind a +91 prefix.
        whatsappNumber2Text.setText("+91" + getSharedPreferences("cuevasoft", 0).getString("whatsapp", null));
        whatsappLayout.setOnClickListener(new SideMenuListener(this, 1));
        whatsappNumberText.setText("+91" + getSharedPreferences("cuevasoft", 0).getString("whatsapp", null));
        // whatsappLayout was given SideMenuListener case 1 two lines up; this listener replaces it
        // and is the one in effect.
        whatsappLayout.setOnClickListener(new ToolbarClickListener(this, 1));
        // From here on, the listeners replace the lambdas set earlier for wallet, addMoney,
        // rateUs, withdraw and withdrawPoints. The class and the number pick the handler and its
        // case; views given the same pair (withdraw, withdrawPoints) do the same thing.
        walletView.setOnClickListener(new ClickHandler(this, 2));
        wallet.setOnClickListener(new MainMenuListener(this, 7));
        addMoney.setOnClickListener(new NavItemClickListener(this, 2));
        rateUs.setOnClickListener(new MainMenuListener(this, 6));
        withdraw.setOnClickListener(new ClickHandler(this, 0));
        withdrawPoints.setOnClickListener(new ClickHandler(this, 0));
        playDelhi.setOnClickListener(new NavItemClickListener(this, 0));
        // This is the same view as the playStarline2 field, looked up again by id.
        findViewById(R.id.play_starline2).setOnClickListener(new SideMenuListener(this, 0));
        playStarline.setOnClickListener(new ToolbarClickListener(this, 0));
        // The drawer's videos, idea and refer entries open the app's own screens for them.
        videos.setOnClickListener(new MainMenuListener(this, 3));
        idea.setOnClickListener(new SideMenuListener(this, 2));
        refer.setOnClickListener(new SideMenuListener(this, 3));
        // Shows the last stored balance, or the word Loading when none is stored.
        balanceText.setText(preferences.getString("wallet", "Loading"));
    }

    /**
     * Shows the session message while SessionManager.sessionExpired is set. It is skipped only when
     * "is_pin_asked" is "true" and no mpin is stored. For example, is_pin_asked "true" with mpin
     * "" gives no dialog, while is_pin_asked "true" with mpin "1234" shows it.
     */
    public final void showSessionDialog() {
        if (SessionManager.sessionExpired) {
            if (!(getSharedPreferences("cuevasoft", 0).getString("is_pin_asked", "")
                    .equals("true") && getSharedPreferences("cuevasoft", 0).getString("mpin", "")
                    .equals(""))) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View view = layoutInflater.inflate(R.layout.session_msg, null);
                TextView close = (TextView) view.findViewById(R.id.close);
                AlertDialog dialog;
                (dialog = DialogUtils.createDialog(builder1, view, false)).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                close.setOnClickListener(v -> {
                    dialog.dismiss();
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still queued when the screen is
        // destroyed are not delivered to it.
        requestQueue.stop();
    }
}

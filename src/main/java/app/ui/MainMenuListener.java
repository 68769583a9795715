/*
 * Handles taps on the home screen's menu, and the constructor index picks the destination. Targets
 * are app screens, an external chat link, the phone dialer, or the app's store page. Each branch
 * builds one Intent and starts it from the stored MainActivity. Index 7 opens the wallet and any
 * higher index opens withdraw details.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.teldaren.androidmatkaa.DelhiJodiMarkets;
import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.Videos;
import com.teldaren.androidmatkaa.Wallet;
import com.teldaren.androidmatkaa.WithdrawDetails;
import com.teldaren.androidmatkaa.passbook;
import com.teldaren.androidmatkaa.rate;

public final class MainMenuListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public MainMenuListener(MainActivity mainActivity, int i) {
        this.index =i;
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View view) {
        int i = this.index;
        MainActivity mainAct = this.activity;
        switch (i) {
            case 0:
                int initialCode = MainActivity.initialValue;
                mainAct.getClass();
                String str = DialogHelper.BASE_URL;
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; this entry always sends the market
                // extra "Main Jackpot".
                mainAct.startActivity(new Intent(mainAct, DelhiJodiMarkets.class).putExtra("market", "Main Jackpot").setFlags(268435456));
                return;
            case 1:
                int initialCode2 = MainActivity.initialValue;
                // The link from DialogHelper.getWhatsappUrl is opened with a generic view intent,
                // so whichever installed app handles its scheme receives it.
                mainAct.startActivity(new Intent(Intent.ACTION_VIEW,android.net.Uri.parse(DialogHelper.getWhatsappUrl(mainAct.getApplicationContext()))));
                return;
            case 2:
                int initialCode3 = MainActivity.initialValue;
                mainAct.getClass();
                mainAct.startActivity(new Intent(mainAct, rate.class).setFlags(268435456));
                return;
            case 3:
                int initialCode4 = MainActivity.initialValue;
                mainAct.getClass();
                mainAct.startActivity(new Intent(mainAct, Videos.class));
                return;
            case 4:
                int initialCode5 = MainActivity.initialValue;
                mainAct.getClass();
                String str2 = DialogHelper.BASE_URL;
                // The number comes from the stored call_number preference and defaults to "0".
                // ACTION_DIAL only fills in the dialer and does not place the call.
                String phone = mainAct.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("call_number", "0");
                mainAct.startActivity(new Intent("android.intent.action.DIAL", android.net.Uri.parse("tel:" + phone)));
                return;
            case 5:
                int initialCode6 = MainActivity.initialValue;
                mainAct.getClass();
                mainAct.startActivity(new Intent(mainAct, passbook.class));
                return;
            case 6:
                int initialCode7 = MainActivity.initialValue;
                mainAct.getClass();
                String urlStr = "https://play.google.com/store/apps/details?id=";
                // If the store package is installed, the market-scheme link opens the store app
                // directly. Otherwise the lookup throws, the exception is printed, and the web
                // address is kept. Either way the app's package name is appended as the id.
                try {
                    mainAct.getPackageManager().getPackageInfo("com.android.vending", 0);
                    urlStr = "market://details?id=";
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                mainAct.startActivity(new Intent("android.intent.action.VIEW", android.net.Uri.parse(urlStr + mainAct.getPackageName())));
                return;
            case 7:
                int initialCode8 = MainActivity.initialValue;
                mainAct.getClass();
                mainAct.startActivity(new Intent(mainAct, Wallet.class).setFlags(268435456));
                return;
            default:
                int initialCode9 = MainActivity.initialValue;
                mainAct.getClass();
                // Any index from 8 upward opens the withdraw details screen.
                mainAct.startActivity(new Intent(mainAct, WithdrawDetails.class).setFlags(268435456));
                return;
        }
    }
}

/*
 * Handles taps on the main screen's side menu, and the constructor index picks one action. Actions
 * open starline timings, an external chat link, other app screens, or a share sheet with the app's
 * download text. Each branch starts exactly one Intent from the stored MainActivity and returns.
 * Index 7 and above all reach the default.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.MainActivity;
import com.teldaren.androidmatkaa.SubmitIdea;
import com.teldaren.androidmatkaa.chart_menu;
import com.teldaren.androidmatkaa.earn;
import com.teldaren.androidmatkaa.howot;
import com.teldaren.androidmatkaa.my_bids;
import com.teldaren.androidmatkaa.starline_timings;

import teldaren.online.play.R;

public final class SideMenuListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public SideMenuListener(MainActivity mainActivity, int i) {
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
                String str0 = DialogHelper.BASE_URL;
                // Same new-task flag value as the main menu; this entry always sends the market
                // extra "Main Starline".
                mainAct.startActivity(new Intent(mainAct, starline_timings.class).putExtra("market", "Main Starline").setFlags(268435456));
                return;
            case 1:

                int initialCode2 = MainActivity.initialValue;
                mainAct.startActivity(new Intent(Intent.ACTION_VIEW,android.net.Uri.parse(DialogHelper.getWhatsappUrl(mainAct.getApplicationContext()))));
                return;
            case 2:
                int initialCode3 = MainActivity.initialValue;
                mainAct.getClass();
                mainAct.startActivity(new Intent(mainAct, SubmitIdea.class));
                return;
            case 3:
                int initialCode4 = MainActivity.initialValue;
                mainAct.getClass();
                mainAct.startActivity(new Intent(mainAct, earn.class).setFlags(268435456));
                return;
            case 4:
                int initialCode5 = MainActivity.initialValue;
                mainAct.getClass();
                mainAct.startActivity(new Intent(mainAct, chart_menu.class));
                return;
            case 5:
                int initialCode6 = MainActivity.initialValue;
                mainAct.getClass();
                // An implicit SEND intent with plain text lets the system offer any app that can
                // share it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                String appName = mainAct.getString(R.string.app_name);
                String str = DialogHelper.BASE_URL;
                // Mode 0 is MODE_PRIVATE, the same cuevasoft file used elsewhere. For app name N
                // and stored share_link L the text is "Download N and earn coins at home, Download
                // link - L". DialogHelper.BASE_URL replaces L when no link is stored.
                intent.putExtra("android.intent.extra.TEXT", "Download " + appName + " and earn coins at home, Download link - " + mainAct.getSharedPreferences("cuevasoft", 0).getString("share_link", DialogHelper.BASE_URL));
                intent.setType("text/plain");
                mainAct.startActivity(intent);
                return;

            case 6:
                int initialCode7 = MainActivity.initialValue;
                mainAct.getClass();
                mainAct.startActivity(new Intent(mainAct, my_bids.class).setFlags(268435456));
                return;

            // Index 7 and any larger value open the howot activity.
            default:
                int initialCode8 = MainActivity.initialValue;
                mainAct.getClass();
                mainAct.startActivity(new Intent(mainAct, howot.class).setFlags(268435456));
                return;
        }
    }
}

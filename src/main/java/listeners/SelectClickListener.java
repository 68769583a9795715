/*
 * Switches AllinOne to its close side. game_type becomes 1, the close button takes the accent look
 * and the open button the gray look. The pending bets are cleared unless openAvailable is "1".
 */
package listeners;

import android.view.View;

import com.teldaren.androidmatkaa.AllinOne;

import app.ui.BetsAdapter;
import teldaren.online.play.R;

/**
 * AllinOne's close side (1): the close button is marked, and unless more bets may be kept
 * (open_av "1") the bets so far are cleared, as ActionClickListener 1 does for the open side.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final int id;
    public final AllinOne screen;

    public SelectClickListener(int id, AllinOne screen) {
        this.id = id;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        AllinOne a = screen;
        a.game_type = 1;
        a.closeGame.setTextColor(a.getResources().getColor(R.color.accent));
        a.closeGame.setBackground(a.getResources().getDrawable(R.drawable.login_button_round));
        a.openGame.setTextColor(a.getResources().getColor(R.color.md_white_1000));
        a.openGame.setBackground(a.getResources().getDrawable(R.drawable.button_gray_round));
        // openAvailable must not be null, since equals is called on it.
        if (!a.openAvailable.equals("1")) {
            // All three lists are cleared together so they stay aligned index by index. show then
            // redraws the list and returns the new total, which is stored.
            a.bidNumber.clear();
            a.bidAmount.clear();
            a.bidType.clear();
            a.total = BetsAdapter.show(a.recyclerView, null, a.bidNumberText, a.textTotal, a.bidNumber, a.bidAmount, a.bidType, a);
        }
    }
}

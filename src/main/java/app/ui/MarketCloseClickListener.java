/*
 * Shows a cancelable market_close dialog for one row of a ResultAdapter, taking the market name,
 * open time and close time from the adapter's three lists at the stored position. The open time
 * fills both open fields and the close time both close fields; submit is handed to
 * DialogDismissListener with code 8.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import teldaren.online.play.R;

public final class MarketCloseClickListener implements View.OnClickListener {
    public final int position;
    public final ResultAdapter screen;

    /**
     * position is fixed when the listener is made, so gameNameList, openList and closeList must
     * each still hold that index at tap time, or get fails.
     */
    public MarketCloseClickListener(ResultAdapter resultAdapter, int position) {
        this.screen = resultAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder baba = new AlertDialog.Builder(this.screen.context);
        LayoutInflater baba_layinf = LayoutInflater.from(this.screen.context);
        View layout_view = baba_layinf.inflate(R.layout.market_close, (ViewGroup) null);
        TextView one = layout_view.findViewById(R.id.open_result);
        TextView two = layout_view.findViewById(R.id.open_bid);
        TextView close_result = layout_view.findViewById(R.id.close_result);
        TextView three = layout_view.findViewById(R.id.close_bid);
        TextView market_name = layout_view.findViewById(R.id.market_name);
        TextView ok = layout_view.findViewById(R.id.submit);
        market_name.setText(this.screen.gameNameList.get(this.position));
        one.setText(this.screen.openList.get(this.position));
        two.setText(this.screen.openList.get(this.position));
        close_result.setText(this.screen.closeList.get(this.position));
        three.setText(this.screen.closeList.get(this.position));
        baba.setView(layout_view);
        baba.setCancelable(true);
        AlertDialog twocancel1 = baba.create();
        twocancel1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        twocancel1.show();
        ok.setOnClickListener(new DialogDismissListener(twocancel1, 8));
    }
}

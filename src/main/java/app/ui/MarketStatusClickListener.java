/*
 * Opens a market-status dialog for one row of a ResultAdapter when that row is tapped. It inflates
 * market_close1, fills it from the adapter's parallel lists at the stored position and stamps
 * today's weekday name. It then marks betting as running in green or closed in red. The dialog is
 * cancelable, drawn on a transparent window, and its submit view gets a DialogDismissListener with
 * code 9.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import teldaren.online.play.R;

public final class MarketStatusClickListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    /**
     * Index into gameNameList, openList, closeList, betList and runningList; each must have an
     * entry at it or get() throws.
     */
    public final int position;

    @Override
    public final void onClick(View v) {
        ResultAdapter adapter = this.adapter;
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        LayoutInflater inflater = LayoutInflater.from(adapter.context);
        View dialogLayout = inflater.inflate(R.layout.market_close1, null);
        TextView openResult = (TextView) dialogLayout.findViewById(R.id.open_result);
        TextView openBid = (TextView) dialogLayout.findViewById(R.id.open_bid);
        TextView closeResult = (TextView) dialogLayout.findViewById(R.id.close_result);
        TextView closeBid = (TextView) dialogLayout.findViewById(R.id.close_bid);
        TextView marketName = (TextView) dialogLayout.findViewById(R.id.market_name);
        TextView okButton = (TextView) dialogLayout.findViewById(R.id.submit);
        TextView dayLabel = (TextView) dialogLayout.findViewById(R.id.day);
        TextView bettingStatus = (TextView) dialogLayout.findViewById(R.id.betting_status);
        // Pattern EEEE gives the full weekday name in the default locale, for example "Monday".
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
        dayLabel.setText(dayFormat.format(new Date()));
        marketName.setText(adapter.gameNameList.get(position));
        openResult.setText(adapter.openList.get(position));
        openBid.setText(adapter.openList.get(position));
        closeResult.setText(adapter.closeList.get(position));
        closeBid.setText(adapter.closeList.get(position));
        // Running if either betList or runningList holds exactly "1" here, so bet "0" with running
        // "1" still shows running; a null entry throws.
        if (adapter.betList.get(position).equals("1") || adapter.runningList.get(position).equals("1")) {
            bettingStatus.setText("Betting Is Running For Today");
            bettingStatus.setTextColor(adapter.context.getResources().getColor(R.color.md_green_800));
        } else {
            bettingStatus.setText("Betting Is Closed For Today");
            bettingStatus.setTextColor(adapter.context.getResources().getColor(R.color.md_red_600));
        }
        builder.setView(dialogLayout);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        okButton.setOnClickListener(new DialogDismissListener(dialog, 9));
    }

    public MarketStatusClickListener(ResultAdapter adapter, int x) {
        this.adapter = adapter;
        this.position = x;
    }
}

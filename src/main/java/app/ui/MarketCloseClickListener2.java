/*
 * Shows a dialog for a closed starline market when its row is tapped. The row position given at
 * construction selects the market name and time from the adapter's lists, which fill a small
 * inflated layout. The layout's submit view closes the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import teldaren.online.play.R;

public final class MarketCloseClickListener2 implements View.OnClickListener {

    public final MarketTimingAdapter adapter;
    public final int position;

    public MarketCloseClickListener2(MarketTimingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MarketTimingAdapter adapter = this.adapter;
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        View dialogView = LayoutInflater.from(adapter.context)
                .inflate(R.layout.market_close_starline, (ViewGroup) null);

        TextView openResult = dialogView.findViewById(R.id.open_result);
        TextView openBid = dialogView.findViewById(R.id.open_bid);
        TextView marketName = dialogView.findViewById(R.id.market_name);
        TextView submit = dialogView.findViewById(R.id.submit);

        marketName.setText(adapter.marketNames.get(this.position));
        openResult.setText(adapter.times.get(this.position));
        // Both time views receive the same entry of the times list.
        openBid.setText(adapter.times.get(this.position));

        builder.setView(dialogView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // The transparent window background lets the layout's own background show as the dialog's
        // shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // Attaching the handler after show still works, because clicks are handled on the same
        // thread only after this method returns.
        submit.setOnClickListener(new DialogDismissListener(dialog, 6));
    }
}

/*
 * Click listener for one row of ResultAdapter.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.teldaren.androidmatkaa.GameSelection;

/** A running market's play button opens its game menu, with the market's state and times. */
public final class PlayClickListener implements View.OnClickListener {
    public final ResultAdapter adapter;
    /**
     * Fixed when the row is bound; the adapter's lists are read at this index only when the button
     * is clicked.
     */
    public final int position;

    public PlayClickListener(ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // is_open is taken from runningList and is_close from betList, each at the clicked
        // position.
        adapter.context.startActivity(new Intent(adapter.context, GameSelection.class)
                .putExtra("market", adapter.gameNameList.get(position))
                .putExtra("is_open", adapter.runningList.get(position))
                .putExtra("is_close", adapter.betList.get(position))
                .putExtra("open_time", adapter.openList.get(position))
                .putExtra("close_time", adapter.closeList.get(position)));
    }
}

/*
 * Handles taps on the bulk single panna betting screen. Index 0 checks the typed number and
 * amount, and if both pass it appends the bid to three parallel lists, redraws the list and
 * totals, and clears the inputs. Indexes 1, 2 and any other value filter the number grid by the
 * digits "0", "4" and "9".
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.single_panna_bulk;

public final class SinglePannaBetClickListener implements View.OnClickListener {

    /**
     * Chooses the action: 0 adds a bid, other values pick a filter digit.
     */
    public final int index;
    public final single_panna_bulk activity;

    public SinglePannaBetClickListener(single_panna_bulk activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (index){
            case 0:
                // The number must be non-empty and appear in activity.bidNumbers, e.g. a value
                // typed but not in that list is rejected.
                if (activity.numberInput.getText().toString().isEmpty() ||
                        !activity.bidNumbers.contains(activity.numberInput.getText().toString())){
                    activity.numberInput.setError("Enter valid number");
                }else if (ListHelper.isEmpty(activity.amountInput) || DialogUtils.parseInt(activity.amountInput) < DialogHelper.MAX_ATTEMPTS){
                    activity.amountInput.setError("Enter amount between " + DialogHelper.MAX_ATTEMPTS + " - " + DialogHelper.READ_TIMEOUT_MS);
                }else {
                    // Number, amount and type each gain one entry per accepted bid, which keeps
                    // the three lists the same length for BetsAdapter.
                    activity.selectedNumbers.add(activity.numberInput.getText().toString());
                    ListHelper.addText(activity.amountInput, activity.selectedAmounts);
                    // Jodi bids get an empty type. Other games use sessionChoice: 0 gives "OPEN"
                    // and any other value gives "CLOSE".
                    if (activity.gameType.equals("jodi")){
                        activity.selectedTypes.add("");
                    }else {
                        activity.selectedTypes.add(activity.sessionChoice == 0? "OPEN":"CLOSE");
                    }
                    // A new adapter over the same lists is set each time, so the whole list is
                    // redrawn.
                    BetsAdapter adapter = new BetsAdapter(activity.selectedNumbers, activity.selectedAmounts, activity.selectedTypes, activity);
                    ListHelper.setColumns(1, activity.recyclerView);
                    activity.recyclerView.setAdapter(adapter);
                    DialogUtils.setSizeText(activity.selectedNumbers, new StringBuilder(), "", activity.bidNumberView);

                    // The total is rebuilt from all stored amounts rather than updated in place.
                    // For amounts "10" and "25" it becomes 35. A non-numeric entry would throw
                    // NumberFormatException.
                    activity.totalSum = 0;
                    for (int i = 0; i < activity.selectedAmounts.size(); i++) {
                        activity.totalSum += Integer.parseInt(activity.selectedAmounts.get(i));
                    }
                    ListHelper.showNumber(new StringBuilder(), activity.totalSum, "", activity.totalAmountView);

                    // Cleared only after a successful add, so rejected input stays for the user to
                    // correct.
                    activity.numberInput.setText("");
                    activity.amountInput.setText("");
                }
                break;

            case 1: {
                int defaultIndex = single_panna_bulk.DEFAULT_INDEX;
                activity.filterByDigit("0");
                break;
            }

            case 2: {
                int defaultIndex = single_panna_bulk.DEFAULT_INDEX;
                activity.filterByDigit("4");
                break;
            }

            // Any index other than 0, 1 or 2 filters by "9".
            default: {
                int defaultIndex = single_panna_bulk.DEFAULT_INDEX;
                activity.filterByDigit("9");
                break;
            }
        }
    }
}

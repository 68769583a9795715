/*
 * Backs a list where the user types a stake beside each number. amounts starts with one "0" per
 * number. Each edit is written back at its row's index, and the callback is then told which index
 * changed so it can read the new value from amounts.
 */
package app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.DialogUtils;
import app.ui.IndexCallback;
import teldaren.online.play.R;

/**
 * Every number of a game with an amount to type beside it; amounts is parallel to the numbers
 * ("0" where nothing is typed) and each change is reported to the callback.
 */
public final class BetAmountAdapter extends RecyclerView.Adapter<BetAmountAdapter.Row> {
    public final ArrayList<String> numbers;
    public final ArrayList<String> amounts = new ArrayList<>();
    public final IndexCallback callback;

    public BetAmountAdapter(ArrayList<String> numbers, IndexCallback callback) {
        this.numbers = numbers;
        this.callback = callback;
        // amounts must stay as long as numbers, because binding and editing both index it by
        // position.
        for (int i = 0; i < numbers.size(); i++) {
            amounts.add("0");
        }
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView number;
        final EditText amount;

        Row(View view) {
            super(view);
            number = view.findViewById(R.id.number);
            amount = view.findViewById(R.id.amount);
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(DialogUtils.inflate(parent, R.layout.betlayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        // Rows are never reused, so each EditText gets a single watcher and keeps the position it
        // was bound with.
        row.setIsRecyclable(false);
        row.number.setText(numbers.get(position));
        // A "0" amount leaves the field empty, so typing "0" and clearing the field both end up as
        // "0".
        if (!amounts.get(position).equals("0")) {
            row.amount.setText(amounts.get(position));
        }
        row.amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The value is stored before the callback runs, so the callback sees it. The
                // setText above ran before the watcher was added, so restoring a value reports
                // nothing.
                amounts.set(position, s.toString().isEmpty() ? "0" : s.toString());
                callback.onIndexSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }
}

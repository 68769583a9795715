/*
 * Static helpers with no state, used by the bet screens to fill string lists, read EditText fields
 * and set grid columns.
 */
package app.ui;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The app's small list and field helpers, shared by its bet screens. */
public final class ListHelper {
    private ListHelper() {
    }

    /** Adds the four values to the list. */
    public static void addFour(ArrayList<String> list, String first, String second, String third, String fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }

    /** Lays the list out in the given number of columns. */
    public static void setColumns(int columns, RecyclerView list) {
        // Replaces any earlier layout manager; with one column the items form a plain vertical
        // list.
        list.setLayoutManager(new GridLayoutManager(list.getContext(), columns));
    }

    /** Whether the field is empty. */
    public static boolean isEmpty(EditText field) {
        // Only zero characters count as empty, so a field holding spaces is not empty.
        return field.getText().toString().isEmpty();
    }

    /** Adds the field's text to the list. */
    public static void addText(EditText field, ArrayList<String> list) {
        // The text is added as typed, without trimming.
        list.add(field.getText().toString());
    }

    /** Shows the number, followed by the text. */
    public static void showNumber(StringBuilder builder, int number, String text, TextView textView) {
        // The builder is appended to, not reset: builder("Total ") with 5 and " bets" shows "Total
        // 5 bets", and a second call on the same builder keeps that text before the new number.
        textView.setText(builder.append(number).append(text).toString());
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}

package androidx.activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The app's small list and field helpers, shared by its bet screens. */
public final class p_2 {
    private p_2() {
    }

    /** Adds the four values to the list. */
    public static void r(ArrayList<String> list, String first, String second, String third, String fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }

    /** Lays the list out in the given number of columns. */
    public static void m(int columns, RecyclerView list) {
        list.setLayoutManager(new GridLayoutManager(list.getContext(), columns));
    }

    /** Whether the field is empty. */
    public static boolean s(EditText field) {
        return field.getText().toString().isEmpty();
    }

    /** Adds the field's text to the list. */
    public static void o(EditText field, ArrayList<String> list) {
        list.add(field.getText().toString());
    }

    /** Shows the number, followed by the text. */
    public static void q(StringBuilder builder, int number, String text, TextView textView) {
        textView.setText(builder.append(number).append(text).toString());
    }

    public static StringBuilder h(String text) {
        return new StringBuilder(text);
    }
}

/*
 * Static helpers that keep repeated view setup out of the screens: building dialogs, inflating
 * layouts, setting backgrounds, and reading or showing field text. They hold no state, so they can
 * be called in any order from any screen.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Map;

/** The app's small view and string helpers, shared by its screens. */
public final class DialogUtils {
    /**
     * Private so the class cannot be instantiated.
     */
    private DialogUtils() {
    }

    /** Sets the view and cancelability of the dialog and creates it. */
    public static AlertDialog createDialog(AlertDialog.Builder builder, View view, boolean cancelable) {
        builder.setView(view);
        builder.setCancelable(cancelable);
        // create builds the dialog without showing it; the caller still calls show.
        return builder.create();
    }

    /** Shows the text in the dialog's text view, then creates the dialog as createDialog does. */
    public static AlertDialog createDialogWithText(TextView textView, String text, AlertDialog.Builder builder, View view, boolean cancelable) {
        // The text is set before the dialog is created, so it is in place on the first show.
        textView.setText(text);
        return createDialog(builder, view, cancelable);
    }

    /** Inflates a layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // parent supplies only the context; root and attach go to the inflater as given, and with
        // attach true the inflater returns root instead of the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Sets a drawable resource as the view's background. */
    public static void setBackground(Context context, int drawable, View view) {
        // ContextCompat resolves the drawable in a way that works across API levels.
        view.setBackground(ContextCompat.getDrawable(context, drawable));
    }

    /** Shows the list's size, followed by the text. */
    public static void setSizeText(List<?> list, StringBuilder builder, String text, TextView textView) {
        // Appends to the given builder, so a reused builder keeps its old text; with an empty
        // builder, 3 items and " bids", it shows "3 bids".
        textView.setText(builder.append(list.size()).append(text).toString());
    }

    /** Puts the field's text into the map under the key. */
    public static void putText(EditText field, Map<String, String> map, String key) {
        // An existing key is overwritten.
        map.put(key, field.getText().toString());
    }

    /** The field's text as a number. */
    public static int parseInt(EditText field) {
        // Empty or non-digit text, such as "" or "12a", throws NumberFormatException.
        return Integer.parseInt(field.getText().toString());
    }

    /** The two parts of a URL joined. */
    public static String buildUrl(String first, String second) {
        // Plain concatenation with no separator added: "a/" and "b" give "a/b", but "a" and "b"
        // give "ab".
        return first + second;
    }
}

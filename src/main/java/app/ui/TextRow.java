/*
 * Wraps a single inflated text view as a RecyclerView row holder. The private constructor means
 * rows are only made through inflate.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import teldaren.online.play.R;

/** A list row that is a single text view (simple_list_item_2), as the plain lists show entries. */
public final class TextRow extends RecyclerView.ViewHolder {
    public final TextView text;

    private TextRow(TextView text) {
        super(text);
        this.text = text;
    }

    public static TextRow inflate(ViewGroup parent) {
        // The layout's root must be a TextView for this cast. attachToRoot is false because
        // RecyclerView adds the row itself, while parent still supplies the layout parameters.
        return new TextRow((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_2, parent, false));
    }
}

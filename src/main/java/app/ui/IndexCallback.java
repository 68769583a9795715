/*
 * Callback that passes a selected integer index to its implementer.
 */
package app.ui;

public interface IndexCallback {
    void onIndexSelected(int index);
}

/*
 * Shows an approval message when a completed bank-detail row is tapped.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/** A completed bank-detail request: tells the user that these details are in use. */
public final class completedClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The tapped view's context must be an Activity for this cast.
        DialogHelper.showMsgDialog((Activity) view.getContext(), "These details were approved");
    }
}

package app.ui;

import android.view.View;

/** A completed bank-detail request has nothing more to show. */
public final class completedClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

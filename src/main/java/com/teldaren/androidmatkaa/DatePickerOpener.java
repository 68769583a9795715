/*
 * Shows the date picker dialog it was given whenever the view it is attached to is clicked.
 */
package com.teldaren.androidmatkaa;

import android.app.DatePickerDialog;
import android.view.View;

public final class DatePickerOpener implements View.OnClickListener {

    public final DatePickerDialog datePickerDialog;

    public DatePickerOpener(final DatePickerDialog datePickerDialog) {
        this.datePickerDialog = datePickerDialog;
    }

    @Override
    public final void onClick(final View v) {
        datePickerDialog.show();
    }

}

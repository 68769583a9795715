/*
 * Closes the SpMotor screen by calling its finish method when the attached view is tapped.
 */
package app.ui;

import android.view.View;

import com.teldaren.androidmatkaa.SpMotor;

public final class MotorFinishClickListener implements View.OnClickListener {
    public final SpMotor motor;

    public MotorFinishClickListener(SpMotor activity) {
        this.motor = activity;
    }

    @Override
    public final void onClick(View view) {
        motor.finish();
    }
}

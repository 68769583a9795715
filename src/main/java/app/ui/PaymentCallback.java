package app.ui;

/** The screen a UPI payment's result goes back to (deposit_money). */
public interface PaymentCallback {
}

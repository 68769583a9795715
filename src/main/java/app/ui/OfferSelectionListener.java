package app.ui;

/** The screen whose amount a deposit offer fills when chosen (deposit_money). */
public interface OfferSelectionListener {
}

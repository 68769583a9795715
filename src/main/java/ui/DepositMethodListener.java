package ui;

import app.ui.OfferSelectionListener;

/** The deposit screen, where the payment methods and offers are chosen. */
public interface DepositMethodListener extends OfferSelectionListener {
}

/*
 * Holds the two identifiers a UPI app gives back for a payment; both are final and set once.
 */
package ui;

/** What a UPI app reported for a payment: its transaction id and the app's reference. */
public final class UpiTransaction {
    public final String txnId;
    public final String txnRef;

    public UpiTransaction(String txnId, String txnRef) {
        this.txnId = txnId;
        this.txnRef = txnRef;
    }
}

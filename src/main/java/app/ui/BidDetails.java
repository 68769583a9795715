/*
 * Holds a passbook bet's details; showExtra is fixed at construction, while the text fields stay
 * null until assigned.
 */
package app.ui;

/** A passbook entry's bet details, shown when the entry is expanded. */
public final class BidDetails {
    public final boolean showExtra;
    public String type;
    public String game;
    public String market;
    public String playedFor;
    public String winRatio;
    public String bidAmount;
    public String status;
    public String number;

    public BidDetails(boolean showExtra) {
        this.showExtra = showExtra;
    }
}

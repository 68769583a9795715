// Part of the server stand-in: payouts. A user's payout details (bank account and UPI ids): the
// first ones saved count at once, a later change waits for the operator (/stub/bank). Withdrawing
// needs the details, at least min_withdraw and at most the wallet; the amount is taken from the
// wallet when asked for, and given back when the operator rejects the request (/stub/withdraw).
// Coins move between two accounts when the sender's password confirms it. The content pages are
// asked for on withdraw-details-get too (onlyContent).
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps three in-memory stores that its handlers share: the current details per mobile, every
 * saved Change, and every Withdrawal, each list in the order it was made. save checks and records
 * a Change, and applies it at once only when that mobile has no details yet. The two operator
 * handlers walk their list from the start and act on the earliest pending entry, while the history
 * and request lists are read back newest first. A withdrawal holds the details map in force when
 * it was made, and its amount leaves the wallet through accounts.move at once. Amounts must be one
 * to nine digits, else points gives -1, which transfer refuses as not positive.
 */
final class Payouts {
    /** The details' fields, as the app sends them. */
    static final String[] FIELDS = {"name", "acno", "bank", "ifsc", "branch", "upi", "paytm", "gpay", "phonepe"};

    /** One saving of payout details; status "0" pending, "1" done, "2" rejected. */
    static final class Change {
        final String mobile;
        final Map<String, String> details = new HashMap<>();
        final LocalDate date = LocalDate.now();
        String status;

        Change(String mobile) {
            this.mobile = mobile;
        }
    }

    /** A withdrawal request: Pending, Successful or Rejected. */
    static final class Withdrawal {
        final String mobile;
        final long amount;
        final Map<String, String> details;
        final LocalDate date = LocalDate.now();
        String status = "Pending";

        Withdrawal(String mobile, long amount, Map<String, String> details) {
            this.mobile = mobile;
            this.amount = amount;
            this.details = details;
        }
    }

    private final StubServer server;
    private final Pages pages;
    private final Map<String, Map<String, String>> details = new HashMap<>();
    private final List<Change> changes = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();

    Payouts(StubServer server, Pages pages) {
        this.server = server;
        this.pages = pages;
        server.endpoint("/api/withdraw-details-get", this::detailsOf);
        server.endpoint("/api/withdraw-details", this::save);
        server.endpoint("/api/bank_history.php", this::bankHistory);
        server.endpoint("/stub/bank", this::decideChange);
        server.endpoint("/api/withdraw", this::withdraw);
        server.endpoint("/api/withdraw-requests", this::requests);
        server.endpoint("/stub/withdraw", this::decideWithdrawal);
        server.endpoint("/api/transfer.php", this::transfer);
    }

    private JSONObject detailsOf(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        if (p.containsKey("onlyContent")) {
            return pages.content(p.get("onlyContent"));
        }
        Map<String, String> saved = details.get(user.mobile);
        return StubServer.json().put("success", true).putOpt("details", saved == null ? null : new JSONObject(saved));
    }

    private JSONObject save(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        Change change = new Change(user.mobile);
        for (String field : FIELDS) {
            change.details.put(field, p.getOrDefault(field, "").trim());
        }
        Map<String, String> d = change.details;
        boolean bank = !d.get("acno").isEmpty();
        if (d.get("name").isEmpty() || (bank && (d.get("ifsc").isEmpty() || d.get("bank").isEmpty()))
                || (!bank && (d.get("upi") + d.get("paytm") + d.get("gpay") + d.get("phonepe")).isEmpty())) {
            return Accounts.fail("Enter the holder's name and a bank account (with its bank and IFSC) or a UPI id");
        }
        changes.add(change);
        if (details.containsKey(user.mobile)) {
            change.status = "0";
            return StubServer.json().put("success", true).put("msg", "Your change request was sent for approval");
        }
        change.status = "1";
        details.put(user.mobile, d);
        return StubServer.json().put("success", true).put("msg", "Your payout details were saved");
    }

    private JSONObject bankHistory(Map<String, String> p) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = changes.size() - 1; i >= 0; i--) {
            Change c = changes.get(i);
            if (c.mobile.equals(p.get("mobile"))) {
                Map<String, String> d = c.details;
                data.put(StubServer.json().put("ac", d.get("acno")).put("holder", d.get("name")).put("upi", d.get("upi"))
                        .put("ifsc", d.get("ifsc")).put("bank", d.get("bank")).put("paytm", d.get("paytm")).put("phonepe", d.get("phonepe"))
                        .put("gpay", d.get("gpay")).put("branch", d.get("branch")).put("status", c.status).put("date", c.date.format(History.DATE)));
            }
        }
        return StubServer.json().put("success", true).put("data", data);
    }

    /** The operator's decision (approve 1/0) on the oldest pending change of the mobile number. */
    private JSONObject decideChange(Map<String, String> p) throws JSONException {
        for (Change c : changes) {
            if (c.mobile.equals(p.get("mobile")) && c.status.equals("0")) {
                c.status = p.get("approve").equals("1") ? "1" : "2";
                if (c.status.equals("1")) {
                    details.put(c.mobile, c.details);
                }
                return StubServer.json().put("success", true).put("status", c.status);
            }
        }
        return Accounts.fail("No pending change");
    }

    /** A typed amount of points, or -1 when it is not a whole number of at most nine digits. */
    private static long points(String amount) {
        return amount.matches("[0-9]{1,9}") ? Long.parseLong(amount) : -1;
    }

    /** Opening the screen (no amount) gives the rules and the wallet; with an amount, a request. */
    private JSONObject withdraw(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        String content = pages.text(p.getOrDefault("getContent", ""));
        if (!p.containsKey("amount")) {
            return StubServer.json().put("success", true).put("content", content).put("wallet", String.valueOf(user.wallet));
        }
        long amount = points(p.get("amount").trim());
        long min = Long.parseLong(server.config.getOrDefault("min_withdraw", "1000"));
        String refusal = null;
        if (amount < min) {
            refusal = "Minimum withdraw is " + min;
        } else if (amount > user.wallet) {
            refusal = "You don't have enough coin balance";
        } else if (!details.containsKey(user.mobile)) {
            refusal = "Update your withdraw details first";
        }
        if (refusal != null) {
            return Accounts.fail(refusal).put("msg", refusal).put("content", content);
        }
        withdrawals.add(new Withdrawal(user.mobile, amount, details.get(user.mobile)));
        server.accounts.move(user, -amount, "Withdraw request", null);
        return StubServer.json().put("success", true).put("content", content).put("wallet", String.valueOf(user.wallet))
                .put("msg", "Your withdraw request was sent");
    }

    private JSONObject requests(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        JSONArray data = new JSONArray();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = withdrawals.get(i);
            if (w.mobile.equals(user.mobile)) {
                data.put(StubServer.json().put("amount", String.valueOf(w.amount)).put("ac", w.details.get("acno").isEmpty() ? w.details.get("upi") : w.details.get("acno"))
                        .put("date", w.date.format(History.DATE)).put("status", w.status).put("bank", w.details.get("bank"))
                        .put("holder", w.details.get("name")).put("ifsc", w.details.get("ifsc")));
            }
        }
        return StubServer.json().put("success", true).put("data", data);
    }

    /** The operator's decision (approve 1/0) on the oldest pending withdrawal of the mobile number. */
    private JSONObject decideWithdrawal(Map<String, String> p) throws JSONException {
        for (Withdrawal w : withdrawals) {
            if (w.mobile.equals(p.get("mobile")) && w.status.equals("Pending")) {
                w.status = p.get("approve").equals("1") ? "Successful" : "Rejected";
                if (w.status.equals("Rejected")) {
                    server.accounts.move(server.accounts.byMobile.get(w.mobile), w.amount, "Withdraw rejected", null);
                }
                return StubServer.json().put("success", true).put("status", w.status);
            }
        }
        return Accounts.fail("No pending withdrawal");
    }

    private JSONObject transfer(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        Accounts.Account to = server.accounts.byMobile.get(p.getOrDefault("mobile", ""));
        long amount = points(p.getOrDefault("amount", ""));
        if (!server.accounts.passwordMatches(user, p.getOrDefault("password", ""))) {
            return Accounts.fail("Wrong password");
        }
        if (to == null || to == user) {
            return Accounts.fail("No other account has this mobile number");
        }
        if (amount <= 0 || amount > user.wallet) {
            return Accounts.fail("You don't have enough balance");
        }
        server.accounts.move(user, -amount, "Transfer to " + to.mobile, null);
        server.accounts.move(to, amount, "Transfer from " + user.mobile, null);
        return StubServer.json().put("success", true).put("wallet", String.valueOf(user.wallet)).put("msg", "Coins sent to " + to.mobile);
    }
}

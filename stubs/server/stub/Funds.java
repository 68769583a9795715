// Part of the server stand-in: deposits. A manual deposit is a request that the operator approves
// or rejects; an approved one credits the wallet.
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Funds {
    /** A manual deposit request. */
    static final class Request {
        final int id;
        final String mobile;
        final long amount;
        final String transactionId;
        final LocalDate date = LocalDate.now();
        String status = "Pending";

        Request(int id, String mobile, long amount, String transactionId) {
            this.id = id;
            this.mobile = mobile;
            this.amount = amount;
            this.transactionId = transactionId;
        }
    }

    private final StubServer server;
    final List<Request> requests = new ArrayList<>();

    Funds(StubServer server) {
        this.server = server;
        server.endpoint("/api/create-payment-request", this::create);
        server.endpoint("/api/payment-requests", this::list);
        server.endpoint("/stub/payment", this::decide);
    }

    private JSONObject create(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        long amount;
        try {
            amount = Long.parseLong(p.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            return Accounts.fail("Enter a valid amount");
        }
        long min = Long.parseLong(server.config.getOrDefault("min_deposit", "10"));
        if (amount < min) {
            return Accounts.fail("Minimum deposit is " + min);
        }
        if (p.getOrDefault("transaction_id", "").isBlank() || p.getOrDefault("image", "").isBlank()) {
            return Accounts.fail("Add the transaction id and the payment's screenshot");
        }
        requests.add(new Request(requests.size() + 1, user.mobile, amount, p.get("transaction_id")));
        return StubServer.json().put("success", true).put("msg", "Your deposit request was sent");
    }

    private JSONObject list(Map<String, String> p) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request r = requests.get(i);
            if (r.mobile.equals(p.get("mobile"))) {
                data.put(StubServer.json().put("date", r.date.format(History.DATE)).put("amount", String.valueOf(r.amount))
                        .put("status", r.status));
            }
        }
        return StubServer.json().put("data", data);
    }

    /** The operator's decision (approve 1/0) on the oldest pending request of the mobile number. */
    private JSONObject decide(Map<String, String> p) throws JSONException {
        for (Request r : requests) {
            if (!r.mobile.equals(p.get("mobile")) || !r.status.equals("Pending")) {
                continue;
            }
            boolean approve = p.get("approve").equals("1");
            r.status = approve ? "Approved" : "Rejected";
            if (approve) {
                server.accounts.move(server.accounts.byMobile.get(r.mobile), r.amount, "Deposit (Manual Deposit)", null);
            }
            return StubServer.json().put("success", true).put("status", r.status);
        }
        return Accounts.fail("No pending request");
    }
}

// Part of the server stand-in: deposits. A manual deposit is a request that the operator approves
// or rejects; an approved one credits the wallet. A UPI deposit is credited once the payment that
// the UPI app made (recorded on /stub/upi, as the payee's bank would) matches the started one; a
// gateway deposit once the operator has marked its order paid (/stub/gateway, as the gateway
// would) and the user comes back through the page's Pay. A deposit of an offer's pay amount
// credits its get amount.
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

    /** A deposit that the app started: through a UPI app (by its hash key) or the gateway page. */
    static final class Started {
        final String mobile;
        final long amount;
        final String type;
        boolean paid;
        /** A gateway order that the operator marked paid. */
        boolean confirmed;

        Started(String mobile, long amount, String type) {
            this.mobile = mobile;
            this.amount = amount;
            this.type = type;
        }
    }

    private final StubServer server;
    final List<Request> requests = new ArrayList<>();
    private final Map<String, Started> upiStarts = new java.util.HashMap<>();
    private final List<Started> orders = new ArrayList<>();
    /** Payments received by UPI, by the UPI app's transaction id: payee|amount|transaction ref. */
    private final Map<String, String> upiPayments = new java.util.HashMap<>();

    Funds(StubServer server) {
        this.server = server;
        server.endpoint("/api/create-payment-request", this::create);
        server.endpoint("/api/payment-requests", this::list);
        server.endpoint("/stub/payment", this::decide);
        server.endpoint("/api/payment_offers", p -> StubServer.json().put("offers", offers()));
        server.endpoint("/api/manual-payment-details", this::manualDetails);
        server.endpoint("/api/start_direct_upi", this::startUpi);
        server.endpoint("/stub/upi", p -> {
            upiPayments.put(p.get("txn_id"), p.get("pa") + "|" + p.get("am") + "|" + p.get("tr"));
            return StubServer.json().put("success", true);
        });
        server.endpoint("/api/verify_direct_upi", this::verifyUpi);
        server.endpoint("/gateway/upigateway", this::startGateway);
        server.endpoint("/gateway/page", this::gatewayPage);
        server.endpoint("/gateway/pay", this::gatewayPay);
        server.endpoint("/stub/gateway", p -> {
            Started order = order(p);
            if (order == null) {
                return Accounts.fail("No such order");
            }
            order.confirmed = true;
            return StubServer.json().put("success", true);
        });
    }

    /** Seed lines offer.<n>=pay|get, as {pay, get} pairs. */
    private List<String[]> offerLines() {
        List<String[]> lines = new ArrayList<>();
        for (int i = 1; server.seed.containsKey("offer." + i); i++) {
            lines.add(server.seed.getProperty("offer." + i).split("\\|"));
        }
        return lines;
    }

    private JSONArray offers() throws JSONException {
        JSONArray offers = new JSONArray();
        for (String[] f : offerLines()) {
            offers.put(StubServer.json().put("pay", f[0]).put("get", f[1]));
        }
        return offers;
    }

    /** What a deposit of the amount credits: an offer's get amount, or the amount itself. */
    private long credit(long amount) {
        for (String[] f : offerLines()) {
            if (Long.parseLong(f[0]) == amount) {
                return Long.parseLong(f[1]);
            }
        }
        return amount;
    }

    private void deposit(Accounts.Account user, long amount, String mode) {
        server.accounts.move(user, credit(amount), "Deposit (" + mode + ")", null);
    }

    /** Seed lines manual.<n>=qr code|upi id|bank details. */
    private JSONObject manualDetails(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        JSONArray data = new JSONArray();
        for (int i = 1; server.seed.containsKey("manual." + i); i++) {
            String[] f = server.seed.getProperty("manual." + i).split("\\|");
            data.put(StubServer.json().put("qr_code", f[0]).put("upi_id", f[1]).put("bank_details", f[2]));
        }
        return StubServer.json().put("success", true).put("data", data);
    }

    /** A deposit's checks: the session and the amount; null when both pass. */
    private JSONObject refused(Accounts.Account user, String amount) throws JSONException {
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        long min = Long.parseLong(server.config.getOrDefault("min_deposit", "10"));
        return amount.matches("[0-9]{1,9}") && Long.parseLong(amount) >= min ? null : Accounts.fail("Minimum deposit is " + min);
    }

    private JSONObject startUpi(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        String amount = p.getOrDefault("amount", "").trim();
        JSONObject refused = refused(user, amount);
        if (refused != null) {
            return refused;
        }
        if (!server.config.containsKey("direct_" + p.get("type") + "_id") || p.getOrDefault("hash_key", "").isEmpty()) {
            return Accounts.fail("This payment method is not available");
        }
        upiStarts.put(p.get("hash_key"), new Started(user.mobile, Long.parseLong(amount), p.get("type")));
        return StubServer.json().put("success", true);
    }

    private JSONObject verifyUpi(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        Started start = upiStarts.get(p.getOrDefault("hash_key", ""));
        String payment = upiPayments.get(p.getOrDefault("txn_id", ""));
        if (start == null || start.paid || !start.mobile.equals(user.mobile) || payment == null
                || !payment.equals(server.config.get("direct_" + start.type + "_id") + "|" + start.amount + "|" + p.get("txn_ref"))) {
            return Accounts.fail("Payment not received").put("msg", "Payment not received");
        }
        start.paid = true;
        upiPayments.remove(p.get("txn_id"));
        deposit(user, start.amount, start.type);
        return StubServer.json().put("success", true).put("wallet", String.valueOf(user.wallet)).put("msg", "Points added to your wallet");
    }

    private JSONObject startGateway(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        String amount = p.getOrDefault("amount", "").trim();
        JSONObject refused = refused(user, amount);
        if (refused != null) {
            return refused;
        }
        orders.add(new Started(user.mobile, Long.parseLong(amount), "upigateway"));
        return StubServer.json().put("success", true).put("url", "https://service.example/gateway/page?order=" + orders.size());
    }

    private Started order(Map<String, String> p) {
        String n = p.getOrDefault("order", "");
        return n.matches("[0-9]{1,9}") && Integer.parseInt(n) >= 1 && Integer.parseInt(n) <= orders.size() ? orders.get(Integer.parseInt(n) - 1) : null;
    }

    /** The gateway's page for an order: pay it, or cancel. */
    private JSONObject gatewayPage(Map<String, String> p) throws JSONException {
        Started order = order(p);
        if (order == null) {
            return StubServer.json().put("location", "https://failed.com/");
        }
        String link = "/gateway/pay?order=" + p.get("order") + "&status=";
        return StubServer.json().put("html", "<html><body><p>Pay " + order.amount + " INR</p><a href=\"" + link + "success\">Pay</a> <a href=\""
                + link + "cancel\">Cancel</a></body></html>");
    }

    /** Coming back from the gateway's page: success only for a marked-paid order not yet credited. */
    private JSONObject gatewayPay(Map<String, String> p) throws JSONException {
        Started order = order(p);
        if (order == null || order.paid || !order.confirmed || !"success".equals(p.get("status"))) {
            return StubServer.json().put("location", "https://failed.com/");
        }
        order.paid = true;
        deposit(server.accounts.byMobile.get(order.mobile), order.amount, order.type);
        return StubServer.json().put("location", "https://success.com/");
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
                deposit(server.accounts.byMobile.get(r.mobile), r.amount, "Manual Deposit");
            }
            return StubServer.json().put("success", true).put("status", r.status);
        }
        return Accounts.fail("No pending request");
    }
}

// Part of the server stand-in: the history lists, computed from the stored bets, results and
// wallet movements.
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class History {
    static final int PAGE = 10;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private final StubServer server;

    History(StubServer server) {
        this.server = server;
        server.endpoint("/api/games", this::bids);
        server.endpoint("/api/result-history", this::results);
        server.endpoint("/api/passbook", this::passbook);
        server.endpoint("/api/transaction_history.php", p -> movements(p, false));
        server.endpoint("/api/ledger", p -> movements(p, false));
        server.endpoint("/api/deposit-history", p -> movements(p, true));
    }

    /** "main" for a main market's bet, else the kind of the slot it was placed on. */
    private String type(Games.Bet b) {
        for (Slots.Slot s : server.slots.slots) {
            if (!b.timing.isEmpty() && s.market.equals(b.market)) {
                return s.kind;
            }
        }
        return "main";
    }

    /** The rows of one page (1-based; 0 is the first), newest first, with the page count. */
    private static JSONObject page(JSONObject reply, List<JSONObject> rows, String array, String page) throws JSONException {
        int current = Math.max(1, Integer.parseInt(page.isEmpty() ? "0" : page));
        JSONArray list = new JSONArray();
        for (int i = rows.size() - 1 - (current - 1) * PAGE, n = 0; i >= 0 && n < PAGE; i--, n++) {
            list.put(rows.get(i));
        }
        return reply.put(array, list).put("total_pages", Math.max(1, (rows.size() + PAGE - 1) / PAGE)).put("current_page", current);
    }

    /** Bid history: the user's bets of a type, filtered by session, outcome and market, paged. */
    private JSONObject bids(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        server.games.settle();
        String type = p.getOrDefault("type", "main");
        Set<String> sessions = flags(p, "open", "OPEN", "close", "CLOSE");
        Set<String> outcomes = flags(p, "win", "win", "loss", "loss", "pending", "pending");
        String selected = p.getOrDefault("selected_games", "");
        Set<String> markets = new LinkedHashSet<>(selected.isEmpty() ? List.of() : Arrays.asList(selected.split(",")));
        List<JSONObject> rows = new ArrayList<>();
        Set<String> names = new LinkedHashSet<>();
        for (Games.Bet b : server.games.bets) {
            if (!b.mobile.equals(user.mobile) || !type(b).equals(type)) {
                continue;
            }
            names.add(b.market);
            if ((sessions.isEmpty() || sessions.contains(b.session)) && (outcomes.isEmpty() || outcomes.contains(b.status))
                    && (markets.isEmpty() || markets.contains(b.market))) {
                rows.add(StubServer.json().put("date", b.placed.format(DATE)).put("time", b.placed.toLocalTime().format(Markets.TIME))
                        .put("amount", String.valueOf(b.amount)).put("bid_id", String.valueOf(b.id)).put("game", b.game)
                        .put("bid_status", b.status).put("market", b.market + (b.timing.isEmpty() ? " " + b.session : " " + b.timing))
                        .put("number", b.number));
            }
        }
        JSONObject reply = StubServer.json();
        if ("1".equals(p.get("FRESH_DATA"))) {
            reply.put("markets", new JSONArray(names));
        }
        return page(reply, rows, "bids", p.getOrDefault("page", "0"));
    }

    /** The values of the flags set to "1"; none set means no filter. */
    private static Set<String> flags(Map<String, String> p, String... pairs) {
        Set<String> set = new LinkedHashSet<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if ("1".equals(p.get(pairs[i]))) {
                set.add(pairs[i + 1]);
            }
        }
        return set;
    }

    /** A day's results: the main markets declared that day, or the starline or jackpot draws made. */
    private JSONObject results(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        String date = p.getOrDefault("date", LocalDate.now().toString());
        String type = p.getOrDefault("type", "main");
        JSONArray data = new JSONArray();
        if (type.equals("main") || type.isEmpty()) {
            for (Map.Entry<String, String> e : server.markets.results.entrySet()) {
                if (e.getKey().startsWith(date + "|")) {
                    Markets.Market m = server.markets.markets.get(e.getKey().substring(date.length() + 1));
                    data.put(StubServer.json().put("market", m.name).put("result", e.getValue())
                            .put("time", m.openTime.format(Markets.TIME) + " - " + m.closeTime.format(Markets.TIME)));
                }
            }
        } else if (date.equals(LocalDate.now().toString())) {
            for (Slots.Slot s : server.slots.slots) {
                if (s.kind.equals(type) && !server.slots.open(s)) {
                    data.put(StubServer.json().put("market", s.market).put("result", s.result).put("time", s.label()));
                }
            }
        }
        return StubServer.json().put("data", data);
    }

    /** The passbook: every wallet movement with the balances around it and its bet, paged. */
    private JSONObject passbook(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        server.games.settle();
        List<JSONObject> rows = new ArrayList<>();
        for (Accounts.Movement m : server.accounts.movements.getOrDefault(user.mobile, List.of())) {
            JSONObject row = StubServer.json().put("date", m.at.format(DATE) + " " + m.at.toLocalTime().format(Markets.TIME))
                    .put("amount", String.valueOf(Math.abs(m.amount))).put("type", m.amount >= 0 ? "credit" : "debit")
                    .put("remark", m.remark).put("before_wallet", String.valueOf(m.before)).put("after_wallet", String.valueOf(m.after));
            if (m.bet != null) {
                Games.Bet b = m.bet;
                row.put("exp", StubServer.json().put("type", b.session).put("game", b.game).put("market", b.market)
                        .put("played_for", b.timing.isEmpty() ? b.session : b.timing)
                        .put("win_ratio", server.seed.getProperty("payout." + b.game, "0")).put("bid_amount", String.valueOf(b.amount))
                        .put("status", b.status).put("number", b.number));
            }
            rows.add(row);
        }
        return page(StubServer.json(), rows, "data", p.getOrDefault("current_page", "0"));
    }

    /** The wallet's movements (or only its deposits) for the account the mobile number names, newest first, and its balance. */
    private JSONObject movements(Map<String, String> p, boolean deposits) throws JSONException {
        Accounts.Account user = p.containsKey("session") ? server.accounts.user(p) : server.accounts.byMobile.get(p.get("mobile"));
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        server.games.settle();
        JSONArray data = new JSONArray();
        List<Accounts.Movement> list = server.accounts.movements.getOrDefault(user.mobile, List.of());
        for (int i = list.size() - 1; i >= 0; i--) {
            Accounts.Movement m = list.get(i);
            if (!deposits || m.remark.startsWith("Deposit")) {
                data.put(StubServer.json().put("date", m.at.format(DATE)).put("amount", (m.amount >= 0 ? "+" : "") + m.amount)
                        .put("remark", m.remark));
            }
        }
        return StubServer.json().put("data", data).put("wallet", String.valueOf(user.wallet));
    }
}

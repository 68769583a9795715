// Part of the server stand-in: placing bets. The app sends no game name, so each number's form
// says its game; the market's clock says which sessions still take bets.
package stub;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Games {
    static final int MIN_BID = 5;
    static final int MAX_BID = 10000;
    /** The 220 panas: three digits in rising order, 0 counting as the highest. */
    static final Set<String> PANAS = new HashSet<>();

    static {
        String order = "1234567890";
        for (int a = 0; a < 10; a++) {
            for (int b = a; b < 10; b++) {
                for (int c = b; c < 10; c++) {
                    PANAS.add("" + order.charAt(a) + order.charAt(b) + order.charAt(c));
                }
            }
        }
    }

    /** One bet as the server keeps it. */
    static final class Bet {
        final int id;
        final String mobile;
        final String market;
        final String timing;
        final String game;
        final String number;
        final String session;
        final long amount;
        final LocalDateTime placed;
        String status = "pending";

        Bet(int id, String mobile, String market, String timing, String game, String number, String session, long amount, LocalDateTime placed) {
            this.id = id;
            this.mobile = mobile;
            this.market = market;
            this.timing = timing;
            this.game = game;
            this.number = number;
            this.session = session;
            this.amount = amount;
            this.placed = placed;
        }
    }

    private final StubServer server;
    final List<Bet> bets = new ArrayList<>();

    Games(StubServer server) {
        this.server = server;
        server.endpoint("/api/place-bet", this::placeBet);
        server.endpoint("/stub/bets", p -> {
            org.json.JSONArray list = new org.json.JSONArray();
            for (Bet b : bets) {
                if (b.mobile.equals(p.get("mobile"))) {
                    list.put(StubServer.json().put("number", b.number).put("amount", b.amount).put("session", b.session)
                            .put("game", b.game).put("market", b.market).put("timing", b.timing).put("status", b.status));
                }
            }
            return StubServer.json().put("bets", list);
        });
    }

    /** The game of a number, or null when it is no valid number of any game. */
    static String game(String number) {
        if (number.matches("[0-9]")) {
            return "single";
        }
        if (number.matches("[0-9]{2}")) {
            return "jodi";
        }
        if (PANAS.contains(number)) {
            boolean triple = number.charAt(0) == number.charAt(2);
            boolean twin = number.charAt(0) == number.charAt(1) || number.charAt(1) == number.charAt(2);
            return triple ? "triple_pana" : twin ? "double_pana" : "single_pana";
        }
        String[] parts = number.split("-");
        if (parts.length == 2) {
            String left = parts[0].trim();
            String right = parts[1].trim();
            if (PANAS.contains(left) && PANAS.contains(right)) {
                return "full_sangam";
            }
            if ((PANAS.contains(left) && right.matches("[0-9]")) || (left.matches("[0-9]") && PANAS.contains(right))) {
                return "half_sangam";
            }
        }
        return null;
    }

    private JSONObject placeBet(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        String timing = p.getOrDefault("timing", "");
        Session market = server.session(p.getOrDefault("market", ""), timing);
        if (market == null) {
            return Accounts.fail("Unknown market");
        }
        String[] numbers = p.getOrDefault("number", "").split(",", -1);
        String[] amounts = p.getOrDefault("amount", "").split(",", -1);
        String[] types = p.getOrDefault("types", "").split(",", -1);
        if (p.getOrDefault("number", "").isEmpty() || numbers.length != amounts.length) {
            return Accounts.fail("No bids to place");
        }
        List<Bet> placed = new ArrayList<>();
        long total = 0;
        LocalDateTime now = LocalDateTime.of(java.time.LocalDate.now(), server.markets.now());
        for (int i = 0; i < numbers.length; i++) {
            String number = numbers[i].trim();
            String game = game(number);
            if (game == null || !market.allows(game)) {
                return Accounts.fail(number + " is not a valid number for this game");
            }
            long amount;
            try {
                amount = Long.parseLong(amounts[i].trim());
            } catch (NumberFormatException e) {
                return Accounts.fail("Enter a valid amount");
            }
            if (amount < MIN_BID || amount > MAX_BID) {
                return Accounts.fail("Each bid must be between " + MIN_BID + " and " + MAX_BID + " points");
            }
            String type = (types.length == numbers.length ? types[i] : types[0]).trim().toUpperCase();
            String session = market.session(game, type);
            if (session == null) {
                return Accounts.fail("Betting is closed for " + (type.isEmpty() ? "this game" : type) + " in " + market.name());
            }
            total += amount;
            placed.add(new Bet(bets.size() + placed.size() + 1, user.mobile, market.name(), timing, game, number, session, amount, now));
        }
        if (total > user.wallet) {
            return Accounts.fail("Insufficient balance");
        }
        bets.addAll(placed);
        for (Bet b : placed) {
            server.accounts.move(user, -b.amount, "Bid placed in " + market.name(), b);
        }
        return StubServer.json().put("success", true).put("msg", "Bid placed").put("wallet", String.valueOf(user.wallet))
                .put("market", market.name()).put("is_open", market.openRuns() ? "1" : "0").put("is_close", market.closeRuns() ? "1" : "0");
    }

    /**
     * Settles the pending bets whose draw is known: a win credits the amount times the game's
     * payout (seed payout.<game>), a loss only marks the bet.
     */
    void settle() {
        for (Bet b : bets) {
            Boolean won = b.status.equals("pending") ? (b.timing.isEmpty() ? server.markets.wins(b) : server.slots.wins(b)) : null;
            if (won != null) {
                b.status = won ? "win" : "loss";
                if (won) {
                    long payout = Long.parseLong(server.seed.getProperty("payout." + b.game, "0"));
                    server.accounts.move(server.accounts.byMobile.get(b.mobile), b.amount * payout, "Won in " + b.market, b);
                }
            }
        }
    }

    /** A market as a bet sees it: its name, which games it takes, and which sessions run now. */
    interface Session {
        String name();

        boolean openRuns();

        boolean closeRuns();

        boolean allows(String game);

        /** The session a bid of this game and type falls in, or null when it is closed. */
        default String session(String game, String type) {
            boolean both = game.equals("jodi") || game.endsWith("sangam");
            if (both || type.equals("OPEN")) {
                return openRuns() ? "OPEN" : null;
            }
            if (type.equals("CLOSE")) {
                return closeRuns() ? "CLOSE" : null;
            }
            return openRuns() ? "OPEN" : closeRuns() ? "CLOSE" : null;
        }
    }
}

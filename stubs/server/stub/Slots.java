// Part of the server stand-in: the starline and jackpot draws. Each market draws at fixed times of
// the day; a slot takes bets until its time, and its result shows once it is drawn.
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

final class Slots {
    /** One draw of a starline or jackpot market. */
    static final class Slot {
        final String kind;
        final String market;
        final LocalTime time;
        final String result;

        Slot(String kind, String market, LocalTime time, String result) {
            this.kind = kind;
            this.market = market;
            this.time = time;
            this.result = result;
        }

        String label() {
            return time.format(Markets.TIME);
        }
    }

    private final StubServer server;
    final List<Slot> slots = new ArrayList<>();
    private final Properties seed;

    /** Seed lines starline.<n> and jackpot.<n>=market|draw HH:mm|result; rates.<kind>.<game>=payout. */
    Slots(StubServer server, Properties seed) {
        this.server = server;
        this.seed = seed;
        for (String kind : new String[]{"starline", "jackpot"}) {
            for (int i = 1; seed.containsKey(kind + "." + i); i++) {
                String[] f = seed.getProperty(kind + "." + i).split("\\|");
                slots.add(new Slot(kind, f[0], LocalTime.parse(f[1]), f[2]));
            }
        }
        server.endpoint("/api/starline", p -> draws(p, "starline"));
        server.endpoint("/api/jackpot", p -> draws(p, "jackpot"));
        server.endpoint("/api/market_list_starline", p -> {
            Accounts.Account user = server.accounts.user(p);
            if (user == null || user.blocked) {
                return Accounts.sessionError(user);
            }
            return StubServer.json().put("markets", new JSONArray(markets("starline")));
        });
    }

    private Set<String> markets(String kind) {
        Set<String> names = new LinkedHashSet<>();
        for (Slot s : slots) {
            if (s.kind.equals(kind)) {
                names.add(s.market);
            }
        }
        return names;
    }

    boolean open(Slot s) {
        return server.markets.now().isBefore(s.time);
    }

    /** The rates and the draws of the kind: of the market asked for, or of every market of it. */
    private JSONObject draws(Map<String, String> p, String kind) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        String market = p.getOrDefault("market", "");
        boolean one = markets(kind).contains(market);
        JSONObject rates = StubServer.json();
        String prefix = "rates." + kind + ".";
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                rates.put(key.substring(prefix.length()), seed.getProperty(key));
            }
        }
        JSONArray games = new JSONArray();
        for (Slot s : slots) {
            if (s.kind.equals(kind) && (!one || s.market.equals(market))) {
                String result = open(s) ? (kind.equals("jackpot") ? "**" : "***-*") : s.result;
                games.put(StubServer.json().put("name", s.label()).put("name2", s.market).put("market", s.market)
                        .put("time", s.label()).put("is_open", open(s) ? "1" : "0").put("result", result));
            }
        }
        return StubServer.json().put("rates", rates).put("games", games);
    }

    /** Whether a slot's bet won, or null until the slot is drawn: starline "pana-digit", jackpot a jodi. */
    Boolean wins(Games.Bet b) {
        for (Slot s : slots) {
            if (s.market.equals(b.market) && s.label().equals(b.timing) && !open(s)) {
                String[] draw = s.result.split("-");
                if (s.kind.equals("jackpot")) {
                    return b.number.equals(b.game.equals("jodi") ? s.result : s.result.substring(1));
                }
                return b.number.equals(b.game.equals("single") ? draw[1] : draw[0]);
            }
        }
        return null;
    }

    /** The slot a bet names by market and time label: starline takes single digits and panas, jackpot jodis and digits. */
    Games.Session session(String market, String timing) {
        for (Slot s : slots) {
            if (s.market.equals(market) && s.label().equals(timing)) {
                return new Games.Session() {
                    public String name() {
                        return s.market;
                    }

                    public boolean openRuns() {
                        return open(s);
                    }

                    public boolean closeRuns() {
                        return false;
                    }

                    public boolean allows(String game) {
                        return s.kind.equals("jackpot") ? game.equals("jodi") || game.equals("single") : game.equals("single") || game.endsWith("pana");
                    }
                };
            }
        }
        return null;
    }
}

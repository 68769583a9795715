// Part of the server stand-in: the markets, their times and results, the clock that opens and
// closes them, and the home screen's reply.
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

final class Markets {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    /** One main market: betting on the open session runs until openTime, on the close until closeTime. */
    static final class Market {
        final String name;
        final LocalTime openTime;
        final LocalTime closeTime;
        String openPana = "";
        String closePana = "";
        boolean holiday;

        Market(String name, LocalTime openTime, LocalTime closeTime) {
            this.name = name;
            this.openTime = openTime;
            this.closeTime = closeTime;
        }

        /** "***-**-***" until declared, then "123-6" and "123-68-459". */
        String result() {
            if (openPana.isEmpty()) {
                return "***-**-***";
            }
            String open = openPana + "-" + digit(openPana);
            return closePana.isEmpty() ? open : open + digit(closePana) + "-" + closePana;
        }
    }

    /** A pana's digit: the last digit of the sum of its digits. */
    static int digit(String pana) {
        int sum = 0;
        for (char c : pana.toCharArray()) {
            sum += c - '0';
        }
        return sum % 10;
    }

    private final StubServer server;
    final Map<String, Market> markets = new LinkedHashMap<>();
    /** The time of day the server acts on; null follows the machine's clock. */
    LocalTime fixedTime;
    /** Home's banners (image URL, data), its one-time message (id, image, text) and the notifications. */
    final java.util.List<String[]> banners = new java.util.ArrayList<>();
    String[] message;
    final java.util.List<String[]> notifications = new java.util.ArrayList<>();

    /** Seed lines market.<n>=name|open HH:mm|close HH:mm. */
    Markets(StubServer server, Properties seed) {
        this.server = server;
        Map<Integer, String> lines = new TreeMap<>();
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith("market.")) {
                lines.put(Integer.parseInt(key.substring("market.".length())), seed.getProperty(key));
            }
        }
        for (String line : lines.values()) {
            String[] f = line.split("\\|");
            markets.put(f[0], new Market(f[0], LocalTime.parse(f[1]), LocalTime.parse(f[2])));
        }
        for (int i = 1; seed.containsKey("banner." + i); i++) {
            banners.add(seed.getProperty("banner." + i).split("\\|", -1));
        }
        if (seed.containsKey("message")) {
            message = seed.getProperty("message").split("\\|", -1);
        }
        for (int i = 1; seed.containsKey("notification." + i); i++) {
            notifications.add(seed.getProperty("notification." + i).split("\\|", -1));
        }
    }

    void register() {
        server.endpoint("/api/home", this::home);
        server.endpoint("/stub/clock", p -> {
            String time = p.getOrDefault("time", "");
            fixedTime = time.isEmpty() ? null : LocalTime.parse(time);
            return StubServer.json().put("success", true);
        });
        server.endpoint("/stub/market", this::control);
        server.endpoint("/api/market_list", p -> list(p, true));
        server.endpoint("/api/market-list", p -> list(p, false));
    }

    /** The main markets: with their times and sessions (the market list of a game), or their names (the charts). */
    private JSONObject list(Map<String, String> p, boolean times) throws JSONException {
        Accounts.Account a = server.accounts.user(p);
        if (a == null || a.blocked) {
            return Accounts.sessionError(a);
        }
        JSONArray list = new JSONArray();
        for (Market m : markets.values()) {
            list.put(!times ? m.name : StubServer.json().put("market", m.name).put("is_open", openRuns(m) ? "1" : "0")
                    .put("is_close", closeRuns(m) ? "1" : "0").put("open_time", m.openTime.format(TIME)).put("close_time", m.closeTime.format(TIME)));
        }
        return StubServer.json().put("markets", list);
    }

    /** The operator's desk: declares a market's open or close pana, or marks it on holiday today. */
    private JSONObject control(Map<String, String> p) throws JSONException {
        Market m = markets.get(p.get("market"));
        if (m == null) {
            return Accounts.fail("No such market");
        }
        if (p.containsKey("open")) {
            m.openPana = p.get("open");
        }
        if (p.containsKey("close")) {
            m.closePana = p.get("close");
        }
        if (p.containsKey("holiday")) {
            m.holiday = p.get("holiday").equals("1");
        }
        if (!m.openPana.isEmpty()) {
            results.put(java.time.LocalDate.now() + "|" + m.name, m.result());
        }
        server.games.settle();
        return StubServer.json().put("success", true).put("result", m.result());
    }

    /** Whether a main market's bet won, or null while its draw is not known. */
    Boolean wins(Games.Bet b) {
        Market m = markets.get(b.market);
        String open = m.openPana;
        String close = m.closePana;
        boolean both = !open.isEmpty() && !close.isEmpty();
        String[] pair = b.number.split(" - ");
        switch (b.game) {
            case "jodi":
                return both ? b.number.equals("" + digit(open) + digit(close)) : null;
            case "half_sangam":
                return both ? (pair[0].length() == 1 ? pair[0].equals("" + digit(open)) && pair[1].equals(close)
                        : pair[0].equals(open) && pair[1].equals("" + digit(close))) : null;
            case "full_sangam":
                return both ? pair[0].equals(open) && pair[1].equals(close) : null;
            default:
                String pana = b.session.equals("OPEN") ? open : close;
                return pana.isEmpty() ? null : b.number.equals(b.game.equals("single") ? "" + digit(pana) : pana);
        }
    }

    /** The declared results of the main markets, by "date|market". */
    final Map<String, String> results = new LinkedHashMap<>();

    LocalTime now() {
        return fixedTime != null ? fixedTime : LocalTime.now();
    }

    boolean openRuns(Market m) {
        return !m.holiday && now().isBefore(m.openTime);
    }

    boolean closeRuns(Market m) {
        return !m.holiday && now().isBefore(m.closeTime);
    }

    /** A main market takes every game; its clock opens and closes the sessions. */
    Games.Session session(Market m) {
        return new Games.Session() {
            public String name() {
                return m.name;
            }

            public boolean openRuns() {
                return Markets.this.openRuns(m);
            }

            public boolean closeRuns() {
                return Markets.this.closeRuns(m);
            }

            public boolean allows(String game) {
                return true;
            }
        };
    }

    private JSONObject home(Map<String, String> p) throws JSONException {
        Accounts.Account a = server.accounts.user(p);
        if (a == null || a.blocked) {
            return Accounts.sessionError(a).put("auth", false);
        }
        JSONObject reply = StubServer.json().put("auth", true).put("wallet", String.valueOf(a.wallet));
        Map<String, String> settings = server.settings(a);
        String hash = StubServer.hash(settings.toString());
        if (!hash.equals(p.get("hash"))) {
            JSONArray data = new JSONArray();
            for (Map.Entry<String, String> e : settings.entrySet()) {
                data.put(StubServer.item(e.getKey(), e.getValue()));
            }
            reply.put("data", data.put(StubServer.item("setting_hash", hash)));
        }
        JSONArray result = new JSONArray();
        for (Market m : markets.values()) {
            result.put(StubServer.json().put("market", m.name).put("result", m.result())
                    .put("is_open", openRuns(m) ? "1" : "0").put("is_close", closeRuns(m) ? "1" : "0")
                    .put("open_time", m.holiday ? "HOLIDAY" : m.openTime.format(TIME)).put("close_time", m.closeTime.format(TIME)));
        }
        reply.put("result", result);
        if (!banners.isEmpty()) {
            JSONArray images = new JSONArray();
            for (String[] b : banners) {
                images.put(StubServer.json().put("image", b[0]).put("data", b[1]));
            }
            reply.put("images", images);
        }
        if (message != null) {
            reply.put("msgs", StubServer.json().put("id", message[0]).put("image_msg", message[1]).put("text_msg", message[2]));
        }
        reply.put("new_notification", notifications.size() > a.notificationsSeen ? "1" : "0");
        return reply;
    }
}

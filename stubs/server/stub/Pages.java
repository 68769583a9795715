// Part of the server stand-in: the information screens. The bell's notifications (reading them
// clears home's badge; the operator replaces the list on /stub/notifications), the game rates
// (from the payouts that settling pays), the content pages (seed content.<key>), ideas sent by
// users (listed on /stub/ideas), referral codes (one applied per account, never the own one),
// profile changes and the chart pages (a market's declared results, the starline's draws made).
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers one handler per route with the server in its constructor. The notification, rate, idea
 * and profile handlers first resolve the session through server.accounts.user and return a session
 * error for a missing or blocked account. Notifications are listed newest first, with ids counting
 * from 1 by list position, and reading them stores the list size in the account's
 * notificationsSeen. Rates show each seeded payout as "10 KA" and ten times the payout, with 0
 * when unseeded, so payout 9 gives "10 KA 90". Charts are HTML tables with one row per result
 * keyed "<when>|<market name>", or per closed starline slot.
 */
final class Pages {
    private final StubServer server;
    private final List<String[]> ideas = new ArrayList<>();

    Pages(StubServer server) {
        this.server = server;
        server.endpoint("/api/bell-notifications", this::notifications);
        server.endpoint("/stub/notifications", p -> {
            JSONArray previous = new JSONArray();
            for (String[] n : server.markets.notifications) {
                previous.put(new JSONArray(n));
            }
            server.markets.notifications.clear();
            JSONArray list = new JSONArray(p.getOrDefault("list", "[]"));
            for (int i = 0; i < list.length(); i++) {
                JSONArray n = list.getJSONArray(i);
                server.markets.notifications.add(new String[] {n.getString(0), n.getString(1), n.getString(2)});
            }
            return StubServer.json().put("previous", previous);
        });
        server.endpoint("/api/rate", this::rates);
        server.endpoint("/api/chart2/getChart.php", this::marketChart);
        server.endpoint("/api/chart/starline", p -> {
            StringBuilder rows = new StringBuilder();
            for (Slots.Slot s : server.slots.slots) {
                if (s.kind.equals("starline") && !server.slots.open(s)) {
                    rows.append(row(s.market + " " + s.label(), s.result));
                }
            }
            return chart("Starline", rows);
        });
        server.endpoint("/api/submit-idea", this::idea);
        server.endpoint("/stub/ideas", p -> {
            JSONArray list = new JSONArray();
            for (String[] idea : ideas) {
                if (idea[0].equals(p.get("mobile"))) {
                    list.put(idea[1]);
                }
            }
            return StubServer.json().put("ideas", list);
        });
        server.endpoint("/api/check_refer.php", p -> {
            Accounts.Account a = server.accounts.byMobile.get(p.getOrDefault("mobile", ""));
            return a == null ? Accounts.fail("Account not found") : StubServer.json().put("success", true).put("applied", a.referredBy != null);
        });
        server.endpoint("/api/apply_refer.php", this::applyReferral);
        server.endpoint("/api/update-profile", this::updateProfile);
    }

    /** The content page that a screen asks for by key (onlyContent), as HTML. */
    JSONObject content(String key) throws JSONException {
        return StubServer.json().put("success", true).put("content", text(key));
    }

    /** The seed's content.<key>, or "" when there is none. */
    String text(String key) {
        return server.seed.getProperty("content." + key, "");
    }

    private JSONObject notifications(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        List<String[]> all = server.markets.notifications;
        JSONArray data = new JSONArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            data.put(StubServer.json().put("id", String.valueOf(i + 1)).put("title", all.get(i)[0]).put("description", all.get(i)[1])
                    .put("banner_image", all.get(i)[2]));
        }
        user.notificationsSeen = all.size();
        return StubServer.json().put("status", "success").put("total", all.size()).put("data", data);
    }

    private String pays(String game) {
        return "10 KA " + 10 * Long.parseLong(server.seed.getProperty("payout." + game, "0"));
    }

    private JSONObject rates(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        JSONObject star = StubServer.json();
        String[][] starKeys = {{"single", "single"}, {"singlepatti", "single_pana"}, {"doublepatti", "double_pana"}, {"triplepatti", "triple_pana"}};
        for (String[] key : starKeys) {
            star.put(key[0], server.seed.getProperty("rates.starline." + key[1], ""));
        }
        return StubServer.json().put("success", true).put("single", pays("single")).put("jodi", pays("jodi"))
                .put("singlepatti", pays("single_pana")).put("doublepatti", pays("double_pana")).put("triplepatti", pays("triple_pana"))
                .put("halfsangam", pays("half_sangam")).put("fullsangam", pays("full_sangam")).put("sp", pays("single_pana"))
                .put("dp", pays("double_pana")).put("tp", pays("triple_pana")).put("cp", pays("single_pana")).put("fp", pays("single_pana"))
                .put("star", star).put("delhi", StubServer.json().put("single", server.seed.getProperty("rates.jackpot.single", ""))
                        .put("jodi", server.seed.getProperty("rates.jackpot.jodi", "")));
    }

    private JSONObject idea(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        String idea = p.getOrDefault("idea", "").trim();
        if (idea.isEmpty()) {
            return Accounts.fail("Write your idea");
        }
        ideas.add(new String[] {user.mobile, idea});
        return StubServer.json().put("success", true).put("msg", "Thank you for your idea");
    }

    private JSONObject applyReferral(Map<String, String> p) throws JSONException {
        Accounts.Account a = server.accounts.byMobile.get(p.getOrDefault("mobile", ""));
        String code = p.getOrDefault("code", "").trim();
        if (a == null) {
            return Accounts.fail("Account not found");
        }
        if (a.referredBy != null) {
            return Accounts.fail("A referral code was applied already");
        }
        if (code.equals(a.code) || server.accounts.byMobile.values().stream().noneMatch(o -> o.code.equals(code))) {
            return Accounts.fail("Invalid referral code");
        }
        a.referredBy = code;
        return StubServer.json().put("success", true).put("msg", "Referral code applied");
    }

    private JSONObject updateProfile(Map<String, String> p) throws JSONException {
        Accounts.Account user = server.accounts.user(p);
        if (user == null || user.blocked) {
            return Accounts.sessionError(user);
        }
        String name = p.getOrDefault("name", "").trim();
        String email = p.getOrDefault("email", "").trim();
        if (name.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Accounts.fail("Enter your name and a valid email");
        }
        user.name = name;
        user.email = email;
        return StubServer.json().put("success", true).put("name", name).put("email", email);
    }

    /** A main market's chart: each day's declared result. */
    private JSONObject marketChart(Map<String, String> p) throws JSONException {
        Markets.Market m = server.markets.markets.get(p.getOrDefault("market", ""));
        if (m == null) {
            return StubServer.error("No such market");
        }
        StringBuilder rows = new StringBuilder();
        for (Map.Entry<String, String> e : server.markets.results.entrySet()) {
            if (e.getKey().endsWith("|" + m.name)) {
                rows.append(row(e.getKey().substring(0, e.getKey().indexOf('|')), e.getValue()));
            }
        }
        return chart(m.name, rows);
    }

    private static String row(String when, String result) {
        return "<tr><td>" + when + "</td><td>" + result + "</td></tr>";
    }

    private static JSONObject chart(String title, StringBuilder rows) throws JSONException {
        return StubServer.json().put("html", "<html><body><h1>" + title + " chart</h1><table>" + rows + "</table></body></html>");
    }
}

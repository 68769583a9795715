// Part of the server stand-in: the accounts, their sessions and the OTPs "sent" by SMS.
package stub;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class Accounts {
    /** One user: the password is kept only as a salted PBKDF2 hash. */
    static final class Account {
        final String mobile;
        String name;
        String email = "";
        String username = "0";
        byte[] salt;
        byte[] hash;
        boolean admin;
        boolean blocked;
        long wallet;
        int notificationsSeen;
        final String code;
        /** The referral code this user joined with or applied later, or null. */
        String referredBy;

        Account(String mobile, String name, String code) {
            this.mobile = mobile;
            this.name = name;
            this.code = code;
        }
    }

    /** One change of a wallet, as the passbook lists it. */
    static final class Movement {
        final java.time.LocalDateTime at = java.time.LocalDateTime.now();
        final long amount;
        final String remark;
        final long before;
        final long after;
        /** The bet a bid or a win was for, or null. */
        final Games.Bet bet;

        Movement(long amount, String remark, long before, long after, Games.Bet bet) {
            this.amount = amount;
            this.remark = remark;
            this.before = before;
            this.after = after;
            this.bet = bet;
        }
    }

    private final SecureRandom random = new SecureRandom();
    final Map<String, java.util.List<Movement>> movements = new HashMap<>();
    final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> bySession = new HashMap<>();
    /** The last OTP each mobile number was sent, as an SMS gateway would have delivered it. */
    final Map<String, String> sms = new HashMap<>();
    /** Mobile numbers whose password-reset OTP has been sent. */
    private final Set<String> resets = new HashSet<>();

    /** Seed lines account.<mobile>=name|password|wallet|admin|blocked. */
    Accounts(Properties seed) {
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith("account.")) {
                String[] f = seed.getProperty(key).split("\\|");
                Account a = create(key.substring("account.".length()), f[0], f[1]);
                a.wallet = Long.parseLong(f[2]);
                a.admin = f[3].equals("1");
                a.blocked = f[4].equals("1");
            }
        }
    }

    void register(StubServer server) {
        server.endpoint("/api/register", this::signUp);
        server.endpoint("/api/login", this::login);
        server.endpoint("/api/login_username.php", this::username);
        server.endpoint("/api/send_otp.php", this::sendOtp);
        server.endpoint("/api/verify_otp", this::verifyOtp);
        server.endpoint("/api/forgotOTP", this::forgotOtp);
        server.endpoint("/api/updatePassword", this::updatePassword);
        server.endpoint("/stub/wallet", p -> {
            Account a = byMobile.get(p.get("mobile"));
            long amount = Long.parseLong(p.get("amount"));
            if (amount != 0) {
                move(a, amount, "Added by the operator", null);
            }
            return StubServer.json().put("success", true).put("wallet", a.wallet);
        });
        server.endpoint("/stub/sms", p -> StubServer.json().put("otp", sms.getOrDefault(p.get("mobile"), "")));
    }

    Account create(String mobile, String name, String password) {
        Account a = new Account(mobile, name, "R" + mobile.substring(mobile.length() - 4) + (byMobile.size() + 1));
        setPassword(a, password);
        byMobile.put(mobile, a);
        return a;
    }

    private void setPassword(Account a, String password) {
        a.salt = new byte[16];
        random.nextBytes(a.salt);
        a.hash = hash(password, a.salt);
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean passwordMatches(Account a, String password) {
        return Arrays.equals(a.hash, hash(password, a.salt));
    }

    /** Changes the wallet and records the change. */
    void move(Account a, long delta, String remark, Games.Bet bet) {
        long before = a.wallet;
        a.wallet += delta;
        movements.computeIfAbsent(a.mobile, k -> new java.util.ArrayList<>()).add(new Movement(delta, remark, before, a.wallet, bet));
    }

    private String newSession(Account a) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        bySession.put(token.toString(), a);
        return token.toString();
    }

    /** The account of the request's session, or null when the session is missing or unknown. */
    Account user(Map<String, String> params) {
        String session = params.get("session");
        return session == null ? null : bySession.get(session);
    }

    /** The error that ends the app's session: unknown sessions expire, blocked users are told so. */
    static JSONObject sessionError(Account a) throws JSONException {
        return StubServer.error(a == null ? "Session expired" : "User blocked").put("success", false);
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("[0-9]{10}");
    }

    private JSONObject signUp(Map<String, String> p) throws JSONException {
        String mobile = p.getOrDefault("mobile", "");
        if (!validMobile(mobile)) {
            return fail("Enter valid mobile number");
        }
        if (p.getOrDefault("name", "").trim().isEmpty() || p.getOrDefault("password", "").isEmpty()) {
            return fail("Name and password are required");
        }
        if (byMobile.containsKey(mobile)) {
            return fail("This mobile number is already registered");
        }
        String refcode = p.getOrDefault("refcode", "").trim();
        if (!refcode.isEmpty() && byMobile.values().stream().noneMatch(a -> a.code.equals(refcode))) {
            return fail("Invalid referral code");
        }
        Account a = create(mobile, p.get("name").trim(), p.get("password"));
        a.referredBy = refcode.isEmpty() ? null : refcode;
        return StubServer.json().put("success", true).put("api_token", newSession(a));
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        Account a = byMobile.get(p.getOrDefault("mobile", ""));
        if (a == null || !passwordMatches(a, p.getOrDefault("password", ""))) {
            return fail("Invalid mobile number or password");
        }
        if (a.blocked) {
            return fail("User blocked");
        }
        return StubServer.json().put("success", true).put("name", a.name).put("email", a.email)
                .put("username", a.username).put("api_token", newSession(a)).put("is_admin", a.admin ? 1 : 0);
    }

    private JSONObject username(Map<String, String> p) throws JSONException {
        Account a = byMobile.get(p.getOrDefault("mobile", ""));
        String name = p.getOrDefault("name", "").trim();
        if (a == null) {
            return fail("Account not found");
        }
        if (!name.matches("[A-Za-z0-9_]{3,20}")) {
            return fail("Username must be 3 to 20 letters, digits or _");
        }
        if (byMobile.values().stream().anyMatch(o -> o != a && o.username.equalsIgnoreCase(name))) {
            return fail("This username is taken");
        }
        a.username = name;
        return StubServer.json().put("success", true);
    }

    /** The SMS gateway: the app makes the code, the server delivers it. */
    private JSONObject sendOtp(Map<String, String> p) throws JSONException {
        String mobile = p.getOrDefault("mobile", "");
        String otp = p.getOrDefault("otp", "");
        if (!validMobile(mobile) || !otp.matches("[0-9]{4}")) {
            return StubServer.json().put("type", "error");
        }
        sms.put(mobile, otp);
        return StubServer.json().put("type", "success");
    }

    /** Signing in by OTP: the code must be the one last sent to that number. */
    private JSONObject verifyOtp(Map<String, String> p) throws JSONException {
        String mobile = p.getOrDefault("mobile", "");
        Account a = byMobile.get(mobile);
        if (!p.getOrDefault("otp", "").equals(sms.get(mobile))) {
            return fail("Invalid OTP");
        }
        if (a == null) {
            return fail("No account with this mobile number");
        }
        sms.remove(mobile);
        return StubServer.json().put("success", true).put("mobile", a.mobile).put("name", a.name)
                .put("email", a.email).put("api_token", newSession(a));
    }

    private JSONObject forgotOtp(Map<String, String> p) throws JSONException {
        String mobile = p.getOrDefault("mobile", "");
        if (!byMobile.containsKey(mobile)) {
            return fail("No account with this mobile number");
        }
        sms.put(mobile, String.format("%04d", random.nextInt(10000)));
        resets.add(mobile);
        return StubServer.json().put("success", true).put("msg", "OTP Sent");
    }

    /** A new password: after forgotOTP for that number, or from a signed-in profile. */
    private JSONObject updatePassword(Map<String, String> p) throws JSONException {
        String password = p.getOrDefault("password", "");
        Account a = p.containsKey("session") ? user(p) : byMobile.get(p.getOrDefault("mobile", ""));
        if (a == null || (!p.containsKey("session") && !resets.remove(a.mobile))) {
            return p.containsKey("session") ? sessionError(null) : fail("Ask for the OTP first");
        }
        if (password.length() < 4) {
            return fail("Password must have at least 4 characters");
        }
        setPassword(a, password);
        return StubServer.json().put("success", true).put("msg", "Password updated");
    }

    static JSONObject fail(String message) throws JSONException {
        return StubServer.error(message).put("success", false);
    }
}

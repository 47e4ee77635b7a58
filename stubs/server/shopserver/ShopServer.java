/*
 * A stand-in for the shop's web server, which can't be had here. It answers the web services the app's
 * Fetch... services call: form-encoded POSTs in, JSON replies out.
 * Accounts are kept in memory while it runs. Verification codes are printed on its console
 * ("code for <email>: 1234") as its stand-in for mail and SMS.
 *
 * Run: java stubs/server/shopserver/ShopServer.java [port]   (default 8080)
 * Tests: ShopServer.start(0), port(), lastCode(email), addAccount(...), stop().
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {

    private static final String[][] HELP_US = {{"1", "Search engine"}, {"2", "A friend"}, {"3", "Trade fair"}};
    private static final String[][] SALES_REPS = {{"1", "Mara Olsen"}, {"2", "Theo Brandt"}, {"3", "Ines Cardoso"}};
    private static final String INVALID_LOGIN = "Invalid email or password";

    /** One shop account; an empty string means "not set". */
    private static final class Account {
        final String id;
        String email = "", password = "", firstName = "", lastName = "", mobile = "", phoneCode = "";
        String group = "1", active = "0", code;

        Account(String id) {
            this.id = id;
        }
    }

    private final Map<String, Account> byId = new HashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private int nextId = 1;

    private ShopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the port (0 = a free one). */
    public static ShopServer start(int port) {
        try {
            ShopServer shop = new ShopServer(port);
            shop.server.start();
            return shop;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The account's current verification code, or null. */
    public synchronized String lastCode(String email) {
        Account a = find(email);
        return a == null ? null : a.code;
    }

    /** Seeds an account and returns its user id; an inactive one gets a code, as after sign-up. */
    public synchronized String addAccount(String email, String password, boolean active) {
        Account a = create(email);
        a.password = password;
        a.active = active ? "1" : "0";
        if (!active) {
            newCode(a);
        }
        return a.id;
    }

    public static void main(String[] args) {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server listening on port " + shop.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, Object> reply = answer(exchange.getRequestURI().getPath(), form(exchange));
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = json(reply).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> f) {
        switch (path) {
            case "/checkemailpassword": return checkEmailPassword(f);
            case "/signin": return signIn(f);
            case "/signup": return signUp(f);
            case "/guestuser": return guestUser();
            case "/sendcodepassword": return sendCode(f);
            case "/verifycode": return verifyCode(f);
            case "/viewuserprofile": return viewProfile(f);
            case "/appversion": return appVersion(f);
            case "/sociallogin": return socialLogin(f);
            case "/gethelpussalesreps": return helpUsSalesReps(f);
            default: return null;
        }
    }

    private Map<String, Object> checkEmailPassword(Map<String, String> f) {
        String email = f.get("email");
        if (!isEmail(email)) {
            return fail("Enter a valid email");
        }
        Account a = find(email);
        if (a == null) {
            a = create(email);
        }
        if (!a.password.isEmpty()) {
            return userReply(a, "Enter your password");
        }
        newCode(a);
        return userReply(a, "Verification code sent");
    }

    private Map<String, Object> signIn(Map<String, String> f) {
        Account a = find(f.get("email"));
        if (a == null || a.password.isEmpty() || !a.password.equals(f.get("password"))) {
            return fail(INVALID_LOGIN);
        }
        if (a.active.equals("0")) {
            newCode(a);
            return userReply(a, "Verification code sent");
        }
        return userReply(a, "Signed in");
    }

    private Map<String, Object> signUp(Map<String, String> f) {
        String email = f.get("email");
        if (!isEmail(email)) {
            return fail("Enter a valid email");
        }
        if (f.get("password").length() < 8) {
            return fail("Password must have at least 8 characters");
        }
        if (f.get("firstname").trim().isEmpty()) {
            return fail("Enter your first name");
        }
        if (find(email) != null) {
            return fail("Email already registered");
        }
        Account a = create(email);
        a.password = f.get("password");
        a.firstName = f.get("firstname").trim();
        a.lastName = f.get("lastname").trim();
        a.phoneCode = f.get("phone_code").trim();
        a.mobile = f.get("mobileno").trim();
        newCode(a);
        return userReply(a, "Account created, verification code sent");
    }

    private Map<String, Object> guestUser() {
        Account a = create("");
        a.active = "2";
        a.group = "2";
        Map<String, Object> reply = reply("1", "Guest account created");
        reply.put("qes_app_user_id", a.id);
        reply.put("group_id", a.group);
        return reply;
    }

    private Map<String, Object> sendCode(Map<String, String> f) {
        Account a = find(f.get("email"));
        if (a == null) {
            return fail("Email not registered");
        }
        newCode(a);
        return userReply(a, "Verification code sent");
    }

    private Map<String, Object> verifyCode(Map<String, String> f) {
        Account a = find(f.get("email"));
        if (a == null || a.code == null || !a.code.equals(f.get("code").trim())) {
            return fail("Invalid verification code");
        }
        a.active = "1";
        a.code = null;
        return userReply(a, "Your account is verified");
    }

    private Map<String, Object> viewProfile(Map<String, String> f) {
        Account a = byId.get(f.get("user_id").trim());
        return a == null ? fail("User not found") : userReply(a, "User profile");
    }

    private Map<String, Object> appVersion(Map<String, String> f) {
        Account a = find(f.get("email"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("group_id", a == null ? "1" : a.group);
        Map<String, Object> reply = reply("1", "Version checked");
        reply.put("data", data);
        return reply;
    }

    private Map<String, Object> socialLogin(Map<String, String> f) {
        String email = f.get("email");
        String password = f.get("password");
        if (!isEmail(email)) {
            return fail("Enter a valid email");
        }
        if (password.length() < 8) {
            return fail("Password must have at least 8 characters");
        }
        Account a = find(email);
        if (a != null && !a.password.isEmpty() && !a.password.equals(password)) {
            return fail(INVALID_LOGIN);
        }
        if (a == null) {
            a = create(email);
            a.firstName = f.get("firstname").trim();
            a.lastName = f.get("lastname").trim();
        }
        a.password = password;
        a.active = "1";
        return userReply(a, "Signed in");
    }

    private Map<String, Object> helpUsSalesReps(Map<String, String> f) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("help_us", list(f.get("enable_helpus").equals("1") ? HELP_US : new String[0][], "help_us_id", "title"));
        data.put("sales_representatives",
                list(f.get("enable_salesrepresentative").equals("1") ? SALES_REPS : new String[0][], "id", "name"));
        Map<String, Object> reply = reply("1", "Help us and sales representatives");
        reply.put("data", data);
        return reply;
    }

    private static List<Object> list(String[][] rows, String idKey, String textKey) {
        List<Object> list = new ArrayList<>();
        for (String[] row : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put(idKey, row[0]);
            item.put(textKey, row[1]);
            list.add(item);
        }
        return list;
    }

    private Account find(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    private Account create(String email) {
        Account a = new Account(String.valueOf(nextId++));
        a.email = email.trim();
        byId.put(a.id, a);
        if (!a.email.isEmpty()) {
            byEmail.put(a.email.toLowerCase(Locale.ROOT), a);
        }
        return a;
    }

    private void newCode(Account a) {
        a.code = String.format("%04d", random.nextInt(10000));
        System.out.println("code for " + a.email + ": " + a.code);
    }

    private static boolean isEmail(String email) {
        return email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static Map<String, Object> reply(String status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, Object> fail(String msg) {
        return reply("0", msg);
    }

    /** A sign-in-like reply: the account's flags at the top level and the "user data" as data. */
    private static Map<String, Object> userReply(Account a, String msg) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("qes_app_user_id", a.id);
        user.put("app_user_firstname", a.firstName);
        user.put("app_user_lastname", a.lastName);
        user.put("app_user_email", a.email);
        user.put("app_user_mobileno", a.mobile);
        user.put("phone_code", a.phoneCode);
        user.put("is_active", a.active);
        user.put("error_msg", "");
        user.put("group_id", a.group);
        Map<String, Object> data = reply("1", msg);
        data.put("user", user);
        Map<String, Object> reply = reply("1", msg);
        reply.put("qes_app_user_id", a.id);
        reply.put("email", a.email);
        reply.put("passwordavailable", a.password.isEmpty() ? "0" : "1");
        reply.put("smscountry", a.mobile.isEmpty() ? "0" : "1");
        reply.put("group_id", a.group);
        reply.put("data", data);
        return reply;
    }

    /** The form fields of the request body; a missing field reads as "". */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                return getOrDefault(key, "");
            }
        };
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, UTF_8), URLDecoder.decode(value, UTF_8));
            }
        }
        return fields;
    }

    /** Writes maps, lists and strings as JSON. */
    private static String json(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
        return out.toString();
    }
}

// Stands in for the app's HTTP servers (user center, data cloud, integrated-machine binding, firmware
// update, weather and place search): one process on 127.0.0.1 that keeps everything in memory.
// The app reaches it when the system property jchealth.server names it (see NetWorkUtil).
package com.zalleren.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppServer {

    static final long CODE_TTL = 5 * 60_000, CODE_RESEND = 60_000, TOKEN_TTL = 7 * 24 * 3600_000L;
    static final String APP_SECRET = "YOUR_APP_SECRET"; // NetWorkConast.zallelinLifeSecret
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<Integer, String> MSG = new HashMap<>();

    static {
        String[] messages = {"1", "success", "1011", "unknown error", "1012", "user does not exist", "1013", "wrong account or password",
                "1015", "phone number exists", "1016", "e-mail exists", "1221", "wrong e-mail format", "1366", "code asked again too soon",
                "1368", "wrong verification code", "1369", "verification code expired", "1500", "token expired"};
        for (int i = 0; i < messages.length; i += 2) MSG.put(Integer.valueOf(messages[i]), messages[i + 1]);
    }

    /**
     * A user as userInfo/query returns it (the fields of the app's UserInfoQuery, and email). A new
     * account has the profile of the app's new UserInfo: its screens and the 1963 sync read a
     * yyyy-MM-dd birthday, a height and a weight for every account.
     */
    static class User {
        String uid, nikeName, avatar, birthday = "1990-01-01", gender, phone, email;
        int stature = 175, weight = 75;
        transient String pwd;
    }

    static class Code {
        String code;
        long at;
    }

    // the server's state; requests are handled one at a time on the server's thread
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Code> codes = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, Object[]> tokens = new HashMap<>();
    static final Map<String, String> thirdParty = new HashMap<>();
    static final Map<String, String> machines = new LinkedHashMap<>();
    static final List<JsonObject> uploads = new ArrayList<>(), gpsUploads = new ArrayList<>();
    static final List<Map<String, String>> feedback = new ArrayList<>(), appLogs = new ArrayList<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, String> firmware = new HashMap<>();
    static int nextUid = 10001;

    // place table: name, address, lat, lng
    static final Object[][] PLACES = {
            {"City Hospital", "1 Health Road, Shenzhen", 22.5431, 114.0579},
            {"Lianhuashan Park", "6030 Hongli Road, Shenzhen", 22.5537, 114.0553},
            {"Civic Center", "Fuzhong 3rd Road, Shenzhen", 22.5410, 114.0596},
            {"Central Library", "2001 Fuzhong 1st Road, Shenzhen", 22.5459, 114.0577},
            {"Riverside Mall", "88 Binhe Avenue, Guangzhou", 23.1291, 113.2644},
            {"Hyde Park", "London W2 2UH, United Kingdom", 51.5073, -0.1657}};
    // weather table: city, lat, lng, text, code, temperature, low, high
    static final Object[][] WEATHER = {
            {"Shenzhen", 22.54, 114.06, "Sunny", 0, 28, 23, 31},
            {"Guangzhou", 23.13, 113.26, "Cloudy", 4, 26, 21, 29},
            {"Beijing", 39.90, 116.40, "Light rain", 13, 15, 9, 18},
            {"London", 51.51, -0.13, "Overcast", 9, 12, 8, 14}};

    static {
        // versions in the form the app builds from each family's version reply (ResolveUtil)
        addFirmware("1911", "1.06", false);
        addFirmware("1812-2", "2.1.0", false);
        addFirmware("1657W", "1.2.0", false);
        addFirmware("1791", "1.1.0.0", false);
        addFirmware("1963yh", "3.0.1.0", true);
    }

    /** Holds a firmware file for a device type; the 1963 update comes as a zip holding firmware.zip. */
    static void addFirmware(String type, String version, boolean zipped) {
        // The "firmware" is just the text "type firmware version" in UTF-8, not a device image as
        // the real update server serves. For example, addFirmware("1911", "1.06", false) stores
        // those bytes under files key "firmware/1911_1.06.bin".
        byte[] image = (type + " firmware " + version).getBytes(StandardCharsets.UTF_8);
        if (zipped) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The outer zip holds a single entry named firmware.zip, but that entry contains
                // the plain text image and is not itself a zip archive.
                zip.putNextEntry(new ZipEntry("firmware.zip"));
                zip.write(image);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            image = out.toByteArray();
        }
        String name = "firmware/" + type + "_" + version + (zipped ? ".zip" : ".bin");
        files.put(name, image);
        firmware.put(type, name);
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns its port. */
    public static int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AppServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("AppServer listening on http://127.0.0.1:" + port);
    }

    /** The last code the server "sent" to this phone number or e-mail address, or null. */
    public static String sentCode(String account) {
        Code c = codes.get(account);
        return c == null ? null : c.code;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject json = null;
            Map<String, byte[]> upload = new HashMap<>();
            if (type.startsWith("application/json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet())
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, upload);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("/files/")) {
                byte[] file = files.get(path.substring(7));
                ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) ex.getResponseBody().write(file);
                ex.close();
                return;
            }
            String sign = p.remove("sign");
            if (sign != null && !sign.equals(sign(p))) {
                send(ex, 200, r(1011, null));
                return;
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String[] parts = path.split("/");
            String route = parts[parts.length - 2] + "/" + parts[parts.length - 1];
            Object reply = route(route, ex.getRequestMethod(), p, json, upload, base);
            if (reply == null) reply = Map.of("status_code", "404", "status", "no such endpoint: " + path);
            send(ex, ((Map<?, ?>) reply).containsKey("status_code") ? 404 : 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Map.of("msgCode", 1011, "msgInfo", String.valueOf(e)));
        }
    }

    static Object route(String route, String method, Map<String, String> p, JsonObject json,
                        Map<String, byte[]> upload, String base) {
        String account = p.get("phone") != null ? p.get("phone") : p.get("userEmail");
        User user;
        int check;
        switch (route) {
            case "sms/send":
            case "sms/sendEmail": {
                String reqType = String.valueOf(p.get("reqType"));
                if (reqType.endsWith("zc") && byAccount(account) != null)
                    return r(p.get("phone") != null ? 1015 : 1016, null);
                if (reqType.endsWith("zh") && byAccount(account) == null) return r(1012, null);
                Code old = codes.get(account);
                if (old != null && System.currentTimeMillis() - old.at < CODE_RESEND) return r(1366, null);
                Code c = new Code();
                c.code = String.format("%06d", RANDOM.nextInt(1_000_000));
                c.at = System.currentTimeMillis();
                codes.put(account, c);
                // The code is only printed to standard output and kept for sentCode; nothing is
                // delivered by SMS or e-mail, unlike the real sms/send and sms/sendEmail services,
                // which send it to the phone or mailbox. A test reads it back through
                // sentCode(account).
                System.out.println("AppServer: verification code " + c.code + " sent to " + account);
                return r(1, null);
            }
            case "sms/verifyCode":
                return r(checkCode(account, p.get("code")), null);
            case "v2/register":
                if (byAccount(account) != null) return r(p.get("phone") != null ? 1015 : 1016, null);
                if ((check = checkCode(account, code(p))) != 1) return r(check, null);
                codes.remove(account);
                user = new User();
                user.uid = String.valueOf(nextUid++);
                user.phone = p.get("phone");
                user.email = p.get("userEmail");
                user.pwd = p.get("userpwd");
                users.put(user.uid, user);
                return r(1, user.uid);
            case "v2/retrieve":
                if ((user = byAccount(account)) == null) return r(1012, null);
                if ((check = checkCode(account, code(p))) != 1) return r(check, null);
                codes.remove(account);
                user.pwd = p.get("userpwd");
                return r(1, null);
            case "user/login":
            case "user/loginAuth":
                if ((user = byAccount(account)) == null) return r(1012, null);
                if (user.pwd == null || !user.pwd.equals(p.get("userpwd"))) return r(1013, null);
                if (route.equals("user/login")) return r(1, user.uid);
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, new Object[]{user.uid, System.currentTimeMillis()});
                return r(1, token);
            case "user/validateToken": {
                Object[] t = tokens.get(p.get("token"));
                if (t == null || System.currentTimeMillis() - (Long) t[1] > TOKEN_TTL) return r(1500, null);
                return r(1, "true".equals(p.get("query")) ? users.get(t[0]) : t[0]);
            }
            case "user/updatePwd":
                if ((user = byUid(p)) == null) return r(1012, null);
                if (user.pwd == null || !user.pwd.equals(p.get("oldpwd"))) return r(1013, null);
                user.pwd = p.get("userpwd");
                return r(1, null);
            case "user/updatePhone":
            case "user/bindPhone": {
                if ((user = byUid(p)) == null) return r(1012, null);
                User owner = byAccount(p.get("phone"));
                if (owner != null && owner != user) return r(1015, null);
                if ((check = checkCode(p.get("phone"), code(p))) != 1) return r(check, null);
                codes.remove(p.get("phone"));
                user.phone = p.get("phone");
                return r(1, user);
            }
            case "user/queryBindPhone":
                return (user = byAccount(p.get("phone"))) == null ? r(1012, null) : r(1, user);
            case "userInfo/query":
            case "j2032/getEasemobInfo":
                return (user = byUid(p)) == null ? r(1012, null) : r(1, user);
            case "userInfo/save":
                if ((user = byUid(p)) == null) return r(1012, null);
                if (p.containsKey("nickname")) user.nikeName = p.get("nickname");
                if (p.containsKey("gender")) user.gender = p.get("gender");
                if (p.containsKey("birthday")) user.birthday = p.get("birthday");
                if (p.containsKey("email")) user.email = p.get("email");
                if (p.containsKey("stature")) user.stature = (int) Double.parseDouble(p.get("stature"));
                if (p.containsKey("weight")) user.weight = (int) Double.parseDouble(p.get("weight"));
                return r(1, user.uid);
            case "userInfo/avatar":
                if ((user = byUid(p)) == null || upload.isEmpty()) return r(1012, null);
                user.avatar = base + "/files/" + keep("avatar/" + user.uid, upload);
                return r(1, user.avatar);
            case "data/save":
            case "data/saveGps": {
                List<JsonObject> kept = route.equals("data/save") ? uploads : gpsUploads;
                if (method.equals("POST")) {
                    kept.add(json);
                    return r(1, null);
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : kept)
                    if (p.get("userId").equals(str(o, "userId")) && (p.get("dataType") == null || p.get("dataType").equals(str(o, "dataType"))))
                        found.add(o);
                return r(1, found);
            }
            case "opinion/save": {
                String email = String.valueOf(p.get("email"));
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && !email.matches("[0-9+\\-]{5,}")) return r(1221, null);
                if (!upload.isEmpty()) p.put("logImg", base + "/files/" + keep("feedback/" + feedback.size(), upload));
                feedback.add(p);
                System.out.println("AppServer: feedback " + p);
                return r(1, null);
            }
            case "applog/save":
                appLogs.add(p);
                return r(1, null);
            case "firmware/update": {
                String name = firmware.get(p.get("type"));
                // An unknown type gives a reply with only msgCode 1012 and no msgInfo. This
                // differs from the replies r builds.
                if (name == null) return Map.of("msgCode", 1012);
                String version = name.substring(name.indexOf('_') + 1, name.lastIndexOf('.'));
                if (compareVersions(version, String.valueOf(p.get("version"))) <= 0) return Map.of("msgCode", 1);
                return Map.of("msgCode", 1052, "data", Map.of("url", base + "/files/" + name, "version", version));
            }
            case "third/save":
            case "third/auth": {
                String key = p.get("platName") + ":" + p.get("openID");
                String uid = thirdParty.get(key);
                if (uid == null) {
                    user = new User();
                    user.uid = uid = String.valueOf(nextUid++);
                    users.put(uid, user);
                    thirdParty.put(key, uid);
                }
                return Map.of("msgCode", 1, "data", uid);
            }
            case "bind/bind":
                if ("bind".equals(p.get("state"))) machines.put(p.get("imei"), p.get("phone"));
                else machines.remove(p.get("imei"));
                return Map.of("code", 1);
            case "bind/record": {
                String phone = p.get("phone") != null ? p.get("phone") : (user = byUid(p)) == null ? null : user.phone;
                for (Map.Entry<String, String> m : machines.entrySet())
                    if (m.getValue().equals(phone)) {
                        User owner = byAccount(phone);
                        return Map.of("code", 1, "data", Map.of("uid", owner == null ? "" : owner.uid, "phone", phone, "imei", m.getKey()));
                    }
                return Map.of("code", 0);
            }
            case "nearbysearch/json":
            case "geocode/json": {
                // Both routes search only the fixed PLACES table, unlike a real place or geocoding
                // service, which covers any place. With latlng "22.54,114.06" and the default
                // radius of 1500 m, geocode/json finds the four Shenzhen entries near the Civic
                // Center.
                String[] at = String.valueOf(p.get(p.containsKey("latlng") ? "latlng" : "location")).split(",");
                double radius = p.containsKey("radius") ? Double.parseDouble(p.get("radius")) : 1500;
                String query = String.valueOf(p.get(p.containsKey("address") ? "address" : "keyword")).toLowerCase();
                List<Object> results = new ArrayList<>();
                for (int i = 0; i < PLACES.length; i++) {
                    Object[] place = PLACES[i];
                    boolean near = at.length == 2 && distance(Double.parseDouble(at[0]), Double.parseDouble(at[1]), (double) place[2], (double) place[3]) <= radius;
                    boolean named = !query.equals("null") && (place[0] + " " + place[1]).toLowerCase().contains(query);
                    if (route.startsWith("nearby") ? near && (query.equals("null") || named) : named || near) {
                        Map<String, Object> result = new LinkedHashMap<>();
                        result.put("geometry", Map.of("location", Map.of("lat", place[2], "lng", place[3])));
                        result.put("name", place[0]);
                        result.put(route.startsWith("nearby") ? "vicinity" : "formatted_address", place[1]);
                        result.put("place_id", "place-" + i);
                        results.add(result);
                    }
                }
                return Map.of("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "html_attributions", List.of());
            }
            case "weather/now.json":
            case "weather/daily.json": {
                // Weather comes only from the fixed WEATHER table. Any other place is resolved to
                // the nearest table city within 300 km, or else gets the "not found" reply.
                Object[] w = city(String.valueOf(p.get("location")));
                if (w == null) return Map.of("status", "The location can not be found.", "status_code", "AP010010");
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("location", Map.of("id", w[0].toString().toUpperCase(), "name", w[0], "path", w[0]));
                if (route.startsWith("weather/now")) {
                    result.put("now", Map.of("text", w[3], "code", String.valueOf(w[4]), "temperature", String.valueOf(w[5])));
                } else {
                    List<Object> days = new ArrayList<>();
                    // The forecast is made up from the single table row. Each day's high and low
                    // drop by one from the row's values: for Shenzhen, the highs are 31, 30 and
                    // 29.
                    for (int i = 0; i < 3; i++)
                        days.add(Map.of("date", java.time.LocalDate.now().plusDays(i).toString(), "text_day", w[3], "code_day", String.valueOf(w[4]),
                                "text_night", w[3], "code_night", String.valueOf(w[4]), "high", String.valueOf((int) w[7] - i), "low", String.valueOf((int) w[6] - i)));
                    result.put("daily", days);
                }
                result.put("last_update", java.time.OffsetDateTime.now().withNano(0).toString());
                return Map.of("results", List.of(result));
            }
            default:
                return null;
        }
    }

    static Map<String, Object> r(int code, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgCode", code);
        m.put("msgInfo", MSG.getOrDefault(code, "error " + code));
        m.put("data", data);
        return m;
    }

    /** NetWorkUtil.addSHA1's signature: SHA-1 of "k1=v1&k2=v2..." over the sorted parameters and the app secret. */
    static String sign(Map<String, String> p) {
        Map<String, String> all = new TreeMap<>(p);
        all.put("secret", APP_SECRET);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet())
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static int checkCode(String account, String given) {
        Code c = codes.get(account);
        if (c == null || !c.code.equals(given)) return 1368;
        return System.currentTimeMillis() - c.at > CODE_TTL ? 1369 : 1;
    }

    static String code(Map<String, String> p) {
        return p.get("smsCode") != null ? p.get("smsCode") : p.get("code");
    }

    static User byAccount(String account) {
        for (User u : users.values())
            if (account != null && (account.equals(u.phone) || account.equalsIgnoreCase(String.valueOf(u.email)))) return u;
        return null;
    }

    static User byUid(Map<String, String> p) {
        return users.get(p.get("uid") != null ? p.get("uid") : p.get("userId"));
    }

    static String keep(String name, Map<String, byte[]> upload) {
        Map.Entry<String, byte[]> file = upload.entrySet().iterator().next();
        String fileName = name + "_" + System.currentTimeMillis() + file.getKey().replaceAll("^[^.]*", "");
        files.put(fileName, file.getValue());
        return fileName;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** A city of the weather table by name, or the nearest one to "lat:lng"; "ip" (the caller's place) is the first. */
    static Object[] city(String location) {
        // "ip" always gives the first row (Shenzhen), whatever the caller's address, where a real
        // weather service would place the caller by IP.
        if (location.equals("ip")) return WEATHER[0];
        String[] at = location.split(":");
        Object[] best = null;
        double bestDistance = 300_000;
        for (Object[] w : WEATHER) {
            if (((String) w[0]).equalsIgnoreCase(location)) return w;
            if (at.length != 2) continue;
            double d = distance(Double.parseDouble(at[0]), Double.parseDouble(at[1]), (double) w[1], (double) w[2]);
            if (d < bestDistance) {
                bestDistance = d;
                best = w;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to p, file parts (those with a filename) to files by file name. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                files.put(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static void send(HttpExchange ex, int status, Object reply) throws IOException {
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // the app's client doesn't retry (retryOnConnectionFailure(false)): no idle connection for this server to drop
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }
}

// Part of the stand-in for the app's backend: one request and the transport rules of its API.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One API request (path below /api/v2/, decoded per segment, query, JSON body, caller's token)
 * with the helpers that shape every answer the way the app parses it.
 */
public final class Call {
    static final int PAGE = 10;
    static final DateTimeFormatter LOOSE_DATE = DateTimeFormatter.ofPattern("y-M-d");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public final String verb;
    /** Path segments after /api/v2/; a decoded %2F splits a segment in two. */
    public final List<String> path = new ArrayList<>();
    /** Values of the path's wildcard segments, filled by the router. */
    public final List<String> args = new ArrayList<>();
    public final Map<String, List<String>> query = new HashMap<>();
    public final JsonObject body;
    /** Request headers, e.g. coz-currency and coz-lang as the app sends them. */
    public final Headers headers;
    public final String token;
    final Store store;
    /** A token to hand back in the response's Authorization header (login and sign-up). */
    String issuedToken;

    Call(HttpExchange ex, Store store) throws java.io.IOException {
        this.store = store;
        verb = ex.getRequestMethod().toUpperCase();
        for (String raw : ex.getRequestURI().getRawPath().split("/")) {
            for (String seg : decode(raw.replace("+", "%2B")).split("/")) {
                if (!seg.isEmpty()) path.add(seg);
            }
        }
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (!query.containsKey(key)) query.put(key, new ArrayList<String>());
                query.get(key).add(value);
            }
        }
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
        body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        headers = ex.getRequestHeaders();
        String auth = headers.getFirst("Authorization");
        auth = auth == null ? "" : auth.trim();
        token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- reading the request ----

    /** First value of a query parameter, or the fallback when it is absent. */
    public String q(String name, String fallback) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }

    public int qInt(String name, int fallback) {
        try {
            return Integer.parseInt(q(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A body field as a trimmed string, or null when absent, null or blank. */
    public String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        String s = e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        return s.isEmpty() ? null : s;
    }

    /** A body field that must be present: a 40001 validation error names it otherwise. */
    public String need(String key) {
        String s = str(key);
        if (s == null) throw invalid(key, "The " + key.replace('_', ' ') + " field is required.");
        return s;
    }

    /** The logged-in caller; a missing or unknown token ends the call with 401 / 40113. */
    public JsonObject member() {
        JsonObject user = store.userByToken(token);
        if (user == null) throw new Fail(401, 40113, "Your session has expired, please log in again.");
        return user;
    }

    /** The caller when the token is known, else null (guest browsing). */
    public JsonObject viewer() {
        return store.userByToken(token);
    }

    // ---- answers ----

    public static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", data);
        return o;
    }

    public static JsonObject list(Collection<? extends JsonElement> items) {
        return data(array(items));
    }

    public static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("success", true);
        return o;
    }

    /** A page of items from the request's skip (an item offset) and limit (default 10); a page past the end is empty. */
    public JsonObject page(List<? extends JsonElement> all) {
        return page(all, PAGE);
    }

    /** As {@link #page(List)}, with another limit when the request names none. */
    public JsonObject page(List<? extends JsonElement> all, int defaultLimit) {
        int skip = Math.max(0, qInt("skip", 0));
        int limit = qInt("limit", defaultLimit);
        if (limit <= 0) limit = defaultLimit;
        List<? extends JsonElement> slice = skip >= all.size()
                ? new ArrayList<JsonElement>() : all.subList(skip, Math.min(all.size(), skip + limit));
        JsonObject o = list(slice);
        o.addProperty("skip", skip);
        o.addProperty("limit", limit);
        o.addProperty("total", all.size());
        return o;
    }

    public static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    // ---- filters: query=field,op,value with ~-separated lists ----

    /** Keeps the items that satisfy every `query` parameter of the request. */
    public <T extends JsonElement> List<T> filter(Collection<T> items) {
        List<T> kept = new ArrayList<>(items);
        for (String rule : query.containsKey("query") ? query.get("query") : new ArrayList<String>()) {
            if (rule.trim().isEmpty()) continue;
            String[] p = rule.split(",", 3);
            if (p.length < 2) throw invalid("query", "Malformed filter: " + rule);
            String field = p[0].trim(), op = p.length == 2 ? "=" : p[1].trim();
            List<String> values = Arrays.asList((p.length == 2 ? p[1] : p[2]).split("~"));
            List<T> next = new ArrayList<>();
            for (T item : kept) {
                JsonElement v = item.getAsJsonObject().get(field);
                boolean in = values.contains(v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                boolean keep;
                if (op.equals("=") || op.equals("in")) keep = in;
                else if (op.equals("<>") || op.equals("not")) keep = !in;
                else throw invalid("query", "Unknown filter operator: " + op);
                if (keep) next.add(item);
            }
            kept = next;
        }
        return kept;
    }

    // ---- dates and times ----

    /** Parses y-M-d, padded or not; a bad date is a 40001 validation error on that field. */
    public static LocalDate date(String field, String value) {
        try {
            return LocalDate.parse(value == null ? "" : value.trim(), LOOSE_DATE);
        } catch (DateTimeParseException e) {
            throw invalid(field, "The " + field.replace('_', ' ') + " is not a valid date.");
        }
    }

    /** The app's TimeBean for a moment in epoch seconds (UTC). */
    public static JsonObject time(long seconds) {
        JsonObject t = new JsonObject();
        t.addProperty("timestamp", seconds);
        t.addProperty("date", STAMP.format(Instant.ofEpochSecond(seconds).atOffset(ZoneOffset.UTC)));
        t.addProperty("timezone_type", 3);
        t.addProperty("timezone", "UTC");
        return t;
    }

    public static JsonObject now() {
        return time(System.currentTimeMillis() / 1000);
    }

    // ---- errors ----

    public static Fail invalid(String field, String message) {
        JsonObject detail = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        detail.add(field, messages);
        return new Fail(400, 40001, message, detail);
    }

    /** An error answer: HTTP status >= 300 with {message, code[, detail]}. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body = new JsonObject();

        public Fail(int status, int code, String message) {
            this(status, code, message, null);
        }

        public Fail(int status, int code, String message, JsonObject detail) {
            super(message);
            this.status = status;
            body.addProperty("message", message);
            body.addProperty("code", code);
            if (detail != null) body.add("detail", detail);
        }
    }
}

// Part of the stand-in for the app's backend: the in-memory state, seeded from stubs/server/seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything the server knows. Records are JSON objects already in the app's snake_case shape;
 * keys starting with "_" are private to the server (passwords, social bindings, calendars) and
 * {@link #view} leaves them out of answers. Tables are keyed by id, in seed order.
 *
 * <p>Seed conventions: a string "+Nd" / "-Nd" anywhere becomes the date N days from today
 * (yyyy-MM-dd); a string under a key ending in "_at" becomes a TimeBean.
 */
public final class Store {
    static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)d");
    static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, JsonObject> listings = new LinkedHashMap<>();
    public final Map<String, JsonObject> listingRequests = new LinkedHashMap<>();
    public final Map<String, JsonObject> reviews = new LinkedHashMap<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final Map<String, JsonObject> conversations = new LinkedHashMap<>();
    public final Map<String, JsonObject> systemMessages = new LinkedHashMap<>();
    public final Map<String, JsonObject> vouchers = new LinkedHashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** User id to the ids of the listings on that user's wish list. */
    public final Map<String, Set<String>> wishLists = new HashMap<>();
    /**
     * Read-only reference data: regions, property_types, amenities, house_rules,
     * cancellation_policies, tags, near_by_features, featured_cities, featured_listing_ids,
     * coupons, exchange_rates, service_fee_rate and host_service_fee_rate (percent), tos_ra.
     */
    public JsonObject catalog = new JsonObject();
    /** Session token to user id. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Files uploaded to the storage stand-in (Util.upload), by their key. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Verification target ("a@b.com" or "+86 13800138000") to the last code sent to it. */
    public final Map<String, String> codes = new HashMap<>();
    /** Targets whose code passed a verify_only check. */
    public final Set<String> verified = new HashSet<>();
    public LocalDate today;
    private final Path seedFile;
    private long lastId, lastStamp;

    Store(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reload();
    }

    /** Forgets everything and loads the seed file again. */
    public void reload() throws IOException {
        today = LocalDate.now(ZoneOffset.UTC);
        JsonObject seed = (JsonObject) resolve(null,
                JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)));
        lastId = 1000;
        for (Map<String, JsonObject> t : tables()) t.clear();
        feedback.clear();
        wishLists.clear();
        tokens.clear();
        codes.clear();
        verified.clear();
        uploads.clear();
        String[] names = {"users", "listings", "listing_requests", "reviews", "orders", "conversations",
                "system_messages", "vouchers"};
        for (int i = 0; i < names.length; i++) {
            JsonElement rows = seed.remove(names[i]);
            if (rows == null) continue;
            for (JsonElement row : rows.getAsJsonArray()) {
                String id = row.getAsJsonObject().get("id").getAsString();
                tables().get(i).put(id, row.getAsJsonObject());
                if (id.matches("\\d{1,15}")) lastId = Math.max(lastId, Long.parseLong(id));
            }
        }
        JsonElement wishes = seed.remove("wish_lists");
        if (wishes != null) {
            for (Entry<String, JsonElement> e : wishes.getAsJsonObject().entrySet()) {
                Set<String> ids = new LinkedHashSet<>();
                for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsString());
                wishLists.put(e.getKey(), ids);
            }
        }
        catalog = seed;
        lastStamp = 0;
        Orders.seed(this);
    }

    private List<Map<String, JsonObject>> tables() {
        List<Map<String, JsonObject>> t = new ArrayList<>();
        t.add(users); t.add(listings); t.add(listingRequests); t.add(reviews);
        t.add(orders); t.add(conversations); t.add(systemMessages); t.add(vouchers);
        return t;
    }

    /** Applies the seed conventions (relative dates, *_at times) throughout a JSON tree. */
    private JsonElement resolve(String key, JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(resolve(f.getKey(), f.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(null, a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = RELATIVE.matcher(s);
            if (m.matches()) s = today.plusDays(Long.parseLong(m.group(1))).toString();
            if (key != null && key.endsWith("_at")) {
                LocalDateTime t = s.length() > 10 ? LocalDateTime.parse(s, Call.STAMP) : LocalDate.parse(s).atStartOfDay();
                return Call.time(t.toEpochSecond(ZoneOffset.UTC));
            }
            return new JsonPrimitive(s);
        }
        return e;
    }

    /** Now in epoch seconds, strictly later than the last stamp given: TimeBean.date cursors stay unique. */
    public long stamp() {
        lastStamp = Math.max(System.currentTimeMillis() / 1000, lastStamp + 1);
        return lastStamp;
    }

    /** A fresh id, numeric and unused in every table. */
    public String newId() {
        return String.valueOf(++lastId);
    }

    /** A copy fit for an answer: every key starting with "_" removed, at any depth. */
    public static JsonElement view(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(view(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            if (!f.getKey().startsWith("_")) o.add(f.getKey(), view(f.getValue()));
        }
        return o;
    }

    // ---- users, sessions, codes ----

    public static String phoneTarget(String countryCode, String number) {
        return "+" + countryCode + " " + number;
    }

    public JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    public JsonObject userByPhone(String countryCode, String number) {
        for (JsonObject u : users.values()) {
            if (u.has("phone_number") && u.get("phone_number").getAsString().equals(number)
                    && u.get("country_code").getAsString().equals(countryCode)) return u;
        }
        return null;
    }

    /** The user bound to a social account ("platform:social_id" in the user's _social list). */
    public JsonObject userBySocial(String platform, String socialId) {
        JsonPrimitive key = new JsonPrimitive(platform + ":" + socialId);
        for (JsonObject u : users.values()) {
            if (u.has("_social") && u.getAsJsonArray("_social").contains(key)) return u;
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Creates a user with an empty profile; email or phone may be null. */
    public JsonObject newUser(String email, String countryCode, String phone, String password, String nick, String avatar) {
        String id = newId();
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("user_name", nick);
        u.addProperty("banned", false);
        u.addProperty("source", "app");
        if (email != null) u.addProperty("email", email);
        u.addProperty("is_email_confirmed", false);
        if (phone != null) {
            u.addProperty("phone_number", phone);
            u.addProperty("country_code", countryCode);
        }
        u.addProperty("is_phone_confirmed", phone != null);
        u.addProperty("is_contact_phone_verified", false);
        u.addProperty("is_id_confirmed", false);
        u.addProperty("log_in_count", 0);
        u.add("created_at", Call.now());
        u.add("updated_at", Call.now());
        if (password != null) u.addProperty("_password", password);
        u.add("_social", new JsonArray());
        JsonObject info = new JsonObject();
        info.addProperty("user_id", id);
        info.addProperty("nick_name", nick);
        info.addProperty("display_name", nick);
        info.addProperty("avatar", avatar == null ? "" : avatar);
        for (String k : new String[]{"description", "first_name", "last_name", "country", "state", "city", "address",
                "postal_code", "contact_email", "contact_phone_number", "contact_phone_country_code", "birthday"}) {
            info.addProperty(k, "");
        }
        info.addProperty("gender", "other");
        info.addProperty("preferred_locale", "en");
        info.addProperty("preferred_currency", "USD");
        info.addProperty("is_contact_phone_verified", false);
        u.add("user_info", info);
        users.put(id, u);
        return u;
    }

    /** Opens a session for the user and counts the log-in; returns the new token. */
    public String login(JsonObject user) {
        String token = hex(24);
        tokens.put(token, user.get("id").getAsString());
        user.addProperty("log_in_count", user.has("log_in_count") ? user.get("log_in_count").getAsInt() + 1 : 1);
        user.add("logged_in_at", Call.now());
        return token;
    }

    /** Makes a 6-digit code for the target and "sends" it: the gateway is the log. */
    public String sendCode(String target) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(target, code);
        System.out.println("[backend] verification code for " + target + ": " + code);
        return code;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}

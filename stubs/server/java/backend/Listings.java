// Part of the stand-in for the app's backend: listings, search, home page, reviews, hosts, wish lists, calendars.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.Call.data;
import static backend.Call.invalid;
import static backend.Call.success;

/** Routes of the API part "Home / search / listings", the calendar checks and the city suggestions. */
final class Listings {
    /** Where SearchSuggestionDelegate asks for cities: ?query=text&locale=lang, answered {"hits":[Hit]}. */
    static final String SUGGESTIONS = "util/city_suggestions";
    static final String[] CARD = {"id", "short_id", "host_id", "status", "title", "room_type", "property_type_id",
            "accommodation_capacity", "bedroom_count", "bed_count", "full_bathroom_count", "half_bathroom_count",
            "is_instant_booking", "default_photo_url", "base_price", "currency_name", "location"};
    /** Location keys shown only to the host and, once unlocked, to the guest of an order. */
    static final String[] EXACT = {"address", "unit_number", "postal_code"};
    /** How many of a host's listings host/{id}/detail carries. */
    static final int HOST_STRIP = 3;

    static void routes(RentalServer s) {
        s.on("GET", "app/homepage", Listings::home);
        s.on("GET", "app/homepage/listing/more", c -> {
            List<JsonElement> more = new ArrayList<>();
            for (JsonObject l : listed(c.store)) if (!featured(c.store).contains(id(l))) more.add(card(c, l));
            return c.page(more);
        });
        s.on("GET", "rooms", Listings::search);
        s.on("GET", "listings/by_user", c -> {
            List<JsonElement> cards = new ArrayList<>();
            for (JsonObject l : listed(c.store)) if (id(l, "host_id").equals(c.q("host_id", ""))) cards.add(card(c, l));
            return c.page(cards);
        });
        s.on("GET", "listings/*", c -> data(detail(c, listing(c.store, c.args.get(0)), false)));
        s.on("GET", "listings/*/calendar/*/to/*", Listings::calendar);
        s.on("GET", "listings/*/calendar/*/to/*/available", c -> {
            JsonObject l = listing(c.store, c.args.get(0));
            checkStay(c.store, l, Call.date("start_date", c.args.get(1)), Call.date("end_date", c.args.get(2)), null);
            return success();
        });
        s.on("GET", "reviews", c -> c.page(c.filter(reviews(c.store, null, null))));
        s.on("GET", "reviews_by_host", c -> {
            List<JsonObject> all = reviews(c.store, null, c.q("host_id", ""));
            JsonObject page = c.page(all), body = new JsonObject(), inner = new JsonObject();
            inner.add("reviews", page.get("data"));
            body.addProperty("code", 0);
            body.addProperty("average_rating", average(all));
            for (String k : new String[]{"skip", "limit", "total"}) body.add(k, page.get(k));
            body.add("data", inner);
            return body;
        });
        s.on("GET", "host/*/detail", Listings::host);
        s.on("GET", "member/wish_list", c -> {
            List<String> ids = new ArrayList<>(wishes(c.store, id(c.member())));
            Collections.reverse(ids);
            List<JsonElement> cards = new ArrayList<>();
            for (String id : ids) if (c.store.listings.containsKey(id)) cards.add(card(c, c.store.listings.get(id)));
            return c.page(cards);
        });
        s.on("POST", "member/wish_list/listing_id/*", c -> {
            wishes(c.store, id(c.member())).add(id(listing(c.store, c.args.get(0))));
            return success();
        });
        s.on("DELETE", "member/wish_list/listing_id/*", c -> {
            wishes(c.store, id(c.member())).remove(c.args.get(0));
            return success();
        });
        s.on("GET", SUGGESTIONS, Listings::suggestions);
    }

    // ---- small readers shared by the other resources ----

    static String id(JsonObject o) {
        return id(o, "id");
    }

    /** A field as a string, "" when absent or null. */
    static String id(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number held as a number or a numeric string; 0 when absent or blank. */
    static double num(JsonObject o, String key) {
        String v = id(o, key).trim();
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A price as the app's numeric strings: two decimals. */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", round(v));
    }

    /** A display amount: no decimals when whole. */
    static String amount(double v) {
        String m = money(v);
        return m.endsWith(".00") ? m.substring(0, m.length() - 3) : m;
    }

    static double rate(Store s, String currency) {
        JsonElement r = s.catalog.getAsJsonObject("exchange_rates").get(currency);
        return r == null ? 1 : r.getAsDouble();
    }

    static double convert(Store s, double v, String from, String to) {
        return v / rate(s, from) * rate(s, to);
    }

    static boolean knownCurrency(Store s, String currency) {
        return currency != null && s.catalog.getAsJsonObject("exchange_rates").has(currency);
    }

    /** The currency the caller wants prices in: ?currency, the coz-currency header, the profile; else null. */
    static String currency(Call c) {
        String[] tries = {c.q("currency", null), c.headers.getFirst("coz-currency"), null};
        JsonObject viewer = c.viewer();
        if (viewer != null) tries[2] = id(viewer.getAsJsonObject("user_info"), "preferred_currency");
        for (String t : tries) if (knownCurrency(c.store, t == null ? null : t.toUpperCase())) return t.toUpperCase();
        return null;
    }

    static JsonObject listing(Store s, String id) {
        JsonObject l = s.listings.get(id);
        if (l == null) throw new Call.Fail(404, 40400, "This listing does not exist.");
        return l;
    }

    static List<JsonObject> listed(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.listings.values()) if ("LISTED".equals(id(l, "status"))) out.add(l);
        return out;
    }

    static List<String> featured(Store s) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.catalog.getAsJsonArray("featured_listing_ids")) ids.add(e.getAsString());
        return ids;
    }

    static Set<String> wishes(Store s, String userId) {
        if (!s.wishLists.containsKey(userId)) s.wishLists.put(userId, new java.util.LinkedHashSet<String>());
        return s.wishLists.get(userId);
    }

    /** The row of a catalog list with that id, or null. */
    static JsonObject byId(Store s, String list, String id) {
        for (JsonElement e : s.catalog.getAsJsonArray(list)) {
            if (id(e.getAsJsonObject()).equals(id)) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /** The catalog rows named by a list of ids, in that order. */
    static JsonArray pick(Store s, String list, JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject row = byId(s, list, id.getAsString());
                if (row != null) out.add(row);
            }
        }
        return out;
    }

    /** A user's public profile (UserInfoBean) without contact details. */
    static JsonObject userInfo(Store s, String userId) {
        JsonObject u = s.users.get(userId);
        JsonObject info = u == null ? new JsonObject() : (JsonObject) Store.view(u.getAsJsonObject("user_info"));
        for (String k : new String[]{"contact_email", "contact_phone_number", "contact_phone_country_code", "address", "postal_code"}) info.remove(k);
        info.addProperty("user_id", userId);
        return info;
    }

    /** A user as others see them (UserBean): no e-mail, no phone. */
    static JsonObject publicUser(Store s, String userId) {
        JsonObject u = s.users.get(userId), o = new JsonObject();
        o.addProperty("id", userId);
        if (u != null) {
            for (String k : new String[]{"is_email_confirmed", "is_phone_confirmed", "is_id_confirmed", "created_at"}) o.add(k, u.get(k));
        }
        o.add("user_info", userInfo(s, userId));
        return o;
    }

    // ---- cards and the detail ----

    static double[] rating(Store s, String listingId) {
        List<JsonObject> rs = reviews(s, listingId, null);
        return new double[]{average(rs), rs.size()};
    }

    static double average(List<JsonObject> reviews) {
        double sum = 0;
        for (JsonObject r : reviews) sum += num(r, "rating");
        return reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0;
    }

    /** A listing card (BasePropertyBean) priced in the caller's currency. */
    static JsonObject card(Call c, JsonObject l) {
        JsonObject o = new JsonObject();
        for (String k : CARD) if (l.has(k)) o.add(k, Store.view(l.get(k)));
        if (o.has("location")) for (String k : EXACT) o.getAsJsonObject("location").remove(k);
        o.add("property_type", byId(c.store, "property_types", id(l, "property_type_id")));
        String base = id(l, "currency_name"), cur = currency(c);
        if (cur == null) cur = base;
        o.addProperty("price", amount(convert(c.store, num(l, "base_price"), base, cur)));
        o.addProperty("currency", cur);
        double[] r = rating(c.store, id(l));
        o.addProperty("rating", r[0]);
        o.addProperty("total_reviews", (int) r[1]);
        JsonObject viewer = c.viewer();
        o.addProperty("in_wish_list", viewer != null && wishes(c.store, id(viewer)).contains(id(l)));
        return o;
    }

    /**
     * A listing or listing request (PropertyBean) with the parts the request's `with` names:
     * cancellationPolicy, propertyType, amenities, tag, houseRule, nearbyFeature, reviews.
     * The exact address stays hidden unless the caller owns it.
     */
    static JsonObject detail(Call c, JsonObject l, boolean owner) {
        Store s = c.store;
        JsonObject o = (JsonObject) Store.view(l);
        JsonObject card = card(c, l);
        for (String k : new String[]{"property_type", "price", "currency", "rating", "total_reviews", "in_wish_list"}) o.add(k, card.get(k));
        if (!owner && o.has("location")) for (String k : EXACT) o.getAsJsonObject("location").remove(k);
        if (!owner) for (String k : new String[]{"wifi_name", "wifi_password", "house_manual"}) o.remove(k);
        o.add("host", userInfo(s, id(l, "host_id")));
        String base = id(l, "currency_name"), cur = card.get("currency").getAsString();
        o.addProperty("currency_converted_extra_guest_fee", amount(convert(s, num(l, "extra_guest_fee"), base, cur)));
        o.addProperty("currency_converted_cleaning_fee", amount(convert(s, num(l, "cleaning_fee"), base, cur)));
        o.addProperty("currency_converted_deposit_fee", "PERCENTAGE".equals(id(l, "deposit_type"))
                ? id(l, "deposit_fee") : amount(convert(s, num(l, "deposit_fee"), base, cur)));
        if (o.has("extra_cost")) {
            for (JsonElement e : o.getAsJsonArray("extra_cost")) {
                JsonObject cost = e.getAsJsonObject();
                cost.addProperty("currency_converted_fee", amount(convert(s, num(cost, "cost_amount"), id(cost, "cost_currency"), cur)));
            }
        }
        Set<String> with = new HashSet<>(Arrays.asList(c.q("with", "").split(",")));
        if (with.contains("cancellationPolicy")) o.add("cancellation_policy", byId(s, "cancellation_policies", id(l, "cancellation_policy_id")));
        if (with.contains("amenities")) o.add("amenities", pick(s, "amenities", l.get("amenity_ids")));
        if (with.contains("tag")) o.add("tag", pick(s, "tags", l.get("tag_ids")));
        if (with.contains("houseRule")) o.add("house_rule", pick(s, "house_rules", l.get("house_rule_ids")));
        if (with.contains("nearbyFeature")) o.add("nearby_feature", pick(s, "near_by_features", l.get("near_by_feature_ids")));
        if (with.contains("reviews")) {
            List<JsonObject> rs = reviews(s, id(l), null);
            o.add("review", Call.array(rs.subList(0, Math.min(5, rs.size()))));
        }
        if (!with.contains("extraService") && !owner) o.remove("extra_service");
        return o;
    }

    // ---- home and search ----

    static JsonElement home(Call c) {
        JsonObject page = new JsonObject();
        page.add("featured_cities", c.store.catalog.get("featured_cities"));
        JsonArray cards = new JsonArray();
        for (String id : featured(c.store)) {
            JsonObject l = c.store.listings.get(id);
            if (l != null && "LISTED".equals(id(l, "status"))) cards.add(card(c, l));
        }
        page.add("featured_listings", cards);
        return data(page);
    }

    static double qNum(Call c, String key) {
        try {
            return Double.parseDouble(c.q(key, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /**
     * GET rooms: the place is the map bounds when sent, else lat/lng (within 50 km), else the
     * address words (each must occur in the listing's place or title; localized city names count);
     * then dates, guests, room types, counts, nightly price in the caller's currency (price_max 0,
     * or at the app's slider top 3000 / CNY 15000, means no limit), amenities, instant booking.
     * orderBy: rating | price_asc | price_desc (also 1, 2, 3 as SortStyleDialog numbers them); else
     * distance to lat/lng when sent, else seed order.
     */
    static JsonElement search(Call c) {
        Store s = c.store;
        String cur = currency(c) == null ? "USD" : currency(c);
        LocalDate in = c.q("checkIn", "").trim().isEmpty() ? null : Call.date("checkIn", c.q("checkIn", ""));
        LocalDate out = c.q("checkOut", "").trim().isEmpty() ? null : Call.date("checkOut", c.q("checkOut", ""));
        if (in != null && (out == null || !out.isAfter(in))) out = in.plusDays(1);
        double min = qNum(c, "price_min"), max = qNum(c, "price_max");
        boolean noMax = max <= 0 || max >= ("CNY".equals(cur) ? 15000 : 3000);
        boolean bounds = c.query.containsKey("bounds_ne[lat]") && c.query.containsKey("bounds_sw[lat]");
        double lat1 = qNum(c, "bounds_ne[lat]"), lat2 = qNum(c, "bounds_sw[lat]"), lng1 = qNum(c, "bounds_ne[lng]"), lng2 = qNum(c, "bounds_sw[lng]");
        final double lat = qNum(c, "lat"), lng = qNum(c, "lng");
        boolean near = lat != 0 || lng != 0;
        List<String> words = new ArrayList<>();
        for (String w : c.q("address", "").split(",")) if (!w.trim().isEmpty()) words.add(alias(s, w.trim().toLowerCase()));
        List<String> types = c.query.containsKey("room_type[]") ? c.query.get("room_type[]") : new ArrayList<String>();
        List<String> keys = c.query.containsKey("amenity_keys[]") ? c.query.get("amenity_keys[]") : new ArrayList<String>();
        String instant = c.q("is_instant_booking", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : listed(s)) {
            JsonObject loc = l.getAsJsonObject("location");
            double la = num(loc, "lat"), ln = num(loc, "lng");
            if (bounds) {
                if (la < Math.min(lat1, lat2) || la > Math.max(lat1, lat2) || ln < Math.min(lng1, lng2) || ln > Math.max(lng1, lng2)) continue;
            } else if (near) {
                if (km(lat, lng, la, ln) > 50) continue;
            } else {
                String hay = (id(loc, "district") + "|" + id(loc, "city") + "|" + id(loc, "province") + "|" + id(loc, "country")
                        + "|" + id(loc, "country_code") + "|" + id(l, "title")).toLowerCase();
                boolean all = true;
                for (String w : words) all &= hay.contains(w);
                if (!all) continue;
            }
            if (in != null && blocked(s, l, in, out, null) != null) continue;
            if (num(l, "accommodation_capacity") < c.qInt("guests", 0)) continue;
            if (!types.isEmpty() && !types.contains(id(l, "room_type")) && !types.contains(id(l, "room_type").toLowerCase())) continue;
            if (num(l, "bed_count") < c.qInt("bed_count", 0) || num(l, "bedroom_count") < c.qInt("bedroom_count", 0)
                    || num(l, "full_bathroom_count") < c.qInt("full_bathroom_count", 0)) continue;
            double price = convert(s, num(l, "base_price"), id(l, "currency_name"), cur);
            if (price < min || (!noMax && price > max)) continue;
            if (("1".equals(instant) || "true".equalsIgnoreCase(instant)) && !l.get("is_instant_booking").getAsBoolean()) continue;
            Set<String> have = new HashSet<>();
            for (JsonElement a : pick(s, "amenities", l.get("amenity_ids"))) {
                have.add(id(a.getAsJsonObject(), "key").toLowerCase());
                have.add(id(a.getAsJsonObject(), "name").toLowerCase());
            }
            boolean all = true;
            for (String k : keys) all &= k.trim().isEmpty() || have.contains(k.trim().toLowerCase());
            if (all) found.add(l);
        }
        final Store st = s;
        String order = c.q("orderBy", "").toLowerCase();
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(l -> convert(st, num(l, "base_price"), id(l, "currency_name"), "USD"));
        if (order.equals("1") || order.startsWith("rating")) {
            found.sort(Comparator.comparingDouble((JsonObject l) -> -rating(st, id(l))[0]).thenComparingDouble(l -> -rating(st, id(l))[1]));
        } else if (order.equals("2") || order.equals("price") || order.equals("price_asc")) {
            found.sort(byPrice);
        } else if (order.equals("3") || order.equals("price_desc") || order.equals("-price")) {
            found.sort(byPrice.reversed());
        } else if (near) {
            found.sort(Comparator.comparingDouble(l -> km(lat, lng, num(l.getAsJsonObject("location"), "lat"), num(l.getAsJsonObject("location"), "lng"))));
        }
        List<JsonElement> cards = new ArrayList<>();
        for (JsonObject l : found) cards.add(card(c, l));
        return c.page(cards);
    }

    /** Every place of the region tree (countries, provinces, cities), each with "level" 0, 1 or 2 and its "country". */
    static List<JsonObject> regions(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement country : s.catalog.getAsJsonArray("regions")) {
            JsonObject co = country.getAsJsonObject();
            out.add(place(co, 0, co));
            for (JsonElement province : co.has("provinces") ? co.getAsJsonArray("provinces") : new JsonArray()) {
                JsonObject pr = province.getAsJsonObject();
                out.add(place(pr, 1, co));
                for (JsonElement city : pr.has("cities") ? pr.getAsJsonArray("cities") : new JsonArray()) out.add(place(city.getAsJsonObject(), 2, co));
            }
        }
        return out;
    }

    private static JsonObject place(JsonObject row, int level, JsonObject country) {
        JsonObject p = row.deepCopy();
        p.remove("provinces");
        p.remove("cities");
        p.addProperty("level", level);
        p.add("country", country);
        return p;
    }

    /** A place's name in a locale such as zh-cn (else its English name). */
    static String name(JsonObject place, String locale) {
        JsonObject names = place.has("names") ? place.getAsJsonObject("names") : new JsonObject();
        String lang = locale == null ? "" : locale.toLowerCase();
        if (names.has(lang)) return names.get(lang).getAsString();
        if (lang.startsWith("zh") && names.has("zh-cn")) return names.get(lang.contains("tw") || lang.contains("hk") ? "zh-tw" : "zh-cn").getAsString();
        return place.get("name").getAsString();
    }

    /** A localized place name in lower case turned into its English name; other words unchanged. */
    static String alias(Store s, String word) {
        for (JsonObject p : regions(s)) {
            if (p.has("names")) {
                for (java.util.Map.Entry<String, JsonElement> e : p.getAsJsonObject("names").entrySet()) {
                    if (e.getValue().getAsString().equalsIgnoreCase(word)) return p.get("name").getAsString().toLowerCase();
                }
            }
        }
        return word;
    }

    /** Cities (is_city) and provinces whose name in any language starts with the query. */
    static JsonElement suggestions(Call c) {
        String query = c.q("query", "").trim().toLowerCase(), locale = c.q("locale", c.headers.getFirst("coz-lang"));
        JsonArray hits = new JsonArray();
        for (int level = 2; level >= 1 && !query.isEmpty(); level--) {
            for (JsonObject p : regions(c.store)) {
                if (p.get("level").getAsInt() != level) continue;
                List<String> names = new ArrayList<>();
                names.add(p.get("name").getAsString());
                if (p.has("names")) for (java.util.Map.Entry<String, JsonElement> e : p.getAsJsonObject("names").entrySet()) names.add(e.getValue().getAsString());
                boolean match = false;
                for (String n : names) match |= n.toLowerCase().startsWith(query);
                if (!match) continue;
                JsonObject hit = new JsonObject(), geo = new JsonObject();
                JsonArray localeNames = new JsonArray();
                localeNames.add(name(p, locale));
                geo.add("lat", p.get("latitude"));
                geo.add("lng", p.get("longitude"));
                hit.addProperty("is_city", level == 2);
                hit.addProperty("country", name(p.getAsJsonObject("country"), locale));
                hit.add("_geoloc", geo);
                hit.add("locale_names", localeNames);
                hits.add(hit);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("hits", hits);
        return answer;
    }

    // ---- reviews and hosts ----

    /** Reviews newest first, of one listing or of one host's listings when given. */
    static List<JsonObject> reviews(Store s, String listingId, String hostId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.reviews.values()) {
            JsonObject l = s.listings.get(id(r, "listing_id"));
            if (listingId != null && !listingId.equals(id(r, "listing_id"))) continue;
            if (hostId != null && (l == null || !hostId.equals(id(l, "host_id")))) continue;
            JsonObject o = (JsonObject) Store.view(r);
            o.add("reviewer", userInfo(s, id(r, "reviewer_id")));
            out.add(o);
        }
        out.sort(Comparator.comparingLong((JsonObject r) -> -r.getAsJsonObject("created_at").get("timestamp").getAsLong()));
        return out;
    }

    static JsonElement host(Call c) {
        String hostId = c.args.get(0);
        if (!c.store.users.containsKey(hostId)) throw new Call.Fail(404, 40400, "This host does not exist.");
        JsonObject info = new JsonObject(), listings = new JsonObject(), review = new JsonObject();
        List<JsonElement> cards = new ArrayList<>();
        for (JsonObject l : listed(c.store)) if (id(l, "host_id").equals(hostId)) cards.add(card(c, l));
        // The profile shows a strip of the first few; the app offers "More" when the total is larger.
        listings.addProperty("total", cards.size());
        listings.add("data", Call.array(cards.subList(0, Math.min(HOST_STRIP, cards.size()))));
        List<JsonObject> rs = reviews(c.store, null, hostId);
        review.addProperty("total", rs.size());
        review.addProperty("average_rating", average(rs));
        if (!rs.isEmpty()) review.add("most_recent_review", rs.get(0));
        info.add("user", publicUser(c.store, hostId));
        info.add("listing", listings);
        info.add("review", review);
        return data(info);
    }

    // ---- calendar ----

    static boolean holds(JsonObject l, String key, String day) {
        JsonElement days = l.get(key);
        if (days != null && days.isJsonArray()) for (JsonElement d : days.getAsJsonArray()) if (d.getAsString().equals(day)) return true;
        return false;
    }

    static boolean booked(Store s, JsonObject l, LocalDate d, String exceptOrder) {
        if (holds(l, "_booked", d.toString())) return true;
        for (JsonObject o : s.orders.values()) {
            if (id(o, "listing_id").equals(id(l)) && !id(o).equals(exceptOrder) && Orders.holdsDates(o)
                    && !d.isBefore(LocalDate.parse(id(o, "start_date"))) && d.isBefore(LocalDate.parse(id(o, "end_date")))) return true;
        }
        return false;
    }

    /** BOOKED, DISABLED (blocked by the host, past, inside the notice or beyond the window), PREPARING, or AVAILABLE. */
    static String dayStatus(Store s, JsonObject l, LocalDate d, String exceptOrder) {
        if (booked(s, l, d, exceptOrder)) return "BOOKED";
        int window = (int) num(l, "booking_window_days");
        if (holds(l, "_disabled", d.toString()) || d.isBefore(s.today.plusDays(Math.max(0, (int) num(l, "advance_notice_days"))))
                || (window > 0 && d.isAfter(s.today.plusDays(window)))) return "DISABLED";
        for (int i = 1; i <= num(l, "preparation_days"); i++) if (booked(s, l, d.minusDays(i), exceptOrder)) return "PREPARING";
        return "AVAILABLE";
    }

    /** The first night of [from, to) that cannot be booked, as "date (STATUS)", or null. */
    static String blocked(Store s, JsonObject l, LocalDate from, LocalDate to, String exceptOrder) {
        for (LocalDate d = from; d.isBefore(to); d = d.plusDays(1)) {
            String status = dayStatus(s, l, d, exceptOrder);
            if (!status.equals("AVAILABLE")) return d + " (" + status + ")";
        }
        return null;
    }

    /** Refuses a stay that is empty, outside the listing's stay bounds, or on a night that is taken: 40001 / 40015. */
    static void checkStay(Store s, JsonObject l, LocalDate from, LocalDate to, String exceptOrder) {
        long nights = to.toEpochDay() - from.toEpochDay();
        if (nights < 1) throw invalid("end_date", "The check-out date must be after the check-in date.");
        if (num(l, "min_booking_days") > nights) throw invalid("end_date", "This place needs a stay of at least " + (int) num(l, "min_booking_days") + " nights.");
        if (num(l, "max_booking_days") > 0 && num(l, "max_booking_days") < nights) throw invalid("end_date", "This place takes stays of at most " + (int) num(l, "max_booking_days") + " nights.");
        String taken = blocked(s, l, from, to, exceptOrder);
        if (taken != null) throw new Call.Fail(409, 40015, "These dates are not available: the night of " + taken + " is taken.");
    }

    /** A night's price in the listing's currency: base price, raised by weekend_price_modifier percent on Friday and Saturday nights. */
    static double night(JsonObject l, LocalDate d) {
        boolean weekend = d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY;
        return num(l, "base_price") * (weekend ? 1 + num(l, "weekend_price_modifier") / 100 : 1);
    }

    static JsonElement calendar(Call c) {
        JsonObject l = listing(c.store, c.args.get(0));
        LocalDate from = Call.date("start_date", c.args.get(1)), to = Call.date("end_date", c.args.get(2));
        if (to.isBefore(from) || to.toEpochDay() - from.toEpochDay() > 800) throw invalid("end_date", "The date range is not valid.");
        String base = id(l, "currency_name"), cur = currency(c) == null ? base : currency(c);
        List<JsonObject> days = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonObject day = new JsonObject();
            day.addProperty("listing_id", id(l));
            day.addProperty("date", d.toString());
            day.addProperty("status", dayStatus(c.store, l, d, null));
            day.addProperty("price", money(night(l, d)));
            day.addProperty("currency_name", base);
            day.addProperty("converted_price", money(convert(c.store, night(l, d), base, cur)));
            day.addProperty("request_currency_name", cur);
            days.add(day);
        }
        return Call.list(days);
    }
}

// Part of the stand-in for the app's backend: a host's listing requests and listings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.Call.data;
import static backend.Call.invalid;
import static backend.Call.success;
import static backend.Listings.id;
import static backend.Listings.num;

/**
 * Routes of the API part "Host listings". A request is EDITING (or REJECTED) while the host
 * works on it, AUDITING once submitted; it stays in review until the server's data decides:
 * {@link #approve} publishes it as a listing.
 */
final class ListingRequests {
    static final List<String> TEXT = Arrays.asList("title", "description", "wifi_name", "wifi_password", "house_manual",
            "extra_house_rule", "check_in_time", "check_out_time", "rental_type", "shared_type");
    static final List<String> COUNTS = Arrays.asList("full_bathroom_count", "bed_count", "half_bathroom_count",
            "accommodation_capacity", "bedroom_count", "standard_guest_num", "min_booking_days", "max_booking_days");
    static final List<String> NOTICE = Arrays.asList("advance_notice_days", "booking_window_days", "preparation_days");
    static final List<String> PRICES = Arrays.asList("base_price", "cleaning_fee", "extra_guest_fee", "deposit_fee", "weekend_price_modifier", "tax_rate");
    static final List<String> FLAGS = Arrays.asList("is_instant_booking", "cleaning_pal", "deposit_pal");
    static final String[][] CHOICES = {{"status", "LISTED", "NOT_LISTED"}, {"room_type", "ENTIRE_HOME", "PRIVATE_ROOM", "SHARED_ROOM", "BED_AND_SOFA"},
            {"deposit_type", "FIXED", "PERCENTAGE"}};
    /** Id lists set by POST listing_requests/{id}/{part} {data:[{key: id}]}: part, catalog list, body key, record key. */
    static final String[][] PARTS = {{"amenities", "amenities", "amenity_id", "amenity_ids"}, {"tags", "tags", "tag_id", "tag_ids"},
            {"near_by_features", "near_by_features", "near_by_feature_id", "near_by_feature_ids"},
            {"house_rules", "house_rules", "house_rule_id", "house_rule_ids"}};

    static void routes(RentalServer s) {
        s.on("GET", "member/listings", c -> {
            String me = id(c.member());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : c.filter(c.store.listings.values())) {
                if (!id(l, "host_id").equals(me)) continue;
                JsonObject listing = Listings.detail(c, l, true);
                // A listing is no request: the app labels any row with a request status as one.
                listing.remove("listing_request_status");
                out.add(listing);
            }
            return c.page(out);
        });
        s.on("GET", "listing_requests", c -> {
            String me = id(c.member());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : c.filter(c.store.listingRequests.values())) if (id(r, "host_id").equals(me)) out.add(view(c, r));
            return c.page(out);
        });
        s.on("POST", "listing_requests", ListingRequests::create);
        s.on("GET", "listing_requests/*", c -> data(view(c, mine(c, false))));
        s.on("GET", "listing_requests/*/images_with_default", c -> data(view(c, mine(c, false))));
        s.on("DELETE", "listing_requests/*", c -> {
            c.store.listingRequests.remove(id(mine(c, false)));
            return success();
        });
        s.on("POST", "listing_requests/*", ListingRequests::fields);
        s.on("POST", "listing_requests/location/*", ListingRequests::location);
        for (String[] part : PARTS) {
            s.on("POST", "listing_requests/*/" + part[0], c -> {
                JsonArray ids = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonElement e : list(c, "data")) {
                    String id = id(e.getAsJsonObject(), part[2]);
                    if (Listings.byId(c.store, part[1], id) == null) throw invalid(part[2], "Unknown " + part[2].replace('_', ' ') + " " + id + ".");
                    if (!seen.contains(id)) ids.add(id);
                    seen.add(id);
                }
                return saved(c, part[3], ids);
            });
        }
        s.on("POST", "listing_requests/*/rooms", c -> {
            for (JsonElement e : list(c, "rooms_detail")) {
                JsonObject room = e.getAsJsonObject();
                if (num(room, "standard_guests_count") < 0 || num(room, "extra_guests_count") < 0) throw invalid("rooms_detail", "Guest counts cannot be negative.");
            }
            return saved(c, "rooms_detail", list(c, "rooms_detail"));
        });
        s.on("POST", "listing_requests/*/extra_services", c -> {
            JsonArray services = list(c, "extra_service");
            for (JsonElement e : services) {
                JsonObject x = e.getAsJsonObject();
                if (id(x, "name").trim().isEmpty() || id(x, "name").length() > 20) throw invalid("extra_service", "A service needs a name of at most 20 characters.");
                if (id(x, "description").length() > 1000) throw invalid("extra_service", "A description can have at most 1000 characters.");
                if (id(x, "id").isEmpty()) x.addProperty("id", c.store.newId());
            }
            return saved(c, "extra_service", services);
        });
        s.on("POST", "listing_requests/*/term_price_modifiers", c -> {
            JsonArray terms = list(c, "term_price_modifiers");
            for (JsonElement e : terms) {
                JsonObject t = e.getAsJsonObject();
                if (num(t, "term_days") < 1 || num(t, "price_modifier") < 0 || num(t, "price_modifier") > 100) {
                    throw invalid("term_price_modifiers", "A long-stay discount needs at least 1 day and a percent from 0 to 100.");
                }
            }
            return saved(c, "term_price_modifiers", terms);
        });
        s.on("POST", "listing_requests/*/images_with_default", c -> {
            JsonArray photos = list(c, "photo_urls");
            for (JsonElement e : photos) {
                JsonObject photo = e.getAsJsonObject();
                String url = id(photo, "url").trim();
                if (url.isEmpty()) throw invalid("photo_urls", "A photo needs its url.");
                // A new photo comes as the key it was uploaded under; it is kept as its URL.
                if (!url.matches("(?i)https?://.*")) {
                    if (!c.store.uploads.containsKey(url)) throw invalid("photo_urls", "No photo was uploaded as " + url + ".");
                    photo.addProperty("url", Util.PHOTO_HOST + url);
                }
            }
            JsonObject r = mine(c, true);
            r.add("photo_urls", photos);
            r.addProperty("default_photo_url", photos.size() == 0 ? "" : id(photos.get(0).getAsJsonObject(), "url"));
            return saved(c, "photo_urls", photos);
        });
        s.on("POST", "listing_requests/*/submit", ListingRequests::submit);
    }

    /** The caller's request of the path; 404 for anyone else's; 409 / 40019 when it must be editable and is in review. */
    static JsonObject mine(Call c, boolean editing) {
        JsonObject r = c.store.listingRequests.get(c.args.get(0));
        if (r == null || !id(r, "host_id").equals(id(c.member()))) throw new Call.Fail(404, 40400, "This listing request does not exist.");
        if (editing && id(r, "listing_request_status").equals("AUDITING")) {
            throw new Call.Fail(409, 40019, "This listing is in review and cannot change now.");
        }
        return r;
    }

    static JsonObject view(Call c, JsonObject r) {
        return Listings.detail(c, r, true);
    }

    static JsonArray list(Call c, String key) {
        JsonElement e = c.body.get(key);
        if (e == null || !e.isJsonArray()) throw invalid(key, "The " + key.replace('_', ' ') + " field must be a list.");
        for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonObject()) throw invalid(key, "The " + key.replace('_', ' ') + " field must be a list of objects.");
        return e.getAsJsonArray();
    }

    /** Stores one part of an editable request; answers success with the request as data (both shapes the app parses). */
    static JsonElement saved(Call c, String key, JsonElement value) {
        JsonObject r = mine(c, true);
        r.add(key, value);
        return touched(c, r);
    }

    static JsonElement touched(Call c, JsonObject r) {
        r.add("updated_at", Call.now());
        if (id(r, "listing_request_status").equals("REJECTED")) r.addProperty("listing_request_status", "EDITING");
        JsonObject answer = Call.success();
        answer.add("data", view(c, r));
        return answer;
    }

    /** POST listing_requests/{id}: changes the keys the body carries, after checking them all. */
    static JsonElement fields(Call c) {
        JsonObject r = mine(c, true), next = r.deepCopy();
        for (String key : c.body.keySet()) {
            JsonElement e = c.body.get(key);
            if (e.isJsonNull()) continue;
            String v = e.isJsonPrimitive() ? e.getAsString().trim() : "";
            if (TEXT.contains(key)) {
                if (key.equals("title") && (v.isEmpty() || v.length() > 80)) throw invalid(key, "The title needs 1 to 80 characters.");
                if (v.length() > 5000) throw invalid(key, "The " + key.replace('_', ' ') + " can have at most 5000 characters.");
                next.addProperty(key, v);
            } else if (COUNTS.contains(key) || NOTICE.contains(key)) {
                int n = (int) num(c.body, key);
                if (n < (NOTICE.contains(key) ? -1 : 0) || !v.matches("-?\\d+")) throw invalid(key, "The " + key.replace('_', ' ') + " must be a whole number of 0 or more.");
                next.addProperty(key, n);
            } else if (PRICES.contains(key)) {
                if (!v.matches("\\d+(\\.\\d+)?")) throw invalid(key, "The " + key.replace('_', ' ') + " must be a number of 0 or more.");
                if (key.equals("tax_rate")) next.addProperty(key, num(c.body, key));
                else next.addProperty(key, Listings.amount(num(c.body, key)));
            } else if (FLAGS.contains(key)) {
                next.addProperty(key, e.getAsBoolean());
            } else if (key.equals("currency_name")) {
                if (!Listings.knownCurrency(c.store, v.toUpperCase())) throw invalid(key, "The currency " + v + " is not supported.");
                next.addProperty(key, v.toUpperCase());
            } else if (key.equals("cancellation_policy_id") || key.equals("property_type_id")) {
                if (Listings.byId(c.store, key.equals("property_type_id") ? "property_types" : "cancellation_policies", v) == null) {
                    throw invalid(key, "Unknown " + key.replace('_', ' ') + " " + v + ".");
                }
                next.addProperty(key, v);
            } else {
                for (String[] choice : CHOICES) {
                    if (!choice[0].equals(key)) continue;
                    if (!Arrays.asList(choice).subList(1, choice.length).contains(v.toUpperCase())) throw invalid(key, "The " + key.replace('_', ' ') + " " + v + " is not valid.");
                    next.addProperty(key, v.toUpperCase());
                }
            }
        }
        if (num(next, "max_booking_days") > 0 && num(next, "min_booking_days") > num(next, "max_booking_days")) {
            throw invalid("min_booking_days", "The shortest stay cannot be longer than the longest stay.");
        }
        if ("PERCENTAGE".equals(id(next, "deposit_type")) && num(next, "deposit_fee") > 100) throw invalid("deposit_fee", "A deposit percent is at most 100.");
        for (String key : next.keySet()) r.add(key, next.get(key));
        return touched(c, r);
    }

    static JsonElement location(Call c) {
        JsonObject r = mine(c, true), loc = r.has("location") ? r.getAsJsonObject("location").deepCopy() : new JsonObject();
        double lat = num(c.body, "lat"), lng = num(c.body, "lng");
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw invalid("lat", "The map point is not valid.");
        for (String key : c.body.keySet()) {
            JsonElement e = c.body.get(key);
            if (!e.isJsonNull() && e.isJsonPrimitive()) loc.add(key, e);
        }
        r.add("location", loc);
        return touched(c, r);
    }

    /** POST listing_requests: a new empty request, or with {listing_id} one that edits that listing (the open one when it exists). */
    static JsonElement create(Call c) {
        JsonObject me = c.member(), r;
        String listingId = c.str("listing_id");
        if (listingId != null) {
            JsonObject l = Listings.listing(c.store, listingId);
            if (!id(l, "host_id").equals(id(me))) throw new Call.Fail(404, 40400, "This listing does not exist.");
            for (JsonObject open : c.store.listingRequests.values()) if (listingId.equals(id(open, "listing_id"))) return data(view(c, open));
            r = l.deepCopy();
            for (String k : new String[]{"_booked", "_disabled", "short_id", "audited_at"}) r.remove(k);
            r.addProperty("listing_id", listingId);
        } else {
            r = blank(me, c.store);
        }
        r.addProperty("id", c.store.newId());
        r.addProperty("host_id", id(me));
        r.addProperty("listing_request_status", "EDITING");
        r.add("created_at", Call.now());
        r.add("updated_at", Call.now());
        c.store.listingRequests.put(id(r), r);
        return data(view(c, r));
    }

    /** Sends a complete request to review (AUDITING); 40001 names what is still missing. */
    static JsonElement submit(Call c) {
        JsonObject r = mine(c, true), missing = new JsonObject();
        JsonObject loc = r.has("location") ? r.getAsJsonObject("location") : new JsonObject();
        String[][] needs = {{"title", id(r, "title")}, {"description", id(r, "description")}, {"base_price", num(r, "base_price") > 0 ? "y" : ""},
                {"photo_urls", r.has("photo_urls") && r.getAsJsonArray("photo_urls").size() > 0 ? "y" : ""},
                {"location", id(loc, "city").isEmpty() || id(loc, "address").isEmpty() ? "" : "y"},
                {"accommodation_capacity", num(r, "accommodation_capacity") >= 1 ? "y" : ""}};
        for (String[] need : needs) {
            if (need[1].trim().isEmpty()) {
                JsonArray m = new JsonArray();
                m.add("The " + need[0].replace('_', ' ') + " is missing.");
                missing.add(need[0], m);
            }
        }
        if (missing.size() > 0) throw new Call.Fail(400, 40001, "This listing is not complete yet.", missing);
        r.addProperty("listing_request_status", "AUDITING");
        r.add("submitted_at", Call.now());
        Messages.system(c.store, id(r, "host_id"), "listing_submitted", "Listing in review", "We are reviewing " + id(r, "title") + ".", null);
        return success();
    }

    /** The review's yes: the request becomes (or updates) its listing and leaves the request list. Returns the listing id. */
    static String approve(Store s, String requestId) {
        JsonObject r = s.listingRequests.get(requestId);
        if (r == null || !id(r, "listing_request_status").equals("AUDITING")) throw new IllegalArgumentException("no request in review: " + requestId);
        String listingId = id(r, "listing_id");
        JsonObject l = s.listings.get(listingId);
        if (l == null) {
            listingId = s.newId();
            l = new JsonObject();
            l.addProperty("short_id", "R" + listingId);
            l.add("_booked", new JsonArray());
            l.add("_disabled", new JsonArray());
            l.add("created_at", Call.now());
        }
        for (String k : r.keySet()) if (!k.equals("created_at") && !k.equals("updated_at")) l.add(k, r.get(k).deepCopy());
        l.addProperty("id", listingId);
        l.remove("listing_id");
        l.addProperty("listing_request_status", "APPROVED");
        l.add("audited_at", Call.now());
        s.listings.put(listingId, l);
        s.listingRequests.remove(requestId);
        Messages.system(s, id(r, "host_id"), "listing_approved", "Listing approved", "Your listing " + id(r, "title") + " is now live.", null);
        return listingId;
    }

    /** The fields of a new, empty request; its currency is the host's. */
    static JsonObject blank(JsonObject host, Store s) {
        JsonObject r = com.google.gson.JsonParser.parseString("{'title': '', 'description': '', 'wifi_name': '', 'wifi_password': '',"
                + "'house_manual': '', 'extra_house_rule': '', 'check_in_time': '14:00', 'check_out_time': '11:00', 'rental_type': 'NIGHTLY',"
                + "'shared_type': '', 'full_bathroom_count': 1, 'bed_count': 1, 'half_bathroom_count': 0, 'accommodation_capacity': 1,"
                + "'bedroom_count': 1, 'standard_guest_num': 1, 'min_booking_days': 1, 'max_booking_days': 30, 'advance_notice_days': -1,"
                + "'booking_window_days': -1, 'preparation_days': -1, 'base_price': '0', 'cleaning_fee': '0', 'extra_guest_fee': '0',"
                + "'deposit_fee': '0', 'weekend_price_modifier': '0', 'tax_rate': 0, 'is_instant_booking': false, 'cleaning_pal': false,"
                + "'deposit_pal': false, 'listing_id': null, 'status': 'NOT_LISTED', 'room_type': 'ENTIRE_HOME', 'deposit_type': 'FIXED',"
                + "'property_type_id': '1', 'cancellation_policy_id': '1', 'upload_source': 'CLC', 'default_photo_url': '',"
                + "'house_rule_ids': [], 'amenity_ids': [], 'tag_ids': [], 'near_by_feature_ids': [], 'extra_service': [], 'extra_cost': [],"
                + "'rooms_detail': [], 'photo_urls': [], 'term_price_modifiers': [], 'location': {'district': '', 'city': '', 'province': '',"
                + "'country': '', 'country_code': '', 'address': '', 'unit_number': '', 'postal_code': '', 'admin1_code': '', 'city_code': '',"
                + "'timezone': '', 'lat': 0, 'lng': 0}}").getAsJsonObject();
        String cur = id(host.getAsJsonObject("user_info"), "preferred_currency");
        r.addProperty("currency_name", Listings.knownCurrency(s, cur) ? cur : "USD");
        return r;
    }
}

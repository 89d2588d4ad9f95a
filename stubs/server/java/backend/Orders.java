// Part of the stand-in for the app's backend: orders, their prices, their lifecycle and their payment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.Call.data;
import static backend.Call.invalid;
import static backend.Call.success;
import static backend.Listings.id;
import static backend.Listings.num;

/**
 * Routes of the API part "Booking / orders / vouchers / payment" except the voucher lists.
 *
 * <p>order_status: order_init (created, not submitted) → order_pending_payment (instant booking, or
 * approved request) or order_in_review (request waiting for the host) → order_confirmed (paid)
 * → order_completed (after check-out) | order_cancellation_in_review (guest asked to cancel);
 * order_voided (guest cancelled before paying, or the stay began unpaid); order_cancelled (host
 * declined). payment_status: payment_unpaid, payment_authorized (PRE_AUTH, captured on approval),
 * payment_paid, payment_released. booking_status: booking_init, booking_pending,
 * booking_accepted, booking_declined, booking_cancelled, booking_expired.
 */
final class Orders {
    static final String INIT = "order_init", PENDING = "order_pending_payment", REVIEW = "order_in_review",
            CONFIRMED = "order_confirmed", CANCELLING = "order_cancellation_in_review", COMPLETED = "order_completed",
            VOIDED = "order_voided", CANCELLED = "order_cancelled";
    static final String UNPAID = "payment_unpaid", AUTHORIZED = "payment_authorized", PAID = "payment_paid", RELEASED = "payment_released";
    static final List<String> PAYMENTS = Arrays.asList("alipay", "wechat", "union_pay", "paypal", "stripe");
    /** display_status_localized, English whatever coz-lang says. */
    static final String[][] WORDS = {{INIT, "Not submitted"}, {PENDING, "Awaiting payment"}, {REVIEW, "Waiting for the host"},
            {CONFIRMED, "Confirmed"}, {CANCELLING, "Cancellation requested"}, {COMPLETED, "Completed"},
            {VOIDED, "Cancelled"}, {CANCELLED, "Declined by the host"}};

    static void routes(RentalServer s) {
        s.on("POST", "orders", Orders::create);
        s.on("GET", "orders/*", c -> data(view(c, mine(c, true, true))));
        s.on("POST", "orders/*/update_date_guest", Orders::update);
        s.on("POST", "orders/*/submit", Orders::submit);
        s.on("POST", "orders/*/void", c -> {
            JsonObject o = guestMay(c, "void");
            end(c.store, o, VOIDED, "booking_cancelled");
            if (!id(o, "booking_status").equals("booking_init")) notify(c.store, o, false, "order_voided_host", "Booking cancelled", "The guest cancelled the booking of %s.");
            return data(view(c, o));
        });
        s.on("POST", "orders/*/request_cancel", c -> {
            JsonObject o = guestMay(c, "request_cancel");
            o.addProperty("order_status", CANCELLING);
            o.addProperty("refund_amount", Listings.money(refund(c.store, o)));
            notify(c.store, o, false, "order_cancel_request_host", "Cancellation request", "The guest asked to cancel the booking of %s.");
            return success();
        });
        s.on("POST", "orders/*/approve", Orders::approve);
        s.on("POST", "orders/*/decline", c -> {
            JsonObject o = hostReview(c);
            end(c.store, o, CANCELLED, "booking_declined");
            notify(c.store, o, true, "order_declined_guest", "Booking request declined", "The host declined your request for %s.");
            return data(view(c, o));
        });
        s.on("GET", "member/orders", c -> list(c, "payer_id"));
        s.on("GET", "member/guests", c -> list(c, "payee_id"));
        s.on("POST", "mobile/orders/*/update_currency", c -> {
            JsonObject o = mine(c, true, false);
            String cur = c.need("currency").toUpperCase();
            if (!Listings.knownCurrency(c.store, cur)) throw invalid("currency", "The currency " + cur + " is not supported.");
            if (!id(o, "payment_status").equals(UNPAID)) throw new Call.Fail(400, 40007, "This order is paid already.");
            o.addProperty("payment_currency", cur);
            price(c.store, o);
            return data(withPayment(c, o));
        });
        s.on("POST", "mobile/orders/*/start_payment", Orders::startPayment);
        s.on("POST", "mobile/orders/*/verify_paypal", c -> {
            c.need("payment_id");
            confirm(c, s.paymentsConfirmed, "PayPal");
            return success();
        });
        s.on("POST", "mobile/orders/*/pay_stripe", c -> {
            c.need("token");
            return data(withPayment(c, confirm(c, s.paymentsConfirmed, "Stripe")));
        });
    }

    // ---- reading orders ----

    /** The order of the path if the caller is its guest or (when allowed) its host; 404 otherwise. */
    static JsonObject mine(Call c, boolean guest, boolean host) {
        String me = id(c.member());
        JsonObject o = c.store.orders.get(c.args.get(0));
        if (o == null || !((guest && me.equals(id(o, "payer_id"))) || (host && me.equals(id(o, "payee_id"))))) {
            throw new Call.Fail(404, 40400, "This order does not exist.");
        }
        refresh(c.store, o);
        return o;
    }

    static JsonObject guestMay(Call c, String action) {
        JsonObject o = mine(c, true, false);
        if (!guestActions(o).contains(action)) throw new Call.Fail(400, 40007, "This order cannot do that now: it is " + words(o) + ".");
        return o;
    }

    static JsonObject hostReview(Call c) {
        JsonObject o = mine(c, false, true);
        if (!id(o, "order_status").equals(REVIEW)) throw new Call.Fail(400, 40007, "This request is not waiting for you: it is " + words(o) + ".");
        return o;
    }

    static JsonElement list(Call c, String side) {
        String me = id(c.member());
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : c.store.orders.values()) {
            if (!me.equals(id(o, side)) || (side.equals("payee_id") && id(o, "order_status").equals(INIT))) continue;
            refresh(c.store, o);
            mine.add(view(c, o));
        }
        mine.sort(Comparator.comparingLong((JsonObject o) -> -o.getAsJsonObject("created_at").get("timestamp").getAsLong()));
        return c.page(c.filter(mine));
    }

    /** Whether the order keeps its nights from other guests: paid or authorized, and not ended. */
    static boolean holdsDates(JsonObject o) {
        String st = id(o, "order_status");
        return (id(o, "payment_status").equals(PAID) || id(o, "payment_status").equals(AUTHORIZED))
                && !st.equals(VOIDED) && !st.equals(CANCELLED);
    }

    static List<String> guestActions(JsonObject o) {
        String st = id(o, "order_status");
        boolean unpaid = id(o, "payment_status").equals(UNPAID);
        List<String> a = new ArrayList<>();
        if ((st.equals(PENDING) || st.equals(REVIEW)) && unpaid) a.add("start_payment");
        if (st.equals(PENDING) || st.equals(REVIEW)) a.add("void");
        if (st.equals(CONFIRMED)) a.add("request_cancel");
        if (st.equals(CANCELLING)) a.add("cancel_in_process");
        if (st.equals(CONFIRMED) || st.equals(CANCELLING) || st.equals(COMPLETED)) a.add("unlock_listing_info");
        return a;
    }

    static String words(JsonObject o) {
        for (String[] w : WORDS) if (w[0].equals(id(o, "order_status"))) return w[1];
        return id(o, "order_status");
    }

    /** A user of an order with the phone to call: the contact phone when set, else the account's. */
    static JsonObject party(Store s, String userId, boolean phone) {
        JsonObject p = Listings.publicUser(s, userId), u = s.users.get(userId);
        if (phone && u != null) {
            JsonObject info = u.getAsJsonObject("user_info");
            boolean contact = !id(info, "contact_phone_number").isEmpty();
            p.addProperty("phone_number", contact ? id(info, "contact_phone_number") : id(u, "phone_number"));
            p.addProperty("country_code", contact ? id(info, "contact_phone_country_code") : id(u, "country_code"));
        }
        return p;
    }

    /** The order as its guest or host sees it; the exact address, house manual, Wi-Fi and phones only once unlocked. */
    static JsonObject view(Call c, JsonObject o) {
        Store s = c.store;
        JsonObject v = (JsonObject) Store.view(o);
        boolean host = id(c.member()).equals(id(o, "payee_id")), open = guestActions(o).contains("unlock_listing_info");
        v.addProperty("display_status", id(o, "order_status"));
        v.addProperty("display_status_localized", words(o));
        v.add("guest_allowed_actions", Call.array(prims(guestActions(o))));
        List<String> hostActions = new ArrayList<>();
        if (id(o, "order_status").equals(REVIEW)) hostActions.addAll(Arrays.asList("approve", "decline"));
        v.add("host_allowed_actions", Call.array(prims(hostActions)));
        v.add("payee", party(s, id(o, "payee_id"), open));
        v.add("payer", party(s, id(o, "payer_id"), open && host));
        if (!open && !host) {
            JsonObject payload = v.getAsJsonObject("payload");
            for (String k : Listings.EXACT) payload.getAsJsonObject("location").remove(k);
            for (String k : new String[]{"house_manual", "wifi_name", "wifi_password"}) payload.remove(k);
        }
        return v;
    }

    static List<JsonElement> prims(List<String> values) {
        List<JsonElement> out = new ArrayList<>();
        for (String v : values) out.add(new com.google.gson.JsonPrimitive(v));
        return out;
    }

    /** Status changes that time makes: a paid stay past its check-out completes; an unpaid order past its check-in lapses. */
    static void refresh(Store s, JsonObject o) {
        String st = id(o, "order_status");
        LocalDate start = LocalDate.parse(id(o, "start_date")), end = LocalDate.parse(id(o, "end_date"));
        if (st.equals(CONFIRMED) && !end.isAfter(s.today)) o.addProperty("order_status", COMPLETED);
        if ((st.equals(INIT) || st.equals(PENDING) || st.equals(REVIEW)) && start.isBefore(s.today)) end(s, o, VOIDED, "booking_expired");
    }

    /** Ends an order before the stay: an authorized payment is released and a held voucher let go. */
    static void end(Store s, JsonObject o, String status, String booking) {
        o.addProperty("order_status", status);
        o.addProperty("booking_status", booking);
        if (id(o, "payment_status").equals(AUTHORIZED)) o.addProperty("payment_status", RELEASED);
        o.remove("_voucher_id");
        price(s, o);
    }

    // ---- creating and changing ----

    static int guests(Call c, JsonObject l, int fallback) {
        int guests = c.body.has("guests") ? c.body.get("guests").getAsInt() : fallback;
        if (guests < 1) throw invalid("guests", "At least one guest is needed.");
        if (guests > num(l, "accommodation_capacity")) throw invalid("guests", "This place takes at most " + (int) num(l, "accommodation_capacity") + " guests.");
        return guests;
    }

    static JsonElement create(Call c) {
        JsonObject me = c.member();
        JsonObject l = Listings.listing(c.store, c.need("listing_id"));
        if (!"LISTED".equals(id(l, "status"))) throw invalid("listing_id", "This place cannot be booked now.");
        if (id(l, "host_id").equals(id(me))) throw invalid("listing_id", "You cannot book your own place.");
        LocalDate from = Call.date("from_date", c.need("from_date")), to = Call.date("to_date", c.need("to_date"));
        int guests = guests(c, l, 1);
        Listings.checkStay(c.store, l, from, to, null);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.store.newId());
        o.addProperty("listing_id", id(l));
        o.addProperty("payer_id", id(me));
        o.addProperty("guests", guests);
        o.addProperty("start_date", from.toString());
        o.addProperty("end_date", to.toString());
        String cur = Listings.currency(c);
        o.addProperty("payment_currency", cur == null ? id(l, "currency_name") : cur);
        o.addProperty("order_status", INIT);
        o.addProperty("payment_status", UNPAID);
        o.addProperty("booking_status", "booking_init");
        o.add("created_at", Call.time(c.store.stamp()));
        complete(c.store, o);
        c.store.orders.put(id(o), o);
        return data(view(c, o));
    }

    /** Fills what follows from the listing and prices the order: used for new and seeded orders. */
    static void complete(Store s, JsonObject o) {
        JsonObject l = Listings.listing(s, id(o, "listing_id"));
        o.addProperty("payee_id", id(l, "host_id"));
        o.addProperty("order_number", "RO" + id(o, "start_date").replace("-", "") + id(o));
        o.addProperty("base_currency", id(l, "currency_name"));
        o.addProperty("is_instant_booking", l.get("is_instant_booking").getAsBoolean());
        if (!o.has("payment_method")) o.addProperty("payment_method", "");
        o.addProperty("refund_amount", "0");
        if (!o.has("created_at")) o.add("created_at", Call.now());
        price(s, o);
    }

    static void seed(Store s) {
        for (JsonObject o : s.orders.values()) complete(s, o);
    }

    static JsonElement update(Call c) {
        JsonObject o = mine(c, true, false);
        if (!id(o, "order_status").equals(INIT)) throw new Call.Fail(400, 40007, "This order can no longer be changed.");
        JsonObject l = Listings.listing(c.store, id(o, "listing_id"));
        LocalDate from = Call.date("from_date", c.str("from_date") == null ? id(o, "start_date") : c.str("from_date"));
        LocalDate to = Call.date("to_date", c.str("to_date") == null ? id(o, "end_date") : c.str("to_date"));
        int guests = guests(c, l, o.get("guests").getAsInt());
        Listings.checkStay(c.store, l, from, to, id(o));
        o.addProperty("start_date", from.toString());
        o.addProperty("end_date", to.toString());
        o.addProperty("guests", guests);
        price(c.store, o);
        return data(view(c, o));
    }

    /** Sends the booking: an instant booking waits for payment, any other goes to the host for review. */
    static JsonElement submit(Call c) {
        JsonObject o = mine(c, true, false);
        if (!id(o, "order_status").equals(INIT)) throw new Call.Fail(400, 40007, "This order has been submitted already.");
        JsonObject l = Listings.listing(c.store, id(o, "listing_id"));
        Listings.checkStay(c.store, l, LocalDate.parse(id(o, "start_date")), LocalDate.parse(id(o, "end_date")), id(o));
        boolean instant = o.get("is_instant_booking").getAsBoolean();
        o.addProperty("order_status", instant ? PENDING : REVIEW);
        o.addProperty("booking_status", instant ? "booking_accepted" : "booking_pending");
        o.add("submitted_at", Call.now());
        if (instant) {
            notify(c.store, o, true, "order_submitted_instant_booking_guest", "Booking submitted", "Your booking of %s is ready to pay.");
        } else {
            notify(c.store, o, true, "order_submitted_guest", "Request sent", "Your request for %s was sent to the host.");
            notify(c.store, o, false, "order_request_host", "New booking request", "A guest asks to stay at %s.");
        }
        return success();
    }

    static JsonElement approve(Call c) {
        JsonObject o = hostReview(c);
        Listings.checkStay(c.store, Listings.listing(c.store, id(o, "listing_id")),
                LocalDate.parse(id(o, "start_date")), LocalDate.parse(id(o, "end_date")), id(o));
        o.addProperty("booking_status", "booking_accepted");
        boolean authorized = id(o, "payment_status").equals(AUTHORIZED);
        o.addProperty("order_status", authorized ? CONFIRMED : PENDING);
        if (authorized) captured(c.store, o);
        notify(c.store, o, true, "order_approved_guest", "Booking request approved",
                authorized ? "The host approved your stay at %s and your payment went through." : "The host approved your stay at %s; please pay to confirm it.");
        return data(view(c, o));
    }

    /** The refund of a cancellation under the listing's policy: room fee share by days left before check-in. */
    static double refund(Store s, JsonObject o) {
        JsonObject l = Listings.listing(s, id(o, "listing_id"));
        long days = LocalDate.parse(id(o, "start_date")).toEpochDay() - s.today.toEpochDay();
        String policy = id(l, "cancellation_policy_id");
        double share = policy.equals("1") ? (days >= 1 ? 1 : 0) : policy.equals("2") ? (days >= 5 ? 1 : 0.5) : (days >= 7 ? 0.5 : 0);
        JsonObject room = o.getAsJsonObject("order_items").getAsJsonObject("ROOM_FEE");
        return share * num(room, "payment_price") * room.get("count").getAsInt();
    }

    // ---- prices ----

    private static void item(JsonObject items, String key, String type, double unit, int count, double fx, String currency, String unitCode) {
        JsonObject i = new JsonObject();
        i.addProperty("item_type", type);
        i.addProperty("unit_price", Listings.money(unit));
        i.addProperty("payment_price", Listings.money(unit * fx));
        i.addProperty("count", count);
        i.addProperty("code", key);
        i.addProperty("unit_code", unitCode);
        i.addProperty("currency", currency);
        items.add(key, i);
    }

    private static void atLocation(JsonArray pal, String code, String unitCode, double unit, int count, String currency) {
        JsonObject items = new JsonObject();
        item(items, code, "PAY_AT_LOCATION", unit, count, 1, currency, unitCode);
        pal.add(items.get(code));
    }

    /** How many times an extra cost counts for a stay, by its cost_amount_type. */
    static int times(String type, int nights, int guests) {
        switch (type) {
            case "PPN": return nights * guests;
            case "PPD": case "DAY": return nights;
            case "PPS": return guests;
            default: return 1;
        }
    }

    /**
     * Prices an order from its listing, dates and guests (amounts in the listing's currency,
     * payment_price converted by the exchange rates into payment_currency):
     * ROOM_FEE = the nights' base price (weekend_price_modifier percent more on Friday and Saturday
     * nights), less the biggest term_price_modifiers percent whose term_days the stay reaches, shown
     * as a per-night average × nights; EXTRA_GUEST_FEE = extra_guest_fee per guest over
     * standard_guest_num per night; CLEANING_FEE; SERVICE_FEE = service_fee_rate percent of room and
     * extra guests; TAX_FEE = tax_rate percent of room, extra guests and cleaning; DEPOSIT_FEE =
     * deposit_fee (FIXED) or that percent of room and extra guests (PERCENTAGE); extra costs not paid at
     * the place as KEY_EXTRA_FEE; a held voucher that fits as VOUCHER (negative, with voucher_id).
     * Fees marked _pal (and PAL/XPL extra costs) go to payload.pay_at_location instead.
     * HOST_SERVICE_FEE (host_service_fee_rate percent of room and extra guests) is taken from the payout.
     */
    static void price(Store s, JsonObject o) {
        JsonObject l = Listings.listing(s, id(o, "listing_id"));
        LocalDate from = LocalDate.parse(id(o, "start_date")), to = LocalDate.parse(id(o, "end_date"));
        int nights = (int) (to.toEpochDay() - from.toEpochDay()), guests = o.get("guests").getAsInt();
        String base = id(l, "currency_name"), pay = id(o, "payment_currency");
        double fx = Listings.rate(s, pay) / Listings.rate(s, base);
        double room = 0, term = 0, best = 0;
        for (LocalDate d = from; d.isBefore(to); d = d.plusDays(1)) room += Listings.night(l, d);
        for (JsonElement e : l.has("term_price_modifiers") ? l.getAsJsonArray("term_price_modifiers") : new JsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "term_days") <= nights && num(t, "term_days") > best) {
                best = num(t, "term_days");
                term = num(t, "price_modifier");
            }
        }
        double perNight = Listings.round(room * (1 - term / 100) / nights);
        JsonObject items = new JsonObject();
        JsonArray pal = new JsonArray();
        item(items, "ROOM_FEE", "ROOM_FEE", perNight, nights, fx, base, "DAY");
        int extra = Math.max(0, guests - (int) num(l, "standard_guest_num"));
        double stay = perNight * nights + extra * nights * num(l, "extra_guest_fee");
        if (extra > 0 && num(l, "extra_guest_fee") > 0) item(items, "EXTRA_GUEST_FEE", "EXTRA_GUEST_FEE", num(l, "extra_guest_fee"), extra * nights, fx, base, "PPN");
        double cleaning = num(l, "cleaning_fee"), payout = stay;
        if (cleaning > 0 && bool(l, "cleaning_pal")) atLocation(pal, "CLEANING_FEE", "PER", cleaning, 1, base);
        else if (cleaning > 0) {
            item(items, "CLEANING_FEE", "CLEANING_FEE", cleaning, 1, fx, base, "PER");
            payout += cleaning;
        } else cleaning = 0;
        double service = stay * num(s.catalog, "service_fee_rate") / 100;
        if (service > 0) item(items, "SERVICE_FEE", "SERVICE_FEE", service, 1, fx, base, "PER");
        double tax = (stay + (bool(l, "cleaning_pal") ? 0 : cleaning)) * num(l, "tax_rate") / 100;
        if (tax > 0) {
            item(items, "TAX_FEE", "TAX_FEE", tax, 1, fx, base, "PER");
            payout += tax;
        }
        double deposit = "PERCENTAGE".equals(id(l, "deposit_type")) ? stay * num(l, "deposit_fee") / 100 : num(l, "deposit_fee");
        if (deposit > 0 && bool(l, "deposit_pal")) atLocation(pal, "DEPOSIT_FEE", "PER", deposit, 1, base);
        else if (deposit > 0) item(items, "DEPOSIT_FEE", "DEPOSIT_FEE", deposit, 1, fx, base, "PER");
        for (JsonElement e : l.has("extra_cost") ? l.getAsJsonArray("extra_cost") : new JsonArray()) {
            JsonObject cost = e.getAsJsonObject();
            double unit = Listings.convert(s, num(cost, "cost_amount"), id(cost, "cost_currency"), base);
            int count = times(id(cost, "cost_amount_type"), nights, guests);
            if (id(cost, "cost_type").equals("PAL") || id(cost, "cost_type").equals("XPL")) {
                atLocation(pal, id(cost, "cost_name"), id(cost, "cost_amount_type"), unit, count, base);
            } else {
                item(items, id(cost, "cost_code") + "_EXTRA_FEE", "EXTRA_FEE", unit, count, fx, base, id(cost, "cost_amount_type"));
                items.getAsJsonObject(id(cost, "cost_code") + "_EXTRA_FEE").addProperty("code", id(cost, "cost_name"));
                payout += unit * count;
            }
        }
        double subtotal = 0;
        for (String k : items.keySet()) subtotal += num(items.getAsJsonObject(k), "unit_price") * items.getAsJsonObject(k).get("count").getAsInt();
        o.addProperty("_subtotal", subtotal);
        JsonObject voucher = s.vouchers.get(id(o, "_voucher_id"));
        if (voucher != null && (id(o, "payment_status").equals(PAID) || Vouchers.misfit(s, voucher, o) == null)) {
            item(items, "VOUCHER", "VOUCHER", -Listings.convert(s, num(voucher, "value"), id(voucher, "currency"), base), 1, fx, base, "PER");
            items.getAsJsonObject("VOUCHER").addProperty("voucher_id", id(voucher));
        } else o.remove("_voucher_id");
        double total = 0;
        for (String k : items.keySet()) total += num(items.getAsJsonObject(k), "payment_price") * items.getAsJsonObject(k).get("count").getAsInt();
        double hostFee = stay * num(s.catalog, "host_service_fee_rate") / 100;
        if (hostFee > 0) item(items, "HOST_SERVICE_FEE", "HOST_SERVICE_FEE", hostFee, 1, fx, base, "PER");
        o.addProperty("days", nights);
        o.addProperty("base_price", num(l, "base_price"));
        o.addProperty("exchange_rate", fx);
        o.addProperty("payment_price", Listings.round(total));
        o.addProperty("payout_price", Listings.round(payout - hostFee));
        o.addProperty("payout_currency", base);
        o.add("order_items", items);
        o.add("payload", payload(s, l, nights, pal));
        o.add("updated_at", Call.now());
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    /** The listing as the order keeps it (OrderPayloadBean). */
    static JsonObject payload(Store s, JsonObject l, int nights, JsonArray pal) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"title", "room_type", "check_in_time", "check_out_time", "extra_house_rule", "min_booking_days",
                "max_booking_days", "booking_window_days", "default_photo_url", "house_manual", "wifi_name", "wifi_password",
                "upload_source", "deposit_fee", "description"}) if (l.has(k)) p.add(k, l.get(k));
        p.add("location", l.getAsJsonObject("location").deepCopy());
        JsonObject policy = Listings.byId(s, "cancellation_policies", id(l, "cancellation_policy_id"));
        p.add("cancellation_policy", policy == null ? new JsonObject() : policy);
        p.add("house_rule", Listings.pick(s, "house_rules", l.get("house_rule_ids")));
        p.add("property_type", Listings.byId(s, "property_types", id(l, "property_type_id")));
        p.addProperty("order_description", id(l, "title") + ", " + nights + (nights == 1 ? " night" : " nights"));
        p.add("pay_at_location", pal);
        return p;
    }

    // ---- payment ----

    static JsonObject withPayment(Call c, JsonObject o) {
        JsonObject w = new JsonObject();
        w.add("order", view(c, o));
        w.addProperty("intent", id(o, "booking_status").equals("booking_pending") ? "PRE_AUTH" : "SALE");
        w.add("payments", Call.array(prims(PAYMENTS)));
        return w;
    }

    /** Opens a payment: 40008 when the stay has begun or the place is off the market, 40007 when not payable, 40015 when taken. */
    static JsonElement startPayment(Call c) {
        String method = c.need("payment_method").toLowerCase();
        if (!PAYMENTS.contains(method.replaceFirst("^paypal_(live|sandbox)$", "paypal"))) throw invalid("payment_method", "Unknown payment method " + method + ".");
        JsonObject me = c.member(), o = c.store.orders.get(c.args.get(0));
        if (o == null || !id(me).equals(id(o, "payer_id"))) throw new Call.Fail(404, 40400, "This order does not exist.");
        JsonObject l = Listings.listing(c.store, id(o, "listing_id"));
        boolean open = id(o, "order_status").equals(PENDING) || id(o, "order_status").equals(REVIEW);
        if (open && (LocalDate.parse(id(o, "start_date")).isBefore(c.store.today) || !"LISTED".equals(id(l, "status")))) {
            refresh(c.store, o);
            throw new Call.Fail(400, 40008, "This order has expired.");
        }
        if (!open || !id(o, "payment_status").equals(UNPAID)) throw new Call.Fail(400, 40007, "This order cannot be paid: it is " + words(o) + ".");
        String taken = Listings.blocked(c.store, l, LocalDate.parse(id(o, "start_date")), LocalDate.parse(id(o, "end_date")), id(o));
        if (taken != null) throw new Call.Fail(409, 40015, "These dates were booked meanwhile: " + taken + ".");
        o.addProperty("payment_method", method);
        return data(withPayment(c, o));
    }

    /**
     * The server's check of a payment with its provider. The providers are billing services that
     * cannot be had here: unless a test has set the server's paymentsConfirmed, the check answers
     * unpaid (402 / 40016). A confirmed payment authorizes a request waiting for the host, else pays.
     */
    static JsonObject confirm(Call c, boolean confirmed, String provider) {
        JsonObject o = mine(c, true, false);
        if (!guestActions(o).contains("start_payment") || id(o, "payment_method").isEmpty()) {
            throw new Call.Fail(400, 40007, "This order has no payment in progress.");
        }
        if (!confirmed) throw new Call.Fail(402, 40016, provider + " has not confirmed this payment: the order is still unpaid.");
        String taken = Listings.blocked(c.store, Listings.listing(c.store, id(o, "listing_id")),
                LocalDate.parse(id(o, "start_date")), LocalDate.parse(id(o, "end_date")), id(o));
        if (taken != null) throw new Call.Fail(409, 40015, "These dates were booked meanwhile: " + taken + ".");
        o.add("paid_at", Call.now());
        if (id(o, "booking_status").equals("booking_pending")) {
            o.addProperty("payment_status", AUTHORIZED);
            notify(c.store, o, true, "pay_success_request_guest", "Payment authorized", "Your payment for %s is held until the host answers.");
        } else {
            o.addProperty("order_status", CONFIRMED);
            captured(c.store, o);
            notify(c.store, o, true, o.get("is_instant_booking").getAsBoolean() ? "pay_success_instant_guest" : "pay_success_guest",
                    "Payment received", "Your stay at %s is confirmed.");
        }
        return o;
    }

    /** The payment is taken: the order is paid, its voucher used, the host told. */
    static void captured(Store s, JsonObject o) {
        o.addProperty("payment_status", PAID);
        JsonObject voucher = s.vouchers.get(id(o, "_voucher_id"));
        if (voucher != null) voucher.addProperty("status", "USED");
        notify(s, o, false, "order_paid_host", "New booking", "A guest booked %s.");
    }

    /** A system message about an order to its guest or its host; %s in the content is the listing's title. */
    static void notify(Store s, JsonObject o, boolean guest, String key, String title, String content) {
        String title1 = o.getAsJsonObject("payload").get("title").getAsString();
        Messages.system(s, id(o, guest ? "payer_id" : "payee_id"), key, title, String.format(content, title1), id(o));
    }
}

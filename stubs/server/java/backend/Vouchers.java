// Part of the stand-in for the app's backend: vouchers, coupon codes, and vouchers held by orders.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static backend.Call.data;
import static backend.Call.invalid;
import static backend.Call.success;
import static backend.Listings.id;
import static backend.Listings.num;

/**
 * member/vouchers (status available | unavailable), member/vouchers/valid, promotion_coupon claims,
 * hold_voucher / release_voucher. A voucher's rule (in the voucher's currency): the order total
 * before the voucher at least min_total_amount, at most max_total_amount when that is set, and the
 * voucher's value at most max_total_percent percent of that total.
 */
final class Vouchers {
    static void routes(RentalServer s) {
        s.on("GET", "member/vouchers", c -> {
            boolean wanted = !"unavailable".equalsIgnoreCase(c.q("status", "available"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : mine(c)) if (available(c.store, v) == wanted) out.add(view(c.store, v, null));
            return c.page(out);
        });
        s.on("GET", "member/vouchers/valid", c -> {
            c.args.add(c.q("order_id", ""));
            JsonObject order = Orders.mine(c, true, false);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : mine(c)) if (available(c.store, v)) out.add(view(c.store, v, order));
            return c.page(out, 1024);
        });
        s.on("GET", "promotion_coupon/*/claim", Vouchers::claim);
        s.on("POST", "orders/*/hold_voucher", c -> {
            JsonObject o = unpaid(c), v = c.store.vouchers.get(c.q("voucher_id", ""));
            if (v == null || !id(v, "user_id").equals(id(o, "payer_id"))) throw new Call.Fail(404, 40400, "This voucher does not exist.");
            String misfit = misfit(c.store, v, o);
            if (misfit != null) throw invalid("voucher_id", misfit);
            for (JsonObject other : c.store.orders.values()) {
                if (other != o && id(v).equals(id(other, "_voucher_id"))) {
                    other.remove("_voucher_id");
                    Orders.price(c.store, other);
                }
            }
            o.addProperty("_voucher_id", id(v));
            Orders.price(c.store, o);
            return data(Orders.view(c, o));
        });
        s.on("POST", "orders/*/release_voucher", c -> {
            JsonObject o = unpaid(c);
            String held = id(o, "_voucher_id");
            if (!held.isEmpty() && (c.q("voucher_id", "").isEmpty() || c.q("voucher_id", "").equals(held))) o.remove("_voucher_id");
            Orders.price(c.store, o);
            return data(Orders.view(c, o));
        });
    }

    static List<JsonObject> mine(Call c) {
        String me = id(c.member());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : c.store.vouchers.values()) if (id(v, "user_id").equals(me)) out.add(v);
        java.util.Collections.reverse(out);
        return out;
    }

    static LocalDate expiry(JsonObject v) {
        return LocalDate.parse(v.getAsJsonObject("expire_at").get("date").getAsString().substring(0, 10));
    }

    static boolean available(Store s, JsonObject v) {
        return id(v, "status").equals("ASSIGNED") && !expiry(v).isBefore(s.today);
    }

    /** The voucher with its days left in voucher_rule.days_to_expire and, for an order, valid_on_current_order. */
    static JsonObject view(Store s, JsonObject v, JsonObject order) {
        JsonObject o = (JsonObject) Store.view(v);
        o.getAsJsonObject("voucher_rule").addProperty("days_to_expire", Math.max(0, expiry(v).toEpochDay() - s.today.toEpochDay()));
        if (order != null) o.addProperty("valid_on_current_order", misfit(s, v, order) == null);
        return o;
    }

    /** Why the voucher cannot go on the order (priced before any voucher), or null when it fits. */
    static String misfit(Store s, JsonObject v, JsonObject order) {
        if (!available(s, v)) return "This voucher is no longer available.";
        JsonObject rule = v.getAsJsonObject("voucher_rule");
        String cur = id(v, "currency");
        double total = Listings.convert(s, num(order, "_subtotal"), id(order, "base_currency"), cur);
        if (num(rule, "min_total_amount") > 0 && total < num(rule, "min_total_amount")) {
            return "This voucher needs an order total of at least " + cur + " " + (int) num(rule, "min_total_amount") + ".";
        }
        if (num(rule, "max_total_amount") > 0 && total > num(rule, "max_total_amount")) {
            return "This voucher needs an order total of at most " + cur + " " + (int) num(rule, "max_total_amount") + ".";
        }
        if (num(rule, "max_total_percent") > 0 && num(v, "value") > total * num(rule, "max_total_percent") / 100) {
            return "This voucher may cover at most " + (int) num(rule, "max_total_percent") + "% of the order total.";
        }
        return null;
    }

    static JsonObject unpaid(Call c) {
        JsonObject o = Orders.mine(c, true, false);
        String st = id(o, "order_status");
        if (!id(o, "payment_status").equals(Orders.UNPAID) || !(st.equals(Orders.INIT) || st.equals(Orders.PENDING) || st.equals(Orders.REVIEW))) {
            throw new Call.Fail(400, 40007, "The vouchers of this order can no longer change.");
        }
        return o;
    }

    /** Turns a coupon code (any case, spaces around ignored) into a voucher of the caller's. */
    static JsonElement claim(Call c) {
        JsonObject me = c.member(), coupon = null;
        String code = c.args.get(0).trim();
        for (JsonElement e : c.store.catalog.getAsJsonArray("coupons")) {
            if (id(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) coupon = e.getAsJsonObject();
        }
        if (coupon == null) throw new Call.Fail(404, 40400, "There is no voucher with the code " + code + ".");
        if (LocalDate.parse(id(coupon, "valid_until")).isBefore(c.store.today)) throw new Call.Fail(400, 40017, "The code " + code + " has expired.");
        for (JsonObject v : mine(c)) {
            if (id(v, "coupon_code").equals(id(coupon, "code"))) throw new Call.Fail(409, 40018, "You have added this voucher already.");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", c.store.newId());
        v.addProperty("user_id", id(me));
        v.add("coupon_code", coupon.get("code"));
        v.add("currency", coupon.get("currency"));
        v.add("value", coupon.get("value"));
        v.addProperty("status", "ASSIGNED");
        v.add("voucher_rule", coupon.getAsJsonObject("voucher_rule").deepCopy());
        v.add("created_at", Call.now());
        v.add("expire_at", Call.time(c.store.today.plusDays((long) num(v.getAsJsonObject("voucher_rule"), "days_to_expire"))
                .atTime(23, 59, 59).toEpochSecond(java.time.ZoneOffset.UTC)));
        c.store.vouchers.put(id(v), v);
        return success();
    }
}

// Part of the stand-in for the app's backend: conversations, chat messages and system messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Call.data;
import static backend.Call.invalid;
import static backend.Listings.id;

/**
 * Routes of the API part "Messages". Lists come newest first; before_time (a TimeBean.date, or
 * epoch seconds / milliseconds) keeps what is strictly older, so paging goes back in time. Every
 * new message gets a later second than the last, so dates are unique cursors.
 */
final class Messages {
    static void routes(RentalServer s) {
        s.on("GET", "member/conversations/list", c -> {
            String me = id(c.member());
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject conv : c.filter(c.store.conversations.values())) {
                if (me.equals(id(conv, "user_one")) || me.equals(id(conv, "user_two"))) mine.add(view(c.store, conv));
            }
            mine.sort(Comparator.comparingLong((JsonObject v) -> -stamp(v.has("last_message") ? v.getAsJsonObject("last_message") : v)));
            return c.page(mine, 1000);
        });
        s.on("POST", "member/conversations/add", c -> {
            String me = id(c.member()), one = c.need("user_one"), two = c.need("user_two");
            if (!me.equals(one) && !me.equals(two)) throw invalid("user_one", "You can only start conversations of your own.");
            JsonObject conv = between(c.store, me, me.equals(one) ? two : one);
            String listing = c.str("last_viewed_listing_id");
            if (listing != null && c.store.listings.containsKey(listing)) conv.addProperty("last_viewed_listing_id", listing);
            JsonObject answer = new JsonObject();
            answer.add("id", conv.get("id"));
            return data(answer);
        });
        s.on("GET", "member/conversations/*", c -> {
            String me = id(c.member());
            JsonObject conv = c.store.conversations.get(c.args.get(0));
            if (conv == null || !(me.equals(id(conv, "user_one")) || me.equals(id(conv, "user_two")))) {
                throw new Call.Fail(404, 40400, "This conversation does not exist.");
            }
            JsonObject v = view(c.store, conv);
            v.add("messages", Call.array(older(c, conv.getAsJsonArray("messages"))));
            return data(v);
        });
        s.on("POST", "member/message/user/*", c -> {
            String me = id(c.member()), content = c.need("content");
            if (content.length() > 5000) throw invalid("content", "A message can have at most 5000 characters.");
            JsonObject conv = between(c.store, me, c.args.get(0)), m = new JsonObject();
            m.addProperty("id", c.store.newId());
            m.add("conversation_id", conv.get("id"));
            m.addProperty("message_type", "TEXT");
            m.addProperty("sent_by_user", me);
            m.addProperty("content", content);
            m.add("created_at", Call.time(c.store.stamp()));
            conv.getAsJsonArray("messages").add(m);
            conv.add("updated_at", m.get("created_at"));
            return data(m);
        });
        s.on("GET", "member/system_message", c -> {
            String me = id(c.member());
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : c.store.systemMessages.values()) if (me.equals(id(m, "user_id"))) mine.add(system(c.store, m));
            return Call.list(older(c, mine));
        });
    }

    static long stamp(JsonObject withTime) {
        return withTime.getAsJsonObject("created_at").get("timestamp").getAsLong();
    }

    /** The newest `limit` (default 10) of the items strictly older than before_time, newest first. */
    static List<JsonObject> older(Call c, Iterable<? extends JsonElement> items) {
        String before = c.q("before_time", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject m = e.getAsJsonObject();
            boolean keep = before.isEmpty() || (before.matches("\\d+")
                    ? stamp(m) < (before.length() > 11 ? Long.parseLong(before) / 1000 : Long.parseLong(before))
                    : m.getAsJsonObject("created_at").get("date").getAsString().compareTo(before) < 0);
            if (keep) out.add(m);
        }
        out.sort(Comparator.comparingLong((JsonObject m) -> -stamp(m)));
        int limit = c.qInt("limit", Call.PAGE);
        return out.subList(0, Math.min(out.size(), limit <= 0 ? Call.PAGE : limit));
    }

    /** The conversation of two users, made when they have none. */
    static JsonObject between(Store s, String me, String other) {
        if (!s.users.containsKey(other) || other.equals(me)) throw new Call.Fail(404, 40400, "There is no such user to talk to.");
        for (JsonObject conv : s.conversations.values()) {
            if ((id(conv, "user_one").equals(me) && id(conv, "user_two").equals(other))
                    || (id(conv, "user_one").equals(other) && id(conv, "user_two").equals(me))) return conv;
        }
        JsonObject conv = new JsonObject();
        conv.addProperty("id", s.newId());
        conv.addProperty("user_one", me);
        conv.addProperty("user_two", other);
        conv.add("messages", new JsonArray());
        conv.add("created_at", Call.now());
        conv.add("updated_at", Call.now());
        s.conversations.put(id(conv), conv);
        return conv;
    }

    /** A conversation (ConversationBean) without its messages: both users, the last message, the listing last viewed. */
    static JsonObject view(Store s, JsonObject conv) {
        JsonObject v = new JsonObject();
        v.add("id", conv.get("id"));
        v.add("user_one", Listings.userInfo(s, id(conv, "user_one")));
        v.add("user_two", Listings.userInfo(s, id(conv, "user_two")));
        JsonArray messages = conv.getAsJsonArray("messages");
        JsonObject last = null;
        for (JsonElement m : messages) if (last == null || stamp(m.getAsJsonObject()) >= stamp(last)) last = m.getAsJsonObject();
        if (last != null) v.add("last_message", last);
        JsonObject listing = s.listings.get(id(conv, "last_viewed_listing_id"));
        if (listing != null) {
            JsonObject lv = new JsonObject();
            lv.add("id", listing.get("id"));
            lv.add("title", listing.get("title"));
            v.add("last_viewed_listing", lv);
        }
        v.add("created_at", conv.get("created_at"));
        v.add("updated_at", conv.get("updated_at"));
        return v;
    }

    /** A system message with its order (id, dates, status, payload.title) when it is about one. */
    static JsonObject system(Store s, JsonObject m) {
        JsonObject v = (JsonObject) Store.view(m), payload = v.getAsJsonObject("payload");
        JsonObject order = s.orders.get(id(payload, "order_id"));
        if (order != null) {
            JsonObject o = new JsonObject(), inner = new JsonObject();
            for (String k : new String[]{"id", "listing_id", "payer_id", "payee_id", "start_date", "end_date", "guests", "days", "order_status"}) o.add(k, order.get(k));
            inner.add("title", order.getAsJsonObject("payload").get("title"));
            o.add("payload", inner);
            payload.add("order", o);
        }
        return v;
    }

    /** Leaves a system message for a user, about an order when orderId is not null. */
    static void system(Store s, String userId, String key, String title, String content, String orderId) {
        JsonObject m = new JsonObject(), payload = new JsonObject();
        m.addProperty("id", s.newId());
        m.addProperty("user_id", userId);
        m.addProperty("message_type", "SYSTEM");
        m.addProperty("title", title);
        m.addProperty("content", content);
        payload.addProperty("message_template_key", key);
        if (orderId != null) payload.addProperty("order_id", orderId);
        m.add("payload", payload);
        m.add("created_at", Call.time(s.stamp()));
        s.systemMessages.put(id(m), m);
    }
}

// Part of the stand-in for the app's backend: checks, through HTTPS, the transport rules the app depends on.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Talks to the server as the app does: https://rental.example (the JVM's hosts file points it at
 * 127.0.0.1), trusting only the server's own certificate.
 */
public class ServerRulesTest {
    /**
     * Shared by every test in the class: tests read sent codes from it and switch
     * paymentsConfirmed on it, so any change to its state has to be undone before the test ends.
     */
    private static RentalServer server;
    private static SSLContext tls;

    /** Status, JSON body and Authorization header of one answer. */
    static final class Answer {
        int status;
        JsonObject json;
        /**
         * Read from the answer's Authorization header; it stays null when the server sends none,
         * which the refusal tests rely on.
         */
        String token;
    }

    /**
     * Runs once before the tests: the server is started and reset to its seeded state, then a TLS
     * context is built whose trust managers come only from the keystore file, in place of the
     * JVM's default trust store.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = RentalServer.start();
        server.reset();
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/keystore.p12")) {
            trusted.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        tls = SSLContext.getInstance("TLS");
        // No key managers are given, so no client certificate is offered; the null random source
        // leaves the default in place.
        tls.init(null, tmf.getTrustManagers(), null);
    }

    /**
     * Opens a new connection for each request with the class's TLS context. The Authorization
     * header is always sent, empty when token is null. A body, even an empty string, marks the
     * request as having output and is sent as UTF-8 JSON. Every answer body is parsed as one JSON
     * object, so an empty or non-object body makes the call throw.
     */
    static Answer call(String verb, String path, String token, String body) throws Exception {
        HttpsURLConnection http = (HttpsURLConnection) new URL("https://rental.example/api/v2/" + path).openConnection();
        http.setSSLSocketFactory(tls.getSocketFactory());
        http.setRequestMethod(verb);
        http.setRequestProperty("Authorization", token == null ? "" : token);
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        Answer a = new Answer();
        a.status = http.getResponseCode();
        a.token = http.getHeaderField("Authorization");
        // Statuses of 300 or more are read from the error stream, because getInputStream throws on
        // 4xx and 5xx answers.
        try (InputStream in = a.status < 300 ? http.getInputStream() : http.getErrorStream()) {
            a.json = JsonParser.parseString(new String(Call.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return a;
    }

    @Test
    public void wrongPasswordIsRefusedWithTheErrorShape() throws Exception {
        // The refusal is checked by its shape rather than one exact status: any status of 300 or
        // more, a non-empty message, a non-zero code and no token.
        Answer a = call("POST", "auth/login/email", null, "{\"email\":\"alice@example.com\",\"password\":\"not-hers\"}");
        assertTrue(a.status >= 300);
        assertFalse(a.json.get("message").getAsString().isEmpty());
        assertNotEquals(0, a.json.get("code").getAsInt());
        assertNull(a.token);
    }

    @Test
    public void aCodeThatDoesNotMatchIsRefused() throws Exception {
        // The closing brace is left off so a code field can be appended later; the request that
        // only asks for a code adds the brace itself.
        String phone = "{\"phone_number\":\"6502530000\",\"country_code\":\"1\"";
        Answer sent = call("POST", "auth/login/phone/request_code", null, phone + "}");
        assertTrue(sent.json.getAsJsonObject("data").get("registered").getAsBoolean());
        // The code is read from the server directly, keyed by country code and number; it never
        // travels back over HTTP.
        String code = server.lastCode("+1 6502530000");
        assertTrue(code.matches("\\d{6}"));
        // Picks a code that cannot match. A real code of 000000 gives 000001; any other code gives
        // 000000.
        String wrong = code.equals("000000") ? "000001" : "000000";
        Answer refused = call("POST", "auth/login/phone/verify", null, phone + ",\"code\":\"" + wrong + "\"}");
        assertTrue(refused.status >= 300);
        assertNull(refused.token);
        // The real code is still expected to pass after the refused attempt, so a wrong try must
        // not spend it.
        Answer checked = call("POST", "auth/verify_only/phone", null, phone + ",\"code\":\"" + code + "\"}");
        assertTrue(checked.json.get("success").getAsBoolean());
    }

    @Test
    public void theLoginTokenOpensMemberEndpoints() throws Exception {
        Answer login = call("POST", "auth/login/email", null, "{\"email\":\"carol@example.com\",\"password\":\"carol123\"}");
        assertEquals(200, login.status);
        // The slash is percent-encoded here, and the server is expected to treat this path as
        // member/self.
        Answer self = call("GET", "member%2Fself", login.token, null);
        assertEquals("3", self.json.getAsJsonObject("data").get("id").getAsString());
        assertEquals("Carol", self.json.getAsJsonObject("data").getAsJsonObject("user_info").get("nick_name").getAsString());
        // The same endpoint with an empty Authorization header must answer 401 with code 40113.
        Answer anonymous = call("GET", "member/self", null, null);
        assertEquals(401, anonymous.status);
        assertEquals(40113, anonymous.json.get("code").getAsInt());
    }

    @Test
    public void anEmptyPageEndsTheList() throws Exception {
        int total = call("GET", "property_types", null, null).json.get("total").getAsInt();
        // With limit 4 and skip 4, the test expects total minus 4 items. For example, a total of 7
        // gives 3. The assertion therefore holds only while the seeded total is from 4 to 8.
        Answer last = call("GET", "property_types?limit=4&skip=4", null, null);
        assertEquals(total - 4, last.json.getAsJsonArray("data").size());
        // Skipping exactly the total lands past the end, and that must give success code 0 with an
        // empty list, not an error.
        Answer end = call("GET", "property_types?limit=4&skip=" + total, null, null);
        assertEquals(0, end.json.get("code").getAsInt());
        assertEquals(0, end.json.getAsJsonArray("data").size());
    }

    /**
     * Builds the date without zero padding from today in UTC: month 3 and day 5 become year-3-5,
     * not year-03-05.
     */
    static String day(int fromToday) {
        LocalDate d = LocalDate.now(ZoneOffset.UTC).plusDays(fromToday);
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    @Test
    public void aNightThatIsTakenCannotBeBooked() throws Exception {
        // The seeded calendar of listing 101 must hold a taken night between days 9 and 13 and
        // none between days 13 and 15.
        Answer taken = call("GET", "listings/101/calendar/" + day(9) + "/to/" + day(13) + "/available", null, null);
        assertEquals(409, taken.status);
        assertEquals(40015, taken.json.get("code").getAsInt());
        assertEquals(200, call("GET", "listings/101/calendar/" + day(13) + "/to/" + day(15) + "/available", null, null).status);
    }

    @Test
    public void anOrderIsPricedFromItsListingAndPaidOnlyWhenTheProviderSaysSo() throws Exception {
        String token = call("POST", "auth/login/phone", null, "{\"phone_number\":\"6502530000\",\"country_code\":\"1\",\"password\":\"bob12345\"}").token;
        Answer made = call("POST", "orders", token, "{\"from_date\":\"" + day(90) + "\",\"to_date\":\"" + day(93)
                + "\",\"listing_id\":\"104\",\"guests\":2}");
        JsonObject order = made.json.getAsJsonObject("data");
        double room = 0;
        // Counts the three nights of days 90, 91 and 92. A Friday or Saturday night costs 241.5
        // and any other night 210.
        for (int i = 90; i < 93; i++) {
            DayOfWeek w = LocalDate.now(ZoneOffset.UTC).plusDays(i).getDayOfWeek();
            room += w == DayOfWeek.FRIDAY || w == DayOfWeek.SATURDAY ? 241.5 : 210;
        }
        // Rounds the average night price to cents and multiplies it back by 3. With no weekend
        // night, the room comes to 630, giving 630 + 75 + 63 + 98.7 + 300 = 1166.7, checked within
        // 0.03.
        room = Math.round(room / 3 * 100) / 100.0 * 3;
        // listing 104 (USD): cleaning 75, service 10 %, tax 14 % of room and cleaning, fixed deposit 300
        assertEquals(room + 75 + room * 0.1 + (room + 75) * 0.14 + 300, order.get("payment_price").getAsDouble(), 0.03);
        String id = order.get("id").getAsString();
        // The empty body makes the request carry output, so it goes out as a POST with a
        // zero-length JSON body.
        assertEquals(200, call("POST", "orders/" + id + "/submit", token, "").status);
        Answer start = call("POST", "mobile/orders/" + id + "/start_payment", token, "{\"payment_method\":\"paypal\"}");
        assertEquals("SALE", start.json.getAsJsonObject("data").get("intent").getAsString());
        String paypal = "{\"payment_id\":\"PAY-1\",\"intent\":\"SALE\"}";
        // While paymentsConfirmed is false, the server refuses the PayPal check with code 40016.
        assertEquals(40016, call("POST", "mobile/orders/" + id + "/verify_paypal", token, paypal).json.get("code").getAsInt());
        server.paymentsConfirmed = true;
        try {
            assertEquals(0, call("POST", "mobile/orders/" + id + "/verify_paypal", token, paypal).json.get("code").getAsInt());
        } finally {
            // Resets the shared flag even when the assertion fails, so later tests see payments
            // unconfirmed again.
            server.paymentsConfirmed = false;
        }
        order = call("GET", "orders/" + id, token, null).json.getAsJsonObject("data");
        assertEquals("order_confirmed", order.get("order_status").getAsString());
        boolean unlocked = false;
        // ORs over every allowed action, so the order in which the actions are listed does not
        // matter.
        for (JsonElement a : order.getAsJsonArray("guest_allowed_actions")) unlocked |= a.getAsString().equals("unlock_listing_info");
        assertTrue(unlocked);
        // Nights 90 to 92 are now booked, so any range that overlaps them, such as days 91 to 94,
        // must answer 409.
        assertEquals(409, call("GET", "listings/104/calendar/" + day(91) + "/to/" + day(94) + "/available", null, null).status);
    }
}

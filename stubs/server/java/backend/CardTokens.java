// Stand-in for the card processor's token service (Stripe's POST /v1/tokens at api.stripe.com), a
// billing service that cannot be had here: stubs/hosts points api.stripe.com at the backend, whose
// certificate covers that name. It turns a card into a token and charges nothing.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

/** The token request of the card processor's SDK, answered in the JSON its parsers read. */
final class CardTokens {
    private CardTokens() {
    }

    /**
     * A card token for the form the SDK posts (card[number], card[exp_month], card[exp_year],
     * card[cvc], the holder's name and address): new token and card ids each time, the last four
     * digits, the brand worked out from the number and the expiry. A missing field answers an
     * invalid_request_error, a card that is not valid a card_error: {error: {type, code, param, message}}.
     */
    static JsonObject create(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(Call.decode(pair.substring(0, eq)), Call.decode(pair.substring(eq + 1)));
        }
        for (String field : new String[]{"number", "exp_month", "exp_year"}) {
            if (!form.containsKey("card[" + field + "]")) {
                return error("invalid_request_error", "parameter_missing", field, "Missing required param: card[" + field + "].");
            }
        }
        String number = form.get("card[number]").replaceAll("[ -]", "");
        if (!luhn(number)) return error("card_error", "incorrect_number", "number", "Your card number is incorrect.");
        int month = Integer.parseInt(form.get("card[exp_month]"));
        int year = Integer.parseInt(form.get("card[exp_year]"));
        year = year < 100 ? 2000 + year : year;
        if (month < 1 || month > 12) return error("card_error", "invalid_expiry_month", "exp_month", "Your card's expiration month is invalid.");
        if (YearMonth.of(year, month).isBefore(YearMonth.now(ZoneOffset.UTC))) {
            return error("card_error", "invalid_expiry_year", "exp_year", "Your card's expiration year is invalid.");
        }
        String cvc = form.get("card[cvc]");
        if (cvc != null && !cvc.matches("\\d{3,4}")) return error("card_error", "invalid_cvc", "cvc", "Your card's security code is invalid.");

        JsonObject card = new JsonObject(), token = new JsonObject();
        card.addProperty("id", "card_" + Store.hex(12));
        card.addProperty("object", "card");
        card.addProperty("brand", brand(number));
        card.addProperty("last4", number.substring(number.length() - 4));
        card.addProperty("exp_month", month);
        card.addProperty("exp_year", year);
        card.addProperty("funding", "unknown");
        for (String k : new String[]{"name", "address_line1", "address_line2", "address_city", "address_state", "address_zip", "address_country"}) {
            card.addProperty(k, form.get("card[" + k + "]"));
        }
        token.addProperty("id", "tok_" + Store.hex(12));
        token.addProperty("object", "token");
        token.addProperty("type", "card");
        token.add("card", card);
        token.addProperty("created", System.currentTimeMillis() / 1000);
        token.addProperty("livemode", false);
        token.addProperty("used", false);
        return token;
    }

    /** The HTTP status of an answer of {@link #create}: 402 for a card_error, 400 for another error. */
    static int status(JsonObject answer) {
        if (!answer.has("error")) return 200;
        return "card_error".equals(answer.getAsJsonObject("error").get("type").getAsString()) ? 402 : 400;
    }

    static JsonObject error(String type, String code, String param, String message) {
        JsonObject error = new JsonObject(), answer = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("code", code);
        error.addProperty("param", param);
        error.addProperty("message", message);
        answer.add("error", error);
        return answer;
    }

    /** Digits only, 12 to 19 of them, passing the Luhn checksum. */
    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }

    /** The brand by the number's leading digits, named as the SDK's Card names them. */
    static String brand(String number) {
        int two = Integer.parseInt(number.substring(0, 2)), four = Integer.parseInt(number.substring(0, 4));
        if (two == 34 || two == 37) return "American Express";
        if (four == 6011 || two == 65 || (four >= 6440 && four <= 6499)) return "Discover";
        if (two == 35) return "JCB";
        if ((four >= 3000 && four <= 3059) || two == 36 || two == 38 || two == 39) return "Diners Club";
        if (two / 10 == 4) return "Visa";
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "MasterCard";
        if (two == 62) return "UnionPay";
        return "Unknown";
    }
}

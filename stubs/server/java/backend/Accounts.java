// Part of the stand-in for the app's backend: sign-in, sign-up, verification codes, social accounts, profile.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static backend.Call.data;
import static backend.Call.invalid;
import static backend.Call.success;
import static backend.Store.view;

/** Routes of the API part "Auth" and the member's own record (member/self, users/info). */
final class Accounts {
    static final List<String> PLATFORMS = Arrays.asList("wechat", "weibo", "facebook", "google");
    static final List<String> PROFILE = Arrays.asList("nick_name", "description", "first_name", "last_name", "avatar",
            "birthday", "gender", "contact_phone_number", "contact_phone_country_code", "address", "country", "state",
            "city", "postal_code", "contact_email");

    static void routes(RentalServer s) {
        s.on("POST", "auth/login/email", Accounts::loginEmail);
        s.on("POST", "auth/login/phone", Accounts::loginPhone);
        s.on("POST", "auth/login/phone/request_code", Accounts::phoneCode);
        s.on("POST", "auth/social/phone/request_code", Accounts::phoneCode);
        s.on("POST", "auth/login/phone/verify", Accounts::loginPhoneVerify);
        s.on("POST", "auth/logout", c -> {
            c.store.tokens.remove(c.token);
            return success();
        });
        s.on("POST", "auth/register/email/request_code", c -> {
            c.store.sendCode(freeEmail(c));
            return success();
        });
        s.on("POST", "auth/register/email/verify", Accounts::registerEmail);
        s.on("POST", "auth/verify_only/email", c -> verifyOnly(c, email(c, "email")));
        s.on("POST", "auth/verify_only/phone", c -> verifyOnly(c, phone(c, "phone_number", "country_code")[2]));
        s.on("POST", "auth/forget_password/request_code", c -> {
            String email = email(c, "email");
            if (c.store.userByEmail(email) == null) throw new Call.Fail(404, 40401, "No account uses this e-mail.");
            c.store.sendCode(email);
            return success();
        });
        s.on("POST", "auth/forget_password/verify", Accounts::resetPassword);
        s.on("POST", "auth/social/login", Accounts::socialLogin);
        s.on("POST", "auth/social/register/email", Accounts::socialRegisterEmail);
        s.on("POST", "auth/social/register/phone", Accounts::socialPhone);
        s.on("POST", "auth/social/bind/email", Accounts::socialBindEmail);
        s.on("POST", "add_contact_phone/request_code", c -> {
            c.member();
            c.store.sendCode(phone(c, "contact_phone_number", "contact_phone_country_code")[2]);
            return success();
        });
        s.on("POST", "users/actions/add_mobile/request", c -> {
            c.member();
            c.store.sendCode(freePhone(c)[2]);
            return success();
        });
        s.on("POST", "users/actions/add_mobile/verify", Accounts::addMobile);
        s.on("POST", "users/actions/add_email/request", c -> {
            c.member();
            c.store.sendCode(freeEmail(c));
            return success();
        });
        s.on("POST", "users/actions/add_email/verify", Accounts::addEmail);
        s.on("GET", "member/self", c -> data(view(c.member())));
        s.on("POST", "users/info", Accounts::updateInfo);
    }

    // ---- body checks ----

    static String email(Call c, String key) {
        String email = c.need(key).toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid(key, "The " + key.replace('_', ' ') + " must be a valid e-mail address.");
        return email;
    }

    /** An e-mail that no account uses yet; a registered one is refused with 40109. */
    static String freeEmail(Call c) {
        String email = email(c, "email");
        if (c.store.userByEmail(email) != null) throw new Call.Fail(409, 40109, "This e-mail is already registered, please log in.");
        return email;
    }

    /** {country code, national number, code target} from the body, digits only. */
    static String[] phone(Call c, String numberKey, String codeKey) {
        String number = c.need(numberKey).replaceAll("[\\s-]", "").replaceFirst("^0+", "");
        String cc = c.need(codeKey).replaceFirst("^\\+", "");
        if (!number.matches("\\d{5,15}")) throw invalid(numberKey, "The phone number is not valid.");
        if (!cc.matches("\\d{1,4}")) throw invalid(codeKey, "The country code is not valid.");
        return new String[]{cc, number, Store.phoneTarget(cc, number)};
    }

    static String[] freePhone(Call c) {
        String[] p = phone(c, "phone_number", "country_code");
        JsonObject owner = c.store.userByPhone(p[0], p[1]);
        if (owner != null && owner != c.viewer()) throw invalid("phone_number", "This phone number is already taken.");
        return p;
    }

    static String password(Call c, String key) {
        String password = c.need(key);
        if (password.length() < 6) throw invalid(key, "The password must be at least 6 characters.");
        return password;
    }

    static String platform(Call c) {
        String platform = c.need("platform").toLowerCase();
        if (!PLATFORMS.contains(platform)) throw invalid("platform", "Unknown platform " + platform + ".");
        return platform;
    }

    /** Refuses a code that is not the last one sent to the target. */
    static void checkCode(Call c, String target) {
        if (!c.need("code").equals(c.store.codes.get(target))) {
            throw new Call.Fail(400, 40002, "The verification code is wrong or has expired.");
        }
    }

    static boolean passwordMatches(JsonObject user, String password) {
        return user != null && user.has("_password") && user.get("_password").getAsString().equals(password);
    }

    /** Answers with the user and hands a new session token back in the Authorization header. */
    static JsonElement loggedIn(Call c, JsonObject user) {
        c.issuedToken = c.store.login(user);
        return data(view(user));
    }

    static void bindSocial(Call c, JsonObject user, String platform, String socialId) {
        JsonObject bound = c.store.userBySocial(platform, socialId);
        if (bound != null && bound != user) throw invalid("social_id", "This " + platform + " account belongs to another user.");
        if (bound == null) user.getAsJsonArray("_social").add(platform + ":" + socialId);
    }

    static String nick(Call c, String fallback) {
        String nick = c.str("nick_name");
        return nick != null ? nick : fallback;
    }

    // ---- log-in and sign-up ----

    static JsonElement loginEmail(Call c) {
        JsonObject user = c.store.userByEmail(email(c, "email"));
        if (!passwordMatches(user, c.need("password"))) throw new Call.Fail(400, 40101, "Wrong e-mail or password.");
        return loggedIn(c, user);
    }

    static JsonElement loginPhone(Call c) {
        String[] p = phone(c, "phone_number", "country_code");
        JsonObject user = c.store.userByPhone(p[0], p[1]);
        if (!passwordMatches(user, c.need("password"))) throw new Call.Fail(400, 40101, "Wrong phone number or password.");
        return loggedIn(c, user);
    }

    static JsonElement phoneCode(Call c) {
        String[] p = phone(c, "phone_number", "country_code");
        c.store.sendCode(p[2]);
        JsonObject answer = new JsonObject();
        answer.addProperty("registered", c.store.userByPhone(p[0], p[1]) != null);
        return data(answer);
    }

    /** Logs in by SMS code; a number no account uses signs up (nick_name optional, set later). */
    static JsonElement loginPhoneVerify(Call c) {
        String[] p = phone(c, "phone_number", "country_code");
        checkCode(c, p[2]);
        JsonObject user = c.store.userByPhone(p[0], p[1]);
        if (user == null) user = c.store.newUser(null, p[0], p[1], null, nick(c, "User " + p[1].substring(p[1].length() - 4)), null);
        c.store.codes.remove(p[2]);
        return loggedIn(c, user);
    }

    static JsonElement registerEmail(Call c) {
        String email = freeEmail(c);
        checkCode(c, email);
        JsonObject user = c.store.newUser(email, null, null, password(c, "password"), nick(c, email.split("@")[0]), null);
        user.addProperty("is_email_confirmed", true);
        c.store.codes.remove(email);
        return loggedIn(c, user);
    }

    static JsonElement verifyOnly(Call c, String target) {
        checkCode(c, target);
        c.store.verified.add(target);
        return success();
    }

    /** Sets a new password; the user comes back wrapped twice, as the app expects. */
    static JsonElement resetPassword(Call c) {
        String email = email(c, "email");
        checkCode(c, email);
        JsonObject user = c.store.userByEmail(email);
        if (user == null) throw new Call.Fail(404, 40401, "No account uses this e-mail.");
        user.addProperty("_password", password(c, "new_password"));
        user.add("updated_at", Call.now());
        c.store.codes.remove(email);
        return data(data(view(user)));
    }

    // ---- social accounts ----

    /** Logs in a bound social account, else says which step comes next: 40112, 40110 or 40111. */
    static JsonElement socialLogin(Call c) {
        String platform = platform(c);
        JsonObject user = c.store.userBySocial(platform, c.need("social_id"));
        if (user != null) return loggedIn(c, user);
        String email = c.str("email");
        if (email == null) throw new Call.Fail(404, 40112, "This account has no e-mail, please verify a phone number.");
        if (c.store.userByEmail(email) == null) throw new Call.Fail(404, 40110, "No account uses this e-mail yet, please sign up.");
        throw new Call.Fail(409, 40111, "This e-mail is already registered, please enter its password to link the accounts.");
    }

    static JsonElement socialRegisterEmail(Call c) {
        String email = freeEmail(c), platform = platform(c), socialId = c.need("social_id");
        String password = password(c, "password");
        if (c.store.userBySocial(platform, socialId) != null) throw invalid("social_id", "This " + platform + " account is already registered.");
        JsonObject user = c.store.newUser(email, null, null, password, nick(c, email.split("@")[0]), c.str("avatar"));
        bindSocial(c, user, platform, socialId);
        return loggedIn(c, user);
    }

    /** Binds the social account to the phone's user, or signs that phone up when no account uses it. */
    static JsonElement socialPhone(Call c) {
        String[] p = phone(c, "phone_number", "country_code");
        String platform = platform(c), socialId = c.need("social_id");
        checkCode(c, p[2]);
        JsonObject user = c.store.userByPhone(p[0], p[1]);
        if (user == null) {
            if (c.store.userBySocial(platform, socialId) != null) throw invalid("social_id", "This " + platform + " account is already registered.");
            user = c.store.newUser(null, p[0], p[1], null, nick(c, "User " + p[1].substring(p[1].length() - 4)), c.str("avatar"));
        }
        bindSocial(c, user, platform, socialId);
        c.store.codes.remove(p[2]);
        return loggedIn(c, user);
    }

    static JsonElement socialBindEmail(Call c) {
        String platform = platform(c), socialId = c.need("social_id");
        JsonObject user = c.store.userByEmail(email(c, "email"));
        if (!passwordMatches(user, c.need("password"))) throw new Call.Fail(400, 40101, "Wrong e-mail or password.");
        bindSocial(c, user, platform, socialId);
        return loggedIn(c, user);
    }

    // ---- the member's own account ----

    static JsonElement addMobile(Call c) {
        JsonObject user = c.member();
        String[] p = freePhone(c);
        checkCode(c, p[2]);
        user.addProperty("country_code", p[0]);
        user.addProperty("phone_number", p[1]);
        user.addProperty("is_phone_confirmed", true);
        user.add("updated_at", Call.now());
        c.store.codes.remove(p[2]);
        return data(view(user));
    }

    static JsonElement addEmail(Call c) {
        JsonObject user = c.member();
        String email = freeEmail(c), password = password(c, "password");
        checkCode(c, email);
        user.addProperty("email", email);
        user.addProperty("_password", password);
        user.addProperty("is_email_confirmed", true);
        user.add("updated_at", Call.now());
        c.store.codes.remove(email);
        return data(view(user));
    }

    /** Changes the profile keys the body carries (null ones are absent) and answers the whole user_info. */
    static JsonElement updateInfo(Call c) {
        JsonObject user = c.member();
        JsonObject info = user.getAsJsonObject("user_info");
        JsonObject next = info.deepCopy();
        for (String key : PROFILE) {
            JsonElement e = c.body.get(key);
            if (e == null || e.isJsonNull()) continue;
            String v = e.getAsString().trim();
            if (key.equals("nick_name") && v.isEmpty()) throw invalid(key, "The nick name field is required.");
            if (key.equals("gender")) {
                // The app's gender dialog sends "Unknown" for its third choice: kept as "other".
                v = v.toLowerCase().replace("unknown", "other");
                if (!Arrays.asList("male", "female", "other").contains(v)) throw invalid(key, "The gender must be male, female or other.");
            }
            if (key.equals("birthday")) v = Call.date(key, v).toString();
            // A new avatar comes as the key it was uploaded under; it is kept as its URL.
            if (key.equals("avatar") && !v.isEmpty() && !v.matches("(?i)https?://.*")) v = Util.PHOTO_HOST + v;
            if (key.equals("contact_phone_country_code")) v = v.replaceFirst("^\\+", "");
            if (key.equals("contact_phone_country_code") && !v.matches("\\d{0,4}")) throw invalid(key, "The country code is not valid.");
            if (key.equals("contact_email") && !v.isEmpty()) v = email(c, key);
            next.addProperty(key, v);
        }
        if (c.body.has("contact_phone_number") || c.body.has("contact_phone_country_code")) {
            String target = Store.phoneTarget(next.get("contact_phone_country_code").getAsString(),
                    next.get("contact_phone_number").getAsString().replaceFirst("^0+", ""));
            boolean verified = c.store.verified.contains(target);
            next.addProperty("is_contact_phone_verified", verified);
            user.addProperty("is_contact_phone_verified", verified);
        }
        String name = next.get("nick_name").getAsString();
        if (name.isEmpty()) name = (next.get("first_name").getAsString() + " " + next.get("last_name").getAsString()).trim();
        next.addProperty("display_name", name);
        next.add("updated_at", Call.now());
        user.add("user_info", next);
        user.add("updated_at", Call.now());
        return data(view(next));
    }
}

// Part of the stand-in for the app's backend: utilities (upload token, regions, geocoding, terms, feedback, images).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static backend.Call.data;
import static backend.Call.invalid;

/** Routes of the API part "User / profile / util" other than the member's record, the catalog lists, and /img/*. */
final class Util {
    /** Signs upload tokens; the storage service that would check them cannot be had here. */
    static final byte[] UPLOAD_SECRET = "rental-stand-in-upload-secret".getBytes(StandardCharsets.UTF_8);

    static void routes(RentalServer s) {
        s.on("POST", "util/upload/token", Util::uploadToken);
        s.on("GET", "region_selector/regions", Util::regions);
        s.on("GET", "util/ac_forward", Util::placeSearch);
        s.on("GET", "util/find_forward", Util::placeDetail);
        s.on("GET", "website/info/tos-ra", c -> {
            JsonObject terms = new JsonObject();
            terms.add("content", c.store.catalog.get("tos_ra"));
            return data(terms);
        });
        for (String name : new String[]{"tags", "amenities", "near_by_features", "house_rules", "cancellation_policies"}) {
            s.on("GET", name, c -> Call.list(rows(c.store, name)));
        }
        s.on("GET", "property_types", c -> c.page(rows(c.store, "property_types")));
        s.on("GET", "featured/cities", c -> c.page(rows(c.store, "featured_cities")));
        s.on("POST", "util/feedback", c -> {
            JsonObject viewer = c.viewer(), note = new JsonObject();
            note.addProperty("id", c.store.newId());
            if (viewer != null) note.add("user_id", viewer.get("id"));
            note.addProperty("content", c.need("content"));
            note.add("created_at", Call.now());
            c.store.feedback.add(note);
            return Call.success();
        });
    }

    /** The rows of a catalog list of the seed. */
    static List<JsonElement> rows(Store store, String name) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : store.catalog.getAsJsonArray(name)) rows.add(e);
        return rows;
    }

    /** A Qiniu-style upload token "access:sign:policy" for the member, valid one hour. */
    static JsonElement uploadToken(Call c) {
        c.member();
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", c.need("bucket"));
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encoded = b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(UPLOAD_SECRET, "HmacSHA1"));
            String sign = b64.encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
            JsonObject token = new JsonObject();
            token.addProperty("token", "standin:" + sign + ":" + encoded);
            return data(token);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where uploaded files are served from (this server's /img/): an uploaded key K is the photo https://rental.example/img/K. */
    static final String PHOTO_HOST = "https://rental.example/img/";

    /**
     * Stands in for the storage service's upload host (Qiniu's form upload, which the app's SDK
     * sends over plain HTTP to its zone's hosts, upload-z1.qiniup.com and the like): the hosts file
     * points those names here, and this answers on port 80 of the same address. Null when the
     * port cannot be had.
     */
    static HttpServer uploadServer(RentalServer s) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("rental.example"), 80), 0);
            http.createContext("/", ex -> upload(s.store, ex));
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "rental-upload");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return http;
        } catch (IOException e) {
            System.out.println("[backend] no upload host on port 80: " + e);
            return null;
        }
    }

    /**
     * A form upload (multipart token, key, file): the token must be one this server signed and
     * still valid; the file is kept under its key in {@link Store#uploads}. Answers {hash, key}
     * as the storage service does, or {error} with its status.
     */
    static void upload(Store store, HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject answer = new JsonObject();
        try (InputStream in = ex.getRequestBody()) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (!"POST".equals(ex.getRequestMethod()) || type == null || !type.contains("boundary=")) {
                throw new Call.Fail(400, 400, "expected a multipart form upload");
            }
            Map<String, byte[]> form = multipart(Call.readAll(in), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            byte[] file = form.get("file");
            if (file == null || file.length == 0) throw new Call.Fail(400, 400, "file is empty");
            String bucket = checkToken(form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "");
            String hash = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
            synchronized (store) {
                store.uploads.put(key, file);
            }
            answer.addProperty("hash", hash);
            answer.addProperty("key", key);
            System.out.println("[backend] upload " + bucket + "/" + key + " (" + file.length + " bytes)");
        } catch (Call.Fail f) {
            status = f.status;
            answer.addProperty("error", f.getMessage());
        } catch (Exception e) {
            status = 500;
            answer.addProperty("error", e.toString());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(Store.RANDOM.nextLong()));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The bucket of a token made by {@link #uploadToken}; 401 when it is not one or has expired. */
    static String checkToken(String token) throws Exception {
        String[] parts = token.split(":");
        if (parts.length != 3) throw new Call.Fail(401, 401, "bad token");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(UPLOAD_SECRET, "HmacSHA1"));
        String sign = Base64.getUrlEncoder().encodeToString(mac.doFinal(parts[2].getBytes(StandardCharsets.UTF_8)));
        if (!sign.equals(parts[1])) throw new Call.Fail(401, 401, "bad token");
        JsonObject policy = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) throw new Call.Fail(401, 401, "expired token");
        return policy.get("scope").getAsString();
    }

    /** The named parts of a multipart/form-data body. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static JsonObject byCode(JsonArray rows, String code) {
        if (rows != null) {
            for (JsonElement r : rows) {
                if (r.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return r.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Countries when country is empty; that country's provinces (codes "CC.XX") when admin is
     * blank; else the cities of province CC.admin. A level with nothing below it has no list.
     */
    static JsonElement regions(Call c) {
        String country = c.q("country", "").trim(), admin = c.q("admin", "").trim();
        JsonArray level = c.store.catalog.getAsJsonArray("regions");
        String admin1 = null;
        if (!country.isEmpty()) {
            JsonObject found = byCode(level, country);
            if (found == null) throw invalid("country", "Unknown country " + country + ".");
            level = found.getAsJsonArray("provinces");
            if (!admin.isEmpty()) {
                admin1 = found.get("code").getAsString() + "." + admin;
                found = byCode(level, admin1);
                if (found == null) throw invalid("admin", "Unknown region " + admin + ".");
                level = found.getAsJsonArray("cities");
            }
        }
        JsonObject region = new JsonObject();
        if (level != null && level.size() > 0) {
            JsonArray areas = new JsonArray();
            for (JsonElement e : level) {
                JsonObject r = e.getAsJsonObject(), area = new JsonObject();
                for (String k : new String[]{"code", "name", "latitude", "longitude"}) area.add(k, r.get(k));
                if (admin1 != null) area.addProperty("admin1_code", admin1);
                areas.add(area);
            }
            region.add("data", areas);
        }
        return data(region);
    }

    /** Every city of the region tree, each with its country and province names. */
    static List<JsonObject> places(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement country : store.catalog.getAsJsonArray("regions")) {
            JsonArray provinces = country.getAsJsonObject().getAsJsonArray("provinces");
            for (JsonElement province : provinces == null ? new JsonArray() : provinces) {
                JsonArray cities = province.getAsJsonObject().getAsJsonArray("cities");
                for (JsonElement city : cities == null ? new JsonArray() : cities) {
                    JsonObject place = city.getAsJsonObject().deepCopy();
                    place.add("province", province.getAsJsonObject().get("name"));
                    place.add("country", country.getAsJsonObject().get("name"));
                    out.add(place);
                }
            }
        }
        return out;
    }

    static JsonObject place(JsonObject city) {
        JsonObject location = new JsonObject(), geometry = new JsonObject(), place = new JsonObject();
        location.add("lat", city.get("latitude"));
        location.add("lng", city.get("longitude"));
        location.add("city", city.get("name"));
        location.add("province", city.get("province"));
        location.add("country", city.get("country"));
        geometry.add("location", location);
        place.addProperty("place_id", "city-" + city.get("code").getAsString());
        place.add("geometry", geometry);
        place.add("location", location);
        return place;
    }

    /** Forward geocoding of "street,city,province,country": the known cities named in the input. */
    static JsonElement placeSearch(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (String part : c.q("input", "").toLowerCase().split(",")) {
            for (JsonObject city : places(c.store)) {
                if (!part.trim().isEmpty() && city.get("name").getAsString().equalsIgnoreCase(part.trim())) found.add(place(city));
            }
        }
        return Call.list(found);
    }

    static JsonElement placeDetail(Call c) {
        String id = c.q("place_id", "");
        for (JsonObject city : places(c.store)) {
            if (id.equals("city-" + city.get("code").getAsString())) return data(place(city));
        }
        throw new Call.Fail(404, 40400, "Unknown place " + id + ".");
    }

    /** A small solid PNG whose colour follows the name, standing in for a photo. */
    static byte[] png(String name) {
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}

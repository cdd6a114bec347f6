/*
 * StubServer: a small replacement of the app's own web API (the *.php scripts on the *.example hosts) and of the
 * places web API (/maps/api/place/...), for tests and the start example only. It is not part of the app.
 *
 * One handler serves HTTP on port 80 and HTTPS on port 443 and routes on the request path only; the host name is
 * ignored, so the app's URLs stay exactly as written (a hosts file given as -Djdk.net.hosts.file maps the names to
 * 127.0.0.1). Form parameters come from the query string and from a url-encoded POST body. Every script answers 200
 * with JSON computed from stubs/server/data/data.json and the request's parameters; paths under /web/index.php are
 * the app's server checks; image paths get one generated PNG, audio paths a short silent WAV. What users send
 * (accounts, ratings, reviews, voucher draws and redemptions, contact verification) is kept in memory. The
 * advertisement endpoint and the sign-in are plain stand-ins; no mail or text message is sent: the contact
 * verification code is the last four digits of the contact number sent.
 *
 * System properties: stubserver.keystore (default target/stub-keystore.jks, password "changeit"; without it only
 * HTTP starts), stubserver.data (default stubs/server/data/data.json). StubServer.start() starts it once per JVM.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the app's HTTP requests from one parsed data file plus a little in-memory state. handle
 * picks a WAV, a PNG or JSON by path; for JSON it merges the form parameters and calls answer,
 * which looks the exact path up in the routes map the constructor fills. Each Route is a lambda or
 * method reference into one of the groups below, which read rows through rows and find and mostly
 * answer copies. Accounts, reviews and vouchers are the mutable state, and answer runs under this
 * object's monitor, so one request at a time changes them.
 */
public class StubServer implements HttpHandler {

    /**
     * inState lets every row through when the state parameter equals this value, just as when it
     * is empty.
     */
    static final String ALL_STATES = "35";      // StateID 35 is "All Locations"
    /**
     * Page sizes used with page(): list screens get 10 rows a page, downloads 20.
     */
    static final int LIST_PAGE = 10, SYNC_PAGE = 20;
    /**
     * Radii in metres compared with distance(): nearby hotspots, a bus company's area, stations
     * round a place, and limo drivers.
     */
    static final double NEARBY_M = 50000, AREA_M = 30000, PLACE_STATION_M = 3000, DRIVER_M = 10000;

    /** One content kind of the app: rows, gallery, promo gallery and reviews share its key prefix. */
    record Kind(String name, String idParam) {}
    /**
     * name() is both the data table and the prefix of its columns and of its Gallery and
     * PromoGallery tables (Food, FoodID, FoodMainID, FoodGallery); idParam names the request
     * parameter holding a row ID. The constants are single instances, so detail can compare them
     * with !=.
     */
    static final Kind HOTSPOT = new Kind("Hotspot", "hotspotid"), FOOD = new Kind("Food", "foodid"),
            ACCOMMODATION = new Kind("Accommodation", "accommodationid"), SHOP = new Kind("Shop", "shopid"),
            ENTERTAINMENT = new Kind("Entertainment", "entertainmentid"), EVENT = new Kind("Event", "eventid");

    /**
     * One user's review of one item: rating -1 means not rated and a null comment means none
     * written, so a user may rate without writing and write without rating; date comes from the
     * first rating or from each new comment.
     */
    static class Review { int rating = -1; String comment, date; }

    /**
     * Computes one script's JSON from the merged request parameters; handle turns the result into
     * the response body.
     */
    interface Route { JSONObject answer(Map<String, String> p) throws Exception; }

    /**
     * Turns a row being downloaded into what is sent for it, such as a copy carrying its gallery;
     * when sync gets null instead, rows go out as stored.
     */
    interface Children { JSONObject of(JSONObject row) throws Exception; }

    /**
     * The parsed data file. rows() hands out the data's own row objects, so a handler that puts
     * into a row (contact verification on accounts) changes what later requests see; answers that
     * add fields copy the row first.
     */
    final JSONObject data;
    final Map<String, Route> routes = new HashMap<>();
    /**
     * Starts as the UserAccount rows; register appends to this list only, so new accounts are
     * found by account() and login() but not by rows("UserAccount").
     */
    final List<JSONObject> accounts;
    /**
     * Keys are built by review() and reviewKey(); the inner LinkedHashMap keeps users in order of
     * their first review.
     */
    final Map<String, Map<String, Review>> reviews = new HashMap<>();   // "Kind:MainID" -> user id -> review
    /**
     * A voucher's list position plus one is its ID; its UserAccountID and its empty or filled
     * redemption date drive activeVoucher, nextDraw and the history.
     */
    final List<JSONObject> vouchers = new ArrayList<>();                // drawn vouchers, with redemptions
    /**
     * Placeholder image bytes, built on first use by placeholderPng and then sent for every image
     * path.
     */
    byte[] png;

    // ---------------------------------------------------------------- start

    /** Starts the server once per JVM; safe from several tests and class loaders. */
    public static void start() {
        // Locks the JVM-wide Properties object and keeps the flag there rather than in a static
        // field, so copies of this class from different class loaders still agree and start one
        // server.
        synchronized (System.getProperties()) {
            if (System.getProperty("stubserver.started") != null) return;
            // A one-element array lets the lambda hand its exception back to this thread.
            Exception[] failure = new Exception[1];
            // started from a daemon thread, the servers' own threads are daemons too and never hold the JVM open
            Thread starter = new Thread(() -> {
                try {
                    new StubServer(System.getProperty("stubserver.data", "stubs/server/data/data.json"))
                            .listen(System.getProperty("stubserver.keystore", "target/stub-keystore.jks"));
                } catch (Exception e) {
                    failure[0] = e;
                }
            }, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            // Waiting for the starter means start() returns only after listen() has bound the
            // ports or failed, so requests can follow at once.
            try { starter.join(); } catch (InterruptedException e) { throw new RuntimeException(e); }
            // a BindException means the ports are taken: the server already runs (another class loader or process)
            if (failure[0] != null && !(failure[0] instanceof BindException))
                throw new RuntimeException("stub server did not start", failure[0]);
            // Set after a BindException too, so every later call returns straight away.
            System.setProperty("stubserver.started", "true");
        }
    }

    /**
     * Runs the server on its own: start() returns once bound, and joining the current thread
     * blocks forever, which keeps the JVM up although every server thread is a daemon.
     */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server running (HTTP 80, HTTPS 443 when the key store is there)");
        Thread.currentThread().join();
    }

    /**
     * Binds HTTP on port 80 first and HTTPS on 443 only when the key store file exists; both
     * servers share one thread pool and send every path to handle. A port already in use throws
     * BindException back to start().
     */
    void listen(String keyStore) throws Exception {
        // Daemon threads, so request handling never keeps the JVM alive.
        ExecutorService threads = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
        http.createContext("/", this);
        http.setExecutor(threads);
        http.start();
        // A missing key store is not an error: HTTP keeps running and only HTTPS is left out.
        if (!new File(keyStore).isFile()) {
            System.err.println("stub server: no key store at " + keyStore + ", HTTPS not started");
            return;
        }
        char[] pass = "changeit".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // KeyStore.getInstance(File, char[]) detects the store type from the file; the same
        // password opens the store and its keys.
        kmf.init(KeyStore.getInstance(new File(keyStore), pass), pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and random source select the defaults; only the server's own key is
        // needed.
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this);
        https.setExecutor(threads);
        https.start();
    }

    // ---------------------------------------------------------------- requests

    public void handle(HttpExchange ex) {
        try {
            // Media checks use the lower-case path, but script routing uses the path as sent, so
            // script names are case-sensitive.
            String path = ex.getRequestURI().getPath(), lower = path.toLowerCase();
            byte[] body;
            String type;
            int status = 200;
            // Audio is tested before images, so an .mp3 under an /img/ folder still gets the WAV;
            // any path that is neither is answered as a script.
            if (lower.endsWith(".mp3") || lower.contains("/voice/")) {
                body = silentWav();
                type = "audio/wav";
            } else if (lower.matches(".*\\.(png|jpe?g|gif)$") || lower.contains("/img/") || lower.contains("/images/")) {
                body = placeholderPng();
                type = "image/png";
            } else {
                // Parameters are read outside the lock; only answer runs synchronized, so
                // in-memory state is changed by one request at a time.
                Map<String, String> p = params(ex);
                JSONObject out;
                synchronized (this) {
                    out = answer(path, p);
                }
                // An unknown path gets status 404 with a JSON body that still carries success 0.
                if (out == null) {
                    status = 404;
                    out = new JSONObject().put("success", 0).put("message", "no such script: " + path);
                }
                // ascii() has already escaped every non-ASCII character, so encoding as US-ASCII
                // loses nothing.
                body = ascii(out.toString()).getBytes(StandardCharsets.US_ASCII);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            // HEAD gets the same headers, but length -1 tells the server no body follows.
            boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
            ex.sendResponseHeaders(status, head ? -1 : body.length);
            if (!head) ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
            // If headers were already sent this second send throws and is ignored; close in
            // finally ends the exchange either way.
            try { ex.sendResponseHeaders(500, -1); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    /**
     * Any path ending in /web/index.php counts as a server check and gets success 1 whatever comes
     * before it; other paths must match a registered route exactly, else null, which handle turns
     * into 404.
     */
    JSONObject answer(String path, Map<String, String> p) throws Exception {
        if (path.endsWith("/web/index.php")) return ok();
        Route route = routes.get(path);
        return route == null ? null : route.answer(p);
    }

    static Map<String, String> params(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        p.put("@host", String.valueOf(ex.getRequestHeaders().getFirst("Host")));   // for absolute links back to this host
        return p;
    }

    /**
     * Keys and values are decoded as UTF-8 with + read as a space, so a literal plus must arrive
     * as %2B. A pair without = gives an empty value, and an empty pair between two & gives an
     * empty key.
     */
    static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The app reads answers as ISO-8859-1, so everything beyond ASCII goes out as a JSON \\u escape. */
    static String ascii(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c < 128) b.append(c);
            else b.append(String.format("\\u%04x", (int) c));
        }
        return b.toString();
    }

    /**
     * Synchronized because handle calls it outside the answer lock; the first caller builds the 64
     * by 64 image and every later image request gets the same bytes.
     */
    synchronized byte[] placeholderPng() throws Exception {
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, 0x78A0C8);   // one plain blue-grey
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    /** A quarter second of silence: 8 kHz, 8 bit, mono PCM in a RIFF/WAVE file. */
    static byte[] silentWav() {
        // 2000 one-byte samples at 8000 a second make 0.25 s.
        int n = 2000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data bytes, the 44-byte header less the 8 bytes of RIFF id
        // and size; the 16-byte fmt chunk gives PCM (1), one channel, 8000 samples and 8000 bytes
        // a second, block align 1 and 8 bits.
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        // Unsigned 8-bit PCM is silent at its midpoint 0x80, not at zero.
        for (int i = 0; i < n; i++) b.put((byte) 0x80);
        return b.array();
    }

    // ---------------------------------------------------------------- routes

    StubServer(String dataFile) throws Exception {
        // A missing file or bad JSON throws out of the constructor, which start() reports as a
        // failed start.
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        // A new list, so register's additions stay out of the data's UserAccount table.
        accounts = rows("UserAccount");
        // Seeds the in-memory reviews; each Review row fills or overwrites the single review of
        // its kind, MainID and user.
        for (JSONObject r : rows("Review")) {
            Review v = review(r.getString("Kind"), r.getString("MainID"), r.getString("UserAccountID"));
            // A missing rating stays -1 and an empty comment becomes null, the same markers rate
            // and writeReview rely on; a missing date reads as empty text.
            v.rating = r.optInt("Rating", -1);
            v.comment = r.optString("Comment").isEmpty() ? null : r.optString("Comment");
            v.date = r.optString("LastModifiedDate");
        }

        // start: sign-in and advertisement
        on("/api/user_login.php", this::login);
        on("/api/user_register.php", this::register);
        on("/mobile_api/get_discover_advertisement.php", this::advertisement);

        // hotspots and events
        on("/app_api/get_hotspot_v2.php", this::hotspots);
        // The exact path, folder included, must be registered as the app sends it, since answer()
        // matches whole paths.
        on("/app_api/get_hotspot_nearby_v2.php", this::hotspotsNearby);
        on("/app_api/get_hotspot_detail_v2.php", p -> detail(HOTSPOT, p));
        on("/api/get_hotspot_ratingcomment.php", p -> ratingComment(HOTSPOT, p));
        on("/api/user_rate_hotspot.php", p -> rate(HOTSPOT, p));
        on("/api/user_review_hotspot.php", p -> writeReview(HOTSPOT, p));
        // Hotspot downloads carry their galleries and filter rows; the other kinds below carry
        // only galleries, and the info tables send rows as stored.
        on("/api/get_download_hotspot.php", p -> sync("Hotspot", "HotspotID", p, this::hotspotChildren));
        on("/api/get_event.php", this::events);
        // Events use their own download method, which limits them to the current year.
        on("/api/get_download_event.php", this::eventSync);

        // discover: food, accommodation, shop, entertainment
        on("/api/get_food_v2.php", p -> discover(FOOD, p));
        on("/portal_api/get_accommodation_v2.php", p -> discover(ACCOMMODATION, p));
        on("/travel_api/get_shop_v2.php", p -> discover(SHOP, p));
        on("/api/get_entertainment_v2.php", p -> discover(ENTERTAINMENT, p));
        // Details exist for every discover kind; promo gallery scripts only for food, shop and
        // entertainment, while an accommodation's promo gallery goes out inside its detail answer.
        on("/api/get_food_detail_v2.php", p -> detail(FOOD, p));
        on("/app_api/get_accommodation_detail_v2.php", p -> detail(ACCOMMODATION, p));
        on("/guide_api/get_shop_detail_v2.php", p -> detail(SHOP, p));
        on("/guide_api/get_entertainment_detail_v2.php", p -> detail(ENTERTAINMENT, p));
        on("/api/get_food_promogallery.php", p -> promo(FOOD, p));
        on("/guide_api/get_shop_promogallery.php", p -> promo(SHOP, p));
        on("/tourapp_api/get_entertainment_promogallery.php", p -> promo(ENTERTAINMENT, p));
        on("/api/get_food_ratingcomment.php", p -> ratingComment(FOOD, p));
        on("/portal_api/get_accommodation_ratingcomment.php", p -> ratingComment(ACCOMMODATION, p));
        on("/api/get_shop_ratingcomment.php", p -> ratingComment(SHOP, p));
        on("/tourapp_api/get_entertainment_ratingcomment.php", p -> ratingComment(ENTERTAINMENT, p));
        on("/api/user_rate_food.php", p -> rate(FOOD, p));
        on("/portal_api/user_rate_accommodation.php", p -> rate(ACCOMMODATION, p));
        on("/api/user_rate_shop.php", p -> rate(SHOP, p));
        on("/api/user_rate_entertainment.php", p -> rate(ENTERTAINMENT, p));
        on("/api/user_review_food.php", p -> writeReview(FOOD, p));
        on("/portal_api/user_review_accommodation.php", p -> writeReview(ACCOMMODATION, p));
        on("/api/user_review_shop.php", p -> writeReview(SHOP, p));
        on("/api/user_review_entertainment.php", p -> writeReview(ENTERTAINMENT, p));
        // Downloads include disabled pictures (onlyEnabled false), unlike detail and event
        // answers.
        on("/api/get_download_food.php", p -> sync("Food", "FoodID", p, r -> galleryChildren(FOOD, r, false)));
        on("/guide_api/get_download_accommodation.php", p -> sync("Accommodation", "AccommodationID", p, r -> galleryChildren(ACCOMMODATION, r, false)));
        on("/mobile_api/get_download_shop.php", p -> sync("Shop", "ShopID", p, r -> galleryChildren(SHOP, r, false)));
        on("/api/get_download_entertainment.php", p -> sync("Entertainment", "EntertainmentID", p, r -> galleryChildren(ENTERTAINMENT, r, false)));

        // information and utilities
        on("/app_api/get_infoassist_v2.php", p -> info("InfoAssist", "Assist", "assisttype", p));
        on("/app_api/get_infomedical_v2.php", p -> info("InfoMedical", "Medical", "medicaltype", p));
        on("/tour_api/get_infoembassy_country_v2.php", this::embassyCountries);
        on("/tour_api/get_infoembassy_v2.php", this::embassies);
        on("/guide_api/get_download_infoassist.php", p -> sync("InfoAssist", "InfoAssistID", p, null));
        on("/api/get_download_infomedical.php", p -> sync("InfoMedical", "InfoMedicalID", p, null));
        on("/api/get_download_infoembassy.php", p -> sync("InfoEmbassy", "InfoEmbassyID", p, null));
        // The currency list has two scripts: this one sends every row, currencySync only the rows
        // changed since lastsyncdate.
        on("/api/get_utilitycurrency.php", p -> ok().put("UtilityCurrency", array(rows("UtilityCurrency"))));
        on("/guide_api/get_utilitycurrency.php", this::currencySync);
        on("/api/get_utilitylearnlang.php", p -> ok().put("UtilityLearnLang", array(rows("UtilityLearnLang"))));

        // vouchers
        on("/lorlerel_api/user_get_lorlerel_voucher_v2.php", this::voucherState);
        on("/lorlerel_api/get_lorlerel_voucher_term_and_condition.php", this::voucherTerms);
        on("/api/user_draw_voucher_v3.php", this::drawVoucher);
        on("/lorlerel_api/user_redeem_lorlerel_voucher_v3.php", this::redeemVoucher);
        on("/lorlerel_api/user_get_lorlerel_voucher_redemption_history.php", this::voucherHistory);

        // public transport, limo, contact verification, payment cards
        on("/travelapp_api/get_bus_company.php", p -> ok().put("BusCompany", array(rows("BusCompany"))));
        on("/api/get_bus_station_in_area.php", this::stationsInArea);
        on("/api/user_search_bus_station_with_name.php", this::stationsByName);
        on("/api/user_search_bus_station_with_place.php", this::stationsByPlace);
        on("/guide_api/user_search_bus_with_service_number.php", this::busesByNumber);
        on("/api/get_bus_detail.php", this::busDetail);
        on("/app_api/get_bus_station_detail.php", this::stationDetail);
        on("/api/user_request_bus_trip_planner.php", this::tripPlanner);
        on("/mobile_api/get_limo_zone_price.php", p -> ok().put("ZonePrice", array(rows("ZonePrice"))));
        on("/app_api/get_limo_driver_nearby.php", this::drivers);
        on("/app_api/user_contact_check_verification_status.php", this::contactStatus);
        on("/travel_api/user_contact_request_verification.php", this::contactRequest);
        on("/api/user_contact_verify.php", this::contactVerify);
        on("/app_api/get_payment_card_list.php", this::cards);
        on("/api/get_payment_card_details.php", this::cardDetails);

        // places web API
        on("/maps/api/place/search/json", this::placeSearch);
        on("/maps/api/place/autocomplete/json", this::placeAutocomplete);
        on("/maps/api/place/details/json", this::placeDetails);
    }

    /**
     * Registering a path again replaces its earlier route.
     */
    void on(String path, Route f) { routes.put(path, f); }

    // ---------------------------------------------------------------- helpers

    static JSONObject ok() { return obj("success", 1); }

    /**
     * Not only for failures: codes other than 1 carry each script's own status, such as 2 for up
     * to date or 88 for a finished campaign.
     */
    static JSONObject fail(int code) { return obj("success", code); }

    /**
     * Alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException and a
     * non-String key ClassCastException. A null value leaves the key out, as JSONObject.put does,
     * and a JSONException such as a NaN number is rethrown unchecked.
     */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) { throw new IllegalStateException(e); }
        return o;
    }

    /**
     * A missing table gives an empty list. The list is new, but its elements are the data's own
     * objects, so putting into them changes the data; an element that is not an object comes back
     * null.
     */
    List<JSONObject> rows(String table) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = data.optJSONArray(table);
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    /**
     * A deep copy made through the JSON text, so answers can add or remove fields without touching
     * the data.
     */
    static JSONObject copy(JSONObject o) {
        try { return new JSONObject(o.toString()); } catch (JSONException e) { throw new IllegalStateException(e); }
    }

    static JSONArray array(Collection<JSONObject> l) {
        JSONArray a = new JSONArray();
        for (JSONObject o : l) a.put(o);
        return a;
    }

    /**
     * Compares as text, so a numeric value in the data such as 7 matches the parameter "7"; the
     * first match wins, and null means none.
     */
    JSONObject find(String table, String key, String value) {
        for (JSONObject r : rows(table)) if (r.optString(key).equals(value)) return r;
        return null;
    }

    /**
     * Absent parameters read as empty and values are trimmed, so callers test isEmpty rather than
     * null.
     */
    static String str(Map<String, String> p, String k) { return p.getOrDefault(k, "").trim(); }

    /**
     * Parsed as a double and truncated, so "3.9" gives 3 and "-1.5" gives -1; empty or non-numeric
     * text gives def.
     */
    static int num(Map<String, String> p, String k, int def) {
        try { return (int) Double.parseDouble(str(p, k)); } catch (NumberFormatException e) { return def; }
    }

    /**
     * NaN for absent or unreadable values, so callers can tell a missing coordinate from 0.
     */
    static double dbl(Map<String, String> p, String k) {
        try { return Double.parseDouble(str(p, k)); } catch (NumberFormatException e) { return Double.NaN; }
    }

    /**
     * Case-insensitive substring test; an empty keyword matches everything, so a blank search
     * lists all rows.
     */
    static boolean has(String text, String keyword) {
        return keyword.isEmpty() || text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /**
     * A row without an Enabled field counts as enabled.
     */
    static boolean enabled(JSONObject r) { return r.optString("Enabled", "1").equals("1"); }

    /**
     * Local time in the data's own yyyy-MM-dd HH:mm:ss form, so it orders correctly against stored
     * dates by plain string comparison; now(24) is this time tomorrow.
     */
    static String now(long plusHours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusHours * 3600_000L));
    }

    /**
     * Unreadable or empty text gives 0, the epoch, so a missing expiry or campaign end counts as
     * long past.
     */
    static long millis(String date) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime(); } catch (Exception e) { return 0; }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Earth radius 6371000 m; example: 0.01 degree of latitude along a meridian gives about
        // 1112 m.
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double distance(double lat, double lng, JSONObject r, String prefix) {
        // A row missing its Latitude or Longitude field gives NaN, which fails every <= radius
        // test below.
        return distance(lat, lng, r.optDouble(prefix + "Latitude"), r.optDouble(prefix + "Longitude"));
    }

    static void sortBy(List<JSONObject> l, String key) {
        // Lower-case text order; List.sort is stable, so rows with equal keys keep their earlier
        // order, which discover relies on when it sorts twice.
        l.sort(Comparator.comparing(r -> r.optString(key).toLowerCase(Locale.ROOT)));
    }

    /**
     * A missing or non-numeric value gives NaN, which Double.compare puts after every number.
     */
    static void sortByNumber(List<JSONObject> l, String key) { l.sort(Comparator.comparingDouble(r -> r.optDouble(key))); }

    /** One row per MainID: the row in the language asked for, else the English one. */
    static List<JSONObject> inLanguage(List<JSONObject> rows, String k, String lang) {
        // LinkedHashMap keeps the order of each MainID's first pick. A row in the asked language
        // always replaces the pick, an English row is taken only when nothing is picked yet: with
        // language ms, rows ms then en of one item keep ms, and rows en then ms end with ms. Items
        // in neither language drop out.
        Map<String, JSONObject> pick = new LinkedHashMap<>();
        for (JSONObject r : rows) {
            String main = r.optString(k + "MainID"), l = r.optString(k + "Language");
            if (l.equals(lang) || (l.equals("en") && !pick.containsKey(main))) pick.put(main, r);
        }
        return new ArrayList<>(pick.values());
    }

    /**
     * English when no language is sent.
     */
    static String lang(Map<String, String> p) { return str(p, "language").isEmpty() ? "en" : str(p, "language"); }

    static boolean inState(JSONObject r, String field, Map<String, String> p) {
        String s = str(p, "state");
        // Otherwise the row's state field must equal the parameter as text.
        return s.isEmpty() || s.equals(ALL_STATES) || r.optString(field).equals(s);
    }

    /** One page from startposition: the rows, and LoadFinish "1" when it is the last. */
    static JSONObject page(List<JSONObject> rows, Map<String, String> p, int size, String name) throws Exception {
        // Example: 23 rows, size 10: startposition 10 gives rows 10 to 19 with LoadFinish 0, and
        // 20 gives rows 20 to 22 with LoadFinish 1. A start past the end gives an empty last page;
        // a negative start counts as 0.
        int start = Math.max(0, num(p, "startposition", 0));
        List<JSONObject> slice = rows.subList(Math.min(start, rows.size()), Math.min(start + size, rows.size()));
        return ok().put("LoadFinish", start + size >= rows.size() ? "1" : "0").put(name, array(slice));
    }

    // ---------------------------------------------------------------- sign-in and advertisement

    JSONObject account(String id) {
        // Searches the in-memory list, so newly registered accounts are found; IDs compare as
        // text.
        for (JSONObject a : accounts) if (a.optString("UserAccountID").equals(id)) return a;
        return null;
    }

    /**
     * Only the e-mail is compared, ignoring case; success gives a one-element UserAccount array
     * and an unknown e-mail gives success 0.
     */
    JSONObject login(Map<String, String> p) throws Exception {
        for (JSONObject a : accounts)
            if (a.optString("UserEmail").equalsIgnoreCase(str(p, "email")))
                return ok().put("UserAccount", new JSONArray().put(obj("UserAccountID", a.optString("UserAccountID"),
                        "UserEmail", a.optString("UserEmail"), "UserCountry", a.optString("UserCountry"))));
        return fail(0);
    }

    /**
     * 0 when the e-mail fails the simple pattern (one @, a dot after it, no spaces), 2 when it is
     * taken in any case; otherwise the new ID is the largest numeric ID plus one, so accounts 1, 2
     * and 7 give 8, returned as uai.
     */
    JSONObject register(Map<String, String> p) throws Exception {
        String email = str(p, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(0);
        for (JSONObject a : accounts) if (a.optString("UserEmail").equalsIgnoreCase(email)) return fail(2);
        int id = 0;
        for (JSONObject a : accounts) id = Math.max(id, a.optInt("UserAccountID"));
        JSONObject a = obj("UserAccountID", String.valueOf(id + 1), "UserEmail", email, "UserCountry", str(p, "country"),
                "UserGender", str(p, "gender"), "UserDOB", str(p, "dob"), "UserContact", "", "ContactVerified", "0");
        accounts.add(a);
        return ok().put("uai", a.optString("UserAccountID"));
    }

    JSONObject advertisement(Map<String, String> p) throws Exception {
        JSONObject ads = data.optJSONObject("DiscoverAdvertisement");
        // Interval defaults to 5 when the data has none; the Items array passes through as stored.
        return ok().put("Interval", ads.optInt("Interval", 5)).put("DiscoverAdvertisement", ads.optJSONArray("Items"));
    }

    // ---------------------------------------------------------------- hotspots and events

    JSONObject hotspots(Map<String, String> p) throws Exception {
        int filter = num(p, "filter", 0);                 // -1 search, 0 all, 1..6 kid..beach
        // MainIDs tagged with the asked category in HotspotFilter; they are consulted only when
        // filter is above 0, so 0 and -1 leave the category open and -1 narrows by keyword alone.
        Set<String> mains = new HashSet<>();
        for (JSONObject f : rows("HotspotFilter"))
            if (f.optString("HotspotCategoryID").equals(String.valueOf(filter))) mains.add(f.optString("HotspotMainID"));
        List<JSONObject> l = new ArrayList<>();
        // Disabled rows are dropped before the language pick, so a disabled row in the asked
        // language falls back to an enabled English one.
        for (JSONObject r : inLanguage(rows("Hotspot").stream().filter(StubServer::enabled).toList(), "Hotspot", lang(p)))
            if (inState(r, "HotspotState", p) && (filter <= 0 || mains.contains(r.optString("HotspotMainID")))
                    && has(r.optString("HotspotName"), str(p, "searchkeyword"))) l.add(r);
        sortBy(l, "HotspotName");
        return page(l, p, LIST_PAGE, "Hotspot");
    }

    JSONObject hotspotsNearby(Map<String, String> p) throws Exception {
        double lat = dbl(p, "latitude"), lng = dbl(p, "longitude");
        if (Double.isNaN(lat) || Double.isNaN(lng)) return fail(0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : inLanguage(rows("Hotspot").stream().filter(StubServer::enabled).toList(), "Hotspot", lang(p))) {
            double d = distance(lat, lng, r, "Hotspot");
            // The distance, rounded to whole metres, goes on a copy, so the data row stays
            // unchanged.
            if (d <= NEARBY_M) l.add(copy(r).put("HotspotDistance", Math.round(d)));
        }
        sortByNumber(l, "HotspotDistance");
        return ok().put("Hotspot", array(l));
    }

    JSONObject events(Map<String, String> p) throws Exception {
        // Events from 1 January of the current year on; EventDate compares as text, so it must
        // begin with a yyyy-MM-dd date.
        String from = now(0).substring(0, 4) + "-01-01";
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : inLanguage(rows("Event").stream().filter(StubServer::enabled).toList(), "Event", lang(p)))
            if (r.optString("EventDate").compareTo(from) >= 0) l.add(galleryChildren(EVENT, r, true));
        sortBy(l, "EventDate");
        return ok().put("Event", array(l));
    }

    /**
     * Same year limit as events, but without the language pick or Enabled check; the year is sent
     * back with the page.
     */
    JSONObject eventSync(Map<String, String> p) throws Exception {
        String year = now(0).substring(0, 4);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : rows("Event")) if (r.optString("EventDate").compareTo(year + "-01-01") >= 0) l.add(r);
        return sync(l, "Event", "EventID", p, r -> galleryChildren(EVENT, r, false)).put("year", year);
    }

    JSONObject hotspotChildren(JSONObject r) throws Exception {
        List<JSONObject> f = new ArrayList<>();
        // Filters are matched by MainID, so every language row of a hotspot carries the same
        // filters.
        for (JSONObject x : rows("HotspotFilter")) if (x.optString("HotspotMainID").equals(r.optString("HotspotMainID"))) f.add(x);
        return galleryChildren(HOTSPOT, r, false).put("HotspotFilter", array(f));
    }

    /** A copy of the row with its Gallery[] (only the enabled pictures when onlyEnabled). */
    JSONObject galleryChildren(Kind k, JSONObject r, boolean onlyEnabled) throws Exception {
        // Pictures are matched on the row's own ID, not its MainID, so each language row has its
        // own gallery.
        List<JSONObject> g = new ArrayList<>();
        for (JSONObject x : rows(k.name() + "Gallery"))
            if (x.optString(k.name() + "ID").equals(r.optString(k.name() + "ID")) && (!onlyEnabled || enabled(x))) g.add(x);
        return copy(r).put("Gallery", array(g));
    }

    // ---------------------------------------------------------------- syncs (data screen)

    JSONObject sync(String table, String idKey, Map<String, String> p, Children children) throws Exception {
        return sync(rows(table), table, idKey, p, children);
    }

    /** Rows changed after lastsyncdate, 20 a page: success 1 with data, 2 when up to date. */
    JSONObject sync(List<JSONObject> all, String name, String idKey, Map<String, String> p, Children children) throws Exception {
        // lastsyncdate compares as text against LastModifiedDate; an empty one sorts before any
        // non-empty date, so a first download gets every dated row.
        String since = str(p, "lastsyncdate");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : all) if (r.optString("LastModifiedDate").compareTo(since) > 0) l.add(children == null ? r : children.of(r));
        // Nothing changed: success 2 with a fresh LastSyncDate and no rows.
        if (l.isEmpty()) return fail(2).put("LastSyncDate", now(0));
        // Numeric ID order keeps pages stable between requests; TotalRow counts every changed row,
        // not just this page.
        sortByNumber(l, idKey);
        return page(l, p, SYNC_PAGE, name).put("LastSyncDate", now(0)).put("TotalRow", String.valueOf(l.size()));
    }

    /**
     * Like sync but sends all changed rows at once, with no paging, ordering or TotalRow.
     */
    JSONObject currencySync(Map<String, String> p) throws Exception {
        String since = str(p, "lastsyncdate");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : rows("UtilityCurrency")) if (r.optString("LastModifiedDate").compareTo(since) > 0) l.add(r);
        return (l.isEmpty() ? fail(2) : ok().put("UtilityCurrency", array(l))).put("LastSyncDate", now(0));
    }

    // ---------------------------------------------------------------- discover lists, details, ratings

    JSONObject discover(Kind k, Map<String, String> p) throws Exception {
        // One method for all four kinds: the voucher, halal and star filters apply to any kind, so
        // a kind lacking FoodHalal or AccommodationStar drops out whenever that filter is on.
        String n = k.name();
        int star = num(p, "accommodationstar", 0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : inLanguage(rows(n).stream().filter(StubServer::enabled).toList(), n, lang(p)))
            if (inState(r, n + "State", p) && has(r.optString(n + "Name"), str(p, "searchkeyword"))
                    && (!str(p, "ivoucherenabled").equals("1") || r.optString("lorleRelVoucherEnabled").equals("1"))
                    && (!str(p, "halal").equals("1") || r.optString("FoodHalal").equals("1"))
                    && (star <= 0 || r.optInt("AccommodationStar") == star)) l.add(r);
        sortBy(l, n + "Name");
        // Example: A at position 2, B and C at 1 end as B, C, A; a row without Position sorts
        // last.
        sortByNumber(l, "Position");                      // stable: position groups, by name inside
        return page(l, p, LIST_PAGE, n);
    }

    JSONObject detail(Kind k, Map<String, String> p) throws Exception {
        String n = k.name();
        // Found by its language-specific ID, but reviews are gathered under the MainID, so every
        // language shows the same ratings.
        JSONObject r = find(n, n + "ID", str(p, k.idParam()));
        if (r == null) return fail(0);
        JSONObject o = galleryChildren(k, named(r, n), true);   // the details name the state and country
        if (k != HOTSPOT) o.put("PromoGallery", array(promoGallery(k, r)));
        String key = n + ":" + r.optString(n + "MainID");
        o.put("Comment", comments(k, key));
        // ratingSummary writes the counts and this user's own review into o; an unknown user gets
        // the -1 markers.
        return ok().put(n, ratingSummary(o, key, str(p, "useraccountid")));
    }

    /**
     * Matched by MainID, unlike galleries, so all language rows share one promo gallery.
     */
    List<JSONObject> promoGallery(Kind k, JSONObject r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : rows(k.name() + "PromoGallery"))
            if (x.optString(k.name() + "MainID").equals(r.optString(k.name() + "MainID"))) l.add(x);
        return l;
    }

    JSONObject promo(Kind k, Map<String, String> p) throws Exception {
        String n = k.name();
        JSONObject r = find(n, n + "ID", str(p, k.idParam()));
        // This script reports through success_promogallery rather than success.
        if (r == null) return obj("success_promogallery", 0);
        return obj("success_promogallery", 1, "PromoGallery", array(promoGallery(k, r)),
                "PromoText", r.optString(n + "PromoText"), n + "MainID", r.optString(n + "MainID"));
    }

    /** Reviews are kept per MainID, so every language row of an item shares them. */
    String reviewKey(Kind k, String id) {
        JSONObject r = find(k.name(), k.name() + "ID", id);
        // Null for an unknown ID; a Food row with FoodMainID 3 gives Food:3.
        return r == null ? null : k.name() + ":" + r.optString(k.name() + "MainID");
    }

    Review review(String kind, String mainId, String user) {
        // Creates both map levels on demand, so the Review returned is always stored and can be
        // edited in place.
        return reviews.computeIfAbsent(kind + ":" + mainId, x -> new LinkedHashMap<>()).computeIfAbsent(user, x -> new Review());
    }

    JSONArray comments(Kind k, String key) {
        List<Map.Entry<String, Review>> l = new ArrayList<>();
        // Rating-only reviews are left out; the rest are ordered newest first by date text, each
        // tagged with its user ID.
        for (Map.Entry<String, Review> e : reviews.getOrDefault(key, Map.of()).entrySet()) if (e.getValue().comment != null) l.add(e);
        l.sort((a, b) -> b.getValue().date.compareTo(a.getValue().date));
        JSONArray a = new JSONArray();
        for (Map.Entry<String, Review> e : l)
            a.put(obj(k.name() + "Comment", e.getValue().comment, "LastModifiedDate", e.getValue().date, "UserAccountID", e.getKey()));
        return a;
    }

    JSONObject ratingSummary(JSONObject o, String key, String user) throws Exception {
        Map<String, Review> m = reviews.getOrDefault(key, Map.of());
        int[] stars = new int[6];
        int count = 0, sum = 0;
        // Example: ratings 5, 4, 4 and one unrated review give Rating 4.3 (13 / 3), TotalCount 3,
        // Star4 2 and Star5 1; Locale.US keeps the decimal point.
        for (Review v : m.values()) if (v.rating >= 1) { stars[v.rating]++; count++; sum += v.rating; }
        Review mine = m.get(user);
        o.put("Rating", String.format(Locale.US, "%.1f", count == 0 ? 0.0 : (double) sum / count)).put("TotalCount", count);
        for (int s = 5; s >= 1; s--) o.put("Star" + s, String.valueOf(stars[s]));
        o.put("UserRating", mine != null && mine.rating >= 1 ? mine.rating : -1);
        // UserComment and UserCommentDate use the text "-1" when there is no comment, whereas
        // UserRating is the number -1.
        o.put("UserComment", mine != null && mine.comment != null ? mine.comment : "-1");
        o.put("UserCommentDate", mine != null && mine.comment != null ? mine.date : "-1");
        return o;
    }

    JSONObject ratingComment(Kind k, Map<String, String> p) throws Exception {
        String key = reviewKey(k, str(p, k.idParam()));
        JSONArray c = key == null ? new JSONArray() : comments(k, key);
        // An unknown ID leaves key null, which String.valueOf turns into "null"; stored keys
        // always contain a colon, so nothing matches and the counts are zero.
        return ratingSummary(obj("success_comment", c.length() > 0 ? 1 : 0, "Comment", c), String.valueOf(key), str(p, "useraccountid"));
    }

    JSONObject rate(Kind k, Map<String, String> p) throws Exception {
        String key = reviewKey(k, str(p, k.idParam())), user = str(p, "useraccountid");
        double value = dbl(p, "rating");
        // The rating must lie from 1 to 5; the negated test also turns away NaN. Rounding makes
        // 3.5 a 4.
        if (key == null || account(user) == null || !(value >= 1 && value <= 5)) return fail(0);
        // Cutting the Kind name and colon from the key gives back the MainID: Food:3 gives 3.
        Review v = review(k.name(), key.substring(k.name().length() + 1), user);
        v.rating = (int) Math.round(value);
        // Only a first rating sets the date, so a rating after a comment keeps the comment's date.
        if (v.date == null) v.date = now(0);
        return ratingSummary(ok(), key, user);
    }

    JSONObject writeReview(Kind k, Map<String, String> p) throws Exception {
        String key = reviewKey(k, str(p, k.idParam())), user = str(p, "useraccountid"), text = str(p, "review");
        // Text of 1 to 500 characters after trimming; a new comment replaces the user's earlier
        // one and moves its date to now.
        if (key == null || account(user) == null || text.isEmpty() || text.length() > 500) return fail(0);
        Review v = review(k.name(), key.substring(k.name().length() + 1), user);
        v.comment = text;
        v.date = now(0);
        return ok().put("ReviewDate", v.date);
    }

    // ---------------------------------------------------------------- information

    JSONObject info(String table, String pre, String typeParam, Map<String, String> p) throws Exception {
        int type = num(p, typeParam, 0);                  // 0 = every type
        List<JSONObject> l = new ArrayList<>();
        // No language pick or Enabled check here; type compares pre+Type as a number, and inState
        // tests the state ID before named() replaces it.
        for (JSONObject r : rows(table))
            if (inState(r, pre + "State", p) && (type <= 0 || r.optInt(pre + "Type") == type)) l.add(named(r, pre));
        sortBy(l, pre + "Name");
        return page(l, p, LIST_PAGE, table);
    }

    /** A copy of the row naming its state and country, as the app's local copy does through its State/Country joins. */
    JSONObject named(JSONObject r, String pre) throws Exception {
        // Replaces the state and country IDs with their names where a match exists; unmatched IDs
        // stay as they are. Filtering must happen first, since inState compares IDs.
        JSONObject o = copy(r), state = find("State", "StateID", r.optString(pre + "State")),
                country = find("Country", "CountryID", r.optString(pre + "Country"));
        if (state != null) o.put(pre + "State", state.optString("StateName"));
        if (country != null) o.put(pre + "Country", country.optString("CountryName"));
        return o;
    }

    JSONObject embassyCountries(Map<String, String> p) throws Exception {
        // Keyed by country name, so each country appears once, sorted by name; embassies of an
        // unknown country are left out.
        Map<String, JSONObject> l = new TreeMap<>();
        for (JSONObject e : rows("InfoEmbassy")) {
            JSONObject c = find("Country", "CountryID", e.optString("EmbassyOfCountry"));
            if (c != null) l.put(c.optString("CountryName"), c);
        }
        return ok().put("InfoEmbassyCountry", array(l.values()));
    }

    JSONObject embassies(Map<String, String> p) throws Exception {
        String country = str(p, "country");               // "-1" = every country
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : rows("InfoEmbassy"))
            if (country.isEmpty() || country.equals("-1") || r.optString("EmbassyOfCountry").equals(country)) l.add(named(r, "Embassy"));
        sortBy(l, "EmbassyName");
        return page(l, p, LIST_PAGE, "InfoEmbassy");
    }

    // ---------------------------------------------------------------- vouchers

    JSONObject campaign() { return data.optJSONObject("Voucher"); }

    JSONObject activeVoucher(String user) {
        // The first unredeemed voucher of the user with an expiry still ahead; expired unredeemed
        // vouchers are ignored and do not block a new draw.
        for (JSONObject v : vouchers)
            if (v.optString("UserAccountID").equals(user) && v.optString("lorleRelVoucherRedemptionDate").isEmpty()
                    && millis(v.optString("lorleRelVoucherExpiryDate")) > System.currentTimeMillis()) return v;
        return null;
    }

    /** When the user may draw again after the last redemption, or null when a draw is open now. */
    String nextDraw(String user) {
        // The latest redemption is found by text comparison, then DrawIntervalHours (24 by
        // default) is added: redeemed at 10:00 gives 10:00 next day while that is ahead, and null
        // once passed. A user who never redeemed may draw at once.
        String last = "";
        for (JSONObject v : vouchers)
            if (v.optString("UserAccountID").equals(user) && v.optString("lorleRelVoucherRedemptionDate").compareTo(last) > 0)
                last = v.optString("lorleRelVoucherRedemptionDate");
        if (last.isEmpty()) return null;
        long next = millis(last) + campaign().optLong("DrawIntervalHours", 24) * 3600_000L;
        return next > System.currentTimeMillis() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(next)) : null;
    }

    JSONObject withVoucher(JSONObject out, JSONObject v) throws Exception {
        // Only the display fields go out; the user, device and redemption fields stored on the
        // voucher stay behind.
        JSONObject shown = obj("lorleRelVoucherID", v.optString("lorleRelVoucherID"), "lorleRelVoucherCode", v.optString("lorleRelVoucherCode"),
                "lorleRelVoucherValue", v.optString("lorleRelVoucherValue"),
                "lorleRelVoucherBackgroundImageFileName", v.optString("lorleRelVoucherBackgroundImageFileName"),
                "lorleRelVoucherDrawDate", v.optString("lorleRelVoucherDrawDate"), "lorleRelVoucherExpiryDate", v.optString("lorleRelVoucherExpiryDate"));
        return out.put("lorleRelVoucher", shown).put("ServerCurrentTime", now(0))
                .put("MerchantImage", campaign().optJSONArray("MerchantImage")).put("TermImage", campaign().optJSONArray("TermImage"));
    }

    /**
     * A missing or unreadable CampaignEndDate parses to 0, so the campaign counts as over.
     */
    boolean campaignOver() { return millis(campaign().optString("CampaignEndDate")) < System.currentTimeMillis(); }

    /** 1 an open voucher, 2 a draw is possible, 3 waiting for the next draw, 88 the campaign is over. */
    JSONObject voucherState(Map<String, String> p) throws Exception {
        String user = str(p, "useraccountid");
        if (account(user) == null) return fail(0);
        // The campaign end is checked before the open voucher, so after the end a held voucher is
        // no longer shown.
        if (campaignOver()) return fail(88);
        JSONObject v = activeVoucher(user);
        if (v != null) return withVoucher(ok(), v);
        String next = nextDraw(user);
        if (next != null) return fail(3).put("lorleRelVoucherAvailableDrawDate", next).put("ServerCurrentTime", now(0));
        return fail(2);
    }

    JSONObject voucherTerms(Map<String, String> p) throws Exception {
        JSONObject t = campaign().optJSONObject("TermCondition");
        // Falls back to the English text when the language has none, and to empty text when
        // neither exists.
        String text = t.optString(lang(p), t.optString("en"));
        return ok().put("TermCondition", text);
    }

    /**
     * A status code plus a title and message for the app to show.
     */
    static JSONObject said(int code, String title, String message) { return obj("success", code, "title", title, "message", message); }

    JSONObject drawVoucher(Map<String, String> p) throws Exception {
        String user = str(p, "useraccountid");
        // The checks run in voucherState's order, but waiting for the next draw is code 5 here
        // instead of 3.
        if (account(user) == null) return said(0, "Sign in needed", "Please sign in to draw a voucher.");
        if (campaignOver()) return said(88, "Campaign ended", "The voucher campaign has ended.");
        JSONObject v = activeVoucher(user);
        if (v != null) return withVoucher(said(1, "Your voucher", "You already hold a voucher. Use it before it expires."), v);
        String next = nextDraw(user);
        if (next != null)
            return said(5, "Not yet", "Your next draw opens at " + next + ".").put("lorleRelVoucherAvailableDrawDate", next).put("ServerCurrentTime", now(0));
        JSONArray templates = campaign().optJSONArray("Template");
        // Templates are used in turn across all users' draws: with 3 templates and 4 vouchers
        // drawn so far, this draw takes template 1 (4 mod 3).
        JSONObject t = templates.optJSONObject(vouchers.size() % templates.length());
        int id = vouchers.size() + 1;
        // The code is 100000 plus id times 7919 mod 900000, always six digits: id 1 gives
        // LR107919, id 2 gives LR115838.
        v = obj("lorleRelVoucherID", String.valueOf(id), "lorleRelVoucherCode", String.format("LR%06d", 100000 + id * 7919 % 900000),
                "lorleRelVoucherValue", t.optString("lorleRelVoucherValue"),
                "lorleRelVoucherBackgroundImageFileName", t.optString("lorleRelVoucherBackgroundImageFileName"),
                "lorleRelVoucherDrawDate", now(0), "lorleRelVoucherExpiryDate", now(campaign().optLong("ValidHours", 24)),
                "UserAccountID", user, "DeviceID", str(p, "deviceid"), "lorleRelVoucherRedemptionDate", "");
        vouchers.add(v);
        return withVoucher(said(1, "Congratulations", "You won an RM" + v.optString("lorleRelVoucherValue") + " voucher."), v);
    }

    /**
     * An English row of any discover kind with this MerchantCode and vouchers enabled; an empty
     * code never matches, and only the name is returned.
     */
    JSONObject merchant(String code) {
        for (Kind k : List.of(FOOD, ACCOMMODATION, SHOP, ENTERTAINMENT))
            for (JSONObject r : rows(k.name()))
                if (!code.isEmpty() && r.optString("MerchantCode").equals(code) && r.optString("lorleRelVoucherEnabled").equals("1")
                        && r.optString(k.name() + "Language").equals("en")) return obj("MerchantName", r.optString(k.name() + "Name"));
        return null;
    }

    JSONObject redeemVoucher(Map<String, String> p) throws Exception {
        String user = str(p, "useraccountid");
        if (account(user) == null) return said(0, "Sign in needed", "Please sign in to redeem a voucher.");
        // Checks run in order: 2 for an unknown or already redeemed voucher, 3 for an expired one,
        // 4 for an unknown merchant.
        JSONObject v = null;
        for (JSONObject x : vouchers)
            if (x.optString("UserAccountID").equals(user) && x.optString("lorleRelVoucherID").equals(str(p, "voucherid"))) v = x;
        if (v == null || !v.optString("lorleRelVoucherRedemptionDate").isEmpty())
            return said(2, "Voucher not found", "This voucher is not open for redemption.");
        if (millis(v.optString("lorleRelVoucherExpiryDate")) < System.currentTimeMillis())
            return said(3, "Voucher expired", "This voucher has expired.");
        JSONObject m = merchant(str(p, "merchantcode"));
        if (m == null) return said(4, "Unknown merchant", "This code does not belong to a participating merchant.");
        // The redemption date ends the voucher's active state and starts the wait counted by
        // nextDraw.
        v.put("lorleRelVoucherRedemptionDate", now(0)).put("MerchantCode", str(p, "merchantcode")).put("MerchantName", m.optString("MerchantName"));
        // When the wait is already over nextDraw is null and the draw date field is left out.
        return said(1, "Redeemed", "Voucher redeemed at " + m.optString("MerchantName") + ".")
                .put("lorleRelVoucherAvailableDrawDate", nextDraw(user)).put("ServerCurrentTime", now(0));
    }

    JSONObject voucherHistory(Map<String, String> p) throws Exception {
        // Only redeemed vouchers, newest redemption first; the stored objects are sent whole, user
        // and device fields included.
        String user = str(p, "useraccountid");
        if (account(user) == null) return fail(0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : vouchers)
            if (v.optString("UserAccountID").equals(user) && !v.optString("lorleRelVoucherRedemptionDate").isEmpty()) l.add(v);
        l.sort((a, b) -> b.optString("lorleRelVoucherRedemptionDate").compareTo(a.optString("lorleRelVoucherRedemptionDate")));
        return ok().put("lorleRelVoucher", array(l));
    }

    // ---------------------------------------------------------------- public transport

    List<JSONObject> stationsOf(String company) {
        List<JSONObject> l = new ArrayList<>();
        // Company IDs compare as text, so an empty buscompanyid matches only stations without a
        // company.
        for (JSONObject s : rows("BusStation")) if (s.optString("BusCompanyID").equals(company)) l.add(s);
        return l;
    }

    /** Stations of the company around the area centre; distance from the user when known, else from the centre. */
    JSONObject stationsInArea(Map<String, String> p) throws Exception {
        double aLat = dbl(p, "arealatitude"), aLng = dbl(p, "arealongitude"), uLat = dbl(p, "userlatitude"), uLng = dbl(p, "userlongitude");
        // A user position of exactly 0,0 counts as unknown, like a missing one.
        boolean area = !Double.isNaN(aLat) && !Double.isNaN(aLng), user = !Double.isNaN(uLat) && !Double.isNaN(uLng) && (uLat != 0 || uLng != 0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : stationsOf(str(p, "buscompanyid"))) {
            // Without an area centre every station passes, with distance 0 when the user position
            // is unknown too.
            double fromArea = area ? distance(aLat, aLng, s, "BusStation") : 0;
            if (fromArea > AREA_M) continue;
            l.add(copy(s).put("BusStationDistance", Math.round(user ? distance(uLat, uLng, s, "BusStation") : fromArea)));
        }
        sortByNumber(l, "BusStationDistance");
        return ok().put("Station", array(l));
    }

    /**
     * Keyword matches the station name or area; with a known user position, distance decides the
     * order and names break ties through the stable sort, otherwise names alone with distance -1.
     */
    JSONObject stationsByName(Map<String, String> p) throws Exception {
        double uLat = dbl(p, "userlatitude"), uLng = dbl(p, "userlongitude");
        boolean user = !Double.isNaN(uLat) && !Double.isNaN(uLng) && (uLat != 0 || uLng != 0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : stationsOf(str(p, "buscompanyid")))
            if (has(s.optString("BusStationName"), str(p, "keyword")) || has(s.optString("BusStationArea"), str(p, "keyword")))
                l.add(copy(s).put("BusStationDistance", user ? Math.round(distance(uLat, uLng, s, "BusStation")) : -1));
        sortBy(l, "BusStationName");
        if (user) sortByNumber(l, "BusStationDistance");
        return ok().put("Station", array(l));
    }

    JSONObject stationsByPlace(Map<String, String> p) throws Exception {
        double lat = dbl(p, "latitude"), lng = dbl(p, "longitude");
        // Only stations within 3 km of the place, nearest first.
        if (Double.isNaN(lat) || Double.isNaN(lng)) return fail(0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : stationsOf(str(p, "buscompanyid"))) {
            double d = distance(lat, lng, s, "BusStation");
            if (d <= PLACE_STATION_M) l.add(copy(s).put("BusStationDistance", Math.round(d)));
        }
        sortByNumber(l, "BusStationDistance");
        return ok().put("Station", array(l));
    }

    static JSONObject busRow(JSONObject b) {
        // A copy without the stop lists, for list answers; busDetail puts them back as named
        // stops.
        JSONObject o = copy(b);
        o.remove("Outbound");
        o.remove("Inbound");
        return o;
    }

    JSONObject busesByNumber(Map<String, String> p) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject b : rows("Bus"))
            if (b.optString("BusCompanyID").equals(str(p, "buscompanyid")) && has(b.optString("BusServiceNumber"), str(p, "keyword"))) l.add(busRow(b));
        sortBy(l, "BusServiceNumber");
        return ok().put("Bus", array(l));
    }

    JSONArray stops(JSONObject bus, String direction) {
        // Each stop ID with its station name, empty when the station is missing; a bus without
        // that direction gives an empty array.
        JSONArray ids = bus.optJSONArray(direction), out = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject s = find("BusStation", "BusStationID", ids.optString(i));
            out.put(obj("BusStationID", ids.optString(i), "BusStationName", s == null ? "" : s.optString("BusStationName")));
        }
        return out;
    }

    JSONObject busDetail(Map<String, String> p) throws Exception {
        JSONObject b = find("Bus", "BusID", str(p, "busid"));
        if (b == null) return fail(0);
        return ok().put("Bus", busRow(b).put("Outbound", stops(b, "Outbound")).put("Inbound", stops(b, "Inbound")));
    }

    static List<String> list(JSONArray a) {
        List<String> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optString(i));
        return l;
    }

    JSONObject stationDetail(Map<String, String> p) throws Exception {
        JSONObject s = find("BusStation", "BusStationID", str(p, "busstationid"));
        // An unknown station still gets a BusStation with an empty Bus array, with success 0.
        if (s == null) return fail(0).put("BusStation", obj("Bus", new JSONArray()));
        List<JSONObject> buses = new ArrayList<>();
        // A bus serving the station in both directions is listed once.
        for (JSONObject b : rows("Bus"))
            if (list(b.optJSONArray("Outbound")).contains(s.optString("BusStationID")) || list(b.optJSONArray("Inbound")).contains(s.optString("BusStationID")))
                buses.add(busRow(b));
        return ok().put("BusStation", copy(s).put("Bus", array(buses)));
    }

    /** One bus line: a bus in one direction, its stops in order. */
    record Line(JSONObject bus, List<String> stops) {}

    /** The journey with fewest stops: one bus, or two with one change (same bus = switch of direction). */
    JSONObject tripPlanner(Map<String, String> p) throws Exception {
        String from = str(p, "fromstationid"), to = str(p, "tostationid");
        List<Line> lines = new ArrayList<>();
        for (JSONObject b : rows("Bus"))
            for (String dir : List.of("Outbound", "Inbound")) lines.add(new Line(b, list(b.optJSONArray(dir))));
        List<Object[]> best = null;                      // legs: {Line, fromIndex, toIndex}
        int bestStops = Integer.MAX_VALUE;
        // Tries direct rides on a, then for every later stop m of a each other line b boarded
        // there.
        for (Line a : lines) {
            int i = a.stops().indexOf(from);
            // Equal start and end give no journey, so the answer is success 0.
            if (i < 0 || from.equals(to)) continue;
            int j = a.stops().indexOf(to);
            // Direct: to must come after from on this line, at a cost of j - i stops.
            if (j > i && j - i < bestStops) { bestStops = j - i; best = List.<Object[]>of(new Object[]{a, i, j}); }
            for (int m = i + 1; m < a.stops().size(); m++)
                for (Line b : lines) {
                    int n = b.stops().indexOf(a.stops().get(m)), q = b.stops().indexOf(to);
                    // Cost is the stops of both legs; b != a compares Line objects, so the same
                    // bus in the other direction counts as a change. Strict < keeps the first
                    // journey found among equal costs. Example: A stops S1 S2 S3, B stops S3 S4
                    // S5, S1 to S5: change at S3, cost 2 + 2 = 4.
                    if (b != a && n >= 0 && q > n && (m - i) + (q - n) < bestStops) {
                        bestStops = (m - i) + (q - n);
                        best = List.of(new Object[]{a, i, m}, new Object[]{b, n, q});
                    }
                }
        }
        JSONArray out = new JSONArray();
        // No route: success 0 with an empty Station list.
        if (best == null) return fail(0).put("Station", out);
        for (int leg = 0; leg < best.size(); leg++) {
            Line line = (Line) best.get(leg)[0];
            int i = (Integer) best.get(leg)[1], j = (Integer) best.get(leg)[2];
            String svc = line.bus().optString("BusServiceNumber");
            if (leg > 0) {                               // the change happens at the previous leg's last stop
                boolean sameBus = line.bus() == ((Line) best.get(leg - 1)[0]).bus();
                JSONObject change = out.optJSONObject(out.length() - 1);
                // The change stop, already the last row of the previous leg, is marked Transit or
                // SwitchBoundDirection and takes the new leg's service and colour; i++ then skips
                // it so it is not listed twice. In the example rows are S1, S2, S3 marked, S4, S5.
                change.put("BusServiceNumber", svc).put(sameBus ? "SwitchBoundDirection" : "Transit", "1").put("BackgroundColor", leg % 2);
                i++;
            }
            for (int s = i; s <= j; s++) {
                JSONObject st = find("BusStation", "BusStationID", line.stops().get(s));
                // BackgroundColor is 0 for the first leg and 1 for the second.
                out.put(obj("BusStationID", line.stops().get(s), "BusStationName", st == null ? "" : st.optString("BusStationName"),
                        "BusServiceNumber", svc, "Transit", "0", "SwitchBoundDirection", "0", "BackgroundColor", leg % 2));
            }
        }
        return ok().put("Station", out);
    }

    JSONObject drivers(Map<String, String> p) throws Exception {
        double lat = dbl(p, "latitude"), lng = dbl(p, "longitude");
        if (Double.isNaN(lat) || Double.isNaN(lng)) return fail(0);
        int category = num(p, "category", 0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject d : rows("Driver")) {
            double m = distance(lat, lng, d, "Driver");
            // Drivers within 10 km, nearest first; category 0 or less means every category.
            if (m <= DRIVER_M && (category <= 0 || d.optInt("CarCategoryID") == category)) l.add(copy(d).put("DriverDistance", Math.round(m)));
        }
        sortByNumber(l, "DriverDistance");
        return ok().put("Driver", array(l));
    }

    // ---------------------------------------------------------------- contact verification and cards

    /** 1 verified; otherwise 0 with the contact on record. */
    JSONObject contactStatus(Map<String, String> p) throws Exception {
        JSONObject a = account(str(p, "useraccountid"));
        if (a == null) return fail(0).put("UserContact", "");
        return a.optString("ContactVerified").equals("1") ? ok() : fail(0).put("UserContact", a.optString("UserContact"));
    }

    /** 1 code sent, 2 already verified, 3 three requests today already. The code is the contact's last four digits. */
    JSONObject contactRequest(Map<String, String> p) throws Exception {
        JSONObject a = account(str(p, "useraccountid"));
        // Keeps digits and plus signs only, so "(12) 34-56" becomes "123456"; fewer than four
        // digits fail.
        String contact = str(p, "contact").replaceAll("[^0-9+]", "");
        if (a == null || contact.replaceAll("\\D", "").length() < 4) return fail(0);
        if (a.optString("ContactVerified").equals("1")) return fail(2);
        String today = now(0).substring(0, 10);
        // The count restarts each local calendar day, allowing three requests a day; each request
        // stores a fresh code valid for ten minutes, replacing any earlier one.
        int count = today.equals(a.optString("RequestDay")) ? a.optInt("RequestCount") : 0;
        if (count >= 3) return fail(3);
        String digits = contact.replaceAll("\\D", "");
        a.put("RequestDay", today).put("RequestCount", count + 1).put("UserContact", contact)
                .put("PendingCode", digits.substring(digits.length() - 4)).put("PendingExpiry", System.currentTimeMillis() + 10 * 60_000L);
        return ok();
    }

    /** 1 verified now, 2 already verified, 3 wrong code, 4 code expired. */
    JSONObject contactVerify(Map<String, String> p) throws Exception {
        JSONObject a = account(str(p, "useraccountid"));
        if (a == null) return fail(0);
        if (a.optString("ContactVerified").equals("1")) return fail(2);
        // The code is compared before the expiry, so a wrong code gives 3 even when expired, and
        // an empty pending code, none requested or already used, always gives 3.
        if (a.optString("PendingCode").isEmpty() || !a.optString("PendingCode").equals(str(p, "code"))) return fail(3);
        if (a.optLong("PendingExpiry") < System.currentTimeMillis()) return fail(4);
        a.put("ContactVerified", "1").put("PendingCode", "");
        return ok();
    }

    JSONObject cards(Map<String, String> p) throws Exception {
        // Each card goes out with only its ID, number and last-used flag.
        if (account(str(p, "useraccountid")) == null) return fail(0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : rows("PaymentCard"))
            if (c.optString("UserAccountID").equals(str(p, "useraccountid")))
                l.add(obj("UserPaymentCardID", c.optString("UserPaymentCardID"), "CardNumber", c.optString("CardNumber"), "IsLastUsedCard", c.optString("IsLastUsedCard")));
        return ok().put("PaymentCard", array(l));
    }

    JSONObject cardDetails(Map<String, String> p) throws Exception {
        // Looks the card up by ID alone and sends the whole stored row.
        JSONObject c = find("PaymentCard", "UserPaymentCardID", str(p, "paymentcardid"));
        return c == null ? fail(0) : ok().put("PaymentCard", c);
    }

    // ---------------------------------------------------------------- places web API

    JSONObject placeJson(JSONObject r, Map<String, String> p) {
        // Shapes a data row like a places web API result; the icon link points back at the host
        // the request named, which routes to this server.
        return obj("place_id", r.optString("place_id"), "name", r.optString("name"), "vicinity", r.optString("vicinity"),
                "formatted_address", r.optString("name") + ", " + r.optString("vicinity"), "types", r.optJSONArray("types"),
                "icon", "https://" + p.get("@host") + "/maps/api/place/icons/generic.png",
                "geometry", obj("location", obj("lat", r.optDouble("lat"), "lng", r.optDouble("lng"))));
    }

    /** Places within radius (metres) of location "lat,lng", nearest first; all places without a location. */
    List<JSONObject> placesNear(Map<String, String> p) throws Exception {
        String[] loc = str(p, "location").split(",");
        // Radius defaults to 50000 m.
        double lat = Double.NaN, lng = Double.NaN, radius = num(p, "radius", 50000);
        // When the latitude cannot be read, lat stays NaN and every place is kept at distance 0.
        try { lat = Double.parseDouble(loc[0].trim()); lng = Double.parseDouble(loc[1].trim()); } catch (Exception ignored) { }
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : rows("Place")) {
            double d = Double.isNaN(lat) ? 0 : distance(lat, lng, r.optDouble("lat"), r.optDouble("lng"));
            if (d <= radius) l.add(copy(r).put("distance", d));
        }
        sortByNumber(l, "distance");
        return l;
    }

    JSONObject placeSearch(Map<String, String> p) throws Exception {
        JSONArray results = new JSONArray();
        // the API matches the name's terms, whatever separates them (spaces, or "+" sent encoded as %2B)
        for (JSONObject r : placesNear(p))
            if (Arrays.stream(str(p, "name").split("[^\\p{L}\\p{N}]+")).allMatch(w -> has(r.optString("name"), w))) results.put(placeJson(r, p));
        return obj("status", results.length() > 0 ? "OK" : "ZERO_RESULTS", "results", results, "html_attributions", new JSONArray());
    }

    JSONObject placeAutocomplete(Map<String, String> p) throws Exception {
        // A components value such as country:my is cut to the code and compared with the row's
        // country ignoring case; input may match the name or the vicinity.
        String input = str(p, "input"), country = str(p, "components").replace("country:", "");
        if (input.isEmpty()) return obj("status", "INVALID_REQUEST", "predictions", new JSONArray());
        JSONArray predictions = new JSONArray();
        for (JSONObject r : placesNear(p))
            if ((country.isEmpty() || r.optString("country").equalsIgnoreCase(country))
                    && (has(r.optString("name"), input) || has(r.optString("vicinity"), input)))
                predictions.put(obj("description", r.optString("name") + ", " + r.optString("vicinity"), "place_id", r.optString("place_id")));
        return obj("status", predictions.length() > 0 ? "OK" : "ZERO_RESULTS", "predictions", predictions);
    }

    JSONObject placeDetails(Map<String, String> p) throws Exception {
        // placeid is preferred over place_id; none gives INVALID_REQUEST and an unknown ID
        // NOT_FOUND.
        String id = str(p, "placeid").isEmpty() ? str(p, "place_id") : str(p, "placeid");
        if (id.isEmpty()) return obj("status", "INVALID_REQUEST");
        JSONObject r = find("Place", "place_id", id);
        return r == null ? obj("status", "NOT_FOUND") : obj("status", "OK", "result", placeJson(r, p), "html_attributions", new JSONArray());
    }
}

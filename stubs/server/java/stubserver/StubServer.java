// Stand-in for the servers the app talks to: the app's own backend (SearchHarService, paths "har/..."),
// the Google Places web API (GoogleService, "google/...") and the Foursquare venues API (FoursquareService,
// "foursquare/..."). A small HTTP server on 127.0.0.1 that answers every call from the request's own values
// and the data file stubserver/data.json (nearest / within a radius of a point, filtered by text, by name).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public final class StubServer {

    /** Query-parameter names of all calls, in one place. */
    static final String LAT = "lat", LNG = "lng", FOR_SALE = "forsale", ADDRESS = "address",
            USERNAME = "username", COUNT = "count", FIRST_NAME = "firstname", LAST_NAME = "lastname", URL = "url",
            INPUT = "input", LOCATION = "location", RADIUS = "radius", TYPE = "type", NAME = "name", LL = "ll";

    /** Search radii (metres) of the backend's calls by point; Google and Foursquare take theirs from the request (Foursquare's default). */
    static final double EVENTS_RADIUS = 8000, REAL_ESTATE_RADIUS = 5000, SCHOOLS_RADIUS = 5000, FOURSQUARE_RADIUS = 1000;
    static final int PDF_PAGES = 2;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String URL_PROPERTY = "stubserver.url";

    private final String base;
    private final JsonObject data;
    private final Map<String, String> shortUrls = new ConcurrentHashMap<>();
    private final Map<String, Function<Map<String, String>, Reply>> routes = new HashMap<>();

    /**
     * Starts the shared server once per JVM on an ephemeral port; returns its base URL ("http://127.0.0.1:PORT/").
     * The URL is kept in a system property, so class loaders of their own (Robolectric's) find the same server.
     */
    public static String start() {
        synchronized (System.class) {
            if (System.getProperty(URL_PROPERTY) == null) {
                System.setProperty(URL_PROPERTY, start(0));
            }
            return System.getProperty(URL_PROPERTY);
        }
    }

    /** Starts a server on the given port (0: any free port), with daemon threads; returns its base URL. */
    public static String start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            StubServer stub = new StubServer(base);
            server.createContext("/", stub::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits the daemon flag of the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return base;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Stub server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        Thread.sleep(Long.MAX_VALUE);
    }

    private StubServer(String base) throws IOException {
        this.base = base;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        routes.put("har/appdata", q -> json(data.get("appdata")));
        routes.put("har/tweets", this::tweets);
        routes.put("har/policestations", q -> json(obj("results", data.get("policestations"))));
        routes.put("har/nearbyevents", q -> json(obj("events",
                obj("event", array(near(list("events"), num(q, LAT), num(q, LNG), EVENTS_RADIUS))))));
        routes.put("har/addresssuggestions", this::addressSuggestions);
        routes.put("har/details", this::details);
        routes.put("har/realestate", this::realEstate);
        routes.put("har/schools", q -> json(obj("results",
                array(near(list("schools"), num(q, LAT), num(q, LNG), SCHOOLS_RADIUS)))));
        routes.put("har/officialbio", this::officialBio);
        routes.put("har/dealscategories", q -> json(data.get("deals")));
        routes.put("har/shorturl", this::shortUrl);
        // No key parameter is checked on the Google routes; the real Places web service answers
        // REQUEST_DENIED without a valid key.
        routes.put("google/place/autocomplete/json", this::autocomplete);
        routes.put("google/place/nearbysearch/json", this::nearbySearch);
        routes.put("foursquare/v2/venues/explore", this::venues);
    }

    // ---- backend

    private Reply tweets(Map<String, String> q) {
        List<JsonObject> tweets = list("tweets")
                .filter(t -> str(t, "username").equalsIgnoreCase(q.getOrDefault(USERNAME, "")))
                .sorted(Comparator.comparing((JsonObject t) -> str(t, "date")).reversed())
                .limit(q.containsKey(COUNT) ? Long.parseLong(q.get(COUNT)) : Long.MAX_VALUE)
                .collect(Collectors.toList());
        return json(obj("tweets", array(tweets.stream())));
    }

    /** Addresses sharing the most words with the query (at least one), keyed by their full text. */
    private Reply addressSuggestions(Map<String, String> q) {
        List<String> words = words(q.getOrDefault(ADDRESS, ""));
        Map<JsonObject, Long> hits = new HashMap<>();
        list("addresses").forEach(a -> hits.put(a, words(fullAddress(a)).stream().filter(words::contains).count()));
        long best = hits.values().stream().max(Long::compare).orElse(0L);
        JsonObject out = new JsonObject();
        list("addresses").filter(a -> best > 0 && hits.get(a) == best).forEach(a -> out.add(fullAddress(a), a));
        return json(out);
    }

    private Reply details(Map<String, String> q) {
        double lat = num(q, LAT), lng = num(q, LNG);
        JsonObject city = data.getAsJsonObject("city");
        if (lat < num(city, "south") || lat > num(city, "north") || lng < num(city, "west") || lng > num(city, "east")) {
            return json(obj("error", "The address is not within the City of " + str(city, "name") + "."));
        }
        // The council district is that of the nearest super neighborhood, inside it or not.
        JsonObject nearest = near(list("superneighborhoods"), lat, lng, Double.MAX_VALUE).findFirst().orElseThrow();
        JsonObject out = new JsonObject();
        out.add("headlines", data.get("headlines"));
        out.add("mayor", array(list("officials").filter(o -> str(o, "usertype").equals("m"))));
        out.add("councils", array(list("officials").filter(o -> str(o, "usertype").equals("c")
                && str(o, "districtcode").equals(str(nearest, "district")))));
        out.add("atlarge", array(list("officials").filter(o -> str(o, "usertype").equals("l"))));
        within(list("superneighborhoods"), lat, lng).ifPresent(s -> {
            JsonObject sn = strip(s, "district");
            sn.addProperty("url", base + "pdf/" + str(s, "id") + ".pdf");
            out.add("superneighborhood", sn);
        });
        within(list("marketareas"), lat, lng).ifPresent(m -> out.add("marketarea", strip(m)));
        return json(out);
    }

    /** forsale=1: listings of any type but "lease"; forsale=0: "lease" listings. */
    private Reply realEstate(Map<String, String> q) {
        boolean forSale = "1".equals(q.get(FOR_SALE));
        return json(obj("listings", array(near(list("listings").filter(l -> forSale != "lease".equals(str(l, "type"))),
                num(q, LAT), num(q, LNG), REAL_ESTATE_RADIUS))));
    }

    private Reply officialBio(Map<String, String> q) {
        String name = (q.getOrDefault(FIRST_NAME, "") + " " + q.getOrDefault(LAST_NAME, "")).trim();
        return data.getAsJsonObject("bios").entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(name))
                .map(e -> new Reply(200, "text/html; charset=utf-8", ("<html><head><title>" + e.getKey()
                        + "</title></head><body><h1>" + e.getKey() + "</h1><div class=\"descText\"><p>"
                        + e.getValue().getAsString() + "</p></div></body></html>").getBytes(StandardCharsets.UTF_8), null))
                .findFirst().orElse(new Reply(200, "text/html; charset=utf-8", new byte[0], null));
    }

    private Reply shortUrl(Map<String, String> q) {
        String url = q.getOrDefault(URL, "");
        String code = Integer.toString(url.hashCode() & 0x7fffffff, 36);
        if (!url.isEmpty()) {
            shortUrls.put(code, url);
        }
        return json(obj("result", obj("value", url.isEmpty() ? "" : base + "s/" + code)));
    }

    // ---- Google Places web API

    private Reply autocomplete(Map<String, String> q) {
        String input = q.getOrDefault(INPUT, "").toLowerCase(Locale.US);
        JsonObject out = new JsonObject();
        if (input.isBlank()) {
            out.addProperty("status", "INVALID_REQUEST");
            out.addProperty("error_message", "The input parameter is missing or empty.");
            out.add("predictions", new JsonArray());
            return json(out);
        }
        // Every description that contains the input matches, with no cap; Google's autocomplete
        // returns at most five ranked predictions.
        JsonArray found = array(list("predictions").filter(p -> str(p, "description").toLowerCase(Locale.US).contains(input)));
        out.addProperty("status", found.size() > 0 ? "OK" : "ZERO_RESULTS");
        out.add("predictions", found);
        return json(out);
    }

    /** Places within radius of location, of the type (if given) and matching the name keyword (name, type or vicinity). */
    private Reply nearbySearch(Map<String, String> q) {
        JsonObject out = new JsonObject();
        // A missing radius is refused even with rankby=distance, which the real Nearby Search
        // accepts without a radius.
        if (!q.containsKey(LOCATION) || !q.containsKey(RADIUS)) {
            out.addProperty("status", "INVALID_REQUEST");
            out.add("results", new JsonArray());
            return json(out);
        }
        String[] ll = q.get(LOCATION).split(",");
        String type = q.get(TYPE), name = q.getOrDefault(NAME, "").toLowerCase(Locale.US);
        Predicate<JsonObject> ofType = p -> types(p).contains(type);
        Predicate<JsonObject> named = p -> types(p).contains(name)
                || str(p, "name").toLowerCase(Locale.US).contains(name) || str(p, "vicinity").toLowerCase(Locale.US).contains(name);
        // All matches come back at once, nearest first, and any radius is taken; Google ranks by
        // prominence by default, caps radius at 50000 m and pages 20 results at a time with
        // next_page_token.
        JsonArray found = array(near(list("places").filter(p -> (type == null || type.isEmpty() || ofType.test(p)) && named.test(p)),
                Double.parseDouble(ll[0]), Double.parseDouble(ll[1]), num(q, RADIUS)));
        out.addProperty("status", found.size() > 0 ? "OK" : "ZERO_RESULTS");
        out.add("results", found);
        return json(out);
    }

    // ---- Foursquare venues API

    private Reply venues(Map<String, String> q) {
        JsonObject meta = new JsonObject();
        // Only ll is read, so a request that gives near instead still gets this 400, though
        // Foursquare accepts near; client_id, client_secret, oauth_token and v are never checked.
        if (!q.containsKey(LL)) {
            meta.addProperty("code", 400);
            meta.addProperty("errorType", "param_error");
            meta.addProperty("errorDetail", "Must provide parameters (ll and radius) or (near and radius)");
            JsonObject out = obj("meta", meta);
            out.add("response", new JsonObject());
            return new Reply(400, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8), null);
        }
        meta.addProperty("code", 200);
        String[] ll = q.get(LL).split(",");
        // Without a radius, Foursquare picks one from the density of venues nearby; here it is
        // always FOURSQUARE_RADIUS.
        double radius = q.containsKey(RADIUS) ? num(q, RADIUS) : FOURSQUARE_RADIUS;
        JsonArray items = array(near(list("venues"), Double.parseDouble(ll[0]), Double.parseDouble(ll[1]), radius)
                .map(v -> obj("venue", v)));
        JsonArray groups = new JsonArray();
        groups.add(obj("items", items));
        JsonObject out = obj("meta", meta);
        out.add("response", obj("groups", groups));
        return json(out);
    }

    // ---- files: super neighborhood PDFs, short links, placeholder images

    private Reply file(String path) throws IOException {
        if (path.startsWith("pdf/") && path.endsWith(".pdf")) {
            String id = path.substring(4, path.length() - 4);
            return list("superneighborhoods").filter(s -> str(s, "id").equals(id)).findFirst()
                    .map(s -> new Reply(200, "application/pdf", pdf(str(s, "name"), PDF_PAGES), null)).orElse(null);
        }
        if (path.startsWith("s/") && shortUrls.containsKey(path.substring(2))) {
            return new Reply(302, "text/plain", new byte[0], shortUrls.get(path.substring(2)));
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(0x404040 | (path.hashCode() & 0xbfbfbf));
            for (int i = 0; i < 32 * 32; i++) {
                image.setRGB(i % 32, i / 32, color.getRGB());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Reply(200, "image/png", png.toByteArray(), null);
        }
        return null;
    }

    /** A valid PDF of the given number of pages, each page saying the title and its number. */
    static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        String safeTitle = title.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 24 Tf 72 700 Td (" + safeTitle + " - page " + (i + 1) + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format(Locale.US, "%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- HTTP

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Reply(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> q = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
            Reply reply;
            try {
                reply = routes.containsKey(path) ? routes.get(path).apply(q) : file(path);
                if (reply == null) {
                    reply = new Reply(404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8), null);
                }
            } catch (RuntimeException e) {
                reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.location != null) {
                exchange.getResponseHeaders().set("Location", reply.location);
            }
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            exchange.getResponseBody().write(reply.body);
        } finally {
            exchange.close();
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8), null);
    }

    // ---- data helpers

    private Stream<JsonObject> list(String kind) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(kind).forEach(e -> out.add(e.getAsJsonObject()));
        return out.stream();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    private static JsonArray array(Stream<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static double num(Map<String, String> q, String key) {
        return Double.parseDouble(q.get(key));
    }

    private static List<String> types(JsonObject place) {
        List<String> types = new ArrayList<>();
        place.getAsJsonArray("types").forEach(t -> types.add(t.getAsString()));
        return types;
    }

    private static List<String> words(String text) {
        return Arrays.stream(text.toLowerCase(Locale.US).split("[^a-z0-9]+")).filter(w -> !w.isEmpty())
                .collect(Collectors.toList());
    }

    private static String fullAddress(JsonObject a) {
        return String.format("%s %s, %s, %s %s, USA", str(a, "streetnumber"), str(a, "streetname"),
                str(a, "city"), str(a, "state"), str(a, "zipcode"));
    }

    /** The record's point: lat/lng or latitude/longitude, itself or under "location" / "geometry". */
    private static double[] point(JsonObject o) {
        for (String nested : new String[]{"location", "geometry"}) {
            if (o.has(nested) && o.get(nested).isJsonObject()) {
                return point(o.getAsJsonObject(nested));
            }
        }
        return o.has(LAT) ? new double[]{num(o, LAT), num(o, LNG)} : new double[]{num(o, "latitude"), num(o, "longitude")};
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double distance(JsonObject o, double lat, double lng) {
        double[] p = point(o);
        return distance(lat, lng, p[0], p[1]);
    }

    /** Records within radius metres of the point, nearest first. */
    private static Stream<JsonObject> near(Stream<JsonObject> records, double lat, double lng, double radius) {
        return records.filter(o -> distance(o, lat, lng) <= radius)
                .sorted(Comparator.comparingDouble(o -> distance(o, lat, lng)));
    }

    /** The area (centre lat/lng and its own "radius") holding the point, nearest centre first; marked within "1". */
    private static Optional<JsonObject> within(Stream<JsonObject> areas, double lat, double lng) {
        return areas.filter(a -> distance(a, lat, lng) <= num(a, RADIUS))
                .min(Comparator.comparingDouble(a -> distance(a, lat, lng)))
                .map(a -> {
                    JsonObject copy = a.deepCopy();
                    copy.addProperty("within", "1");
                    return copy;
                });
    }

    /** A copy without the server's own keys (centre, radius) and the given ones. */
    private static JsonObject strip(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        Stream.concat(Stream.of(LAT, LNG, RADIUS), Arrays.stream(keys)).forEach(copy::remove);
        return copy;
    }
}

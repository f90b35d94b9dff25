// Stand-in for the weather data service, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers every path the library's requests name from the records in
// weather-data.json, computing each answer from the request's parameters. Run with the port as
// its argument (0 takes a free one).
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class WeatherService {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneId.of("UTC"));

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Weather service stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", WeatherService::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
            }
            query.put("caller", exchange.getRemoteAddress().getAddress().getHostAddress());
            String path = exchange.getRequestURI().getPath().replaceFirst("^/(reports/)?", "").replaceFirst("\\.json$", "");
            Object answer = answer(path.split("/"), query);
            if (answer == null) {
                status = 404;
                answer = "nothing found for " + exchange.getRequestURI();
            }
            body = answer.toString();
        } catch (Exception e) {
            status = 400;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The answer to a path, split at "/", and its query: a JSON array, a JSON object, or null for
     * no record.
     */
    private static Object answer(String[] path, Map<String, String> q) throws IOException, JSONException {
        String kind = path[0];
        String mode = path[path.length - 1];
        List<JSONObject> records = records(kind.equals("geocode") || kind.equals("utcoffset") ? "city" : kind.equals("forecast") ? "marine" : kind);

        // The path: a storm vector source, a station, a marine office, the caller's address.
        for (int i = 1; i < path.length; i++) {
            String part = path[i];
            String next = i + 1 < path.length ? path[i + 1] : "";
            if (kind.equals("stormvector") && (part.equals("baron") || part.equals("nws"))) {
                keep(records, r -> r.getString("source").equals(part));
            } else if (part.equals("station") || part.equals("id")) {
                keep(records, r -> r.optString(kind.equals("forecast") ? "office" : "station").equals(next));
            } else if (part.equals("ipaddress")) {
                keep(records, r -> r.optString("ip").equals(q.get("caller")));
            }
        }

        // The query: names, codes, an address, a region, a shape, ages, times and magnitudes.
        keepIf(q, "name", v -> r -> r.getString("name").equalsIgnoreCase(v), records);
        keepIf(q, "country_code", v -> r -> r.getString("country_code").equalsIgnoreCase(v), records);
        keepIf(q, "zip", v -> r -> r.optString("zip").equals(v), records);
        keepIf(q, "location", v -> r -> r.getString("address").toLowerCase().contains(v.toLowerCase()), records);
        keepIf(q, "max_age", v -> r -> r.getDouble("age") <= Double.parseDouble(v), records);
        keepIf(q, "min_magnitude", v -> r -> r.getDouble("magnitude") >= Double.parseDouble(v), records);
        keepIf(q, "time_start", v -> r -> !time(r).isBefore(Instant.parse(v)), records);
        keepIf(q, "time_end", v -> r -> !time(r).isAfter(Instant.parse(v)), records);
        keepIf(q, "shape", v -> r -> inPolygon(v, r.getDouble("lon"), r.getDouble("lat")), records);
        if (q.containsKey("n_lat")) {
            double n = num(q, "n_lat"), s = num(q, "s_lat"), w = num(q, "w_lon"), e = num(q, "e_lon");
            keep(records, r -> inBox(r.getDouble("lat"), r.getDouble("lon"), n, s, w, e));
        }

        // A point: the nearest first, within a radius where one is given.
        String lat = q.containsKey("bias_lat") ? "bias_lat" : "lat";
        String lon = q.containsKey("bias_lon") ? "bias_lon" : "lon";
        if (q.containsKey(lat)) {
            double pointLat = num(q, lat), pointLon = num(q, lon);
            records.sort(Comparator.comparingDouble(r -> distance(r, pointLat, pointLon)));
            String radius = q.containsKey("radius") ? "radius" : "within_radius";
            keepIf(q, radius, v -> r -> distance(r, pointLat, pointLon) <= Double.parseDouble(v), records);
            if (kind.equals("utcoffset")) {
                String zone = records.get(0).getString("tz");
                return new JSONObject().put("time_zone", zone)
                    .put("utc_offset", ZoneId.of(zone).getRules().getOffset(Instant.parse(q.get("utc"))).getTotalSeconds() / 3600.0);
            }
            if (mode.equals("point")) {
                List<JSONObject> holding = new ArrayList<>(records);
                keep(holding, r -> inBox(pointLat, pointLon, r.getDouble("n_lat"), r.getDouble("s_lat"), r.getDouble("w_lon"), r.getDouble("e_lon")));
                records = holding.isEmpty() ? records.subList(0, Math.min(1, records.size())) : holding;
            }
        }

        // Buoys, ships and stations answer one record for the nearest or a station, else a list.
        boolean single = kind.matches("buoy|cwop|metar|ship") && (mode.equals("nearest") || path[path.length - 2].equals("station"));
        if (single) {
            return records.isEmpty() ? null : records.get(0);
        }
        return new JSONArray(records);
    }

    /**
     * A fresh copy of the records of a kind, each with its time taken from its age and the clock.
     */
    private static List<JSONObject> records(String kind) throws IOException {
        try (InputStream in = WeatherService.class.getResourceAsStream("weather-data.json")) {
            JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray(kind);
            List<JSONObject> records = new ArrayList<>();
            Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
            for (int i = 0; i < array.length(); i++) {
                JSONObject record = array.getJSONObject(i);
                if (record.has("age")) {
                    record.put("time", TIME.format(now.minus(record.getLong("age"), ChronoUnit.MINUTES)));
                }
                records.add(record);
            }
            return records;
        } catch (JSONException e) {
            throw new IllegalArgumentException("unknown kind " + kind);
        }
    }

    private interface Rule {
        boolean test(JSONObject record) throws JSONException;
    }

    private static void keep(List<JSONObject> records, Rule rule) {
        records.removeIf(r -> {
            try {
                return !rule.test(r);
            } catch (JSONException e) {
                return true;
            }
        });
    }

    private static void keepIf(Map<String, String> q, String key, Function<String, Rule> rule, List<JSONObject> records) {
        if (q.containsKey(key)) {
            keep(records, rule.apply(q.get(key)));
        }
    }

    private static double num(Map<String, String> q, String key) {
        return Double.parseDouble(q.get(key));
    }

    private static Instant time(JSONObject record) throws JSONException {
        return Instant.parse(record.getString("time"));
    }

    private static boolean inBox(double lat, double lon, double north, double south, double west, double east) {
        return lat <= north && lat >= south && lon >= west && lon <= east;
    }

    /** Great-circle distance in kilometres. */
    private static double distance(JSONObject record, double lat, double lon) {
        double lat1 = Math.toRadians(lat), lat2 = Math.toRadians(record.optDouble("lat"));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
            + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(record.optDouble("lon") - lon) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** Whether a point lies in the polygon "lon,lat|lon,lat|...", by counting edge crossings. */
    private static boolean inPolygon(String shape, double lon, double lat) {
        String[] points = shape.split("\\|");
        boolean inside = false;
        for (int i = 0, j = points.length - 1; i < points.length; j = i++) {
            String[] a = points[i].split(","), b = points[j].split(",");
            double ax = Double.parseDouble(a[0]), ay = Double.parseDouble(a[1]), bx = Double.parseDouble(b[0]), by = Double.parseDouble(b[1]);
            if ((ay > lat) != (by > lat) && lon < (bx - ax) * (lat - ay) / (by - ay) + ax) {
                inside = !inside;
            }
        }
        return inside;
    }
}

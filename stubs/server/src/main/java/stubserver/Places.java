package stubserver;

// Stand-in for the map SDK's place search web service (keyword and nearby search in its JSON form), over the places in
// places.tsv. The test host and the start send the SDK's requests for that service's hosts here (setting amap.searchServer).
import static stubserver.Store.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Places {
    private final List<String[]> places = new ArrayList<>();

    Places(Http h) throws IOException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(Places.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) if (!line.startsWith("#") && !line.isBlank()) places.add(line.split("\t"));
        }
        h.raw.put("POST /amap/v3/place/text", (ex, rest) -> search(ex, false));
        h.raw.put("POST /amap/v3/place/around", (ex, rest) -> search(ex, true));
    }

    /** keywords (space or | separated, any matching name or address), city (with citylimit only that city, else its places
     *  first); nearby: location "lng,lat" and radius in metres, nearest first. Paged by page (from 1) and offset. */
    private void search(HttpExchange ex, boolean around) throws Exception {
        // Results come only from the places.tsv rows. No key is checked and a types parameter is
        // ignored, whereas the public place search service rejects requests that lack a valid key
        // and narrows results by types.
        Map<String, String> q = new HashMap<>(Http.query(ex));
        for (String kv : new String(Http.body(ex), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(Http.dec(kv.substring(0, i)), Http.dec(kv.substring(i + 1)));
        }
        List<String> words = new ArrayList<>();
        for (String w : q.getOrDefault("keywords", "").split("[\\s|]+")) if (!w.isEmpty()) words.add(w);
        String city = q.getOrDefault("city", "").replaceAll("市$", "");
        boolean cityLimit = "true".equals(q.get("citylimit"));
        double[] at = null;
        if (around) {
            String[] ll = q.getOrDefault("location", "").split(",");
            if (ll.length != 2) { Http.send(ex, 200, "application/json", o("status", "0", "info", "INVALID_PARAMS", "infocode", "20000").toString()); return; }
            at = new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
        }
        double radius = Double.parseDouble(q.getOrDefault("radius", "3000"));
        List<String[]> found = new ArrayList<>();
        Map<String[], Integer> distance = new HashMap<>();
        for (String[] p : places) {
            if (!words.isEmpty() && words.stream().noneMatch(w -> p[1].contains(w) || p[3].contains(w))) continue;
            if (cityLimit && !city.isEmpty() && !p[7].startsWith(city)) continue;
            if (at != null) {
                int d = Store.distance(at[1], at[0], Double.parseDouble(p[5]), Double.parseDouble(p[4]));
                if (d > radius) continue;
                distance.put(p, d);
            }
            found.add(p);
        }
        if (at != null) found.sort(Comparator.comparing(distance::get));
        else if (!city.isEmpty()) found.sort(Comparator.comparing(p -> !p[7].startsWith(city)));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("offset", "20")));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        JsonArray pois = new JsonArray();
        for (String[] p : found.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList())) {
            JsonObject poi = o("id", p[0], "name", p[1], "type", p[2], "address", p[3], "location", p[4] + "," + p[5],
                    "pname", p[6], "cityname", p[7], "adname", p[8]);
            if (at != null) poi.addProperty("distance", "" + distance.get(p));
            pois.add(poi);
        }
        Http.send(ex, 200, "application/json; charset=utf-8", o("status", "1", "info", "OK", "infocode", "10000", "count", "" + found.size(),
                "suggestion", o("keywords", new JsonArray(), "cities", new JsonArray()), "pois", pois).toString());
    }
}

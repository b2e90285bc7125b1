/*
 * Stand-in server for the Xtream Codes panel (player_api.php, get.php, streams) and TMDB (/3/movie/{id}/credits),
 * plus placeholder images and QR codes, serving the fictional data of /stubserver/data.json. Not the real services.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    static final byte[] WAV = wav();
    static final String[] SHOWS = {"Morning Desk", "Daily Digest", "Field Report", "Night Watch"};

    final JsonObject data;
    final String name, pass;

    StubServer(JsonObject data) {
        this.data = data;
        JsonObject user = data.getAsJsonObject("user");
        name = str(user, "username");
        pass = str(user, "password");
    }

    public static HttpServer start(int port) throws Exception {
        StubServer s;
        try (InputStreamReader r = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            s = new StubServer(JsonParser.parseReader(r).getAsJsonObject());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                s.handle(ex);
            } catch (Exception e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        boolean ok = name.equals(q.get("username")) && pass.equals(q.get("password"));
        String[] parts = path.split("/");
        if (path.equals("/player_api.php")) {
            String action = q.get("action");
            if (action == null) {
                // The login reply carries only auth and timestamp_now, far fewer fields than a
                // real panel's user_info and server_info.
                json(ex, 200, obj("user_info", obj("auth", ok ? 1 : 0), "server_info", obj("timestamp_now", System.currentTimeMillis() / 1000)));
            } else if (!ok) {
                json(ex, 401, obj("user_info", obj("auth", 0)));
            } else {
                JsonElement out = action(action, q, host);
                json(ex, out == null ? 404 : 200, out == null ? new JsonArray() : out);
            }
        } else if (path.equals("/get.php")) {
            if (!ok) send(ex, 401, "text/plain", new byte[0]);
            else send(ex, 200, "audio/x-mpegurl", m3u(host).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/3/movie/[^/]+/credits")) {
            // Credits need no api_key here, whereas TMDB rejects requests without a valid key.
            JsonElement cast = data.getAsJsonObject("cast").get(parts[3]);
            if (cast == null) json(ex, 404, obj("status_code", 34));
            else json(ex, 200, obj("cast", cast));
        } else if (path.matches("/(live|movie|series|timeshift)/.+")) {
            if (!parts[2].equals(name) || !parts[3].equals(pass)) {
                send(ex, 401, "text/plain", new byte[0]);
                return;
            }
            String id = parts[parts.length - 1].replaceAll("\\..*$", "");
            boolean known = parts[1].equals("movie") ? find("vod", "stream_id", id) != null
                    : parts[1].equals("series") ? episodeSeries(id) != null : find("live", "stream_id", id) != null;
            // Every known stream, whatever its path extension, gets the same 60-second tone
            // (480000 samples at 8000 Hz) as audio/wav rather than the requested container.
            if (known) send(ex, 200, "audio/wav", WAV);
            else send(ex, 404, "text/plain", new byte[0]);
        } else if (path.startsWith("/images/") && path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            // Images are 64x64 solid squares whose colour comes from the path's hash, so the same
            // URL always gives the same colour.
            g.setColor(new java.awt.Color((path.hashCode() & 0x7f7f7f) | 0x303030));
            g.fillRect(0, 0, 64, 64);
            send(ex, 200, "image/png", png(img));
        } else if (path.equals("/qr")) {
            BitMatrix m = new QRCodeWriter().encode(q.getOrDefault("data", ""), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            send(ex, 200, "image/png", png(img));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    JsonElement action(String action, Map<String, String> q, String host) {
        String cat = q.get("category_id");
        switch (action) {
            case "get_live_categories": return data.get("live_categories");
            case "get_vod_categories": return data.get("vod_categories");
            case "get_series_categories": return data.get("series_categories");
            case "get_live_streams": return list("live", "live", cat, host);
            case "get_vod_streams": return list("vod", "movie", cat, host);
            case "get_series": return list("series", "series", cat, host);
            case "get_vod_info": {
                JsonObject v = find("vod", "stream_id", q.get("vod_id"));
                if (v == null) return new JsonArray();
                JsonArray backdrop = new JsonArray();
                backdrop.add(image(host, v));
                JsonObject info = v.deepCopy();
                info.add("backdrop_path", backdrop);
                return obj("info", info);
            }
            case "get_series_info": {
                JsonObject s = find("series", "series_id", q.get("series_id"));
                if (s == null) return new JsonArray();
                JsonObject episodes = new JsonObject();
                JsonArray ss = s.getAsJsonArray("seasons");
                for (int i = 0; i < ss.size(); i++) {
                    JsonArray eps = ss.get(i).getAsJsonArray(), list = new JsonArray();
                    for (int e = 0; e < eps.size(); e++)
                        list.add(obj("id", eps.get(e), "title", epName(s, i, e), "container_extension", "mp4", "season", i + 1));
                    episodes.add(String.valueOf(i + 1), list);
                }
                return obj("episodes", episodes);
            }
            case "get_simple_data_table": {
                JsonObject ch = find("live", "stream_id", q.get("stream_id"));
                return ch == null ? obj("epg_listings", new JsonArray()) : epg(ch);
            }
            default: return null;
        }
    }

    JsonObject epg(JsonObject ch) {
        // Listings are generated, not stored: six one-hour slots starting three hours before the
        // current hour, with show names rotated by hour number plus stream id.
        long hour = System.currentTimeMillis() / 3600000 * 3600;
        JsonArray out = new JsonArray();
        for (int i = -3; i < 3; i++) {
            long start = hour + i * 3600L, stop = start + 3600;
            String title = SHOWS[Math.floorMod((int) (start / 3600) + ch.get("stream_id").getAsInt(), SHOWS.length)];
            out.add(obj("title", b64(title), "description", b64(title + " on " + str(ch, "name") + "."),
                    "start", time(start), "end", time(stop), "start_timestamp", start, "stop_timestamp", stop));
        }
        return obj("epg_listings", out);
    }

    JsonArray list(String key, String type, String cat, String host) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject s = e.getAsJsonObject();
            if (cat != null && !cat.equals(str(s, "category_id"))) continue;
            JsonObject o = obj("name", s.get("name"), "category_id", s.get("category_id"));
            if (type.equals("series")) {
                o.addProperty("cover", image(host, s));
                for (String f : new String[]{"series_id", "plot", "last_modified"}) o.add(f, s.get(f));
            } else {
                o.addProperty("stream_type", type);
                o.addProperty("stream_icon", image(host, s));
                for (String f : new String[]{"stream_id", "added", "tv_archive", "rating", "container_extension"}) o.add(f, s.get(f));
            }
            out.add(o);
        }
        return out;
    }

    String m3u(String host) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject s = e.getAsJsonObject();
            extinf(sb, str(s, "name"), image(host, s), catName("live_categories", s),
                    host + "/live/" + name + "/" + pass + "/" + str(s, "stream_id") + ".ts");
        }
        for (JsonElement e : data.getAsJsonArray("vod")) {
            JsonObject s = e.getAsJsonObject();
            extinf(sb, str(s, "name"), image(host, s), catName("vod_categories", s),
                    host + "/movie/" + name + "/" + pass + "/" + str(s, "stream_id") + "." + str(s, "container_extension"));
        }
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray ss = s.getAsJsonArray("seasons");
            for (int i = 0; i < ss.size(); i++) {
                JsonArray eps = ss.get(i).getAsJsonArray();
                for (int k = 0; k < eps.size(); k++)
                    extinf(sb, epName(s, i, k), image(host, s), catName("series_categories", s),
                            host + "/series/" + name + "/" + pass + "/" + eps.get(k).getAsString() + ".mp4");
            }
        }
        return sb.toString();
    }

    static void extinf(StringBuilder sb, String name, String logo, String group, String url) {
        sb.append("#EXTINF:-1 tvg-name=\"").append(name).append("\" tvg-logo=\"").append(logo)
                .append("\" group-title=\"").append(group).append("\",").append(name).append('\n').append(url).append('\n');
    }

    static String epName(JsonObject s, int season, int ep) {
        return String.format("%s S%02d E%02d", str(s, "name"), season + 1, ep + 1);
    }

    String catName(String key, JsonObject s) {
        JsonObject c = find(key, "category_id", str(s, "category_id"));
        return c == null ? "" : str(c, "category_name");
    }

    JsonObject episodeSeries(String id) {
        for (JsonElement e : data.getAsJsonArray("series"))
            for (JsonElement season : e.getAsJsonObject().getAsJsonArray("seasons"))
                for (JsonElement ep : season.getAsJsonArray())
                    if (ep.getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    JsonObject find(String key, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(key))
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    static String image(String host, JsonObject s) {
        return host + "/images/" + str(s, "name").toLowerCase().replaceAll("[^a-z0-9]+", "_") + ".png";
    }

    static String time(long epochSec) {
        return Instant.ofEpochSecond(epochSec).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static byte[] wav() {
        int n = 8000 * 60;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / 8000) * 8000));
        return b.array();
    }

    static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String str(JsonObject o, String field) {
        return o.get(field).getAsString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}

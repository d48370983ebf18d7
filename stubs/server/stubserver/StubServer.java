// Stand-in server written for this project's runs and tests: answers the app's HTTP (reached through the JVM proxy settings) from data.json; not the real service.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers by the last path segment, whatever the host: the rubbish API, the comic API, the ad slot
 * API (media_ad), report URLs (/report/...), IP lookup (/ip), images (.png/.jpg) and .apk files.
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    private final List<Map<String, String>> suggestions = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** cityId -> rubbish name -> times searched */
    private final Map<String, Map<String, Integer>> hits = new HashMap<>();
    private final AtomicInteger userCounter = new AtomicInteger();
    private final AtomicInteger impressions = new AtomicInteger();
    private byte[] png;

    private StubServer(int port) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("stubserver/data.json is not on the class path");
        try {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
    }

    /** Starts on 127.0.0.1 at port (0 = any free port); returns once listening. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Points the JVM's HTTP (OkHttp, HttpURLConnection, Glide) at this server as its proxy. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** Path and query of every report request, in order of arrival (a POST's body follows a space). */
    public List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        Map<String, String> q = query(uri.getRawQuery());
        String body = readBody(ex);
        String last = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        if (path.contains("/report/")) {
            reports.add(path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()) + (body.isEmpty() ? "" : " " + body));
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (last.endsWith(".png") || last.endsWith(".jpg") || last.endsWith(".jpeg")) {
            send(ex, 200, "image/png", png());
        } else if (last.endsWith(".apk")) {
            byte[] apk = new byte[4096];
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + last.length());
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (last.equals("ip")) {
            JsonObject ip = new JsonObject();
            ip.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            JsonObject o = new JsonObject();
            o.addProperty("code", "0");
            o.add("data", ip);
            json(ex, o);
        } else {
            JsonObject answer = api(last, q, body);
            if (answer == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else json(ex, answer);
        }
    }

    /** The JSON answer of an API call, or null for an unknown one. */
    private JsonObject api(String name, Map<String, String> q, String body) {
        JsonArray out = new JsonArray();
        switch (name) {
            case "selectcity":
            case "firecity":
                for (JsonElement c : data.getAsJsonArray("cities")) {
                    if (!c.getAsJsonObject().get("open").getAsBoolean()) continue;
                    out.add(pick(c.getAsJsonObject(), "city_name", "id"));
                }
                return ok(out);
            case "searchcity": {
                String n = q.containsKey("name") ? q.get("name") : "";
                if (n.endsWith("市")) n = n.substring(0, n.length() - 1);
                JsonObject d = new JsonObject();
                d.addProperty("isOpen", 0);
                d.addProperty("id", "");
                for (JsonElement c : data.getAsJsonArray("cities")) {
                    JsonObject city = c.getAsJsonObject();
                    if (city.get("city_name").getAsString().equals(n)) {
                        d.addProperty("isOpen", city.get("open").getAsBoolean() ? 1 : 0);
                        d.addProperty("id", city.get("id").getAsString());
                    }
                }
                return ok(d);
            }
            case "selectmenu":
                if (!isOpen(q.get("cityId"))) return error(400, "城市未开通");
                for (JsonElement c : data.getAsJsonArray("classes")) {
                    JsonObject max = pick(c.getAsJsonObject(), "max_name");
                    JsonArray mids = new JsonArray();
                    for (JsonElement m : c.getAsJsonObject().getAsJsonArray("secondmenu")) {
                        mids.add(pick(m.getAsJsonObject(), "mid_name", "mid_id"));
                    }
                    max.add("secondmenu", mids);
                    out.add(max);
                }
                return ok(out);
            case "selectmenubysecondid":
                if (!isOpen(q.get("cityId"))) return error(400, "城市未开通");
                for (JsonElement c : data.getAsJsonArray("classes")) {
                    String type = c.getAsJsonObject().get("max_name").getAsString();
                    for (JsonElement m : c.getAsJsonObject().getAsJsonArray("secondmenu")) {
                        if (!m.getAsJsonObject().get("mid_id").getAsString().equals(q.get("midId"))) continue;
                        for (JsonElement s : m.getAsJsonObject().getAsJsonArray("small")) {
                            JsonObject small = pick(s.getAsJsonObject(), "small_name", "small_id");
                            JsonArray four = new JsonArray();
                            int k = 0;
                            for (JsonElement item : s.getAsJsonObject().getAsJsonArray("items")) {
                                JsonObject f = new JsonObject();
                                f.addProperty("id", small.get("small_id").getAsString() + "-" + (++k));
                                f.addProperty("fine_name", item.getAsString());
                                f.addProperty("rubbish_type", type);
                                four.add(f);
                            }
                            small.add("fourLevel", four);
                            out.add(small);
                        }
                    }
                }
                return ok(out);
            case "selectrubbistype": {
                String city = q.get("rubbishCityId");
                if (!isOpen(city)) return error(400, "城市未开通");
                String n = q.containsKey("rubbishName") ? q.get("rubbishName").trim() : "";
                if (n.isEmpty()) return ok(out);
                for (Map.Entry<String, String> item : items().entrySet()) {
                    if (!item.getKey().contains(n)) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("rubbish_name", item.getKey());
                    r.addProperty("rubbish_type", item.getValue());
                    out.add(r);
                }
                if (out.size() > 0) {
                    synchronized (hits) {
                        Map<String, Integer> h = counts(city);
                        h.put(n, h.containsKey(n) ? h.get(n) + 1 : 1);
                    }
                }
                return ok(out);
            }
            case "firesearch": {
                String city = q.get("rubbishCityId");
                if (!isOpen(city)) return error(400, "城市未开通");
                List<Map.Entry<String, Integer>> top;
                synchronized (hits) {
                    top = new ArrayList<>(counts(city).entrySet());
                }
                Collections.sort(top, new Comparator<Map.Entry<String, Integer>>() {
                    @Override
                    public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                        return b.getValue() - a.getValue();
                    }
                });
                for (int i = 0; i < top.size() && i < 10; i++) {
                    JsonObject r = new JsonObject();
                    r.addProperty("rubbish_name", top.get(i).getKey());
                    out.add(r);
                }
                return ok(out);
            }
            case "getcategory":
                for (JsonElement c : data.getAsJsonArray("classes")) {
                    JsonObject cl = c.getAsJsonObject();
                    JsonArray info = cl.getAsJsonArray("info");
                    JsonObject r = new JsonObject();
                    r.addProperty("id", cl.get("max_id").getAsString());
                    r.addProperty("rubbishType", cl.get("max_name").getAsString());
                    r.addProperty("rubbishInformationOne", info.get(0).getAsString());
                    r.addProperty("rubbishInformationTwo", info.get(1).getAsString());
                    r.addProperty("rubbishInformationThree", info.get(2).getAsString());
                    r.addProperty("rubbishCityId", q.get("cityId"));
                    out.add(r);
                }
                return ok(out);
            case "shownewslist":
                return ok(page(data.getAsJsonArray("news"), number(q.get("page"), 1), 10, "id", "title", "news_img", "news_from"));
            case "shownewsdetail":
                for (JsonElement n : data.getAsJsonArray("news")) {
                    if (n.getAsJsonObject().get("id").getAsString().equals(q.get("newId"))) return ok(n.getAsJsonObject().deepCopy());
                }
                return error(404, "没有这条资讯");
            case "usersuggestion":
                suggestions.add(q);
                return ok(new JsonPrimitive("提交成功"));
            case "generateusername":
                return ok(new JsonPrimitive(String.format("用户%06d", userCounter.incrementAndGet())));
            case "list-comic":
                return comicList(true, page(data.getAsJsonArray("comics"), number(q.get("pageNo"), 1), number(q.get("pageSize"), 20),
                        "id", "name", "content", "pic"));
            case "list-chapter":
                for (JsonElement c : data.getAsJsonArray("comics")) {
                    if (!c.getAsJsonObject().get("id").getAsString().equals(q.get("comicId"))) continue;
                    return comicList(true, page(c.getAsJsonObject().getAsJsonArray("chapters"), number(q.get("pageNo"), 1),
                            number(q.get("pageSize"), 20), "id", "name", "linkUrl"));
                }
                return comicList(false, out);
            case "media_ad":
                return mediaAd(body);
            default:
                return null;
        }
    }

    /** The ad of the asked slot position, its report URLs pointing back at /report/.... */
    private JsonObject mediaAd(String body) {
        JsonObject req;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return adError(2, "请求格式错误");
        }
        JsonObject slot = req.has("adSlotInfoParam") ? req.getAsJsonObject("adSlotInfoParam") : new JsonObject();
        String position = slot.has("position") ? slot.get("position").getAsString() : "";
        for (JsonElement a : data.getAsJsonArray("ads")) {
            JsonObject ad = a.getAsJsonObject();
            if (!ad.get("position").getAsString().equals(position)) continue;
            String requestId = req.has("requestId") && !req.get("requestId").isJsonNull() ? req.get("requestId").getAsString() : "";
            String base = data.get("reportBase").getAsString() + ad.get("name").getAsString() + "/";
            String tail = "?imp=" + impressions.incrementAndGet() + (requestId.isEmpty() ? "" : "&req=" + encode(requestId)) + "&ts=__TIME_START__";
            String touch = "&dx=__DOWN_X__&dy=__DOWN_Y__&ux=__UP_X__&uy=__UP_Y__";
            JsonObject ads = pick(ad, "imageSrcs", "clickAdUrl", "title", "interactionType", "packageName", "appName", "deeplink");
            ads.addProperty("absoluteCoordinates", false);
            ads.add("tracks", new JsonArray());
            ads.getAsJsonArray("tracks").add(track(1, base + "show" + tail + touch));
            ads.getAsJsonArray("tracks").add(track(2, base + "click" + tail + touch));
            ads.getAsJsonArray("tracks").add(track(16, base + "deeplinkfail" + tail + touch));
            ads.getAsJsonArray("tracks").add(track(17, base + "deeplinkopen" + tail + touch));
            JsonObject post = new JsonObject();
            post.addProperty("showUrl", base + "postshow" + tail);
            post.addProperty("content", "{\"dx\":\"__DOWN_X__\",\"dy\":\"__DOWN_Y__\",\"ux\":\"__UP_X__\",\"uy\":\"__UP_Y__\"}");
            ads.add("postShowUrls", new JsonArray());
            ads.getAsJsonArray("postShowUrls").add(post);
            String[][] lists = {{"showUrl", "sdkshow"}, {"clickUrl", "sdkclick"}, {"deeplink_urls", "deeplink"},
                    {"download_urls", "download"}, {"downloaded_urls", "downloaded"}, {"install_urls", "install"},
                    {"installed_urls", "installed"}, {"started_urls", "started"}};
            for (String[] l : lists) {
                ads.add(l[0], new JsonArray());
                ads.getAsJsonArray(l[0]).add(base + l[1] + tail + (l[1].startsWith("sdk") ? touch : ""));
            }
            JsonObject d = new JsonObject();
            d.addProperty("statusCode", 0);
            d.add("ads", ads);
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("msg", "ok");
            o.add("data", d);
            return o;
        }
        return adError(1, "没有广告位 " + position + " 的广告");
    }

    private static JsonObject track(int type, String url) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("method", "GET");
        t.add("urls", new JsonArray());
        t.getAsJsonArray("urls").add(url);
        return t;
    }

    private static JsonObject adError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Every item name of the data with its class (the rubbish type), in data order. */
    private Map<String, String> items() {
        Map<String, String> all = new LinkedHashMap<>();
        for (JsonElement c : data.getAsJsonArray("classes")) {
            String type = c.getAsJsonObject().get("max_name").getAsString();
            for (JsonElement m : c.getAsJsonObject().getAsJsonArray("secondmenu")) {
                for (JsonElement s : m.getAsJsonObject().getAsJsonArray("small")) {
                    for (JsonElement item : s.getAsJsonObject().getAsJsonArray("items")) all.put(item.getAsString(), type);
                }
            }
        }
        return all;
    }

    /** The search counts of a city, seeded from the data's hot list; call holding hits. */
    private Map<String, Integer> counts(String city) {
        Map<String, Integer> h = hits.get(city);
        if (h == null) {
            h = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("hot").entrySet()) h.put(e.getKey(), e.getValue().getAsInt());
            hits.put(city, h);
        }
        return h;
    }

    private boolean isOpen(String cityId) {
        for (JsonElement c : data.getAsJsonArray("cities")) {
            JsonObject city = c.getAsJsonObject();
            if (city.get("id").getAsString().equals(cityId)) return city.get("open").getAsBoolean();
        }
        return false;
    }

    /** Page number page (from 1) of size entries, each with the named fields only. */
    private static JsonArray page(JsonArray all, int page, int size, String... fields) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; page > 0 && i < page * size && i < all.size(); i++) out.add(pick(all.get(i).getAsJsonObject(), fields));
        return out;
    }

    private static JsonObject pick(JsonObject from, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) if (from.has(n)) o.add(n, from.get(n).deepCopy());
        return o;
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "success");
        o.add("data", d);
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject comicList(boolean success, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.add("list", list);
        return o;
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A small solid placeholder PNG (64x64, one colour), built once: IHDR, one zlib IDAT, IEND. */
    private synchronized byte[] png() throws IOException {
        if (png == null) {
            int w = 64, h = 64;
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * (1 + w * 3) + 1 + x * 3;
                    raw[i] = 0x4C;
                    raw[i + 1] = (byte) 0xAF;
                    raw[i + 2] = 0x50;
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream zip = new DeflaterOutputStream(z);
            zip.write(raw);
            zip.close();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            png = bytes.toByteArray();
        }
        return png;
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}

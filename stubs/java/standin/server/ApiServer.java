/*
 * Stand-in for the app's servers: the API server (api.service.example: /l server list, /b blacklist
 * patches, /c connect, repair, renew and disconnect requests) and the stats server
 * (stats.service.example/app/: event, events, ad, ads), plus the page that the latency probe reads.
 * A small HTTP server on 127.0.0.1, run in-process on a free port. Its answers are computed from the
 * request and from its data files in stubs/data (servers.json, blacklist.json, ad_config.json). It
 * speaks the plain encoding of the librawproxy stand-in (stubs/native/rawproxy.c). The app reaches it
 * when the JVM system property api.base.url holds baseUrl() (see app.vpn.core.ApiUrls).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public class ApiServer {
    /** A later start takes the same port again when it is free, so URLs that the app has already read stay good. */
    private static int lastPort;

    private final HttpServer http;
    private final JsonObject servers = load("servers.json").getAsJsonObject();
    private final JsonArray patches = load("blacklist.json").getAsJsonArray();
    private final String adConfig = read("ad_config.json");
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();

    private ApiServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
        // one thread per exchange, so a client that stalls holds up no other
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static synchronized ApiServer start() {
        InetAddress local = InetAddress.getLoopbackAddress();
        try {
            HttpServer http;
            try {
                http = HttpServer.create(new InetSocketAddress(local, lastPort), 0);
            } catch (IOException taken) {
                http = HttpServer.create(new InetSocketAddress(local, 0), 0);
            }
            lastPort = http.getAddress().getPort();
            return new ApiServer(http);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The bodies posted to a stats endpoint ("event", "events", "ad" or "ads"), oldest first. */
    public List<String> received(String endpoint) {
        return received.computeIfAbsent(endpoint, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        try {
            if (path.equals("/")) {
                answer = ""; // the latency probe's page
            } else if (path.matches("/app/(events?|ads?)")) {
                JsonElement json = JsonParser.parseString(body);
                if (!json.isJsonObject() && !json.isJsonArray()) throw new IllegalArgumentException();
                received(path.substring(5)).add(body);
                answer = adConfig;
            } else if (path.equals("/l") || path.equals("/c") || path.equals("/b")) {
                String key = appKey(body);
                if (key == null) {
                    status = path.equals("/l") ? 200 : 403;
                    answer = path.equals("/l") ? encode("disabled") : "unknown app key";
                } else {
                    String request = body.substring(key.length());
                    answer = path.equals("/b") ? patch(request) : path.equals("/l") ? list(decode(request)) : command(decode(request));
                }
            } else {
                status = 404;
                answer = "not found";
            }
        } catch (RuntimeException bad) {
            status = 400;
            answer = "bad request";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private String appKey(String body) {
        for (JsonElement key : servers.getAsJsonArray("appKeys")) {
            if (body.startsWith(key.getAsString())) return key.getAsString();
        }
        return null;
    }

    /** /l: "deviceId" in, the token and the regions out: 2-digit token length, token, then region|country|city|flag|hosts entries joined by "||". */
    private String list(String deviceId) {
        if (deviceId.isEmpty() || deviceId.contains("|")) throw new IllegalArgumentException();
        String token = token(deviceId);
        StringBuilder sb = new StringBuilder(String.format("%02d", token.length())).append(token);
        for (JsonElement r : servers.getAsJsonArray("regions")) {
            JsonObject region = r.getAsJsonObject();
            Set<String> hosts = new LinkedHashSet<>();
            for (JsonElement s : region.getAsJsonArray("servers")) hosts.add(s.getAsJsonObject().get("address").getAsString());
            if (sb.length() > token.length() + 2) sb.append("||");
            sb.append(String.join("|", str(region, "id"), str(region, "country"), str(region, "city"), str(region, "country"), String.join(",", hosts)));
        }
        return encode(sb.toString());
    }

    /** /c: "token|region|action|address|seconds|host:ms,...|timestamp|flag" in (actions CONNECT 0, REPAIR 1, DISCONNECT 2, RENEW 3), an 11-field record out. */
    private String command(String pipe) {
        String[] f = pipe.split("\\|", -1);
        if (f.length != 8) throw new IllegalArgumentException();
        int action = Integer.parseInt(f[2]);
        int seconds = Integer.parseInt(f[4]);
        if (!f[0].equals(token(f[0].substring(0, Math.max(0, f[0].lastIndexOf('.')))))) return record(false, "unknown token");
        if (action == 2) return record(true, "disconnected");
        if (seconds <= 0) return record(false, "no time requested");
        JsonObject region = null, server = null;
        long best = Long.MAX_VALUE;
        for (JsonElement r : servers.getAsJsonArray("regions")) {
            for (JsonElement s : r.getAsJsonObject().getAsJsonArray("servers")) {
                long rank = rank(action, f, r.getAsJsonObject(), s.getAsJsonObject());
                if (rank < best) {
                    best = rank;
                    region = r.getAsJsonObject();
                    server = s.getAsJsonObject();
                }
            }
        }
        if (server == null) return record(false, action == 3 ? "unknown server" : "region not served");
        int port = server.get("port").getAsInt();
        return encode(String.join("|", "true", action == 3 ? "renewed" : "granted", str(region, "id"), str(region, "country"),
                str(region, "country"), str(region, "city"), str(server, "address"), String.valueOf(port == 0 ? http.getAddress().getPort() : port),
                str(server, "cipher"), str(server, "password"), String.valueOf(Math.min(seconds, servers.get("maxSeconds").getAsInt()))));
    }

    /** RENEW keeps the server it names; CONNECT and REPAIR take the named region's server (any region's when none is named) with the shortest ping sent, an unpinged one last. */
    private static long rank(int action, String[] f, JsonObject region, JsonObject server) {
        String address = str(server, "address");
        if (action == 3) return address.equals(f[3]) ? 0 : Long.MAX_VALUE;
        if (!f[1].isEmpty() && !str(region, "id").equals(f[1])) return Long.MAX_VALUE;
        for (String pair : f[5].split(",")) {
            if (pair.startsWith(address + ":")) return Long.parseLong(pair.substring(address.length() + 1));
        }
        return Long.MAX_VALUE - 1;
    }

    private static String record(boolean ok, String message) {
        return encode(ok + "|" + message + "|||||||||0");
    }

    /** /b: hex of "deviceId,version" in, the patches newer than version out, merged into one "version|added|removed", gzip and Base64. */
    private String patch(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        String[] f = new String(bytes, StandardCharsets.UTF_8).split(",");
        int version = Integer.parseInt(f[1]), newest = version;
        Set<String> added = new LinkedHashSet<>(), removed = new LinkedHashSet<>();
        for (JsonElement p : patches) {
            JsonObject patch = p.getAsJsonObject();
            if (patch.get("version").getAsInt() <= version) continue;
            newest = Math.max(newest, patch.get("version").getAsInt());
            for (JsonElement app : patch.getAsJsonArray("add")) {
                added.add(app.getAsString());
                removed.remove(app.getAsString());
            }
            for (JsonElement app : patch.getAsJsonArray("remove")) {
                removed.add(app.getAsString());
                added.remove(app.getAsString());
            }
        }
        if (newest == version) return "";
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                gz.write((newest + "|" + String.join(",", added) + "|" + String.join(",", removed)).getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(bos.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(String deviceId) {
        return deviceId + "." + Integer.toHexString((servers.get("tokenSecret").getAsString() + deviceId).hashCode());
    }

    private static String str(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    private static char key(int i) {
        return (char) (0x5A17 + i * 7);
    }

    /** The librawproxy stand-in's encoding (mode 0): each UTF-16 unit XORed with key(i), as four hex digits. */
    static String encode(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) sb.append(String.format("%04x", (int) (char) (text.charAt(i) ^ key(i))));
        return sb.toString();
    }

    static String decode(String hex) {
        if (!hex.matches("([0-9a-f]{4})*")) throw new IllegalArgumentException();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length() / 4; i++) sb.append((char) (Integer.parseInt(hex.substring(4 * i, 4 * i + 4), 16) ^ key(i)));
        return sb.toString();
    }

    private static String read(String name) {
        try {
            return new String(Files.readAllBytes(new File("stubs/data", name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement load(String name) {
        return JsonParser.parseString(read(name));
    }
}

/* Stand-in backend (a replacement for the app's server, which cannot be had): HTTP front, main() and the test API. */
package com.melnelio.dwjx.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in backend (not the product's server) for runs and tests: the JDK's HTTP server in front of
 * {@link StandInState}. It answers the app's PHP-style paths ("user.php?mod=login&cmdcode=3", ...)
 * with JSON bodies in the envelope GsonProvider reads: {"res":1, ...payload} on success,
 * {"res":0,"code":..,"msg":..,"message":..} on error. The session is the cookie PHPSESSID.
 * Links in the answers are full addresses on this server; an image path it holds no file for is
 * answered with a one-colour placeholder, and a page path with a plain page naming it.
 * <p>
 * In-process: {@code StandInServer s = new StandInServer().start(0);} then point the app at
 * {@code s.getBaseUrl()}; {@code s.getSmsCode(mobile)} reads an issued SMS code,
 * {@code s.markOrderPaid(orderId)} pays an order, {@code s.stop()} ends it.
 * Alone: {@code java com.melnelio.dwjx.standin.StandInServer [port]} (default 8686).
 * The seed data comes from the file named by the system property dwjx.seed, else
 * stubs/server/seed.json, else the class path resource seed.json.
 */
public class StandInServer {

    public static final int DEFAULT_PORT = 8686;
    private static final String COOKIE = "PHPSESSID";

    private final StandInState state;
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer() throws IOException {
        this(loadSeed());
    }

    public StandInServer(String seedJson) {
        state = new StandInState(seedJson);
    }

    static String loadSeed() throws IOException {
        String path = System.getProperty("dwjx.seed", "stubs/server/seed.json");
        File file = new File(path);
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed data not found: " + file.getAbsolutePath());
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer s = new StandInServer().start(port);
        System.out.println("stand-in server on " + s.getBaseUrl());
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public synchronized StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        state.baseUrl = getBaseUrl();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public StandInState state() {
        return state;
    }

    /** The SMS code last issued for the mobile (what the user would read on the phone). */
    public String getSmsCode(String mobile) {
        return state.getSmsCode(mobile);
    }

    /** Marks the order paid, as the payment service's notice would. */
    public boolean markOrderPaid(String orderId) {
        return state.markOrderPaid(orderId);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/uploads") && "POST".equals(ex.getRequestMethod())) {
                JsonObject q = new JsonObject();
                readBody(ex, q);
                JsonObject r = state.qiniuUpload(q);
                send(ex, r == null ? 401 : 200, "application/json",
                        (r == null ? "{\"error\":\"bad token\"}" : r.toString()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] upload = path.startsWith("/uploads/") ? state.file(path.substring("/uploads/".length())) : null;
            if (upload != null || path.startsWith("/uploads/") && !path.endsWith(".png")) {
                send(ex, upload == null ? 404 : 200, "application/octet-stream", upload == null ? new byte[0] : upload);
                return;
            }
            if (path.startsWith("/media/")) {
                byte[] data = state.media(path.substring("/media/".length()));
                send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
                return;
            }
            if (path.endsWith("/contactUs/lookworks.html")) {
                JsonObject q = new JsonObject();
                parseForm(ex.getRequestURI().getRawQuery(), q);
                String page = state.worksPage(q.has("id") ? Long.parseLong(q.get("id").getAsString()) : 0);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.endsWith(".png")) {
                send(ex, 200, "image/png", placeholderImage(path));
                return;
            }
            String script = path.substring(path.lastIndexOf('/') + 1);
            JsonObject q = new JsonObject();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            String mod = q.has("mod") ? q.remove("mod").getAsString() : "";
            if (path.endsWith(".html") || mod.equals("charge") || mod.equals("activepage")) {
                send(ex, 200, "text/html; charset=utf-8", placeholderPage(ex.getRequestURI().toString()));
                return;
            }
            if (!script.endsWith(".php")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            q.remove("cmdcode");
            script = script.substring(0, script.length() - 4);
            if (script.equals("h5") && mod.equals("share")) {
                String page = state.sharePage(q.has("code") ? q.get("code").getAsString() : "");
                send(ex, 200, "text/html; charset=utf-8", page == null
                        ? placeholderPage(ex.getRequestURI().toString()) : page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            readBody(ex, q);
            String session = session(ex);
            String[] newSession = new String[1];
            JsonObject reply;
            try {
                reply = (JsonObject) state.absoluteUrls(state.handle(script + ":" + mod, session, q, newSession));
                reply.addProperty("res", 1);
                if (!reply.has("msg")) {
                    reply.addProperty("msg", "ok");
                }
            } catch (StandInState.Fail f) {
                reply = error(f.code, f.getMessage());
            }
            if (newSession[0] != null) {
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + newSession[0] + "; Path=/");
            } else if (mod.equals("logout")) {
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=deleted; Path=/; Max-Age=0");
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    error(500, "服务器错误: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small image of one solid colour, the colour taken from the path so that items differ. */
    private static byte[] placeholderImage(String path) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(path.getBytes(StandardCharsets.UTF_8));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((crc.getValue() % 360) / 360f, 0.55f, 0.9f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A plain page whose title names the page asked for. */
    private static byte[] placeholderPage(String path) {
        String title = "Stand-in page " + path.replace("&", "&amp;").replace("<", "&lt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject error(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("res", 0);
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.addProperty("message", msg);
        return r;
    }

    private static String session(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    /** JSON text, a url-encoded form or a multipart form (its file goes to the state's file store). */
    private void readBody(HttpExchange ex, JsonObject q) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), q);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                for (String k : json.keySet()) {
                    q.add(k, json.get(k));
                }
            }
        }
    }

    private static void parseForm(String text, JsonObject q) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            q.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private void parseMultipart(byte[] body, String boundary, JsonObject q) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                q.addProperty("_file", state.storeFile(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
                q.addProperty("_field", name);
            } else if (name != null) {
                q.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}

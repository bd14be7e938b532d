/*
 * Stand-in for the app's own server (CommonUrl.BASESERVICEURL), which can't be had here. JDK only.
 * The app reaches it with no address written into it: the JVM's http.proxyHost/http.proxyPort point
 * at 127.0.0.1 and this server's port, and the proxied requests arrive here with their paths.
 * Each request's sign is checked as the app makes it (salt + the other fields as key=value joined
 * by '&' in key order, MD5, upper case); every answer is computed from the request and the settings.
 * Run: java -cp target/test-classes com.quarolio.server.AppServer [port]
 * Settings (system properties): server.salt, server.client_url, server.version, server.partner_id.
 */
package com.quarolio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

    private final HttpServer http;
    private final Properties settings;
    /** account -> its current token */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public AppServer(int port, Properties settings) throws IOException {
        this.settings = settings;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/get_same_url", exchange -> handle(exchange, "get_same_url"));
        http.createContext("/app_code_login", exchange -> handle(exchange, "app_code_login"));
        http.createContext("/app_login_check", exchange -> handle(exchange, "app_login_check"));
        http.createContext("/wx_app_pay", exchange -> handle(exchange, "wx_app_pay"));
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, System.getProperties());
        server.start();
        System.out.println("server stand-in on 127.0.0.1:" + server.getPort());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private String setting(String name, String fallback) {
        return settings.getProperty("server." + name, fallback);
    }

    private void handle(HttpExchange exchange, String path) throws IOException {
        Map<String, String> fields = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> answer = null;
        if (fields.containsKey("sign") && fields.get("sign").equals(sign(fields))) {
            answer = answer(path, fields);
        }
        System.out.println("server: " + path + " " + fields.keySet() + (answer == null ? " refused" : " answered"));
        byte[] body = (answer == null ? "{\"error\":\"refused\"}" : toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 403 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** @return the answer, or null when the request is refused */
    private Map<String, Object> answer(String path, Map<String, String> fields) {
        Map<String, Object> answer = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / 1000;
        switch (path) {
            case "get_same_url":
                answer.put("client_url", setting("client_url", "http://client.example/index.html"));
                answer.put("version", setting("version", "1"));
                return answer;
            case "app_code_login":
                return codeLogin(fields.get("code"));
            case "app_login_check":
                String account = fields.get("account");
                String token = tokens.get(account);
                if (token == null || !token.equals(fields.get("token"))) {
                    return null;
                }
                token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(account, token);
                answer.put("token", token);
                answer.put("token_time", now);
                return answer;
            default: // wx_app_pay
                answer.put("partner_id", setting("partner_id", "1000000001"));
                answer.put("prepay_id", "wx" + md5(fields.get("account") + fields.get("exchange_id")
                        + fields.get("role_id") + now).substring(0, 24));
                answer.put("package", "prepay_id=" + answer.get("prepay_id"));
                answer.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                answer.put("timestamp", now);
                Map<String, String> signed = new TreeMap<>();
                for (Map.Entry<String, Object> entry : answer.entrySet()) {
                    signed.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                answer.put("sign", sign(signed));
                return answer;
        }
    }

    /** Issues an account, a token and the token time (seconds) for a WeChat code. */
    public Map<String, Object> codeLogin(String code) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String account = "wx" + md5(code).substring(0, 10);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(account, token);
        answer.put("account", account);
        answer.put("token", token);
        answer.put("token_time", System.currentTimeMillis() / 1000);
        return answer;
    }

    private String sign(Map<String, String> fields) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(fields).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                joined.append(joined.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return md5(setting("salt", "YOUR_SIGN_SALT") + joined).toUpperCase();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new TreeMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String toJson(Map<String, Object> answer) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : answer.entrySet()) {
            json.append(json.length() == 1 ? "" : ",").append('"').append(entry.getKey()).append("\":");
            Object value = entry.getValue();
            if (value instanceof Number) {
                json.append(value);
            } else {
                json.append('"').append(value.toString().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        return json.append('}').toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

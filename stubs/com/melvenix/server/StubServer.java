/*
 * Stand-in for the app's server, not the real one: the eight /melvenix/app!*.action endpoints that the
 * screens call, on the JDK's own HTTP server. Users are kept in memory by phone with the md5 password
 * that the app sends; codes are random and remembered per phone, and register and restPwd use up the
 * phone's latest code, sent as checkCode. Every answer is the JSON that JsonGetCode and JsonLogin read:
 * status "200" and a message on success, another status and a message that says what is wrong otherwise.
 */
package com.melvenix.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    private static HttpServer server;

    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Starts the server on 127.0.0.1:8080, where UrlConstant points when melvenix.server is http://127.0.0.1. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            StubServer stub = new StubServer();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
            server.createContext("/melvenix/", stub::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> in = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), in);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), in);
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('!') + 1).replace(".action", "");
        Map<String, Object> out = answer(action, in);
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(out == null ? 404 : 200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private Map<String, Object> answer(String action, Map<String, String> in) {
        String phone = in.getOrDefault("phone", "");
        Map<String, String> user = users.get(phone);
        switch (action) {
            case "getCode":
                return newCode(phone, "验证码已发送");
            case "register":
                if (user != null) {
                    return result("400", "该手机号已注册");
                }
                if (!codes.remove(phone, in.get("checkCode"))) {
                    return result("402", "验证码不正确");
                }
                user = new LinkedHashMap<>();
                user.put("id", String.valueOf(users.size() + 1));
                user.put("phoneNumber", phone);
                user.put("email", in.getOrDefault("email", ""));
                user.put("password", in.getOrDefault("password", ""));
                users.put(phone, user);
                return result("200", "注册成功");
        }
        if (user == null) {
            return result("404", "该手机号未注册");
        }
        switch (action) {
            case "login":
                if (!user.get("password").equals(in.get("password"))) {
                    return result("401", "密码错误");
                }
                return withUser("登录成功", user);
            case "getEmailCode":
                return newCode(phone, "验证码已发送到" + user.get("email"));
            case "restPwd":
                if (!codes.remove(phone, in.get("checkCode"))) {
                    return result("402", "验证码不正确");
                }
                user.put("password", in.getOrDefault("password", ""));
                return result("200", "密码已重置");
            case "editPwd":
                if (!user.get("password").equals(in.get("oldPwd"))) {
                    return result("401", "旧密码错误");
                }
                user.put("password", in.getOrDefault("newPwd", ""));
                return result("200", "密码已修改");
            case "getAppUserInfo":
                return withUser("获取成功", user);
            case "updateAppUserInfo":
                user.put("name", in.getOrDefault("appUserName", ""));
                for (String field : new String[] {"imgUrl", "gender", "email", "age", "weight", "address"}) {
                    user.put(field, in.getOrDefault(field, ""));
                }
                return result("200", "保存成功");
            default:
                return null;
        }
    }

    private Map<String, Object> newCode(String phone, String message) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Map<String, Object> out = result("200", message);
        out.put("code", code);
        return out;
    }

    private static Map<String, Object> withUser(String message, Map<String, String> user) {
        Map<String, Object> out = result("200", message);
        out.put("loginUser", user);
        return out;
    }

    private static Map<String, Object> result(String status, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("message", message);
        return out;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}

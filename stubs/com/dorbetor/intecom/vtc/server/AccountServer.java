package com.dorbetor.intecom.vtc.server;

import com.dorbetor.intecom.vtc.interfaces.RequestListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's account server (a plain stand-in): an HTTP server on 127.0.0.1 that keeps
 * accounts in memory. /user/register adds the posted phone and password unless the name is taken;
 * /user/login answers 200 for a matching pair and refuses anything else.
 * Start: AccountServer PORT (0 picks a free port).
 */
public class AccountServer {
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(RequestListener.API_CONNECTION_REGISTER, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject account = readAccount(exchange);
                String phone = account.optString("phone");
                if (phone.isEmpty() || accounts.putIfAbsent(phone, account.optString("password")) != null) {
                    answer(exchange, 409, "Tài khoản đã tồn tại");
                } else {
                    answer(exchange, 200, "{\"phone\":" + JSONObject.quote(phone) + "}");
                }
            }
        });
        server.createContext(RequestListener.API_CONNECTION_LOGIN, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject account = readAccount(exchange);
                String phone = account.optString("phone");
                if (account.optString("password").equals(accounts.get(phone))) {
                    answer(exchange, 200, "{\"phone\":" + JSONObject.quote(phone) + "}");
                } else {
                    answer(exchange, 401, "Mật khẩu hoặc tài khoản chưa chính xác. Vui lòng thử lại");
                }
            }
        });
        server.start();
    }

    /** @return the base address to set as VTCString.URL */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject readAccount(HttpExchange exchange) {
        try {
            return new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        AccountServer server = new AccountServer(Integer.parseInt(args[0]));
        System.out.println("Account server at " + server.getUrl());
    }
}

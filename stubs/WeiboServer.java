// Stand-in for Weibo's OAuth2 server, for the tests and local runs.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WeiboServer {

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Live tokens, each with its answer to get_token_info; the handler runs on one thread.
        Map<String, String> tokens = new HashMap<>();
        server.createContext("/oauth2/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
                String[] field = pair.split("=", 2);
                form.put(field[0], field.length > 1 ? field[1] : "");
            }
            String call = exchange.getRequestURI().getPath().replace("/oauth2/", "");
            String code = form.getOrDefault("code", "");
            String token = form.get("access_token");
            String info = tokens.get(token);
            String body = "";
            // This stub hands out a token for any non-empty code and never checks client_secret.
            // Weibo accepts only a code it issued for that app.
            if (call.equals("access_token") && !code.isEmpty()) {
                token = UUID.randomUUID().toString();
                String uid = String.valueOf(code.hashCode());
                tokens.put(token, "{\"uid\":" + uid + ",\"appkey\":\"" + form.get("client_id") + "\",\"expire_in\":86400}");
                body = "{\"access_token\":\"" + token + "\",\"expires_in\":86400,\"uid\":\"" + uid + "\"}";
            } else if (info != null && call.equals("get_token_info")) {
                body = info;
            } else if (info != null && call.equals("revokeoauth2")) {
                tokens.remove(token);
                body = "{\"result\":\"true\"}";
            }
            exchange.sendResponseHeaders(body.isEmpty() ? 400 : 200, 0);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
    }
}

// Stand-in for the platform's API server, which can't be reached from here.
// Run: java stubs/ZjicStubServer.java PORT ACCESS_KEY SECRET_KEY. A wrong accessKey or sign gets
// 401; every other request gets 200 and an echo of its method, path and body.
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.net.InetSocketAddress;
import java.util.Base64;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ZjicStubServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String accessKey = exchange.getRequestHeaders().getFirst("accessKey");
            boolean refused = accessKey != null && !(accessKey.equals(args[1])
                    && sign(args[2], body).equals(exchange.getRequestHeaders().getFirst("sign")));
            String out = refused ? "{\"error\":\"invalid accessKey or sign\"}"
                    : "{\"method\":\"" + exchange.getRequestMethod() + "\",\"path\":\"" + exchange.getRequestURI().getPath()
                    + "\",\"body\":" + (body.isEmpty() ? "null" : body) + "}";
            byte[] bytes = out.getBytes(UTF_8);
            exchange.sendResponseHeaders(refused ? 401 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("ZjicStubServer listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    static String sign(String secretKey, String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(body.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

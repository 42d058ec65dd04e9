// Stand-in for the servers that the app's URLs name (messages, updates, payments, notifications,
// weather, RSS): one HTTP server on 127.0.0.1:80. stubs/hosts points those host names here; a GET
// serves the file stubs/www/<host>/<path>, and the answers that need logic are handled below.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class StubServer {
    static final File WWW = new File(System.getProperty("stubs.www", "stubs/www"));
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "";
        host = host.replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        File file = new File(new File(WWW, host), path);
        if (!file.getCanonicalPath().startsWith(WWW.getCanonicalPath() + File.separator) || !file.isFile()) {
            answer(ex, 404, "Not found".getBytes("UTF-8"));
        } else {
            answer(ex, 200, Files.readAllBytes(file.toPath()));
        }
    }

    static void answer(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}

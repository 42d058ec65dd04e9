// Stand-in for the servers that the app's URLs name (messages, updates, payments, notifications,
// weather, RSS): one HTTP server on 127.0.0.1:80. stubs/hosts points those host names here; a GET
// serves the file stubs/www/<host>/<path>, and the answers that need logic are handled below.
// The payment server answers as one that has been paid nothing: only a test's own call to
// recordPayment makes active.php answer "Done" for that e-mail and code.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubServer {
    static final File WWW = new File(System.getProperty("stubs.www", "stubs/www"));
    /** Where the form posts that the stand-in keeps (sendads.php) are appended. */
    public static final File RECEIVED = new File(System.getProperty("stubs.received", "target/stub-received.txt"));
    static final Set<String> PAID = Collections.synchronizedSet(new HashSet<String>());
    private static HttpServer server;

    /** Only a test calls this: it stands for a payment the server has recorded. */
    public static void recordPayment(String email, String code) {
        PAID.add(email + "\n" + code);
    }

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
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
        String answer = logic(path, form);
        if (answer != null) {
            answer(ex, 200, "text/html; charset=UTF-8", answer.getBytes("UTF-8"));
            return;
        }
        File file = new File(new File(WWW, host), path);
        if (!file.getCanonicalPath().startsWith(WWW.getCanonicalPath() + File.separator) || !file.isFile()) {
            answer(ex, 404, "text/plain; charset=UTF-8", "Not found".getBytes("UTF-8"));
        } else {
            answer(ex, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
        }
    }

    /** The answers that need logic, or null to serve a file. */
    static String logic(String path, Map<String, String> form) throws IOException {
        if (path.endsWith("/android/buy.php")) return "Pay";
        if (path.endsWith("/android/active.php"))
            return PAID.contains(form.get("email") + "\n" + form.get("code")) ? "Done" : "Pay";
        if (path.endsWith("/android/sands.php")) {
            String act = form.get("act");
            return "1".equals(act) ? "4" : "2".equals(act) ? "6" : "8";
        }
        if (path.endsWith("/request.php") || path.endsWith("/ask.php"))
            return "<html><body>The payment server's stand-in: no payment is taken here.</body></html>";
        if (path.endsWith("/sendads.php")) {
            FileOutputStream out = new FileOutputStream(RECEIVED, true);
            out.write((form + "\n").getBytes("UTF-8"));
            out.close();
            return "ok";
        }
        return null;
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /** The Content-Type a web server names for a file of this kind. */
    static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".json")) return "application/json; charset=UTF-8";
        if (name.endsWith(".xml")) return "application/xml; charset=UTF-8";
        return "text/html; charset=UTF-8";
    }

    static void answer(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}

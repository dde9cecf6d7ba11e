// Server stand-in (JDK only): answers the app's *.example URLs from the data files under stubs/server/data.
// HTTPS on 127.0.0.1:443 (key stubs/server/keystore.p12) and HTTP on 127.0.0.1:80; the hosts file
// stubs/server/hosts points the *.example names here. Not part of the app: tests start it in-process
// (StubServer.start()), the README starts it with main().
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** stubs/server: property stubserver.dir, else found from the working directory. */
    public static final File DIR = new File(System.getProperty("stubserver.dir", "stubs/server")).getAbsoluteFile();
    public static final File DATA = new File(DIR, "data");
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Serving " + DATA + " on https://127.0.0.1:443 and http://127.0.0.1:80");
    }

    /** Starts both listeners once per JVM. If another JVM holds the ports (another test run), it serves
     *  the same files; a watcher takes the ports over as soon as they are free. */
    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(DIR, "keystore.p12"))) { ks.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);
        // Under Robolectric the first security provider is Conscrypt, which fails the JDK TLS tables'
        // one-time set-up (binary EC curves): make the first engine, which sets them up, without it.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        if (conscrypt != null) java.security.Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            if (conscrypt != null) java.security.Security.insertProviderAt(conscrypt, 1);
        }
        if (!bind(ssl)) {
            Thread t = new Thread(() -> {
                try { while (!bind(ssl)) Thread.sleep(200); } catch (Exception ignored) { }
            }, "stub-server-rebind");
            t.setDaemon(true);
            t.start();
        }
    }

    private static boolean bind(SSLContext ssl) throws IOException {
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        } catch (BindException e) {
            return false;
        }
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        } catch (BindException e) {
            https.stop(0);
            return false;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
            s.start();
        }
        return true;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (ex.getRequestMethod().equals("POST") && path.equals("/getmagicalvideostatus.php")) {
                String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String scheme = ex instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http";
                send(ex, 200, "application/json", list(field(form, "package"), scheme + "://" + ex.getRequestHeaders().getFirst("Host")));
            } else if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) {
                File f = new File(DATA, URLDecoder.decode(path.replace("+", "%2B"), "UTF-8"));
                if (f.isFile() && f.getCanonicalPath().startsWith(DATA.getCanonicalPath() + File.separator)) {
                    send(ex, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    /** {"data":{"posts":[{"file_name":"<base>/<package>/<file>"},...]}} for the files in data/<package>/. */
    static byte[] list(String pkg, String base) throws IOException {
        File dir = new File(DATA, pkg == null ? "" : pkg);
        String[] names = pkg != null && pkg.matches("[A-Za-z_]+") && dir.isDirectory() ? dir.list((d, n) -> new File(d, n).isFile()) : new String[0];
        Arrays.sort(names);
        StringBuilder sb = new StringBuilder("{\"data\":{\"posts\":[");
        for (int i = 0; i < names.length; i++) {
            String url = base + "/" + pkg + "/" + URLEncoder.encode(names[i], "UTF-8").replace("+", "%20");
            sb.append(i == 0 ? "" : ",").append("{\"file_name\":\"").append(url.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
        }
        return sb.append("]}}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String field(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        }
        return null;
    }

    private static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp3": return "audio/mpeg";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** Sends the body with its Content-Length (headers only for HEAD). */
    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}

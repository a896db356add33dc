/*
 * The server replacement (stubs/server): the app's backend can't be had, so this small JDK-only server
 * stands in for it. It is the HTTP proxy every host of the app's URLs is pointed at (http.proxyHost /
 * https.proxyHost): it answers plain proxied requests (logging each as cleartext) and CONNECT (then TLS
 * with a certificate naming every https host of the app), and routes by path, whatever the host. Api
 * answers the JSON calls, Store holds the state, seed.json the data the app only reads.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Runs a loopback HTTP proxy whose answers come from Api over Store state, with TLS from a
 * self-signed certificate that keytool generates once per JVM in a temp directory. The constructor
 * loads seed.json, builds a server TLS context from the generated key store, and installs the
 * matching trust store both as system properties and as the default HttpsURLConnection socket
 * factory, so HTTPS clients in this JVM accept that certificate. start() binds a free port and
 * then sets the http/https proxy properties; main binds a fixed port (8899 by default) and prints
 * the flags another JVM needs. Each accepted socket is served on a daemon thread: a CONNECT is
 * answered with 200 and the same socket is wrapped in server-mode TLS, after which the loop reads
 * the tunnelled requests. Absolute-form targets are cut down to their path before Api.handle, and
 * a connection stays open until the client sends Connection: close, sends an empty request line,
 * closes, or is idle past the 30-second read timeout.
 */
public class StubServer {
    /** Every https host named in the app's URLs, plus the fixed IPs the URLs name, for the certificate. */
    static final String[] HTTPS_HOSTS = {"api.clinic.example", "api.example", "api.consult.example",
            "api.patient-service.example", "api.health.example", "api.clinic-app.example", "www.patient.example",
            "www.clinic.example", "www.consult-platform.example", "api-dev.example", "api.caseservice.example",
            "api.consult-platform.example", "api.consult-service.example", "api.health-app.example",
            "api.hospital-service.example", "api.patient-app.example", "api.patient.example", "api.service.example",
            "api.specialist.example", "api.specialists.example", "backend.example", "dev-api.example",
            "dev-server.example", "dev.api.example", "dev.backend.example", "dev.clinic.example",
            "dev.consult-backend.example", "dev.consult-service.example", "dev.consult.example", "dev.example",
            "dev.patient-app.example", "dev.patient-service.example", "dev.patient.example", "dev.server.example",
            "devapi.example", "devserver.example", "hospital-api.example", "patient-api.example", "server.example",
            "service.example"};
    static final String[] IPS = {"203.0.113.10", "202.101.25.178", "127.0.0.1"};
    static final String PASS = "changeit";

    private final ServerSocket server;
    private final Store store;
    private final Api api;
    private final SSLContext tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean running = true;

    private StubServer(int port) throws Exception {
        store = new Store(seedFile());
        api = new Api(store);
        File keys = keyDir().resolve("server.p12").toFile();
        File trust = keyDir().resolve("trust.p12").toFile();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) { ks.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // the default SSL context may already be made before these properties: hand the trust store on directly too
        KeyStore ts = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trust)) { ts.load(in, PASS.toCharArray()); }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    /** Starts on a free port of 127.0.0.1 and points the JVM's http/https proxy settings at it. */
    public static StubServer start() throws Exception {
        StubServer s = new StubServer(0);
        s.listen();
        String port = String.valueOf(s.port());
        for (String p : new String[] {"http", "https"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", port);
        }
        return s;
    }

    public int port() { return server.getLocalPort(); }

    public Store store() { return store; }

    public List<String> log() {
        synchronized (store.log) { return new ArrayList<>(store.log); }
    }

    public void stop() {
        running = false;
        try { server.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("stubserver.echo", "true");
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        s.listen();
        System.out.println("stub server on 127.0.0.1:" + s.port() + "; run the app's JVM with:");
        System.out.println("  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + s.port());
        System.out.println("  -Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore")
                + " -Djavax.net.ssl.trustStorePassword=" + PASS + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join(); // serve until killed
    }

    static Path seedFile() {
        String p = System.getProperty("stubserver.seed");
        if (p != null) return Paths.get(p);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/seed.json");
            if (f.exists()) return f.toPath();
        }
        throw new IllegalStateException("stubs/server/seed.json not found (set -Dstubserver.seed)");
    }

    private static Path keyDir;

    /** The key and trust stores, made once per JVM in a temp dir of its own. */
    private static synchronized Path keyDir() throws Exception {
        if (keyDir == null) {
            Path dir = Files.createTempDirectory("stubserver");
            dir.toFile().deleteOnExit();
            for (String f : new String[] {"server.p12", "trust.p12"}) dir.resolve(f).toFile().deleteOnExit();
            makeKeys(dir.resolve("server.p12").toFile(), dir.resolve("trust.p12").toFile());
            keyDir = dir;
        }
        return keyDir;
    }

    /** A key pair and self-signed certificate with every host as SAN (keytool), and a trust store holding it. */
    private static void makeKeys(File keys, File trust) throws Exception {
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String h : HTTPS_HOSTS) san.append(",dns:").append(h);
        for (String ip : IPS) san.append(",ip:").append(ip);
        Process pr = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stubserver", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (pr.waitFor() != 0) throw new IOException("keytool failed: " + out);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) { ks.load(in, PASS.toCharArray()); }
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("stub", ks.getCertificate("stub"));
        try (OutputStream o = new FileOutputStream(trust)) { ts.store(o, PASS.toCharArray()); }
    }

    private void listen() {
        pool.execute(() -> {
            while (running) {
                try {
                    Socket s = server.accept();
                    pool.execute(() -> connection(s));
                } catch (IOException e) {
                    if (running) store.log("accept failed: " + e);
                }
            }
        });
    }

    private void connection(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(30000);
            Socket cur = sock;
            while (true) {
                InputStream in = cur.getInputStream();
                String line = line(in);
                if (line == null || line.isEmpty()) return;
                String[] rl = line.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
                if (rl[0].equals("CONNECT")) {
                    cur.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    cur.getOutputStream().flush();
                    String host = rl[1].split(":")[0];
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(cur, host, cur.getPort(), true);
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    cur = ssl;
                    continue;
                }
                byte[] body = body(in, headers);
                String target = rl[1];
                int scheme = target.indexOf("://");
                if (scheme >= 0) {
                    int slash = target.indexOf('/', scheme + 3);
                    target = slash < 0 ? "/" : target.substring(slash);
                }
                if (!(cur instanceof SSLSocket)) store.log("cleartext " + rl[0] + " " + target);
                Api.Reply r;
                try {
                    r = api.handle(rl[0], target, new String(body, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    store.log("error on " + target + ": " + e);
                    r = Api.Reply.json(Json.write(Store.map("resultCode", "500", "message", "server error: " + e,
                            "Message", "server error: " + e)));
                }
                OutputStream out = cur.getOutputStream();
                out.write(("HTTP/1.1 " + r.status + (r.status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: "
                        + r.type + "\r\nContent-Length: " + r.bytes.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                if (!rl[0].equals("HEAD")) out.write(r.bytes);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (IOException e) {
            // client went away
        }
    }

    /** Reads one header line byte by byte (so no TLS bytes after a CONNECT are swallowed); null at end. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.UTF_8);
    }

    private static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
        if (headers.containsKey("content-length")) return in.readNBytes(Integer.parseInt(headers.get("content-length")));
        if (!"chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) return new byte[0];
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) b.write(in.readNBytes(n));
        for (String t; (t = line(in)) != null && !t.isEmpty(); ) { }
        return b.toByteArray();
    }
}

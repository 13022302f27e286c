package stubserver;

// Starts the replacement for the app's backend: REST API, media (OSS) and push/SMS/analytics stand-ins over HTTP, plus the IM server.
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Main {
    private final HttpServer http;
    private final ExecutorService pool;
    private final ImServer im;
    private final String base;

    private Main(HttpServer http, ExecutorService pool, ImServer im, String base) {
        this.http = http;
        this.pool = pool;
        this.im = im;
        this.base = base;
    }

    /** Starts both servers on this machine (host from stub.host, default 127.0.0.1); a port of 0 takes any free port. */
    public static Main start(int httpPort, int imPort) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String host = System.getProperty("stub.host", "127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        String base = "http://" + host + ":" + http.getAddress().getPort() + "/";
        Store st = new Store(base);
        ImServer im = new ImServer(imPort, st.cids::get);
        im.start();
        st.im = im;
        Http h = new Http(st);
        new Accounts(st, h);
        new Ideas(st, h);
        new Relations(st, h);
        new Files(st, h);
        new Places(h);
        http.createContext("/", h);
        ExecutorService pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return new Main(http, pool, im, base);
    }

    public int httpPort() { return http.getAddress().getPort(); }
    public int imPort() { return im.port(); }
    /** The REST base URL (temper.baseUrl), with its trailing slash. */
    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        im.stop();
    }

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.httpPort", 18080);
        int imPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("stub.imPort", 18081);
        Main m = start(httpPort, imPort);
        String host = System.getProperty("stub.host", "127.0.0.1");
        System.out.println("Temper replacement server running");
        System.out.println("  -Dtemper.baseUrl=" + m.baseUrl());
        System.out.println("  -Dtemper.im=" + host + ":" + m.imPort());
        System.out.println("  -Dtemper.ossEndpoint=" + m.baseUrl().substring(0, m.baseUrl().length() - 1));
        System.out.println("  -Dtemper.analyticsUrl=" + m.baseUrl() + "analytics");
        System.out.println("  -Dgetui.server=" + m.baseUrl().substring(0, m.baseUrl().length() - 1));
        System.out.println("  -Damap.searchServer=" + m.baseUrl() + "amap/");
        System.out.println("  media: " + m.baseUrl() + "media/   SMS outbox: " + m.baseUrl() + "_stub/sms?phone=...");
    }
}

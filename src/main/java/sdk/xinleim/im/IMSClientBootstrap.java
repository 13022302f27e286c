/*
 * Keeps one TCP session alive on a daemon thread. Each round connects, sends the login JSON, and
 * hands the listener every frame, one JSON object per line. A "connected" frame makes send usable.
 * A "kick" or "error" frame, or close(), ends the rounds; any other drop starts a new round three
 * seconds later.
 */
package sdk.xinleim.im;

import com.freddy.im.netty.NettyTcpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * One IM session: connects, logs in, reads frames on its own thread and reconnects after a drop,
 * until it is closed or kicked.
 */
public class IMSClientBootstrap {
    public interface FrameListener {
        void onFrame(JSONObject frame);

        void onDisconnect();
    }

    /**
     * Until a session is constructed, getInstance returns this placeholder, which is not active,
     * so its send returns false.
     */
    private static volatile IMSClientBootstrap instance = new IMSClientBootstrap(null, 0, null, null);

    private final String host;
    private final int port;
    private final JSONObject login;
    private final FrameListener listener;
    private final NettyTcpClient tcp = new NettyTcpClient();
    private volatile boolean active;
    private volatile boolean stopped;

    /** The session most recently created (an inactive one before any). */
    public static IMSClientBootstrap getInstance() {
        return instance;
    }

    public IMSClientBootstrap(String host, int port, JSONObject login, FrameListener listener) {
        this.host = host;
        this.port = port;
        this.login = login;
        this.listener = listener;
        instance = this;
    }

    public void start() {
        Thread t = new Thread(this::run, "xinleim-im");
        t.setDaemon(true);
        t.start();
    }

    private void run() {
        while (!stopped) {
            try {
                tcp.connect(host, port);
                tcp.send(login.toString());
                String line;
                while (!stopped && (line = tcp.readLine()) != null) {
                    // A line that is not valid JSON throws JSONException, which drops this
                    // connection and starts a new round.
                    JSONObject frame = new JSONObject(line);
                    String op = frame.optString("op");
                    if (op.equals("connected")) active = true;
                    if (op.equals("kick") || op.equals("error")) stopped = true;
                    // The listener also receives the connected, kick and error frames themselves.
                    listener.onFrame(frame);
                }
            } catch (IOException | JSONException e) {
                // dropped or unreachable: retried below
            } finally {
                tcp.close();
                // Only a session that got "connected" reports onDisconnect, so failed connects and
                // unanswered logins give no disconnect event.
                if (active) {
                    active = false;
                    listener.onDisconnect();
                }
            }
            if (!stopped) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public boolean send(JSONObject frame) {
        // This is false when not connected or when the client fails to write; nothing is queued
        // for later.
        return active && tcp.send(frame.toString());
    }

    public void close() {
        // The flag is set before closing, so the loop exits once the read ends instead of
        // reconnecting.
        stopped = true;
        tcp.close();
    }

    public boolean isActive() {
        return active;
    }
}

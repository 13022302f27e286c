// Stand-in for the FreddyChen IM transport's TCP client: one plain socket carrying newline-delimited text frames.
package com.freddy.im.netty;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class NettyTcpClient {
    private static volatile NettyTcpClient instance = new NettyTcpClient();

    private Socket socket;
    private BufferedReader in;
    private Writer out;
    private volatile boolean closed = true;

    /** The client most recently created (a closed one before any). */
    public static NettyTcpClient getInstance() {
        return instance;
    }

    public NettyTcpClient() {
        instance = this;
    }

    public synchronized void connect(String host, int port) throws IOException {
        close();
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), 10000);
        socket = s;
        in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
        closed = false;
    }

    /** Blocks for the next frame; null once the connection is gone. */
    public String readLine() throws IOException {
        BufferedReader r = in;
        return r == null ? null : r.readLine();
    }

    public synchronized boolean send(String frame) {
        if (closed) return false;
        try {
            out.write(frame + "\n");
            out.flush();
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    public synchronized void close() {
        closed = true;
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    public boolean isClosed() {
        return closed;
    }
}

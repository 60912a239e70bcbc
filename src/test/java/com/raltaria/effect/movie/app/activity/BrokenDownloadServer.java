/*
 * A local HTTP server that answers each connection on its own daemon thread. It skips the request
 * headers and replies 200 with chunked encoding. The first chunk is announced and sent in full,
 * but no terminating chunk follows, so a client sees the body end early. Closing the server socket
 * ends the accept loop.
 */
package com.raltaria.effect.movie.app.activity;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** A server on the loopback address whose every download breaks off after 4 KiB. */
class BrokenDownloadServer implements Closeable {
    /**
     * Port 0 lets the system pick a free port. The backlog is 10, and the socket is bound to
     * loopback only.
     */
    private final ServerSocket socket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());

    BrokenDownloadServer() throws IOException {
        daemon(() -> {
            try {
                // accept throws once close has shut the socket, which ends this loop and its
                // thread.
                while (true) {
                    Socket client = this.socket.accept();
                    daemon(() -> answer(client));
                }
            } catch (IOException closed) {
            }
        });
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        // Daemon threads do not keep the test JVM alive after the tests end.
        thread.setDaemon(true);
        thread.start();
    }

    String url(String name) {
        return "http://127.0.0.1:" + this.socket.getLocalPort() + "/" + name;
    }

    /** Reads the request, sends the first chunk of the body and hangs up. */
    private static void answer(Socket client) {
        try (client) {
            // Limits each header read to 5 s, so a silent client cannot hold the thread forever.
            client.setSoTimeout(5000);
            BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
            // Skips lines up to the blank line that ends the headers, or to end of stream.
            for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
            }
            OutputStream out = client.getOutputStream();
            // Hex 1000 is 4096, the size of the zero bytes written next. No CRLF and no zero-size
            // chunk follow, so the body is incomplete when the socket closes.
            out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n1000\r\n".getBytes(StandardCharsets.US_ASCII));
            out.write(new byte[4096]);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void close() throws IOException {
        this.socket.close();
    }
}

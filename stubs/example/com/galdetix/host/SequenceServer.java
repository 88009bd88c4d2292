// Stand-in for the TAK server's sequence service, written from the plug-in's call (NetworkIdManager's
// GET /api/sync/sequence/<prefix>), not from any server's code: a plain JDK HTTP server on 127.0.0.1
// that answers each request with the next number for that prefix (1, 2, ...) as plain text.
package com.galdetix.host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceServer {
    private static final String PATH = "/api/sync/sequence/";

    private final HttpServer server;
    private final Map<String, AtomicInteger> sequences = new ConcurrentHashMap<>();

    /** Starts serving on the given port of 127.0.0.1 (0: any free port). */
    public SequenceServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String prefix = exchange.getRequestURI().getPath().substring(PATH.length());
            byte[] body = String.valueOf(sequences.computeIfAbsent(prefix, p -> new AtomicInteger())
                    .incrementAndGet()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}

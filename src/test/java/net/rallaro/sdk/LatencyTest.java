/*
 * Tests two behaviours against loopback servers. LatencyProbe must give up on a peer that accepts
 * the connection but never answers, and LatencyChecker must reuse one pooled connection across
 * repeated checks.
 */
package net.rallaro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.network.monitor.LatencyChecker;

/** The latency probe of the network test and the reachability checks of the speed test. */
@RunWith(RobolectricTestRunner.class)
public class LatencyTest {

    @Test
    public void probeGivesUpOnServerThatAcceptsButNeverAnswers() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 is enough for the single probe.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Accepting on another thread completes the connection, so the probe has to wait for a
            // reply that never comes.
            Future<Socket> accepted = Executors.newSingleThreadExecutor().submit(silent::accept);
            Future<Long> rtt = Executors.newSingleThreadExecutor().submit(
                    () -> LatencyProbe.measureLatency("http://127.0.0.1:" + silent.getLocalPort() + "/", 500));
            // Long.MAX_VALUE is the give-up value; the 10-second bound fails the test instead of
            // hanging if the 500 limit is not kept.
            assertEquals(Long.MAX_VALUE, (long) rtt.get(10, TimeUnit.SECONDS));
            accepted.get().close();
        }
    }

    @Test
    public void repeatedChecksReuseOnePooledConnection() throws Exception {
        Set<Integer> clientPorts = ConcurrentHashMap.newKeySet();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Records each request's client port; requests sent over one kept-alive connection
            // share a port.
            clientPorts.add(ex.getRemoteAddress().getPort());
            byte[] body = "ok".getBytes();
            // A known length lets the client finish reading the body and reuse the connection.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            assertTrue(LatencyChecker.getInstance().isUrlReachable(url));
            assertTrue(LatencyChecker.getInstance().measureMedianLatency(url, 3) >= 0);
            // One port across every request of both calls means no second connection was opened.
            assertEquals(1, clientPorts.size());
        } finally {
            server.stop(0);
        }
    }
}

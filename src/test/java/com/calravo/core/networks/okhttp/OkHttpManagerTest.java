/*
 * Sends real POST requests through OkHttpManager to an HttpServer on the loopback address; the
 * app.route.hosts system property points the client at that server. For /api/echo the handler
 * echoes the request body and the X-Forwarded-Host header back as JSON, and it answers 500 with no
 * body for every other path. Capture stores either the parsed response or the exception in the
 * single-slot result array. await polls that slot while idling the main looper, so callbacks
 * posted there are delivered.
 */
package com.calravo.core.networks.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.ServerError;
import com.calravo.core.exception.NetWorkError;
import com.calravo.core.networks.exception.ErrorConverter;
import com.calravo.core.networks.okhttp.callback.ResponseCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Requests of the shared OkHttp client: routed to the loopback server by the run setting, parsed on
 * success, and turned into a NetWorkError on an HTTP error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpManagerTest {

    /**
     * JSON target for the echo reply; its bean getters and setters let the parser fill the host
     * and body fields.
     */
    public static class Echo {
        private String host;
        private String body;

        public String getHost() { return host; }
        public void setHost(String host) { this.host = host; }
        public String getBody() { return body; }
        public void setBody(String body) { this.body = body; }
    }

    private HttpServer server;
    /**
     * Single slot shared by Capture and await. It holds the last response or exception and is
     * reset to null before each wait.
     */
    private final Object[] result = new Object[1];

    @After
    public void tearDown() {
        // The route property is process-wide, so it is cleared after each test; otherwise it would
        // redirect requests in later tests.
        System.clearProperty("app.route.hosts");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void routedPostIsParsedAndHttpErrorsBecomeServerErrors() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = read(exchange.getRequestBody());
                // Only the exact path /api/echo succeeds; /api/missing and any other path fall
                // into the 500 branch.
                boolean ok = exchange.getRequestURI().getPath().equals("/api/echo");
                // The body and header are pasted into the JSON unescaped. That works for the plain
                // values sent here, such as uid=7.
                byte[] reply = ok ? ("{\"host\":\"" + exchange.getRequestHeaders().getFirst("X-Forwarded-Host")
                        + "\",\"body\":\"" + body + "\"}").getBytes("UTF-8") : new byte[0];
                // A length of -1 sends no body for the error. For 200, the exact byte count is
                // declared before the reply is written.
                exchange.sendResponseHeaders(ok ? 200 : 500, ok ? reply.length : -1);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        server.start();
        // Set after start(), so the chosen port is known. The test expects the request to reach
        // this server while the host of the requested URL arrives in X-Forwarded-Host.
        System.setProperty("app.route.hosts", "http://127.0.0.1:" + server.getAddress().getPort());
        MediaType form = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");

        // The host should come back from the forwarded header as the URL's host name, and the body
        // as uid=7 from the form content.
        OkHttpManager.post().mediaType(form).url("https://im-api.example/api/echo").content("uid=7")
                .build().enqueue(new Capture<>(Echo.class));
        Echo echo = (Echo) await();
        assertEquals("im-api.example", echo.getHost());
        assertEquals("uid=7", echo.getBody());

        OkHttpManager.post().mediaType(form).url("https://im-api.example/api/missing").content("")
                .build().enqueue(new Capture<>(Echo.class));
        // The 500 reply reaches onError as an exception. ErrorConverter must turn it into a Volley
        // ServerError that carries the status code.
        NetWorkError error = ErrorConverter.toNetWorkError((Exception) await());
        assertTrue(error instanceof ServerError);
        assertEquals(500, ((ServerError) error).networkResponse.statusCode);
    }

    private class Capture<T> extends ResponseCallback<T> {
        Capture(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(T response, int id) {
            result[0] = response;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            result[0] = e;
        }
    }

    /**
     * Waits up to about 5 s (500 rounds of 10 ms) and idles the main looper each round, so
     * callbacks delivered through it run. On timeout it returns null, and the caller's cast or
     * assertions then fail.
     */
    private Object await() throws InterruptedException {
        // Cleared first, so a result left by the previous request is not returned again.
        result[0] = null;
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    /**
     * Reads the stream to its end in 1 KB chunks and decodes it as UTF-8; an empty body gives an
     * empty string.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}

/*
 * Starts a loopback HTTP server and installs a shared OkHttp client whose interceptor rewrites
 * every request to that server, keeping the path and sending the original host in
 * X-Forwarded-Host. The server answers with the request path's length as JSON, and any path under
 * /broken gets a 500. It checks that a Retrofit service from ApiClient and a plain file download
 * both go through this client. It also checks that a 500 reaches both the caller and the error
 * handler, and that a failed download leaves no file behind.
 */
package com.priletor.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.priletor.core.network.client.ApiClient;
import com.priletor.core.network.okhttp.callback.FileCallback;
import com.priletor.core.network.okhttp.client.OkHttpManager;
import com.priletor.core.network.okhttp.request.RequestClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.http.GET;

/**
 * The clients of the network package go through the app's shared client, so its interceptors (here
 * one that sends "*.example" hosts to a loopback server, as the app's route interceptor does) apply
 * to Retrofit services and plain requests alike; failed calls reach the error handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    /**
     * Public field, so the JSON body maps onto it.
     */
    public static class Version {
        public int version;
    }

    /**
     * The relative path app/version is resolved against whatever base URL the service is created
     * with.
     */
    interface VersionApi {
        @GET("app/version")
        Observable<Version> getVersion();
    }

    private HttpServer server;
    /**
     * One entry per request, in arrival order, holding the host the interceptor forwarded.
     */
    private final List<String> forwardedHosts = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Port 0 makes the system pick a free port, and backlog 0 uses the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            forwardedHosts.add(exchange.getRequestHeaders().getFirst("X-Forwarded-Host"));
            String path = exchange.getRequestURI().getPath();
            // The path length tells the test which URL arrived: "/app/version" gives version 12
            // and "/v/1.mp4" gives 8.
            byte[] body = ("{\"version\":" + path.length() + "}").getBytes(StandardCharsets.UTF_8);
            // A /broken path still sends the same body, but with status 500.
            exchange.sendResponseHeaders(path.startsWith("/broken") ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The port is read after start and captured as final for the interceptor lambda.
        final int port = server.getAddress().getPort();
        OkHttpManager.getInstance().setClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(request.newBuilder().url(url).header("X-Forwarded-Host", request.url().host()).build());
        }).build());
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
        OkHttpManager.getInstance().setClient(null);
    }

    @Test
    public void servicesGoThroughTheSharedInterceptorsAndReportFailures() {
        final List<Throwable> reported = new ArrayList<>();
        // The error handler only collects throwables, so the test can count what reached it.
        ApiClient client = new ApiClient.Builder()
                .context(RuntimeEnvironment.getApplication())
                .setErrorHandler((throwable, retrofit, call) -> reported.add(throwable))
                .build();

        // a base url without its trailing slash is accepted
        Version version = client.createService("https://h5.example", VersionApi.class).getVersion().blockingFirst();
        // A version of 12 proves the base URL without a slash still resolved to /app/version.
        assertEquals("/app/version".length(), version.version);
        // The forwarded host proves the service used the shared client's interceptor.
        assertEquals("h5.example", forwardedHosts.get(0));
        assertTrue(reported.isEmpty());

        try {
            // The path becomes /broken/app/version, so the 500 makes blockingFirst throw.
            client.createService("https://h5.example/broken/", VersionApi.class).getVersion().blockingFirst();
            fail("a 500 answer is an error");
        } catch (RuntimeException expected) {
            // the caller gets the error, and so does the handler
        }
        // The handler saw only the failed call.
        assertEquals(1, reported.size());
    }

    @Test
    public void plainRequestsSaveTheBodyAndFailOnErrorAnswers() throws Exception {
        // The videos directory under the cache dir is given to FileCallback as the save location.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "videos");
        // Slot 0 and slot 1 hold each download's outcome, either a File or an Exception.
        final Object[] result = new Object[2];
        RequestClient.newRequest().url("https://cdn.example/v/1.mp4").build().execute(new FileCallback(dir.getPath(), "1.mp4") {
            @Override
            public void onResponse(File file, int id) {
                result[0] = file;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result[0] = e;
            }
        });
        // /broken.mp4 gets a 500, so this download must end in onError.
        RequestClient.newRequest().url("https://cdn.example/broken.mp4").build().execute(new FileCallback(dir.getPath(), "2.mp4") {
            @Override
            public void onResponse(File file, int id) {
                result[1] = file;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result[1] = e;
            }
        });
        // Polls for up to 200 rounds of 10 ms, idling the main looper each round so callbacks
        // posted there can run.
        for (int i = 0; i < 200 && (result[0] == null || result[1] == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
        // The saved file holds exactly the server body for /v/1.mp4.
        assertEquals("{\"version\":" + "/v/1.mp4".length() + "}", new String(Files.readAllBytes(((File) result[0]).toPath()), StandardCharsets.UTF_8));
        assertTrue(result[1] instanceof IOException);
        // The failed download must not leave 2.mp4 in the directory.
        assertTrue(!new File(dir, "2.mp4").exists());
    }
}

/*
 * Exercises SocketConnectTask against a ServerSocket on the loopback address, and
 * CustomDnsResolver against a one-shot DNS responder on loopback port 53. The shared listener
 * turns each callback of interest into a string in a blocking queue. next() takes those strings in
 * order with a 5 s limit, so every assertion checks both which event came and that it came in
 * sequence. In the socket tests connect() must run first: it starts the task on its own executor,
 * then accepts the peer socket that the tests read and write.
 */
package com.calravo.core.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calravo.core.networks.dns.CustomDnsResolver;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Job 133: the socket client as the IM layer drives it, and host lookup through a custom DNS server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketConnectTaskTest {

    /**
     * Filled from the task's thread and drained by the test thread; the blocking queue hands
     * events between the two.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    private final SocketConnectTask.SocketListener listener = new SocketConnectTask.SocketListener() {
        @Override public void onDataReceived(byte[] data) { events.add("received:" + new String(data)); }
        @Override public void onDataSent(byte[] data) { events.add("sent:" + new String(data)); }
        // Records only the exception's simple class name, or null, so tests can tell a requested
        // disconnect from a read failure.
        @Override public void onDisconnected(Exception e) { events.add("disconnected:" + (e == null ? null : e.getClass().getSimpleName())); }
        @Override public void onTextReceived(String message) { }
        @Override public void onTextSent(String message) { }
        @Override public void onConnecting() { events.add("connecting"); }
        @Override public void onConnected() { events.add("connected"); }
        @Override public void onPingReceived() { }
        @Override public void onPongReceived() { }
        @Override public void onConversationListSyncFailed(int code, String msg) { }
    };

    private ServerSocket server;

    private Socket peer;

    /** Starts the task against a server on this machine and waits until it is connected. */
    private SocketConnectTask connect() throws Exception {
        // Port 0 with a backlog of 1, since the task opens only one connection.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        SocketConnectTask task = new SocketConnectTask("127.0.0.1", server.getLocalPort(), 3000, listener);
        // A fresh single-thread executor, so the task's blocking socket work runs off the test
        // thread.
        task.executeOnExecutor(Executors.newSingleThreadExecutor());
        // The test expects connecting before the server accepts, and connected only after accept()
        // has returned the peer.
        assertEquals("connecting", next());
        peer = server.accept();
        assertEquals("connected", next());
        return task;
    }

    @Test
    public void exchangesBytesWithTheServerUntilDisconnected() throws Exception {
        SocketConnectTask task = connect();
        assertTrue(task.isRunning());

        OutputStream out = peer.getOutputStream();
        out.write("hello".getBytes());
        out.flush();
        // The five bytes the peer writes and flushes are expected to arrive in a single
        // onDataReceived call.
        assertEquals("received:hello", next());

        task.send("ping".getBytes());
        assertEquals("sent:ping", next());
        // Exactly four bytes are read back, the length of the payload the task sent.
        byte[] got = new byte[4];
        InputStream in = peer.getInputStream();
        assertEquals(4, in.read(got));
        assertArrayEquals("ping".getBytes(), got);

        // A disconnect the client asks for is expected to report DisconnectException, not null.
        task.disconnect();
        assertEquals("disconnected:DisconnectException", next());
        peer.close();
        server.close();
    }

    /** A server that closes the connection is reported as a read failure, which the IM layer reconnects after, not as our own disconnect. */
    @Test
    public void aServerThatClosesIsReportedAsDisconnected() throws Exception {
        connect();
        peer.close();
        assertEquals("disconnected:EOFException", next());
        server.close();
    }

    @Test
    public void resolvesHostsThroughTheConfiguredDnsServer() throws Exception {
        DatagramSocket dns;
        try {
            // Binding port 53 usually needs privileges, since it is below 1024. When the bind
            // fails the test is skipped rather than failed.
            dns = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 53));
        } catch (java.net.SocketException e) {
            Assume.assumeNoException("loopback port 53 not available", e);
            // assumeNoException throws, so this return never runs; it only lets dns count as
            // assigned below.
            return;
        }
        final DatagramSocket server = dns;
        // Answers exactly one query and then ends. Any error is swallowed, which leaves the lookup
        // with no reply.
        Thread responder = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 512 bytes is the classic size limit for a DNS message over UDP.
                    byte[] buf = new byte[512];
                    DatagramPacket query = new DatagramPacket(buf, buf.length);
                    server.receive(query);
                    byte[] answer = answerA(buf, query.getLength(), new byte[]{10, 1, 2, 3});
                    server.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
                } catch (Exception ignored) {
                }
            }
        });
        responder.start();

        CustomDnsResolver resolver = new CustomDnsResolver(null);
        // Points the resolver at the loopback responder. The single record it returns is expected
        // as the only address.
        resolver.setServers(new String[]{"127.0.0.1"});
        List<InetAddress> addresses = resolver.lookup("im-socket.example");
        assertEquals("[/10.1.2.3]", addresses.toString());
        server.close();
    }

    /** A DNS response to the query: the question copied, one A record with a 60 s TTL. */
    private static byte[] answerA(byte[] query, int length, byte[] ip) {
        // The answer record is 16 bytes long, so the reply is the query's length plus 16.
        byte[] out = new byte[length + 16];
        // The whole received query is copied to the front, so the reply keeps its header and
        // question.
        System.arraycopy(query, 0, out, 0, length);
        out[2] = (byte) 0x81;
        out[3] = (byte) 0x80;
        out[7] = 1;
        // The last four bytes of the record are the address passed in ip.
        byte[] record = {(byte) 0xC0, 0x0C, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, ip[0], ip[1], ip[2], ip[3]};
        System.arraycopy(record, 0, out, length, record.length);
        return out;
    }

    /**
     * Returns the next event, or the string timeout after 5 s, so a missing event fails as a
     * readable mismatch instead of hanging the test.
     */
    private String next() throws InterruptedException {
        String event = events.poll(5, TimeUnit.SECONDS);
        return event == null ? "timeout" : event;
    }
}

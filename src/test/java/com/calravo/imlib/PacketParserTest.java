/*
 * Checks that PacketParser rebuilds whole messages from reads cut at arbitrary bytes. Three
 * encrypted message frames, with a two-byte heartbeat between the first and second, are fed in
 * three pieces, and the listener must report them in order.
 */
package com.calravo.imlib;

import static org.junit.Assert.assertEquals;

import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.chat.PacketParser;
import com.calravo.imlib.core.protocol.Body;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Socket reads cut frames anywhere: the parser must join halves, split batches and tell heartbeats apart. */
public class PacketParserTest {

    @Test
    public void joinsAndSplitsFrames() throws Exception {
        // Collects packet ids in arrival order; a pong is recorded as -12 so its place among the
        // frames is checked.
        final List<Long> ids = new ArrayList<>();
        PacketParser parser = new PacketParser();
        parser.setListener(new PacketParser.PacketListener() {
            public void onPacket(Body.Message message) {
                ids.add(message.getPacketId());
            }

            public void onPingReceived() {
            }

            public void onPongReceived() {
                ids.add(-12L);
            }
        });
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(frame(1));
        stream.write(new byte[]{0, 12});
        stream.write(frame(2));
        stream.write(frame(3));
        byte[] all = stream.toByteArray();
        // The first read ends three bytes before frame 1 is whole, so nothing can be reported yet.
        // The second read completes frame 1, carries the heartbeat and frame 2, and stops one byte
        // short of frame 3; the final one-byte read finishes frame 3.
        int cut = frame(1).length - 3;
        parser.parse(Arrays.copyOfRange(all, 0, cut));
        assertEquals(0, ids.size());
        parser.parse(Arrays.copyOfRange(all, cut, all.length - 1));
        parser.parse(Arrays.copyOfRange(all, all.length - 1, all.length));
        assertEquals(Arrays.asList(1L, -12L, 2L, 3L), ids);
    }

    private static byte[] frame(long id) {
        Body.Message message = Body.Message.newBuilder().setPacketId(id).setMsgType(15)
                .setChatMsg(Body.ChatMsg.newBuilder().setContent("text " + id)).build();
        byte[] body = ImRuntime.getInstance().getEncryptor().encrypt(message.toByteArray());
        // A frame is a 4-byte header, the type 15 and the encrypted body's length as big-endian
        // shorts, then the body. array() returns the whole backing array, which is fully written
        // here.
        return ByteBuffer.allocate(body.length + 4).putShort((short) 15).putShort((short) body.length).put(body).array();
    }
}

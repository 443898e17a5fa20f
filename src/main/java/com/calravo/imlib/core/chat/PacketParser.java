/*
 * Reassembles packets from raw socket reads. Each call appends the new bytes to a pending buffer
 * and peels off every complete packet. The leftover tail is kept for the next call. Heartbeats go
 * straight to the listener; other bodies pass through the session encryptor and are parsed as
 * Body.Message before onPacket sees them.
 */
package com.calravo.imlib.core.chat;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.protocol.Body;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * 解析socket收到的数据: 每个包为 类型(2字节) + 包体长度(2字节) + 加密后的包体; 心跳只有类型两个字节
 * (11 ping, 12 pong)。一次读到的数据可能含多个包或半个包, 不完整的部分留到下次拼接。
 */
public class PacketParser {

    private PacketListener listener;

    /**
     * Holds the bytes of an incomplete packet between calls; parse is synchronized because every
     * call reads and rewrites this buffer.
     */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public void setListener(PacketListener listener) {
        this.listener = listener;
    }

    public synchronized void parse(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        pending.write(data, 0, data.length);
        byte[] buffer = pending.toByteArray();
        int offset = 0;
        // Example: with [0,11,0,7,0,3,x,y] the ping takes 2 bytes; then type 7 declares 3 body
        // bytes but only 2 follow, so the loop stops and the 6 bytes from offset 2 stay pending.
        while (buffer.length - offset >= 2) {
            ByteBuffer header = ByteBuffer.wrap(buffer, offset, buffer.length - offset);
            // ByteBuffer reads big-endian by default; the mask makes the 16-bit values unsigned,
            // so a length runs from 0 to 65535.
            int type = header.getShort() & 0xFFFF;
            // 心跳 ping(11)/pong(12) 只有类型两个字节, 没有包体
            if (type == 11 || type == 12) {
                offset += 2;
                if (listener != null) {
                    if (type == 11) {
                        listener.onPingReceived();
                    } else {
                        listener.onPongReceived();
                    }
                }
                continue;
            }
            // A type field without its length means the header is split across reads, so the loop
            // waits for more bytes.
            if (buffer.length - offset < 4) {
                break;
            }
            int length = header.getShort() & 0xFFFF;
            if (buffer.length - offset - 4 < length) {
                break;
            }
            byte[] body = new byte[length];
            System.arraycopy(buffer, offset + 4, body, 0, length);
            offset += 4 + length;
            dispatch(type, body);
        }
        // Keeps only the unconsumed bytes; when every packet was complete, the buffer ends up
        // empty.
        pending.reset();
        pending.write(buffer, offset, buffer.length - offset);
    }

    private void dispatch(int type, byte[] body) {
        try {
            // The session cipher is a repeating-key XOR, so applying it again decrypts.
            byte[] plain = ImRuntime.getInstance().getEncryptor().encrypt(body);
            Body.Message message = Body.Message.parseFrom(plain);
            if (listener != null) {
                listener.onPacket(message);
            }
        } catch (Exception e) {
            LogUtils.error("IM_CHAT", "parse packet failed. type:" + type + ", exception:" + e.getMessage());
        }
    }

    public interface PacketListener {
        void onPacket(Body.Message message);

        /**
         * 服务器的心跳请求, 需回复pong
         */
        void onPingReceived();

        /**
         * 服务器对心跳的回复
         */
        void onPongReceived();
    }
}

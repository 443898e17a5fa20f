// Stand-in for Meituan Walle's WalleChannelReader (com.meituan.android.walle, not served): reads the channel
// that Walle writes into the APK Signing Block (id 0x71777777, a JSON object with "channel"). Returns null
// when the package file has no such block, e.g. when the app runs from a class path instead of an APK.
package com.meituan.android.walle;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null || context.getApplicationInfo().sourceDir == null) {
            return null;
        }
        File apk = new File(context.getApplicationInfo().sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String json = readBlock(file, CHANNEL_BLOCK_ID);
            if (json == null) {
                return null;
            }
            JSONObject object = JSON.parseObject(json);
            return object == null ? null : object.getString("channel");
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String readBlock(RandomAccessFile file, int id) throws IOException {
        long length = file.length();
        // End of central directory: signature 0x06054b50, at most 64 KB of comment after it.
        long eocd = -1;
        for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xffff); pos--) {
            file.seek(pos);
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                eocd = pos;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        file.seek(eocd + 16);
        long centralDir = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
        if (centralDir < 32) {
            return null;
        }
        // Footer of the signing block: size (8 bytes) then magic "APK Sig Block 42".
        byte[] footer = new byte[24];
        file.seek(centralDir - 24);
        file.readFully(footer);
        if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) {
            return null;
        }
        long blockSize = ByteBuffer.wrap(footer, 0, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
        long start = centralDir - blockSize - 8;
        if (start < 0 || blockSize > Integer.MAX_VALUE) {
            return null;
        }
        byte[] pairs = new byte[(int) (blockSize - 24)];
        file.seek(start + 8);
        file.readFully(pairs);
        ByteBuffer buffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 12) {
            long pairLength = buffer.getLong();
            int pairId = buffer.getInt();
            int valueLength = (int) (pairLength - 4);
            if (valueLength < 0 || valueLength > buffer.remaining()) {
                return null;
            }
            if (pairId == id) {
                byte[] value = new byte[valueLength];
                buffer.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            buffer.position(buffer.position() + valueLength);
        }
        return null;
    }

    private WalleChannelReader() {
    }
}

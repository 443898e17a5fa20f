/*
 * Encodes an int length as a two-byte big-endian array.
 */
package com.calravo.imlib.core.factory.impl;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ShortEncoder {
    public byte[] encode(Object... objects) {
        int length = (int) objects[0];
        ByteBuffer wrapper = ByteBuffer.allocate(2);
        // The cast keeps only the low 16 bits: 300 gives bytes 0x01 0x2C, while 70000 wraps to
        // 4464 and gives 0x11 0x70.
        short value = (short) length;
        wrapper.putShort(value);
        ((Buffer) wrapper).flip();
        return wrapper.array();
    }
}

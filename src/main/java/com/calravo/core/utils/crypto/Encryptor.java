/*
 * XORs each data byte with the key bytes, repeating the key as needed. Running encrypt twice with
 * the same key restores the input.
 */
package com.calravo.core.utils.crypto;

import java.nio.charset.Charset;

/**
 * 消息体加密: 与密钥字节循环异或; 未设置密钥时原样返回
 */
public class Encryptor {

    private byte[] key;

    public void setKey(String key) {
        this.key = key == null || key.length() == 0 ? null : key.getBytes(Charset.forName("UTF-8"));
    }

    public byte[] encrypt(byte[] data) {
        // Copying key into a local means a setKey on another thread cannot change it partway
        // through one call.
        byte[] k = key;
        if (data == null || k == null) {
            return data;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // i % k.length wraps the key: a 3-byte key uses indexes 0,1,2,0,1 for 5 data bytes.
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }
}

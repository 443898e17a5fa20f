/*
 * Decrypts Base64 text with Triple DES, using a key that EncryptionHelper looks up by name on
 * every call. Every failure path returns the input unchanged. The return value alone therefore
 * cannot tell plaintext passed through from a value that was decrypted.
 */
package com.calravo.core.utils.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.priletor.security.encryption.EncryptionHelper;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES(DESede/ECB/PKCS5Padding, 密文Base64)解密
 * 密钥同其他密钥一样由安全库提供; 取不到密钥或内容不是密文时原样返回
 */
public class ThreeDesUtils {

    private static final String SECRET_KEY_NAME = "THREE_DES_KEY";

    public static String decrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String key = EncryptionHelper.fetchSecretInfo(SECRET_KEY_NAME);
        if (TextUtils.isEmpty(key)) {
            return text;
        }
        try {
            Charset utf8 = Charset.forName("UTF-8");
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // DESedeKeySpec uses the first 24 bytes of the UTF-8 key and throws
            // InvalidKeyException if there are fewer. The catch turns that into returning the
            // input.
            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESedeKeySpec(key.getBytes(utf8))));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), utf8);
        } catch (Exception e) {
            return text;
        }
    }
}

package com.priletor.security.encryption;

/**
 * 加密帮助类
 */

public class EncryptionHelper {

    static {
        // The library loads once, on first use of the class; a missing library makes every method
        // here fail.
        System.loadLibrary("chuchutui-encryption");
    }

    /**
     * 获取加密
     *
     * @param sign    加密内容
     * @param signkey 加密key值
     * @return 大写加密密文
     */
    public static String generateUpperSign(String sign, String signkey) {
        // Each call creates a throwaway instance only because the native methods are instance
        // methods.
        String str = new EncryptionHelper().generateSign(sign, signkey);
        return str.toUpperCase();
    }

    /**
     * 获取某些值
     *
     * @param key 参数key
     * @return 值
     */
    public static String fetchSecretInfo(String key) {
        // The key is passed straight to native code; any null or unknown key is handled there.
        return new EncryptionHelper().getSecretInfo(key);
    }

    /**
     * 加密参数
     *
     * @param sign    加密内容
     * @param signkey 加密key值
     * @return 加密密文
     */
    public native String generateSign(String sidn, String signkey);

    /**
     * 获取加密参数
     *
     * @param key 代表加密参数
     * @return 加密值
     */
    public native String getSecretInfo(String key);
}

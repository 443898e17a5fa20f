package com.priletor.security;

/**
 * 接口加密帮助类
 */

public class SecurityHelper {
    static {
        // The native library loads once, when the class is first used; if it is missing, the class
        // fails to initialise and every call here throws.
        System.loadLibrary("calravo-security");
    }

    /**
     * 获取加密后的sign
     * @param sign 加密内容
     * @param signkey 加密key值
     * @return 大写加密密文
     */
    public static String generateUpperSign(String sign, String signkey) {
        String str = new SecurityHelper().generateSign(sign, signkey);
        // The native result is uppercased here, so callers that compare signs must compare the
        // uppercase form.
        return str.toUpperCase();
    }

    public native String generateSign(String sidn, String signkey);
}

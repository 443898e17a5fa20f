/*
 * Normalises the device maker from Build.MANUFACTURER to a fixed spelling for five known brands,
 * and answers brand checks from that result. getBrand compares without regard to case and returns
 * either the canonical spelling or, for other makers, the raw value.
 */
package com.calravo.chuchutui.rom;

import android.os.Build;

/**
 * 手机制造商
 *
 */
public class Manufacturer {
    /**
     * Read once, when the class loads.
     */
    static final String manufacturer = Build.MANUFACTURER;

    /**
     * 获取制造商品牌
     */
    public static String getBrand() {
        String brand = manufacturer;
        // A maker reported as "Xiaomi" comes back as "XIAOMI", so the case-sensitive sets in
        // RomUtils can match it.
        if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
            brand = "HUAWEI";
        } else if ("OPPO".equalsIgnoreCase(manufacturer)) {
            brand = "OPPO";
        } else if ("vivo".equalsIgnoreCase(manufacturer)) {
            brand = "vivo";
        } else if ("XIAOMI".equalsIgnoreCase(manufacturer)) {
            brand = "XIAOMI";
        } else if ("meizu".equalsIgnoreCase(manufacturer)) {
            brand = "meizu";
        }
        return brand;
    }

    public static boolean isXiaomi(){
        return getBrand().equalsIgnoreCase("XIAOMI");
    }

    public static boolean isOppo(){
        return getBrand().equalsIgnoreCase("OPPO");
    }

    public static boolean isMeizu(){
        return getBrand().equalsIgnoreCase("meizu");
    }
}

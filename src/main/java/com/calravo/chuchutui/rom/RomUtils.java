/*
 * Classifies the device by brand and Android version. Two fixed sets hold canonical brand
 * spellings from Manufacturer.getBrand, and the wider set adds OPPO. needsLegacyPermission is true
 * only for a wide brand on an old enough system. For Xiaomi that means below API 23; for other
 * brands it means only API 21 or 22.
 */
package com.calravo.chuchutui.rom;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RomUtils {
    private static String[] limitedBrands = {"XIAOMI", "meizu"};
    private static Set<String> limitedBrandSet = new HashSet<String>(Arrays.asList(limitedBrands));

    private static String[] wideBrands = {"XIAOMI", "meizu", "OPPO"};
    private static Set<String> wideBrandSet = new HashSet<String>(Arrays.asList(wideBrands));

    public static boolean isLimitedBrand() {
        // HashSet lookup is case-sensitive, so it depends on getBrand's fixed spellings; a device
        // reporting "MEIZU" still matches as "meizu".
        return limitedBrandSet.contains(Manufacturer.getBrand());
    }


    public static boolean isWideBrand() {
        return wideBrandSet.contains(Manufacturer.getBrand());
    }

    /**
     * 指定品牌且系统版本符合isBelowMarshmallow
     */
    public static boolean needsLegacyPermission() {
        return isWideBrand() && isBelowMarshmallow();
    }

    /**
     * 小米：是否6.0以下；其他品牌：是否5.x
     */
    public static boolean isBelowMarshmallow() {
        // Xiaomi on API 19 counts as old, but OPPO on API 19 does not, because isAndroidLollipop
        // needs API 21 or 22.
        return Manufacturer.isXiaomi()?
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M:
                isAndroidLollipop();
    }

    public static boolean isAndroidLollipop(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}

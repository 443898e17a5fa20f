/*
 * Reports the IM feature switch, which is a constant false.
 */
package com.priletor.imgroupchat.feature;

/**
 * IM功能开关
 */
public class FeatureSwitch {

    private static final boolean IS_IM_ENABLE = false;

    public static boolean isEnabled() {
        return IS_IM_ENABLE;
    }
}

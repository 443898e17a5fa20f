/*
 * Single switch for all modules; the check always returns false.
 */
package com.priletor.microshop;

public class FeatureSwitch {


    /**
     * 所有模块的功能开关
     */
    public static boolean isFeatureOn(){
        return false;
    }

}

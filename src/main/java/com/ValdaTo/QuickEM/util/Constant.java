/*
 * Holds one mutable, app-wide static flag for whether ads are disabled.
 */
package com.ValdaTo.QuickEM.util;

public class Constant {
    public  static  boolean isAdsDisabled = false;

}

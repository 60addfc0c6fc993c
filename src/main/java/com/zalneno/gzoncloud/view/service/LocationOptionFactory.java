/*
 * Returns a new AMapLocationClientOption on each call, so a caller can change its copy without
 * affecting others. GPS is not preferred first, a request times out after 30000 ms, and the
 * client's location cache is enabled.
 */
package com.zalneno.gzoncloud.view.service;

import com.amap.api.location.AMapLocationClientOption;

/**
 * The AMap location settings the app uses: one high-accuracy fix with the address (city)
 * resolved; a caller that wants updates turns once-location off.
 */
public class LocationOptionFactory {

    public static AMapLocationClientOption create() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setLocationCacheEnable(true);
        return option;
    }
}

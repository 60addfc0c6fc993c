package com.zalneno.gzoncloud.data.model.orm;

import io.requery.g_2;
import io.requery.l;
import io.requery.o;

/**
 * Fields stay package-private because MyAppsEntity's accessors read and write them directly;
 * making them private breaks those accessors.
 */
@g_2
abstract class MyApps {
    @l
    @o
    int kid;
    String singleAppContent;
    String appGroupId;
    String appid;
    String updateTime;

}

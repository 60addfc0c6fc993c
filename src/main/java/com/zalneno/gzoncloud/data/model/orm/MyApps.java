package com.zalneno.gzoncloud.data.model.orm;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

/**
 * Fields stay package-private because MyAppsEntity's accessors read and write them directly;
 * making them private breaks those accessors.
 */
@Entity
abstract class MyApps {
    @Generated
    @Key
    int kid;
    String singleAppContent;
    String appGroupId;
    String appid;
    String updateTime;

}

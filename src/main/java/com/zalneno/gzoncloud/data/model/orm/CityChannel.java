/*
 * Declares a requery table with one int key set by the caller and two string columns.
 */
package com.zalneno.gzoncloud.data.model.orm;

import io.requery.Entity;
import io.requery.Key;

/**
 * Field source for CityChannelEntity: the city channel list (JSON) kept in one row, allcitychannelid 0.
 */
@Entity
abstract class CityChannel {
    @Key
    int allcitychannelid;
    String lastUpdateTime;
    String citychannelContent;
}

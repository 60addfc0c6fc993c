/*
 * requery entity definition keyed by the int appid, storing three string columns.
 */
package com.zalneno.gzoncloud.data.model.orm;

import io.requery.Entity;
import io.requery.Key;

@Entity
abstract class Apps {
    @Key
    int appid;
    String allapplastUpdateTime;
    String singleappContent;
    String singlelastUpdateTime;
}

/*
 * Declares a requery entity with an int key that the caller sets, plus two string fields,
 * lastUpdateTime and arealist.
 */
package com.zalneno.gzoncloud.data.model.orm;

import io.requery.Entity;
import io.requery.Key;

/**
 * Field source for AreaEntity: the whole area tree (Areas JSON) kept in one row, areaId 0.
 */
@Entity
abstract class Area {
    @Key
    int areaId;
    String lastUpdateTime;
    String arealist;
}

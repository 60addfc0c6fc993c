/*
 * Declares a requery entity keyed by a caller-assigned int pageId.
 */
package com.zalneno.gzoncloud.data.model.orm;

import io.requery.Entity;
import io.requery.Key;

@Entity
abstract class Page {
    @Key
    int pageId;
    String lastUpdateTime;
    String pageContent;
}

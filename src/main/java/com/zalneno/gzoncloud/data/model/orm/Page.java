package com.zalneno.gzoncloud.data.model.orm;

import io.requery.g_2;
import io.requery.o;

/**
 * Fields stay package-private because PageEntity's accessors read and write them directly.
 */
@g_2
abstract class Page {
    @o
    int pageId;
    String lastUpdateTime;
    String pageContent;
}

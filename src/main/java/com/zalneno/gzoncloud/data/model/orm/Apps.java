package com.zalneno.gzoncloud.data.model.orm;

import io.requery.g_2;
import io.requery.o;

/**
 * Same annotation pattern as Account; appid, an int, is the only annotated field, and the rest are
 * strings.
 */
@g_2
abstract class Apps {
    @o
    int appid;
    String allapplastUpdateTime;
    String singleappContent;
    String singlelastUpdateTime;
}

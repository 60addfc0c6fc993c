/*
 * Declares a requery entity keyed by a caller-assigned int secretId.
 */
package com.zalneno.gzoncloud.data.model.orm;

import io.requery.Entity;
import io.requery.Key;

@Entity
abstract class SecretApps {
    @Key
    int secretId;
    String secretAppContent;
}

package com.zalneno.gzoncloud.data.model.orm;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

/**
 * Field source for AuthorizationsTypeEntity: one authorization type a row; id is generated on insert.
 */
@Entity
abstract class AuthorizationsType {
    @Generated
    @Key
    int id;
    String authorizationid;
    String level;
    String name;
    String type;
    String force;
}

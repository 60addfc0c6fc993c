/*
 * Collects the $TYPE metadata of eight entity classes into one requery EntityModel named
 * "default". A data store built from it maps these tables.
 */
package com.zalneno.gzoncloud.data.model.orm;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

/**
 * The entity model of the local database "gzcloud": every table requery creates and maps.
 */
public class Models {
    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(AccountEntity.$TYPE)
            .addType(AppsEntity.$TYPE)
            .addType(AreaEntity.$TYPE)
            .addType(AuthorizationsTypeEntity.$TYPE)
            .addType(CityChannelEntity.$TYPE)
            .addType(MyAppsEntity.$TYPE)
            .addType(PageEntity.$TYPE)
            .addType(SecretAppsEntity.$TYPE)
            .build();

    /**
     * Private constructor: the class only holds the static model.
     */
    private Models() {
    }
}

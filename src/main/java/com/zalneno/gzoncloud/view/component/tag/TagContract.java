package com.zalneno.gzoncloud.view.component.tag;

import android.provider.BaseColumns;

/**
 * Contract class defining the tags database structure.
 */
class TagContract implements BaseColumns {

    /**
     * Shared by TagDatabaseHelper's CREATE statement and TagStore's queries.
     */
    public static final String TABLE_NAME = "tags";
    public static final String COLUMN_TAG = "tag";
}

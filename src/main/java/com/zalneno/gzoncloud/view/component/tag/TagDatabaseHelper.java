/*
 * Opens the SQLite file demo.db at schema version 1 and, when that file is first created, builds
 * the tags table from TagContract's names: an integer _id primary key and a text tag column.
 */
package com.zalneno.gzoncloud.view.component.tag;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper responsible for tags table creation.
 */
class TagDatabaseHelper extends SQLiteOpenHelper {
    TagDatabaseHelper(Context context) {
        super(context, "demo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE " + TagContract.TABLE_NAME +
                "(" + TagContract._ID + " INTEGER PRIMARY KEY," + TagContract.COLUMN_TAG +
                " TEXT);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Nothing to do here for now.
    }
}

package com.zalneno.gzoncloud.view.component.tag;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple store to persist tags into the local database.
 */
public class TagStore {
    private TagDatabaseHelper helper;
    private static TagStore instance;

    private TagStore(Context context) {
        helper = new TagDatabaseHelper(context);
    }

    /**
     * Only the first caller's context is kept. Contexts passed on later calls are ignored.
     */
    public static TagStore getInstance(Context context) {
        if (instance == null) {
            instance = new TagStore(context);
        }
        return instance;
    }

    /**
     * @return a String array containing the tags that have been persisted to the local
     * database.
     */
    public String[] getTags() {
        List<String> tags = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        // No selection or ordering, so every stored tag comes back in whatever order SQLite
        // returns.
        Cursor cursor = database.query(TagContract.TABLE_NAME,
                new String[]{TagContract.COLUMN_TAG},
                null,
                null,
                null, null, null);
        while (cursor.moveToNext()) {
            String tag = cursor.getString(cursor.getColumnIndex(TagContract.COLUMN_TAG));
            tags.add(tag);
        }
        cursor.close();
        database.close();
        // An empty table gives an empty array, never null.
        return tags.toArray(new String[0]);
    }

    /**
     * Replaces the local tag list with the given tags.
     *
     * @param tags list of {@link CharSequence}s that become the new tag list.
     */
    public void addTags(CharSequence... tags) {
        // Clearing runs first, so calling with no tags leaves the table empty. Each tag then opens
        // and closes the database on its own.
        clearTags();
        for (CharSequence tag : tags) {
            addTag(tag);
        }
    }

    /**
     * Adds a single tag to the local tag list.
     *
     * @param tag A single {@link CharSequence} to add to the existing tag list.
     */
    public void addTag(CharSequence tag) {
        ContentValues values = new ContentValues();
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        // A null tag throws here, because toString is called on it.
        values.put(TagContract.COLUMN_TAG, tag.toString());
        writableDatabase.insert(TagContract.TABLE_NAME, null, values);
        writableDatabase.close();
    }

    /**
     * Clears the local tag list.
     */
    public void clearTags() {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        writableDatabase.delete(TagContract.TABLE_NAME, null, null);
        writableDatabase.close();
    }
}

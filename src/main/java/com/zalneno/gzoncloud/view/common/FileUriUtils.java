/*
 * Turns a Uri a picker returns into a file path. A file: Uri gives its path directly. Document
 * Uris from the external storage, downloads and media providers are mapped through their document
 * id. Any other content: Uri is asked for its DATA column through queryPath.
 */
package com.zalneno.gzoncloud.view.common;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file behind a Uri a picker returns.
 */
public class FileUriUtils {

    /** The file path of a file:, media or document Uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            // split[0] is read as the volume or media type, and split[1] as the rest of the id.
            String[] split = id.split(":");
            // String.valueOf turns a null authority into "null", which falls to default instead of
            // throwing in the switch.
            switch (String.valueOf(uri.getAuthority())) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume maps to a path. For example, "primary:DCIM/a.jpg"
                    // becomes the external storage directory plus "/DCIM/a.jpg", while any other
                    // volume gives null.
                    if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.downloads.documents":
                    // A downloads id must be a number; a non-numeric id gives null.
                    try {
                        return queryPath(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    Uri contentUri;
                    // Any media type other than video or audio is looked up in the images table.
                    if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    // The row is chosen by _id = split[1]; an id with no colon gives null.
                    return split.length > 1 ? queryPath(context, contentUri, "_id=?", new String[]{split[1]}) : null;
                default:
                    return null;
            }
        }
        // A content Uri that is not a document Uri is queried as it is.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryPath(context, uri, null, null);
        }
        return null;
    }

    private static String queryPath(Context context, Uri uri, String selection, String[] args) {
        // Only the DATA column is asked for. try-with-resources closes the cursor on every path.
        // An empty result, a missing column or any other RuntimeException gives null.
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}

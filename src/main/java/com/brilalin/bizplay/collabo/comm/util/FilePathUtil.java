package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Between files on the device and the Uris the pickers and uploads pass around. */
public class FilePathUtil {

    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    /** The file-system path behind a Uri: a file Uri's own path, or the media store's data column; else null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0) return cursor.getString(column);
                }
            }
        }
        return null;
    }
}

/*
 * Reads a named column from a resource cursor's current row, and drains an input stream into one
 * UTF-8 string.
 */
package com.alvetra.caponate.util;

import android.database.Cursor;
import com.alvetra.caponate.resource.CollectionResource;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {

    public static String getStringValueFromDatabase(CollectionResource resource, String field) {
        Cursor cursor = resource.getCursor();
        // Throws IllegalArgumentException when the column is missing.
        return cursor.getString(cursor.getColumnIndexOrThrow(field));
    }

    public static String readFullString(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = stream.read(buffer)) != -1) out.write(buffer, 0, count);
        // Decoding once at the end keeps multibyte characters that are split across 4096-byte
        // chunks intact.
        return out.toString("UTF-8");
    }
}

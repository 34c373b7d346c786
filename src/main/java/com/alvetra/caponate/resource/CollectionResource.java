/*
 * Wraps a Cursor; readers such as Util use its current row, so position it first.
 */
package com.alvetra.caponate.resource;

import android.database.Cursor;

public class CollectionResource {

    private final Cursor cursor;

    public CollectionResource(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return cursor;
    }
}

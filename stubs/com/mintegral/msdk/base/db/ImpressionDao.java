package com.mintegral.msdk.base.db;

import android.content.ContentValues;

/**
 * Stand-in for the Mintegral SDK's store of shown campaigns: one impression row each.
 */
public class ImpressionDao {

    private final DatabaseHelper helper;

    private ImpressionDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static ImpressionDao getInstance(DatabaseHelper helper) {
        return new ImpressionDao(helper);
    }

    public void addImpression(String id) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("time", System.currentTimeMillis());
        helper.getWritableDatabase().insert("impression", null, values);
    }
}

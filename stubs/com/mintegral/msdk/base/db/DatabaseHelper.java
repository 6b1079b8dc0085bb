package com.mintegral.msdk.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;
import java.util.HashMap;

/**
 * Stand-in for the Mintegral SDK's database: the impression and report tables in SQLite.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final Map<Context, DatabaseHelper> instances = new HashMap<>();

    private DatabaseHelper(Context context) {
        super(context, "mintegral.db", null, 1);
    }

    /** One helper for each application. */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context application = context.getApplicationContext();
        DatabaseHelper helper = instances.get(application);
        if (helper == null) {
            helper = new DatabaseHelper(application);
            instances.put(application, helper);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE impression (id TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE report (code TEXT, network INTEGER, url TEXT, reason TEXT, net_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

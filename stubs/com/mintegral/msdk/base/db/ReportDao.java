package com.mintegral.msdk.base.db;

import android.content.ContentValues;

import com.mintegral.msdk.base.entity.ReportData;

/**
 * Stand-in for the Mintegral SDK's store of reports waiting to be sent.
 */
public class ReportDao {

    private final DatabaseHelper helper;

    private ReportDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static ReportDao getInstance(DatabaseHelper helper) {
        return new ReportDao(helper);
    }

    public void insert(ReportData report) {
        ContentValues values = new ContentValues();
        values.put("code", report.code);
        values.put("network", report.network);
        values.put("url", report.url);
        values.put("reason", report.reason);
        values.put("net_name", report.netName);
        helper.getWritableDatabase().insert("report", null, values);
    }
}

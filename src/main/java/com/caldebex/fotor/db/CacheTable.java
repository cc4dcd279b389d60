/*
 * Describes a key/value cache table: a key declared VARCHAR(300) as primary key, a blob value and
 * an integer timestamp, with a content Uri built on first request from the provider authority and
 * then reused.
 */
package com.caldebex.fotor.db;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.provider.DBProvider;

import java.util.HashMap;
import java.util.Map;

public class CacheTable extends DatabaseTable {
    private static final HashMap<String, String> tableMap = new HashMap<String, String>();
    private static Uri contentUri;

    public final static Uri getContentUri(Context context) {
        if (contentUri == null) {
            contentUri = Uri.parse("content://" + DBProvider.getAuthority(context) + "/" + "CacheTable");
        }
        return contentUri;
    }

    @Override
    protected Map<String, String> getTableMap() {
        // Repeated calls refill the shared static map, and put overwrites equal keys, so it always
        // holds these three entries.
        tableMap.put("cache_key", "VARCHAR(300) PRIMARY KEY");//存储键
        tableMap.put("cache_value", "BLOB");//存储值
        tableMap.put("cache_timestamp", "INTEGER");
        return tableMap;
    }

    @Override
    public String getTableName() {
        return "CacheTable";
    }
}

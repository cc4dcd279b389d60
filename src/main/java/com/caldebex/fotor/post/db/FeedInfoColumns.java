/*
 * Names the post_cache table, builds its content URI from DBProvider's authority, and adds an
 * upgrade statement that empties the table when the new version is 16.
 */
package com.caldebex.fotor.post.db;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.provider.DBProvider;

import java.util.ArrayList;

/**
 * 缓存数据表格字段
 */

public class FeedInfoColumns extends BaseFeedColumns {

    public FeedInfoColumns() {
        super();
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + DBProvider.getAuthority(context) + "/post_cache");
    }

    @Override
    public String getTableName() {
        return "post_cache";
    }

    @Override
    protected void internalAppendUpdateSqls(final int newVersion, final ArrayList<String> updateSqls) {
        // 针对版本16，先删除所有的缓存
        if (newVersion == 16) {
            // Only the rows are removed and the table stays; any other newVersion adds no
            // statement.
            updateSqls.add("delete from " + getTableName());
        }
    }
}

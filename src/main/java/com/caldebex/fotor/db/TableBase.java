package com.caldebex.fotor.db;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotor.provider.DBProvider;

import java.util.ArrayList;
import java.util.Map;

/**
 * One table of the app's content provider: its name, its columns (name to SQL type) and the SQL
 * that creates it and brings it up from an older database version.
 */
public abstract class TableBase {

    /** Column name to its SQL type and constraints. */
    protected abstract Map<String, String> getTableMap();

    public abstract String getTableName();

    /** CREATE TABLE statement built from getTableMap(); it ends with ')'. */
    public String getTableCreateor() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        boolean first = true;
        for (Map.Entry<String, String> column : getTableMap().entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(column.getKey()).append(' ').append(column.getValue());
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }

    /** The statements that upgrade this table from oldVersion; empty when there are none. */
    public ArrayList<String> getUpdateSqls(int oldVersion) {
        ArrayList<String> sqlList = new ArrayList<>();
        internalAppendUpdateSqls(oldVersion, sqlList);
        return sqlList;
    }

    protected void internalAppendUpdateSqls(int oldVersion, ArrayList<String> sqlList) {
    }

    /** content://AUTHORITY/TABLE_NAME of the app's provider. */
    public Uri getBaseUri(Context context) {
        return Uri.parse("content://" + DBProvider.getAuthority(context) + "/" + getTableName());
    }
}

package com.caldebex.fotorsdk.editor.trail.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the content-provider DAOs of installed trail configs: rows of one URI, keyed by an id
 * column, each read into a config by the subclass.
 */
public abstract class ConfigDao<T> {

    /** The URI of the config rows. */
    protected abstract Uri getConfigUri(Context context);

    /** The column that holds a config's id. */
    protected abstract String getIdColumn();

    /** Reads the cursor's current row into a config and adds it to configs. */
    protected abstract void addConfig(List<T> configs, Cursor cursor);

    /** Deletes the files a config installed; nothing by default. */
    protected void deleteAssets(Context context, T config) {
    }

    /** Reads every row of the cursor and closes it; a null cursor gives an empty list. */
    protected List<T> parseConfigs(Cursor cursor) {
        List<T> configs = new ArrayList<T>();
        if (cursor == null) {
            return configs;
        }
        try {
            while (cursor.moveToNext()) {
                addConfig(configs, cursor);
            }
        } finally {
            cursor.close();
        }
        return configs;
    }

    /** The config with this id, or null. */
    public T queryConfig(Context context, int id) {
        Cursor cursor = context.getContentResolver().query(getConfigUri(context), null,
                getIdColumn() + " = ?", new String[]{String.valueOf(id)}, null);
        List<T> configs = parseConfigs(cursor);
        return configs.isEmpty() ? null : configs.get(0);
    }

    public List<T> queryAllConfigs(Context context) {
        return parseConfigs(context.getContentResolver().query(getConfigUri(context), null, null, null, null));
    }

    public boolean hasConfig(Context context, int id) {
        return queryConfig(context, id) != null;
    }

    /** Removes the config's row and, when deleteAssets, the files it installed. True if a row went. */
    public boolean deleteConfig(Context context, int id, boolean deleteAssets) {
        T config = deleteAssets ? queryConfig(context, id) : null;
        int rows = context.getContentResolver().delete(getConfigUri(context),
                getIdColumn() + " = ?", new String[]{String.valueOf(id)});
        if (config != null) {
            deleteAssets(context, config);
        }
        return rows > 0;
    }
}

/*
 * Builds the upgrade SQL for a message table: the shared isDeleted column first, then whatever
 * statements the subclass returns for the same old version.
 */
package com.caldebex.fotor.msgbox.db;

import com.caldebex.fotor.db.DBStrConstants;
import com.caldebex.fotor.db.TableBase;

import java.util.ArrayList;

public abstract class MsgDaoBase extends TableBase {

    /**
     * Subclass-specific update statements for the given version; may be null.
     */
    protected abstract ArrayList<String> getExtraColumns(int oldVersion);

    @Override
    protected void internalAppendUpdateSqls(int oldVersion, ArrayList<String> sqlList) {
        // Upgrading from version 8 adds isDeleted with default 0, so existing rows read as not
        // deleted.
        if (oldVersion == 8) {
            sqlList.add(DBStrConstants.alterTableAddColumn(getTableName()) + " isDeleted INTEGER NOT NULL DEFAULT 0");
        }
        ArrayList<String> extraColumns = getExtraColumns(oldVersion);
        if (extraColumns != null) {
            sqlList.addAll(extraColumns);
        }
    }
}

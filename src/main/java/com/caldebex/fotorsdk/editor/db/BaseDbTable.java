/*
 * Gives table classes three shared helpers. The first turns a column-to-definition map into a
 * CREATE TABLE IF NOT EXISTS statement. The second runs a batch of SQL, logging and skipping each
 * failure. The third walks version numbers one at a time, so a subclass's onUpgradeStep handles
 * each step.
 */
package com.caldebex.fotorsdk.editor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.List;
import java.util.Map;

/**
 * <h3>Description</h3>
 * 底表。
 * 提供构建建表语句、批量执行 SQL 以及按版本号逐步升级的公共方法，
 * 子类只需定义表的各项属性并实现每个版本的升级操作。
 *
 */
public abstract class BaseDbTable implements BaseColumns {


	/**
	 * 构建建表语句
	 *
	 * @param tableName
	 * @param columnMap
	 * @return
	 */
	protected static final String buildCreateTableSql(String tableName, Map<String, String> columnMap) {
		// Column order in the output follows the map's key iteration, which a HashMap leaves
		// unspecified. A map {name: TEXT} on table t yields "CREATE TABLE IF NOT EXISTS t( name
		// TEXT)".
		String[] columnNames = columnMap.keySet().toArray(new String[0]);
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("( ");
		for (int i = 0, size = columnNames.length; i < size; ++i) {
			String value = columnMap.get(columnNames[i]);
			builder.append(columnNames[i]).append(" ").append(value);
			if (i < (size - 1)) {
				builder.append(",");
			}
		}
		builder.append(")");
		return builder.toString();
	}

	/**
	 * 依次执行 SQL 语句列表，单条语句失败不影响其余语句
	 *
	 * @param sqLiteDatabase 数据库
	 * @param sqlList        SQL 语句列表
	 */
	protected void executeStatements(SQLiteDatabase sqLiteDatabase, List<String> sqlList) {
		if (sqlList != null && sqlList.size() > 0) {
			for (String sql : sqlList) {
				try {
					sqLiteDatabase.execSQL(sql);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void runUpgradeSteps(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < newVersion) {
			// Starts after oldVersion, so going from 4 to 6 calls steps 5 and 6; equal or
			// decreasing versions call nothing.
			for (int i = oldVersion + 1; i <= newVersion; ++i) {
				onUpgradeStep(context, db, i);
			}
		}
	}

	protected abstract void onUpgradeStep(Context context, SQLiteDatabase database, int version);

}

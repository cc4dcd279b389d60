/*
 * Adds the columns that every favorite table shares to a caller's column map and builds the CREATE
 * TABLE statement from it.
 */
package com.caldebex.fotorsdk.editor.db;

import java.util.Map;

/**
 * 收藏表的基类表。
 * 所有收藏表共享的列都在这里进行添加
 *
 */
public abstract class FavoriteBaseTable extends BaseDbTable {

	/**
	 * 基础的收藏表属性
	 *
	 * @param tableName 表名
	 * @param otherCols 其他表特有的属性
	 * @return
	 */
	protected static String buildFavoriteTableSql(String tableName, Map<String, String> otherCols) {
		// Writes into the caller's map, so the map must be mutable, and a shared column name
		// overwrites the caller's entry of the same name.
		otherCols.put(_ID, "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
		otherCols.put("type", "INTEGER NOT NULL");
		otherCols.put("category_name", "TEXT");
		otherCols.put("name", "TEXT NOT NULL");
		otherCols.put("creation_time", "INTEGER NOT NULL");
		String sql = buildCreateTableSql(tableName, otherCols);
		return sql;
	}

}

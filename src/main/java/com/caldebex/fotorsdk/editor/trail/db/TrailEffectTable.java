/*
 * Defines the trail_fx_effect SQLite table, creates it, reads its favourite rows and migrates it
 * on upgrade. Its URI is built once from the provider authority and kept in a static field. For
 * the version 4 step, favourite order info must first be handed in through setFavoriteInfos. That
 * step then copies every row into a temporary table with the current schema and writes those
 * orders into fx_order. Finally it replaces the old table with the copy.
 */
package com.caldebex.fotorsdk.editor.trail.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.db.BaseDbTable;
import com.caldebex.fotorsdk.editor.db.entity.UpdateFavoriteInfo;
import com.caldebex.fotorsdk.editor.provider.EditorContentProvider;
import com.caldebex.fotorsdk.entity.EffectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrailEffectTable extends BaseDbTable {
	
	/**
	 * Read only by the version 4 upgrade step and assigned only through setFavoriteInfos.
	 */
	private List<UpdateFavoriteInfo> favoriteInfos;
	
	private static Uri cachedUri;
	
	/**
	 * The URI built for the first Context is cached for the process; later calls reuse it
	 * regardless of the Context passed.
	 */
	public static Uri getTrailEffectUri(Context context) {
		if (cachedUri == null) {
			cachedUri = Uri.parse("content://" + EditorContentProvider.getAuthority(context) + "/trail_fx_effect");
		}
		return cachedUri;
	}
	
	private static String buildCreateSql(String tableName) {
		// HashMap gives no fixed column order; the upgrade copy names each column explicitly, so
		// it does not depend on column order.
		Map<String, String> typeMap = new HashMap<String, String>();
		typeMap.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
		typeMap.put("trail_effect_id", "INTEGER NOT NULL UNIQUE");
		typeMap.put("title", "TEXT NOT NULL");
		typeMap.put("default_blend", "INTEGER");
		typeMap.put("algorithm_file", "TEXT NOT NULL");
		typeMap.put("version", "TEXT NOT NULL");
		typeMap.put("is_favorite", "INTEGER NOT NULL DEFAULT 0");
		typeMap.put("create_time", "INTEGER NOT NULL");
		typeMap.put("fx_order", "REAL NOT NULL DEFAULT 0");
		return buildCreateTableSql(tableName, typeMap);
	}
	
	public static void createTable(SQLiteDatabase db) {
		
		String createSql = buildCreateSql("trail_fx_effect");
		
		// Any SQL failure is printed and swallowed, so callers get no signal that the table was
		// not created.
		try {
			db.execSQL(createSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns favourite ids with creation times, newest first, each tagged as coming from the
	 * trail source.
	 */
	public List<UpdateFavoriteInfo> queryFavorites(SQLiteDatabase db) {
		List<UpdateFavoriteInfo> favoriteInfos = new ArrayList<UpdateFavoriteInfo>();
		String[] columns = new String[]{
				"trail_effect_id",
				"create_time"};
		String selection = "is_favorite = ?";
		String[] selectionArgs = new String[]{
				String.valueOf(1)
		};
		String orderBy = "create_time desc";
		Cursor cursor = null;
		try {
			cursor = db.query("trail_fx_effect", columns, selection, selectionArgs, null, null, orderBy);
			if (cursor.moveToFirst()) {
				do {
					UpdateFavoriteInfo info = new UpdateFavoriteInfo();
					info.setFxId(cursor.getInt(cursor.getColumnIndex("trail_effect_id")));
					info.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
					info.setEffectSource(EffectInfo.EffectSource.FROM_TRAIL);
					favoriteInfos.add(info);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// On any failure the partly filled list is emptied, so the result is all favourites or
			// none.
			favoriteInfos.clear();
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return favoriteInfos;
	}
	
	/**
	 * Only the upgrade step for version 4 migrates. Every other step leaves the table
	 * unchanged.
	 */
	@Override
	protected void onUpgradeStep(Context context, SQLiteDatabase db, final int oldVersion) {
		List<String> sqls = new ArrayList<String>();
		switch (oldVersion) {
		case (4): {
			// The temporary table uses the current schema, so fx_order is added with its default
			// of 0 for each copied row.
			sqls.add(buildCreateSql("tmp_trail_fx_effect"));
			StringBuilder sqlBuilder = new StringBuilder();
			// OR IGNORE drops, instead of failing on, any row that would break a constraint of the
			// new schema, such as a duplicate trail_effect_id.
			sqlBuilder.append("INSERT OR IGNORE INTO ");
			sqlBuilder.append("tmp_trail_fx_effect").append(" ( ");
			sqlBuilder.append("_id").append(",");
			sqlBuilder.append("trail_effect_id").append(", ");
			sqlBuilder.append("title").append(", ");
			sqlBuilder.append("default_blend").append(", ");
			sqlBuilder.append("algorithm_file").append(", ");
			sqlBuilder.append("version").append(", ");
			sqlBuilder.append("is_favorite").append(", ");
			sqlBuilder.append("create_time").append(") ");
			sqlBuilder.append("SELECT ");
			sqlBuilder.append("_id").append(", ");
			sqlBuilder.append("trail_effect_id").append(", ");
			sqlBuilder.append("title").append(", ");
			sqlBuilder.append("default_blend").append(", ");
			sqlBuilder.append("algorithm_file").append(", ");
			sqlBuilder.append("version").append(", ");
			sqlBuilder.append("is_favorite").append(", ");
			sqlBuilder.append("create_time").append(" ");
			sqlBuilder.append("FROM ").append("trail_fx_effect");
			sqls.add(sqlBuilder.toString());
			
			// Rows not listed here keep fx_order 0; favoriteInfos must already be set when this
			// step runs.
			for (UpdateFavoriteInfo info : favoriteInfos) {
				sqls.add("UPDATE tmp_trail_fx_effect SET "
						+ "fx_order = " + info.getOrder() + " WHERE "
						+ "trail_effect_id = " + info.getFxId());
			}
			
			// The old table is dropped only after the copy and order updates, so the renamed copy
			// takes its name and place.
			sqls.add("DROP TABLE trail_fx_effect");
			
			sqls.add("ALTER TABLE " + "tmp_trail_fx_effect" + " RENAME TO " + "trail_fx_effect");
			
			executeStatements(db, sqls);
		}
			break;

		default:
			break;
		}
	}
	
	public void setFavoriteInfos(List<UpdateFavoriteInfo> favoriteInfos) {
		this.favoriteInfos = favoriteInfos;
	}
}

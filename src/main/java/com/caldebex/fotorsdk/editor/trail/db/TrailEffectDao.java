/*
 * Reads and writes trail effect rows through the app's content resolver at the trail_fx_effect
 * table URI, and fills in the table URI, id column, row parsing and asset removal for its generic
 * base. Favourite state and display order are the main data handled: setFavorite gives a newly
 * favourited effect an fx_order below both its own favourites and those from FxEffectFavorite, and
 * clears it to 0 when unfavourited. insertConfig always starts an effect at order 0 with a fresh
 * creation time.
 */
package com.caldebex.fotorsdk.editor.trail.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.db.entity.FxEffectFavorite;
import com.caldebex.fotorsdk.editor.trail.entity.config.TrailEffectConfig;

import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;

import java.io.File;
import java.util.List;

public class TrailEffectDao extends ConfigDao<TrailEffectConfig> {
	
	/**
	 * Returns the lowest fx_order among favourite rows, or 0 when the query gives no cursor, no
	 * row or fails.
	 */
	public static float getMinFxOrder(Context context) {
		// The alias keeps the aggregate's column name equal to fx_order, so getColumnIndex below
		// finds it.
		String[] columns = new String[]{
				"min(fx_order) as fx_order"
		};
		String selection = "is_favorite = ?";
		String[] selectionArgs = new String[]{
				String.valueOf(1)
		};
		Cursor cursor = context.getContentResolver().query(TrailEffectTable.getTrailEffectUri(context), columns, selection, selectionArgs, null);
		float minOrder = 0f;
		if (cursor != null) {
			try {
				// min() over zero favourites still returns one row whose value is SQL NULL.
				if (cursor.moveToFirst()) {
					minOrder = cursor.getFloat(cursor.getColumnIndex("fx_order"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return minOrder;
	}
	
	/**
	 * The cursor is handed to the base class's parseConfigs, which builds each entry through
	 * addConfig.
	 */
	public List<TrailEffectConfig> getFavoriteConfigs(Context context) {
		Uri uri = TrailEffectTable.getTrailEffectUri(context);
		String selection = "is_favorite = 1";
		Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
		return parseConfigs(cursor);
	}
	
	@Override
	protected Uri getConfigUri(Context context) {
		return TrailEffectTable.getTrailEffectUri(context);
	}

	@Override
	protected String getIdColumn() {
		// Matches the UNIQUE trail_effect_id column in the table schema, not the autoincrement
		// _id.
		return "trail_effect_id";
	}

	/** The effect's algorithm file, unpacked into the shared trail effect folder. */
	@Override
	protected void deleteAssets(Context context, TrailEffectConfig config) {
		// A config with no algorithm file name, or a file already gone, deletes nothing.
		if (config.getAlgorithm_file() != null) {
			File file = new File(FotorCommonDirUtils.getTrailEffectPath(), config.getAlgorithm_file());
			if (file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	protected void addConfig(List<TrailEffectConfig> configs, Cursor cursor) {
		// Builds one config from the cursor's current row only.
		TrailEffectConfig config = new TrailEffectConfig(cursor);
		configs.add(config);
	}
	
	/**
	 * True only when a row has this id and is_favorite = 1; an unknown id or a non-favourite row
	 * both give false.
	 */
	public boolean isFavorite(Context context, int effectId) {
		Uri uri = TrailEffectTable.getTrailEffectUri(context);
		String[] columns = new String[]{
				"trail_effect_id"
		};
		String selection = "trail_effect_id = ? and is_favorite = 1";
		
		String[] selectionArgs = new String[]{
				String.valueOf(effectId)
		};
		
		Cursor cursor = context.getContentResolver().query(uri, columns, selection, selectionArgs, null);
		boolean isFavor = cursor.getCount() > 0;
		cursor.close();
		return isFavor;
	}
	
	/**
	 * Sets only fx_order on the matching row and reports whether any row changed, so an id not in
	 * the table gives false.
	 */
	public boolean updateFxOrder(Context context, int effectId, float order) {
		ContentValues values = new ContentValues();
		values.put("fx_order", order);
		
		String whereClause = "trail_effect_id = ?";
		String[] whereArgs = new String[]{
				String.valueOf(effectId)
		};
		int result = context.getContentResolver()
				.update(TrailEffectTable.getTrailEffectUri(context), 
						values, whereClause, whereArgs);
		return (result > 0);
	}
	
	public boolean setFavorite(Context context, int effectId, boolean isFavorite) {
		TrailEffectConfig updateConfig = new TrailEffectConfig();
		updateConfig.setFavorite(isFavorite);
		updateConfig.setCreationTime(System.currentTimeMillis());
		// Example: with a local favourite minimum of -2000 and another minimum of -500, the new
		// order is min(-2000, -500) - 1000 = -3000, below every existing favourite in both sets.
		float order = (isFavorite ? Math.min(getMinFxOrder(context), FxEffectFavorite.obtainLocalMinOrder(context)) - 1000 : 0f);
		updateConfig.setFxOrder(order);
		ContentValues values = updateConfig.obtainFavoriteContentValues();
		String whereClause = "trail_effect_id = ?";
		String[] whereArgs = new String[]{ String.valueOf(effectId) };
		int result = context.getContentResolver()
				.update(TrailEffectTable.getTrailEffectUri(context), 
						values, whereClause, whereArgs);
		return (result > 0);
	}
	
	public boolean insertConfig(Context context, TrailEffectConfig config) {
		if (config == null) {
			return false;
		}
		// The passed config is changed in place: any caller-set creation time or order is replaced
		// before the insert.
		config.setCreationTime(System.currentTimeMillis());
		config.setFxOrder(0f);
		Uri result = context.getContentResolver()
				.insert(TrailEffectTable.getTrailEffectUri(context), 
						config.obtainAllContentValues());
		return (result != null);
	}
	
	public TrailEffectConfig getConfig(Context context, int effectId) {
		Uri uri = TrailEffectTable.getTrailEffectUri(context);
		String selection = "trail_effect_id = ?";
		String[] selectionArgs = new String[]{ String.valueOf(effectId) };
		Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
		List<TrailEffectConfig> configs = parseConfigs(cursor);
		// trail_effect_id is UNIQUE in the schema, so there is at most one match; no match gives
		// null.
		if (configs != null && configs.size() > 0) {
			return configs.get(0);
		}
		return null;
	}
	
}

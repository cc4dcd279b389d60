/*
 * Keeps the favorite effects table: its schema, content URIs, column projection and version
 * upgrades. An upgrade from version 4 rebuilds the table with an fx_order column and reapplies
 * saved orders from favoriteInfos. It then adds recommended favorites from a raw JSON resource,
 * unpacks bundled zips from assets into the download directory and registers their packs, and
 * finally adds favorites for effects in downloaded packs not already present. New rows get an
 * order above the largest fx_order in this table and in trail favorites, stepping 1000 per item.
 * setFavoriteInfos must supply the saved orders before onUpgrade runs with version 4.
 */
package com.caldebex.fotorsdk.editor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.db.entity.BuildInFxEffect;
import com.caldebex.fotorsdk.editor.db.entity.FxEffectFavorite;
import com.caldebex.fotorsdk.editor.db.entity.UpdateFavoriteInfo;
import com.caldebex.fotorsdk.editor.provider.EditorContentProvider;
import com.caldebex.fotorsdk.editor.trail.db.TrailFxEffectDao;
import com.caldebex.fotorsdk.entity.EffectConfig;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;
import com.caldebex.fotorsdk.utils.FotorZipUtils;
import com.caldebex.base.fomediation.utils.INonProguard;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * Static members build the schema and insert recommended favorites; the instance state is used
 * only by the version 4 branch of onUpgrade.
 */
public class FxEffectFavoriteColumn extends DbColumn {

	public static final String TABLE_NAME = "favorite_fxeffect";
	public static final String DEFAULT_SORT_ORDER = "creation_time desc";

	private static final String TMP_TABLE_NAME = "tmp_favorite_fxeffect";

	public static final String COLUMN_FX_ID = "fx_id";
	public static final String COLUMN_NAME = "fx_name";
	public static final String COLUMN_FX_ORDER = "fx_order";

	/**
	 * Built on the first call and reused, so the authority from the first context is kept for
	 * every later call.
	 */
	private static Uri favoriteUri;
	/**
	 * Built once on first request and shared by all callers.
	 */
	private static Map<String, String> projectionMap;

	/**
	 * Fx ids with their orders, written back into the rebuilt table by the version 4 upgrade; the
	 * upgrade loops over it, so it must not be null then.
	 */
	private List<UpdateFavoriteInfo> favoriteInfos;

	public static Uri getFavoriteUri(Context context) {
		if (favoriteUri == null) {
			favoriteUri = Uri.parse("content://" + EditorContentProvider.getAuthority(context) + "/favorite_fxeffect");
		}
		return favoriteUri;
	}

	/**
	 * Appends "/fxID/" and the id to the favorites URI; id 15 gives
	 * ".../favorite_fxeffect/fxID/15".
	 */
	public static Uri getFxIdUri(Context context, int fxId) {
		return Uri.parse(getFavoriteUri(context) + "/fxID/" + fxId);
	}

	/**
	 * The title goes into both fx_name and name, and the type is fixed at 2, the same value used
	 * for the pack type lookups below; the pack argument is not read.
	 */
	private FxEffectFavorite buildFavorite(EffectInfo info, PurchasedPack pack) {
		FxEffectFavorite favorite = new FxEffectFavorite();
		favorite.setFxID(info.getId());
		favorite.setFxName(info.getTitle());
		favorite.setName(info.getTitle());
		favorite.setType(2);
		favorite.setFxOrder(info.getFxOrder());
		return favorite;
	}

	/**
	 * fx_id is UNIQUE, so a second row with the same id is rejected; the inserts in this class
	 * drop such failures. fx_order defaults to 0 for rows copied without it.
	 */
	private static String buildCreateTableSql(String tabName) {
		Map<String, String> landscapeProperties = new HashMap<String, String>();
		landscapeProperties.put(COLUMN_FX_ID, "INTEGER NOT NULL UNIQUE");
		landscapeProperties.put(COLUMN_NAME, "TEXT NOT NULL");
		landscapeProperties.put(COLUMN_FX_ORDER, "REAL NOT NULL DEFAULT 0");

		return generateCreateTableSql(tabName, landscapeProperties);
	}

	/**
	 * Maps each column name to the name qualified by this table, so a query can refer to it
	 * without ambiguity against other tables.
	 */
	public static Map<String, String> getProjectionMap() {

		if (projectionMap == null) {
			projectionMap = new HashMap<String, String>();

			projectionMap.put("_id", TABLE_NAME + "." + "_id");
			projectionMap.put("type", TABLE_NAME + "." + "type");
			projectionMap.put("category_name", TABLE_NAME + "." + "category_name");
			projectionMap.put("name", TABLE_NAME + "." + "name");
			projectionMap.put("creation_time", TABLE_NAME + "." + "creation_time");

			projectionMap.put(COLUMN_FX_ID, TABLE_NAME + "." + COLUMN_FX_ID);
			projectionMap.put(COLUMN_NAME, TABLE_NAME + "." + COLUMN_NAME);
			projectionMap.put(COLUMN_FX_ORDER, TABLE_NAME + "." + COLUMN_FX_ORDER);
		}
		return projectionMap;
	}

	/**
	 * Example: if the largest order here is 3000 and among trail favorites 5000, the first
	 * recommended item gets 6000 and the second 7000. Creation times start at the current millis
	 * and grow by one per item, so under the creation_time desc sort the last list item comes
	 * first.
	 */
	public static void insertBuiltInFavorites(Context context, SQLiteDatabase db) {
		float order = getMaxFavoriteOrder(db);
		float trailFavoriteOrder = getMaxTrailFavoriteOrder(db);
		// 新增项排在收藏表与Trail收藏中已有排序之后
		order = Math.max(order, trailFavoriteOrder);
		List<FxEffectFavorite> recomFavorites = loadRecommendedFavorites(context);
		long delay = System.currentTimeMillis();
		// The loader returns null when the resource cannot be read or has no list, and then
		// nothing is inserted.
		if (recomFavorites != null) {
			for (int i = 0; i < recomFavorites.size(); i++) {
				order += 1000;
				FxEffectFavorite favorite = recomFavorites.get(i);
				favorite.setCreationTime(delay);
				delay++;
				favorite.setFxOrder(order);
				ContentValues values = favorite.toContentValues();
				// SQLiteDatabase.insert reports a failed row, such as a repeated fx_id, by
				// returning -1; that result is ignored and the loop goes on.
				try {
					db.insert(TABLE_NAME, null, values);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 拷贝assets文件夹中的压缩包到下载目录并解压
	 * 
	 * @param context 上下文
	 * @param tid assets中的文件夹名
	 */
	private void copyAssetFolder(Context context, String tid) {
		// Copies every file in the assets folder into the download directory, unzips it and
		// deletes the zip. After each successful unzip it rescans for packs not yet registered
		// under type 2. Any exception stops the remaining files.
		try {
			String[] fileNames = context.getAssets().list(tid);

			String purchasePath = FotorCommonDirUtils.getDownloadEffectPath();
			// Needed because file names are joined to this path by plain string concatenation.
			if (!purchasePath.endsWith(File.separator)) {
				purchasePath = purchasePath + File.separator;
			}

			File file = new File(purchasePath);
			if (!file.exists()) {
				file.mkdirs();
			}

			for (String fileName : fileNames) {
				// 拷贝zip包
				InputStream is = context.getAssets().open(tid + File.separator + fileName);
				String path = purchasePath + fileName;
				FileOutputStream fos = new FileOutputStream(path);
				byte[] buffer = new byte[5120];
				int length = -1;
				while ((length = is.read(buffer)) != -1) {
					fos.write(buffer, 0, length);
				}
				fos.flush();
				fos.close();
				is.close();

				// 解压并删除
				if (unzipAndDelete(path, purchasePath)) {
					// The registered list is fetched again after each zip, so directories found on
					// an earlier pass are compared against the current registrations.
					List<PurchasedPack> purchasedPacks = scanLocalPacks(PurchasedPack.getPurchasePackIdByType(context, String.valueOf(2)));
					if (purchasedPacks != null && purchasedPacks.size() > 0) {
						PurchasedPack.bulkInsert(context, purchasedPacks);// 将读取到的packs信息插入数据库
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Errors from execSQL are printed and swallowed, so the caller is not told whether the table
	 * was created.
	 */
	public static void createTable(SQLiteDatabase db) {
		String createTableSql = buildCreateTableSql(TABLE_NAME);
		try {
			db.execSQL(createTableSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when UnzipStream returns 0. The zip at src is deleted in the finally block
	 * whether the unzip succeeded or not.
	 */
	private boolean unzipAndDelete(String src, String dst) {

		boolean needImport = false;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(src);
			int ret = FotorZipUtils.UnzipStream(dst, new ZipInputStream(fis));
			if (ret == 0) {
				needImport = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			File file = new File(src);
			if (file.exists()) {
				file.delete();
			}
		}

		return needImport;
	}

	/**
	 * Expects a JSON object whose recommFxList array holds the favorites. Any read or parse error
	 * leaves object null, and the method returns null.
	 */
	private static ArrayList<FxEffectFavorite> loadRecommendedFavorites(Context context) {
		InputStreamReader reader = null;
		RecommListJsonObject object = null;
		try {
			InputStream is = context.getResources().openRawResource(R.raw.fotor_recommended_fx_config);
			reader = new InputStreamReader(is);
			object = new Gson().fromJson(reader, RecommListJsonObject.class);

			FotorIOUtils.closeSilently(reader);
			FotorIOUtils.closeSilently(is);
		} catch (Exception e) {
		}

		if (object == null || object.recommFxList == null) {
			return null;
		}

		return object.recommFxList;
	}

	/**
	 * For each registered type 2 pack that has a directory named by its tid, reads config.json and
	 * builds an EffectInfo per class, with the id taken from parseAlgoInfo. Only ids missing from
	 * both this table and trail favorites are returned.
	 */
	private List<FxEffectFavorite> loadDownloadedFavorites(Context context, SQLiteDatabase db) {
		List<FxEffectFavorite> favorites = new ArrayList<FxEffectFavorite>();
		float order = getMaxFavoriteOrder(db);
		float trailFavoriteOrder = getMaxTrailFavoriteOrder(db);

		order = Math.max(order, trailFavoriteOrder);

		// 已存在的FxId不重复添加
		SparseArray<UpdateFavoriteInfo> favoriteInfoMap = getFavoriteInfoMap(db);

		String purchasePath = FotorCommonDirUtils.getDownloadEffectPath();
		if (!purchasePath.endsWith(File.separator)) {
			purchasePath = purchasePath + File.separator;
		}

		File file = new File(purchasePath);
		if (!file.exists()) {
			return favorites;
		}

		List<PurchasedPack> cacheItemList = PurchasedPack.getPurchasePackIdByType(context, String.valueOf(2));
		if (cacheItemList == null || cacheItemList.size() <= 0) {
			return favorites;
		}

		for (PurchasedPack pack : cacheItemList) {
			File packDir = new File(purchasePath, String.valueOf(pack.getTid()));
			if (!packDir.exists()) {
				continue;
			}

			FileInputStream is = null;
			InputStreamReader reader = null;

			try {
				File files = new File(packDir, "config.json");
				is = new FileInputStream(files);
				reader = new InputStreamReader(is);
				EffectConfig config = new GsonBuilder().create().fromJson(reader, EffectConfig.class);

				if (config == null || config.classes == null || config.classes.size() == 0) {
					// The finally block below still runs on this continue, so the streams are
					// closed.
					continue;
				}

				for (EffectConfig.EffectItem item : config.classes) {
					// Order advances even for items skipped as existing: starting at 7000 with
					// three items where the second exists, the new ones get 8000 and 10000.
					order += 1000;

					EffectInfo tmp = new EffectInfo();
					tmp.setTitle(item.title);
					tmp.setDefaultBlend(item.defaultBlend);
					tmp.parseAlgoInfo(item.algorithm_file);
					tmp.setFxOrder(order);

					UpdateFavoriteInfo favoriteInfo = favoriteInfoMap.get(tmp.getId());
					if (null == favoriteInfo) {// 没有数据则新增
						FxEffectFavorite favorite = buildFavorite(tmp, pack);
						favorites.add(favorite);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return favorites;
	}

	/**
	 * Finds subdirectories of the download directory whose names match no registered pack tid, and
	 * turns each one's config.json into a new PurchasedPack. Purchase times start at the last
	 * registered pack's date and drop by one per pack found: a last date of 500 gives 500, then
	 * 499. With no registered packs they start at 0.
	 */
	private List<PurchasedPack> scanLocalPacks(List<PurchasedPack> storePurchasedPacks) {

		List<PurchasedPack> purchasedPacks = new ArrayList<PurchasedPack>();

		Map<String, String> storeLocalPacks = new HashMap<String, String>();
		long purchaseTIme = 0;
		if (storePurchasedPacks != null && storePurchasedPacks.size() > 0) {
			purchaseTIme = storePurchasedPacks.get(storePurchasedPacks.size() - 1).getPurchaseDate();
			for (PurchasedPack purchasedPack : storePurchasedPacks) {
				// Only the keys are read; they are pack tids, matched against directory names
				// below.
				storeLocalPacks.put(purchasedPack.getTid(), purchasedPack.getId());
			}
		}

		File sdFile = new File(FotorCommonDirUtils.getDownloadEffectPath());
		if (sdFile.exists()) {
			String[] packNames = sdFile.list();
			// File.list returns null when the path is not a directory or cannot be read.
			if (packNames == null) {
				return purchasedPacks;
			}
			for (String packName : packNames) {

				if (storeLocalPacks.containsKey(packName)) {
					continue;
				}

				File packDir = new File(sdFile, packName);
				String[] fileList = packDir.list();
				if (fileList == null) {
					continue;
				}

				for (String fileName : fileList) {
					if (fileName.equals("config.json")) {
						File files = new File(packDir, fileName);
						try (FileReader fileReader = new FileReader(files)) {
							BuildInFxEffect fx = new GsonBuilder().create().fromJson(fileReader, BuildInFxEffect.class);
							// A directory whose config.json fails to parse is skipped; the
							// exception is printed and the time counter is not decremented.
							PurchasedPack pack = fx.genPurchasedPack(purchaseTIme);
							purchasedPacks.add(pack);
							purchaseTIme--;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return purchasedPacks;
	}

	/**
	 * Each row is inserted on its own; a rejected row, such as a repeated fx_id, does not stop the
	 * rest.
	 */
	private void insertFavorites(SQLiteDatabase db, List<FxEffectFavorite> favorites) {
		if (favorites == null || favorites.size() == 0) {
			return;
		}

		for (FxEffectFavorite favorite : favorites) {
			ContentValues values = favorite.toContentValues();
			try {
				db.insert(TABLE_NAME, null, values);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * On an empty table max() still returns one row whose value is NULL, which Cursor.getFloat
	 * reads as 0, so the result is 0 in that case too.
	 */
	private static float getMaxFavoriteOrder(SQLiteDatabase db) {
		float ret = 0.0f;

		String[] projection = { "max(" + COLUMN_FX_ORDER + ") as " + COLUMN_FX_ORDER };
		Cursor cursor = db.query(TABLE_NAME, projection, null, null, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					ret = cursor.getFloat(cursor.getColumnIndex(COLUMN_FX_ORDER));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * Takes the largest fx_order among rows in trail_fx_effect whose is_favorite is 1, and returns
	 * 0 when there are none.
	 */
	private static float getMaxTrailFavoriteOrder(SQLiteDatabase db) {
		float ret = 0.0f;

		String[] projection = { "max(fx_order) as fx_order" };
		String selection = "is_favorite = ?";
		String[] selectionArgs = new String[] { String.valueOf(1) };
		Cursor cursor = db.query("trail_fx_effect", projection, selection, selectionArgs, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					ret = cursor.getFloat(cursor.getColumnIndex("fx_order"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return ret;
	}

	/***
	 * 获取存在过的fxId列表
	 */
	private SparseArray<UpdateFavoriteInfo> getFavoriteInfoMap(SQLiteDatabase db) {
		SparseArray<UpdateFavoriteInfo> favoriteInfoMap = new SparseArray<>();
		// 添加Trail数据
		TrailFxEffectDao trailFxEffectDao = new TrailFxEffectDao();
		List<UpdateFavoriteInfo> trailfavoriteList = trailFxEffectDao.queryTrailFavoriteInfos(db);

		for (UpdateFavoriteInfo favoriteInfo : trailfavoriteList) {
			favoriteInfoMap.put(favoriteInfo.getFxId(), favoriteInfo);
		}
		// 添加Favorite数据
		List<UpdateFavoriteInfo> favoriteInfos = queryFavoriteInfos(db);

		for (UpdateFavoriteInfo info : favoriteInfos) {
			favoriteInfoMap.put(info.getFxId(), info);
		}

		return favoriteInfoMap;
	}

	/**
	 * Only versions 2 and 4 change anything, and each branch runs alone with no fall-through. Both
	 * rebuild through a temporary table, because the new schema adds a UNIQUE fx_id. INSERT OR
	 * IGNORE skips rows that would break that constraint instead of failing the whole copy.
	 */
	@Override
	protected void onUpgrade(Context context, SQLiteDatabase db, int oldVer) {
		List<String> sql = new ArrayList<String>();
		String insertSql;
		switch (oldVer) {
			case 2:
				sql.add(buildCreateTableSql(TMP_TABLE_NAME));
				// SELECT * copies by column position, so the old and new tables must list their
				// columns in the same order.
				insertSql = "INSERT OR IGNORE INTO " + TMP_TABLE_NAME + " SELECT * FROM " + TABLE_NAME;
				sql.add(insertSql);
				sql.add("DROP TABLE " + TABLE_NAME);
				sql.add("ALTER TABLE " + TMP_TABLE_NAME + " RENAME TO " + TABLE_NAME);

				insertFavoritesSql(db, sql);
				break;
			case 4:
				sql.add(buildCreateTableSql(TMP_TABLE_NAME));
				// fx_order is left out of the copy, so every row starts at the default 0 until the
				// UPDATE statements below set the saved orders.
				insertSql = "INSERT OR IGNORE INTO " + TMP_TABLE_NAME + " ( " + "_id" + "," + "name" + ", " + "type" + ", " + "creation_time" + ", " + "category_name" + ", " + COLUMN_FX_ID + ", " + COLUMN_NAME + ") SELECT " + "_id" + ", " + "name" + ", " + "type" + ", " + "creation_time" + ", " + "category_name" + ", " + COLUMN_FX_ID + ", " + COLUMN_NAME + " FROM " + TABLE_NAME;
				sql.add(insertSql);

				for (UpdateFavoriteInfo info : favoriteInfos) {
					sql.add("UPDATE " + TMP_TABLE_NAME + " SET " + COLUMN_FX_ORDER + " = " + info.getOrder() + " WHERE " + COLUMN_FX_ID + " = " + info.getFxId());
				}

				sql.add("DROP TABLE " + TABLE_NAME);
				sql.add("ALTER TABLE " + TMP_TABLE_NAME + " RENAME TO " + TABLE_NAME);

				insertFavoritesSql(db, sql);

				// The steps below read the largest fx_order from favorite_fxeffect and insert into
				// it, so they come after the rebuild batch.
				insertBuiltInFavorites(context, db);

				// Runs before loadDownloadedFavorites so that packs unpacked and registered here
				// are included among the downloaded favorites.
				copyAssetFolder(context, "old_fx_config");

				List<FxEffectFavorite> downloadedFavorites = loadDownloadedFavorites(context, db);

				insertFavorites(db, downloadedFavorites);
				break;
			default:
				break;
		}
	}

	public void setFavoriteInfos(List<UpdateFavoriteInfo> infos) {
		this.favoriteInfos = infos;
	}

	/**
	 * Returns fx ids and creation times, newest first, tagged as coming from favorites; fx_order
	 * is not read. Any error empties the list, so callers get either every row or none.
	 */
	public List<UpdateFavoriteInfo> queryFavoriteInfos(SQLiteDatabase db) {
		List<UpdateFavoriteInfo> ret = new ArrayList<UpdateFavoriteInfo>();
		Cursor cursor = null;
		String[] projection = {COLUMN_FX_ID, "creation_time"};
		try {
			cursor = db.query(TABLE_NAME, projection, null, null, null, null, DEFAULT_SORT_ORDER);
			if (cursor.moveToFirst()) {
				do {
					UpdateFavoriteInfo info = new UpdateFavoriteInfo();
					info.setFxId(cursor.getInt(cursor.getColumnIndex(COLUMN_FX_ID)));
					info.setCreateTime(cursor.getLong(cursor.getColumnIndex("creation_time")));
					info.setEffectSource(EffectInfo.EffectSource.FROM_FAVORITE);
					ret.add(info);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			ret.clear();
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return ret;
	}

	/**
	 * Gson fills recommFxList by its field name, so the name must match the key in the raw JSON.
	 */
	private static class RecommListJsonObject implements INonProguard {
		@SuppressWarnings("unused")
		ArrayList<FxEffectFavorite> recommFxList;
	}
}

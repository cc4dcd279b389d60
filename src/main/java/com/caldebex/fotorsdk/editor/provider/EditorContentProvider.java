/*
 * Exposes the editor's SQLite tables through content URIs, mapping each URI to a table by an
 * integer code from a UriMatcher built in onCreate. The authority comes from the manifest entry
 * for this class, or from the package name when no entry is found. It is cached in a static field
 * that getAuthority also serves to other code. insert, delete, update and bulkInsert resolve the
 * code, write through dbHelper's database and then call notifyChange, while query ties the request
 * URI to its cursor. onCreate must run first, since every other method uses the matcher and
 * dbHelper it sets up.
 */
package com.caldebex.fotorsdk.editor.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.media.session.gGCw.uHiSPLZpjGp;

import com.caldebex.fotorsdk.FotorSDKInitiator;
import com.caldebex.fotorsdk.editor.art.backgroundremove.BackgroundRemoverDbHelper;
import com.caldebex.fotorsdk.editor.art.changesky.SkyChangeDbTable;
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureCustomResTable;
import com.caldebex.fotorsdk.editor.db.EditorDatabaseHelper;
import com.caldebex.fotorsdk.editor.db.EffectPackInfoColumn;
import com.caldebex.fotorsdk.editor.db.FavoriteFxEffectTable;
import com.caldebex.fotorsdk.editor.trail.db.TrailEffectTable;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.PackageManagerUtils;

/**
 * 用于存放favorite_fxeffect,trail_fx_effect等列表到数据库中
 * 
 */
public class EditorContentProvider extends ContentProvider {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(
            EditorContentProvider.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private EditorDatabaseHelper dbHelper;
    private UriMatcher uriMatcher;

    /**
     * Static so getAuthority can answer without a provider instance; initUriMatcher overwrites
     * whatever getAuthority cached, and both take the value from loadAuthority.
     */
    private static String       authority;

    /**
     * Writes all rows in one transaction, so either every row commits or, after a SQLiteException,
     * none do. Only code 1, the favorite_fxeffect list, writes anything, and a row that collides
     * on a unique key replaces the old one.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int matchValue = uriMatcher.match(uri);
        boolean success = false;
        try {
            db.beginTransaction();
            if (matchValue == 1) {
                for (int i = 0; i < values.length; i++) {
                    db.insertWithOnConflict("favorite_fxeffect",
                            null, values[i], SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            // Reached only if no insert threw; endTransaction in the finally block commits when
            // this flag is set and rolls back otherwise.
            db.setTransactionSuccessful();
            success = true;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        // The favorite URI is notified for code 1 whether the batch committed or was rolled back.
        if (matchValue == 1) {
            Uri cacheUri = FavoriteFxEffectTable.getFavoriteUri(getContext());
            getContext().getContentResolver().notifyChange(cacheUri, null);
        }
        // Returns values.length, whatever the match or the number of rows written, or 0 when the
        // batch was rolled back.
        return success ? values.length : 0;
    }

    /**
     * Deletes by URI code and returns the number of rows removed. Codes 1 and 2, and URIs that
     * match nothing, remove nothing and return 0. A SQLiteException is logged and also gives 0.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selecionArgs) {
        int count = 0;
        logger.debug("delete uri:" + uri);
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String tableName = "";
            switch (uriMatcher.match(uri)) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    tableName = "favorite_fxeffect";
                    // The id comes from the path, which the # pattern limits to digits, and is
                    // ANDed with the caller's selection: .../favorite_fxeffect/fxID/42 with
                    // "name=?" deletes where (fx_id=42) AND (name=?).
                    count = db.delete(tableName, combineSelection("fx_id"
                                    +"="+uri.getLastPathSegment(),
                            selection), selecionArgs);
                    break;
                case 4:
                    count = db.delete("trail_fx_effect", selection, selecionArgs);
                    break;
                case 5:
                    count = db.delete("effect_pack_info", selection, selecionArgs);
                    break;
                case 6:
                    count = db.delete("double_exposure_custom_res", selection, selecionArgs);
                    break;
                case 7:
                    count = db.delete("background_remover_custom_res", selection, selecionArgs);
                    break;
                case 8:
                    count = db.delete("change_sky_custom_res", selection, selecionArgs);
                    break;
                default:
                    break;
            }
            if (count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (SQLiteException e) {
            logger.error("delete error:" + e.getMessage());
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts one row and returns the table URI with the new row id appended, such as
     * .../trail_fx_effect/7. Codes 2 and 3, unmatched URIs, a failed insert (-1) and a
     * SQLiteException all return null.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowID = 0;
        logger.debug("insert uri:" + uri);
        Uri _uri = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            int type = uriMatcher.match(uri);
            switch (type) {
                case 1:
                    // favorite_fxeffect and effect_pack_info replace a conflicting row; the other
                    // tables use plain insert, which returns -1 when a constraint fails.
                    rowID = db.insertWithOnConflict("favorite_fxeffect", null,
                            values, SQLiteDatabase.CONFLICT_REPLACE);
                    _uri = FavoriteFxEffectTable.getFavoriteUri(getContext());
                    break;
                case 2:
                    break;
                case 4:
                    rowID = db.insert("trail_fx_effect", null, values);
                    _uri = TrailEffectTable.getTrailEffectUri(getContext());
                    break;
                case 3:
                    break;
                case 5:
                    rowID = db.insertWithOnConflict("effect_pack_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    _uri = EffectPackInfoColumn.getEffectPackInfoUri(getContext());
                    break;
                case 6:
                    rowID = db.insert("double_exposure_custom_res", "", values);
                    _uri = DoubleExposureCustomResTable.getContentUri(getContext());
                    break;
                case 7:
                    rowID = db.insert("background_remover_custom_res", "", values);
                    _uri = BackgroundRemoverDbHelper.getContentUri(getContext());
                    break;
                case 8:
                    rowID = db.insert("change_sky_custom_res", "", values);
                    _uri = SkyChangeDbTable.getContentUri(getContext());
                    break;
                default:
                    break;

            }
            // _uri is set here, because only the branches that assign it can produce a positive
            // rowID.
            if (rowID > 0) {
                Uri newUri = ContentUris.withAppendedId(_uri, rowID);
                getContext().getContentResolver().notifyChange(newUri, null);
                return newUri;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the matcher first, and that step throws IllegalStateException when no authority is
     * found, so the SDK init calls after it do not run in that case. Returns true only when a
     * readable database is obtained.
     */
    @Override
    public boolean onCreate() {
        initUriMatcher(getContext());
        SubscribeVisibilityManager.getInstance().init2(getContext());
        FotorSDKInitiator.init(getContext());
        FotorCommonDirUtils.init(getContext());
        dbHelper = new EditorDatabaseHelper(getContext());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db != null) {
            return true;
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        logger.debug("query uri:" + uri + ",selelction:" + selection);
        String tableName = "";
        int type = uriMatcher.match(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (type) {
            case 1:
                tableName = "favorite_fxeffect";
                // With a projection map set, codes 1 to 3 can request only the columns that
                // FavoriteFxEffectTable maps; the other tables accept any projection.
                queryBuilder.setProjectionMap(FavoriteFxEffectTable.getProjectionMap());
                break;
            case 2:
                tableName = "favorite_fxeffect";
                queryBuilder.setProjectionMap(FavoriteFxEffectTable.getProjectionMap());
                // appendWhere is ANDed with the caller's selection, so .../favorite_fxeffect/42
                // returns the row with _id 42 only if it also passes that selection.
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case 4:
                tableName = "trail_fx_effect";
                break;
            case 3:
                tableName = "favorite_fxeffect";
                queryBuilder.setProjectionMap(FavoriteFxEffectTable.getProjectionMap());
                // Code 3 filters on fx_id rather than _id, using the digits after fxID/.
                queryBuilder.appendWhere("fx_id"
                        + "=" + uri.getLastPathSegment());
                break;
            case 5:
                tableName = "effect_pack_info";
                break;
            case 6:
                tableName = "double_exposure_custom_res";
                break;
            case 7:
                tableName = "background_remover_custom_res";
                break;
            case 8:
                tableName = "change_sky_custom_res";
                break;
            default:
                throw new IllegalStateException("This uri is invalid:"+uri);
        }
        queryBuilder.setTables(tableName);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null,
                    sortOrder);
            // Binding the request URI lets a notifyChange on that URI from the write methods reach
            // observers of this cursor.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        } catch (Exception e) {
            logger.error("open database error:" + e.getMessage());
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        try {
            String tableName = "";
            int value = uriMatcher.match(uri);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            switch (value) {
                case 1:
                    tableName = "favorite_fxeffect";
                    count = db.update(tableName, values, selection, selectionArgs);
                    break;
                case 2:
                    break;
                case 4:
                    tableName = "trail_fx_effect";
                    count = db.update(tableName, values, selection, selectionArgs);
                    break;
                case 3:
                    break;
                case 5:
                    count = db.update("effect_pack_info", values,
                            selection, selectionArgs);
                    break;
            }
            if (count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (SQLiteException e) {
            logger.error("update error:" + e.getMessage());
        }
        return count;
    }

    /**
     * Joins two WHERE fragments with AND and wraps each in parentheses so that an OR inside one
     * cannot bind across the other. An empty or null side is dropped: ("fx_id=5", null) gives
     * "fx_id=5", and ("a=1", "b=2") gives "(a=1) AND (b=2)".
     */
    public static String combineSelection(String selection1, String selection2) {
        if (TextUtils.isEmpty(selection1)) {
            return selection2;
        } else if (TextUtils.isEmpty(selection2)) {
            return selection1;
        }
        return "(" + selection1 + ") AND (" + selection2 + ")";
    }

    /**
     * Loads the authority on first use and caches it, so other classes can build URIs even if this
     * provider has not been created yet.
     */
    public static String getAuthority(Context context) {
        if (authority == null) {
            authority = loadAuthority(context);
        }
        return authority;
    }

    /**
     * Registers the eight paths under the loaded authority. favorite_fxeffect/42 gives code 2,
     * because # matches digits only, while favorite_fxeffect/fxID/42 gives 3 and unregistered
     * paths give NO_MATCH.
     */
    private void initUriMatcher(Context context) {
        authority = loadAuthority(context);
        // loadAuthority falls back to a non-null string, so this branch runs only when the
        // matching manifest entry has no authority.
        if (authority == null) {
            logger.error("The ContentProvider AUTHORITY is null! Checkout your AndroidManifest.xml");
            throw new IllegalStateException(uHiSPLZpjGp.wJmQuI);
        }

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "favorite_fxeffect",
                1);
        uriMatcher.addURI(authority, "favorite_fxeffect" + "/#",
                2);
        uriMatcher.addURI(authority, "favorite_fxeffect" + "/"
                + "fxID" + "/#",
                3);
        uriMatcher.addURI(authority, "trail_fx_effect",
                4);
        uriMatcher.addURI(authority, "effect_pack_info", 5);
        uriMatcher.addURI(authority, "double_exposure_custom_res", 6);
        uriMatcher.addURI(authority, "background_remover_custom_res", 7);
        uriMatcher.addURI(authority, "change_sky_custom_res", 8);
    }

    /**
     * Scans the providers declared in this package for one whose class name equals this class's
     * full name and returns its authority. With no package info or no match, it returns the
     * package name plus ".EditorContentProvider", for example
     * com.example.app.EditorContentProvider.
     */
    private static String loadAuthority(Context context) {
        logger.info("####loadAuthority####");
        String providerName = EditorContentProvider.class.getName();
        PackageInfo packageinfo = PackageManagerUtils.getPackageInfo(context, PackageManager.GET_PROVIDERS);
        if (packageinfo != null && packageinfo.providers != null) {
            for (ProviderInfo provider : packageinfo.providers) {
                if (providerName.equals(provider.name)) {
                    return provider.authority;
                }
            }
        }
        return context.getPackageName() + "." + EditorContentProvider.class.getSimpleName();
    }
}

/*
 * Opens the editor SQLite database at schema version 10 and connects the table classes to
 * SQLiteOpenHelper's create and upgrade callbacks. A new database gets all tables plus the initial
 * pack rows. An upgrade first makes sure all tables exist. When version 4 lies in the range, it
 * then merges favorite and trail entries into one ordering and hands the resulting lists to the
 * table objects. After that it runs each table's per-version upgrade steps and finally seeds pack
 * rows according to the old version.
 */
package com.caldebex.fotorsdk.editor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldebex.fotorsdk.editor.art.backgroundremove.BackgroundRemoverDbHelper;
import com.caldebex.fotorsdk.editor.art.changesky.SkyChangeDbTable;
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureCustomResTable;
import com.caldebex.fotorsdk.editor.db.entity.UpdateFavoriteInfo;
import com.caldebex.fotorsdk.editor.trail.db.TrailEffectTable;
import com.caldebex.fotorsdk.entity.EffectInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 编辑的数据库，即插入最新的收藏，
 * 重新调整排序，
 * 将转结果放入专题表
 */
public class EditorDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Kept for onUpgrade, which passes it to each table's runUpgradeSteps and to insertPackRows.
     */
    private Context context;

    public EditorDatabaseHelper(Context context) {
        super(context, "com.caldebex.fotorsdk.editor.sqlite", null, 10);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        FavoriteFxEffectTable.createTable(sqLiteDatabase);
        TrailEffectTable.createTable(sqLiteDatabase);
        EffectPackInfoColumn.createTable(sqLiteDatabase);
        // Version 0 makes insertPackRows mark every seeded pack as shown.
        EffectPackInfoColumn.insertPackRows(context, sqLiteDatabase, 0);
        EffectUiColumn.createTable3(sqLiteDatabase);
        DoubleExposureCustomResTable.createTable(sqLiteDatabase);
        BackgroundRemoverDbHelper.createTable(sqLiteDatabase);
        SkyChangeDbTable.createTable(sqLiteDatabase);
    }

    /**
     * 1. 进行数据库收藏表，和尝试表，
     * 2. 重新调整收藏表的收藏顺序。
     * @param sqLiteDatabase
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // The favorite and pack tables are created with IF NOT EXISTS, so an existing table is
        // left alone and a missing one is added before any upgrade step reads it.
        FavoriteFxEffectTable.createTable(sqLiteDatabase);
        TrailEffectTable.createTable(sqLiteDatabase);
        EffectPackInfoColumn.createTable(sqLiteDatabase);

        EffectUiColumn.createTable3(sqLiteDatabase);
        DoubleExposureCustomResTable.createTable(sqLiteDatabase);
        BackgroundRemoverDbHelper.createTable(sqLiteDatabase);
        SkyChangeDbTable.createTable(sqLiteDatabase);

        // 准备待插入数据
        // 准备数据库操作，
        List<UpdateFavoriteInfo> favors = new ArrayList<>();
        FavoriteFxEffectTable favoriteTable = new FavoriteFxEffectTable();
        // The list is handed over by reference, so entries added below in case 4 are visible to
        // the table's version-4 step; filling must therefore finish before runUpgradeSteps.
        favoriteTable.setPendingFavorites(favors);

        List<UpdateFavoriteInfo> trails = new ArrayList<>();
        TrailEffectTable trailDbTable = new TrailEffectTable();
        trailDbTable.setFavoriteInfos(trails);

        BaseDbTable packTable = new EffectPackInfoColumn();
        BaseDbTable uiTable = new EffectUiColumn();

        // Unlike runUpgradeSteps, this loop includes oldVersion itself, so the merge runs whenever
        // 4 lies between oldVersion and newVersion inclusive.
        for (int i = oldVersion; i <= newVersion; ++i) {
            switch (i) {
                case 4:
                    List<UpdateFavoriteInfo> favor12 = new ArrayList<>();
                    // step 1 获取尝试表表和收藏表调用，
                    List<UpdateFavoriteInfo> infos1 = favoriteTable.queryFavorites(sqLiteDatabase);
                    List<UpdateFavoriteInfo> trail12 = trailDbTable.queryFavorites(sqLiteDatabase);
                    favor12.addAll(infos1);
                    favor12.addAll(trail12);
                    // 按照创建时间的先后逆序
                    Collections.sort(favor12, new CreateTimeComparator());
                    // Orders advance by 1000 across the merged list, so favorites and trails share
                    // one sequence: three entries get 0, 1000 and 2000, whichever table each came
                    // from.
                    float order = 0;
                    // 调整收藏顺序
                    for (int j = 0; j < favor12.size(); ++j) {
                        UpdateFavoriteInfo info = favor12.get(j);
                        info.setOrder(order);
                        order += 1000.0F;
                        // 添加到各自队列
                        if (info.getEffectSource() == EffectInfo.EffectSource.FROM_TRAIL) {
                            trails.add(info);
                        } else {
                            favors.add(info);
                        }
                    }
                    break;
            }
        }

        trailDbTable.runUpgradeSteps(context, sqLiteDatabase, oldVersion, newVersion);
        favoriteTable.runUpgradeSteps(context, sqLiteDatabase, oldVersion, newVersion);
        packTable.runUpgradeSteps(context, sqLiteDatabase, oldVersion, newVersion);
        uiTable.runUpgradeSteps(context, sqLiteDatabase, oldVersion, newVersion);

        // An old version of 4 seeds packs hidden (argument 1), an old version below 4 seeds them
        // shown (argument 2), and anything above 4 seeds nothing.
        if (oldVersion == 4) {
            EffectPackInfoColumn.insertPackRows(context, sqLiteDatabase, 1);
        } else if (oldVersion < 4) {
            EffectPackInfoColumn.insertPackRows(context, sqLiteDatabase, 2);
        }
    }

    private static class CreateTimeComparator implements Comparator<UpdateFavoriteInfo> {

        @Override
        public int compare(UpdateFavoriteInfo lhs, UpdateFavoriteInfo rhs) {
            // Sorts newest first: an lhs time of 200 and an rhs of 100 give 100, returned as -1,
            // so lhs comes first; returning only the sign avoids truncating the long difference to
            // int.
            long result = lhs.getCreateTime() - rhs.getCreateTime();
            return (result > 0) ? -1 : (result < 0) ? 1 : 0;
        }
    }
}

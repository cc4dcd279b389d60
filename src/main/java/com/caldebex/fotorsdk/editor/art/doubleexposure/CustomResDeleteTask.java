/*
 * Works off the main thread over the entries it is given. It skips nulls and entries that are not
 * custom, and removes each custom entry's row first and then its three files. It returns nothing,
 * so callers get no report of what was removed.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.os.AsyncTask;

import com.blankj.utilcode.util.Utils;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;

import java.io.File;

/**
 * Removes custom backgrounds the user deleted: their record (by dbId, through the dao) and their
 * original, preview and icon files.
 */
public class CustomResDeleteTask extends AsyncTask<DoubleExposurePackInfo.DoubleExposureInfo, Void, Void> {
    private final DoubleExposureCustomResDao dao;

    public CustomResDeleteTask(DoubleExposureCustomResDao dao) {
        this.dao = dao;
    }

    @Override
    protected Void doInBackground(DoubleExposurePackInfo.DoubleExposureInfo... infos) {
        if (infos == null) {
            return null;
        }
        for (DoubleExposurePackInfo.DoubleExposureInfo info : infos) {
            if (info == null || !info.isCustom) {
                continue;
            }
            // The row goes by dbId; a file that is missing or can't be deleted is passed over
            // without any report.
            dao.deleteCustomRes(Utils.getApp(), info.dbId);
            deleteFile(info.originalPath);
            deleteFile(info.previewPath);
            deleteFile(info.iconPath);
        }
        return null;
    }

    private static void deleteFile(String path) {
        // A null path is skipped, so an entry with unset paths still loses its row.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}

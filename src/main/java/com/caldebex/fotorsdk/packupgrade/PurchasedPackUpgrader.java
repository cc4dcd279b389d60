/*
 * Migrates locally stored packs after an app version change. It uses PackTidMap to turn legacy
 * pack ids into tids and PackUpgradeManager to decide which packs are upgraded or removed.
 * checkDownloadedPack handles one downloaded pack folder and its database record: it deletes or
 * renames the folder, updates the record, and remembers upgraded entries. checkPurchasedPacks then
 * updates or deletes purchase records. It reads those remembered entries, so it only sees upgrades
 * from checkDownloadedPack calls made earlier on the same instance.
 */
package com.caldebex.fotorsdk.packupgrade;

import android.content.Context;

import com.caldebex.fotorsdk.plugins.FeatureDownloadedPack;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchasedPackUpgrader {
    private final PackUpgradeManager upgradeManager;
    private final PackTidMap tidMap;
    /**
     * Upgrade entries for packs whose folders checkDownloadedPack deleted, keyed by tid.
     * checkPurchasedPacks reads them to give records the new resource path.
     */
    private final HashMap<Long, PackUpgradeManager.PackUpgradeEntry> upgradedEntries;

    public PurchasedPackUpgrader(Context context, int fromVersion, int toVersion) {
        upgradeManager = new PackUpgradeManager(context, fromVersion, toVersion);
        tidMap = new PackTidMap(context);
        upgradedEntries = new HashMap<>();
    }

    /**
     * Renames the folder to its tid in the same parent, so ".../abc" becomes ".../1234" for tid
     * 1234. Returns null if the rename fails or throws.
     */
    private File renameFolderToTid(File packFolder, long tid) {
        File newFolder = null;
        try {
            File parent = packFolder.getParentFile();
            File newPackFolder = new File(parent, String.valueOf(tid));
            if (packFolder.renameTo(newPackFolder)) {
                newFolder = newPackFolder;
            }
        } catch (Exception ignore) {
        }
        return newFolder;
    }

    public void checkPurchasedPacks(Context context) {
        List<PurchasedPack> purchasedPacks = PurchasedPack.getAllPurchasePack(context);
        List<PurchasedPack> updatedList = new ArrayList<>();
        if (purchasedPacks != null) {
            for (PurchasedPack pack : purchasedPacks) {
                boolean isModified = false;

                long tid = pack.getPackID();
                // A record with no tid is resolved by its legacy id. If no mapping exists, the
                // record is deleted and the loop moves on.
                if (tid <= 0) {
                    String legacyPackId = pack.getLegacyPackID();
                    tid = tidMap.getTid(legacyPackId);
                    if (tid <= 0) {
                        PurchasedPack.delete(context, pack);
                        continue;
                    } else {
                        pack.setTid(tid);
                        isModified = true;
                    }
                }

                // Only packs whose folder an earlier checkDownloadedPack call replaced get the new
                // resource path.
                PackUpgradeManager.PackUpgradeEntry entry = upgradedEntries.get(tid);
                if (entry != null) {
                    pack.setResourceUrl(entry.getResourceUrl());
                    isModified = true;
                }
                // Removal takes precedence: a record on the remove list is deleted even if it was
                // just changed, and it is not added to the batch.
                if (upgradeManager.getRemoveEntry(tid) != null) {
                    PurchasedPack.delete(context, pack);
                } else if (isModified) {
                    updatedList.add(pack);
                }
            }
            // Changed records are written back in one batch after the loop, and only if there is
            // at least one.
            if (updatedList.size() > 0) {
                PurchasedPack.updateBatch(context, updatedList);
            }
        }
    }

    /**
     * Returns true when the folder was deleted. A successful rename alone leaves the result false,
     * but it still updates the record's folder path and pack id.
     */
    public boolean checkDownloadedPack(File packFolder, FeatureDownloadedPack dbPack) {
        boolean isModified = false;
        long tid = dbPack.getPackID();
        if (tid <= 0) {
            String legacyPackId = dbPack.getLegacyPackID();
            tid = tidMap.getTid(legacyPackId);

            // An upgrade entry means the local files are outdated. The folder is deleted and the
            // entry is kept for checkPurchasedPacks.
            PackUpgradeManager.PackUpgradeEntry entry = upgradeManager.getUpgradeEntry(tid);
            if (entry != null) {
                FotorCommonDirUtils.deleteDirectory(packFolder);
                upgradedEntries.put(entry.getTid(), entry);
                isModified = true;
            } else if (tid > 0) {
                // If the rename fails, the folder is deleted instead of being left under its
                // legacy name.
                File nPackFolder = renameFolderToTid(packFolder, tid);
                if (nPackFolder == null) {
                    FotorCommonDirUtils.deleteDirectory(packFolder);
                    isModified = true;
                } else {
                    dbPack.setPackFolderPath(nPackFolder.getAbsolutePath());
                    // Keeps the remove check below pointed at the renamed folder.
                    packFolder = nPackFolder;
                }
            } else {
                // No tid could be found for the legacy id, so the pack's files are dropped.
                FotorCommonDirUtils.deleteDirectory(packFolder);
                isModified = true;
            }
            // Only a resolved positive tid is written to the record.
            if (tid > 0) {
                dbPack.setPackID(tid);
            }
        } else {
            PackUpgradeManager.PackUpgradeEntry entry = upgradeManager.getUpgradeEntry(tid);
            if (entry != null) {
                FotorCommonDirUtils.deleteDirectory(packFolder);
                upgradedEntries.put(entry.getTid(), entry);
                isModified = true;
            }
        }
        // This check applies after either branch. A remove entry for the tid, or the remove-all
        // flag, deletes the folder even if it was just renamed.
        if (tid > 0 && (upgradeManager.getRemoveEntry(tid) != null || upgradeManager.isRemoveAllLocalFile())) {
            FotorCommonDirUtils.deleteDirectory(packFolder);
            isModified = true;
        }
        return isModified;
    }
}

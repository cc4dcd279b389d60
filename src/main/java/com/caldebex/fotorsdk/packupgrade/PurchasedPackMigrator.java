/*
 * Reconciles locally stored packs with the current upgrade rules after an app or SDK update.
 * checkDownloadedPack handles one downloaded pack folder at a time. It maps legacy string ids to
 * numeric tids, renames or deletes folders, and records each upgraded resource in
 * updatedResources. migratePurchasedPacks then rewrites or deletes the purchase records, using the
 * same tid mapping and the resources recorded so far. Call checkDownloadedPack for the downloaded
 * packs first, because migratePurchasedPacks only reads updatedResources and never fills it.
 */
package com.caldebex.fotorsdk.packupgrade;

import android.content.Context;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.plugins.FeatureDownloadedPack;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchasedPackMigrator {

    private final PackUpgradeManager upgradeManager;
    private final PackTidMap tidMap;

    /**
     * Upgraded resources found by checkDownloadedPack, keyed by each resource's tid, so
     * migratePurchasedPacks can point matching purchases at the new resource path.
     */
    private final HashMap<Long, PackUpgradeManager.PackUpgradeResource> updatedResources;

    public PurchasedPackMigrator(Context context, int appVersion, int sdkVersion) {
        upgradeManager = new PackUpgradeManager(context, appVersion, sdkVersion);
        tidMap = new PackTidMap(context);

        updatedResources = new HashMap<>();
    }

    /**
     * Moves the folder to a sibling named by the decimal pack id, for example ".../abc" becomes
     * ".../1203". It returns null when the rename fails or throws, so the caller can delete the
     * folder instead.
     */
    @Nullable
    private File renameToPackId(File downloadFolder, long packId) {
        File packFolder = null;
        try {
            File parentDir = downloadFolder.getParentFile();
            File newFolder = new File(parentDir, String.valueOf(packId));
            if (downloadFolder.renameTo(newFolder)) {
                packFolder = newFolder;
            }
        } catch (Exception e) {
        }
        return packFolder;
    }


    /**
     * Does nothing when the record list is null. Each pack is handled in this order: drop it if it
     * is legacy with no known tid, fill in its tid, apply any upgraded resource path, then delete
     * it or queue it for update.
     */
    public void migratePurchasedPacks(Context context) {
        List<PurchasedPack> packs = PurchasedPack.getAllPurchasePack(context);
        List<PurchasedPack> updatePacks = new ArrayList<>();
        if (packs != null) {
            for (PurchasedPack purchasedPack : packs) {
                long packId = purchasedPack.getPackID();
                boolean needUpdate = false;
                // A non-positive id marks a legacy record that only carries a string id, so the
                // tid is looked up in the map.
                if (packId <= 0) {
                    String legacyPackId = purchasedPack.getLegacyPackID();
                    packId = tidMap.getTid(legacyPackId);
                    if (packId <= 0) {
                        // legacy pack without a known tid is dropped
                        PurchasedPack.delete(context, purchasedPack);
                        continue;
                    }
                    purchasedPack.setTid(packId);
                    needUpdate = true;
                }
                PackUpgradeManager.PackUpgradeResource upgradeResource = updatedResources.get(packId);
                if (upgradeResource != null) {
                    purchasedPack.setResourceUrl(upgradeResource.getResourcePath());
                    needUpdate = true;
                }
                PackUpgradeManager.PackUpgradeResource deletedResource = upgradeManager.getRemoveResource(packId);
                // A removed resource wins over any pending change: the record is deleted and never
                // added to the batch.
                if (deletedResource != null) {
                    PurchasedPack.delete(context, purchasedPack);
                } else if (needUpdate) {
                    updatePacks.add(purchasedPack);
                }
            }
            // All changed records are written in a single batch call, and only when at least one
            // changed.
            if (updatePacks.size() > 0) {
                PurchasedPack.updateBatch(context, updatePacks);
            }
        }
    }

    /**
     * Returns true when the folder has been deleted and the pack should be dropped. In that case
     * downloadedPack may still carry an updated id. Each upgraded resource found here is recorded
     * for migratePurchasedPacks.
     */
    public boolean checkDownloadedPack(File downloadFolder, FeatureDownloadedPack downloadedPack) {
        long packId = downloadedPack.getPackID();
        boolean needDelete = false;
        if (packId <= 0) {
            String legacyPackId = downloadedPack.getLegacyPackID();
            packId = tidMap.getTid(legacyPackId);
            PackUpgradeManager.PackUpgradeResource upgradeResource = upgradeManager.getUpgradeResource(packId);
            if (upgradeResource != null) {
                // The old files for an upgraded pack are discarded, and the upgrade is remembered
                // under its tid so the purchase record can take the new path.
                FotorCommonDirUtils.deleteDirectory(downloadFolder);
                needDelete = true;
                updatedResources.put(upgradeResource.getTid(), upgradeResource);
            } else if (packId <= 0) {
                FotorCommonDirUtils.deleteDirectory(downloadFolder);
                needDelete = true;
            } else {
                File newFolder = renameToPackId(downloadFolder, packId);
                if (newFolder != null) {
                    downloadedPack.setPackFolderPath(newFolder.getAbsolutePath());
                    // Later deletions must target the renamed folder, because the old path no
                    // longer exists.
                    downloadFolder = newFolder;
                } else {
                    FotorCommonDirUtils.deleteDirectory(downloadFolder);
                    needDelete = true;
                }
            }
            // The id is written back only when the legacy lookup resolved. An unknown id leaves
            // the pack as it was, with its folder already deleted.
            if (packId > 0) {
                downloadedPack.setPackID(packId);
            }
        } else {
            PackUpgradeManager.PackUpgradeResource upgradeResource = upgradeManager.getUpgradeResource(packId);
            if (upgradeResource != null) {
                FotorCommonDirUtils.deleteDirectory(downloadFolder);
                needDelete = true;
                updatedResources.put(upgradeResource.getTid(), upgradeResource);
            }
        }
        // Unresolved legacy packs skip this check. A positive id is deleted if its resource is
        // marked removed, or if every local file is to be removed.
        if (packId > 0) {
            PackUpgradeManager.PackUpgradeResource deletedResource = upgradeManager.getRemoveResource(packId);
            if (deletedResource != null || upgradeManager.isRemoveAllLocalFiles()) {
                needDelete = true;
                FotorCommonDirUtils.deleteDirectory(downloadFolder);
            }
        }
        return needDelete;
    }
}

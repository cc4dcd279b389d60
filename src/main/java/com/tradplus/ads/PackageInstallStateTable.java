package com.tradplus.ads;

/**
 * A resource table's per-pack install state (EffectUiColumn): deletePackage() marks every row of the
 * pack as not installed, isPackageAllInstalled() tells whether every row of the pack is installed,
 * isPackageNeedUpdate() whether a row of the pack waits for an update.
 */
public interface PackageInstallStateTable {
    boolean deletePackage(long packId);

    boolean isPackageAllInstalled(long packId);

    boolean isPackageNeedUpdate(long packId);
}

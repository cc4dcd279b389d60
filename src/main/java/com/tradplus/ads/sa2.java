package com.tradplus.ads;

/**
 * A resource table's per-pack install state (EffectUiColumn): a() marks every row of the pack as not
 * installed, b() tells whether every row of the pack is installed, c() whether a row of the pack waits
 * for an update.
 */
public interface sa2 {
    boolean a(long packId);

    boolean b(long packId);

    boolean c(long packId);
}

/*
 * Orders duotone packs by their sort value, lowest first, by delegating to
 * DuoToneArtActivity.comparePacksBySort.
 */
package com.caldebex.fotorsdk.editor.art.duotone;

import com.caldebex.fotorsdk.entity.DuoTonePackInfo;

import java.util.Comparator;

public final class PackSortComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return DuoToneArtActivity.comparePacksBySort((DuoTonePackInfo) obj, (DuoTonePackInfo) obj2);
    }
}

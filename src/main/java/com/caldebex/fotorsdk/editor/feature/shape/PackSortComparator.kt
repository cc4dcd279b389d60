/*
 * Orders shape packs by their sort value, lowest first.
 */
package com.caldebex.fotorsdk.editor.feature.shape

class PackSortComparator : Comparator<ShapeCropPackage> {
    override fun compare(o1: ShapeCropPackage, o2: ShapeCropPackage): Int {
        return compareValues(o1.sort, o2.sort)
    }
}

/*
 * Orders NewAiInfo records newest first by createTime, with null times sorted last.
 */
package com.caldebex.fotor

class CreateTimeComparator : Comparator<ProfileViewModel.NewAiInfo> {
    override fun compare(a: ProfileViewModel.NewAiInfo, b: ProfileViewModel.NewAiInfo): Int {
        return compareValues(b.createTime, a.createTime)
    }
}

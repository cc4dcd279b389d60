/*
 * Orders UploadVideoInfo items by partNum, ascending, through compareValues, which places null
 * before any value.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.pojo.UploadVideoInfo
import java.util.Comparator

class PartNumComparator : Comparator<UploadVideoInfo> {
    override fun compare(o1: UploadVideoInfo, o2: UploadVideoInfo): Int = compareValues(o1.partNum, o2.partNum)
}

/*
 * Request body carrying an array of task ids; the constructor and the setter both reject a null
 * array.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import kotlin.jvm.internal.Intrinsics;

public final class SaveGalleryItemCloudBody implements INonProguard {

    private String[] taskIdList;

    public SaveGalleryItemCloudBody(String[] taskIdList) {
        Intrinsics.checkNotNullParameter(taskIdList, "taskIdList");
        // The array is kept by reference, not copied, so later changes to the caller's array show
        // in getTaskIdList.
        this.taskIdList = taskIdList;
    }

    public final String[] getTaskIdList() {
        return this.taskIdList;
    }

    public final void setTaskIdList(String[] taskIdList) {
        Intrinsics.checkNotNullParameter(taskIdList, "<set-?>");
        this.taskIdList = taskIdList;
    }
}

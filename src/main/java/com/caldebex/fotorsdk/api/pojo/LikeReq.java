/*
 * Request body pairing a like value with a work id. The id can never be null, because both the
 * constructor and the setter reject null.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import kotlin.jvm.internal.Intrinsics;

public final class LikeReq implements INonProguard {
    private int like;

    private String work_id;

    public LikeReq(int like, String work_id) {
        Intrinsics.checkNotNullParameter(work_id, "work_id");
        // The like value is stored as given, with no range check.
        this.like = like;
        this.work_id = work_id;
    }

    public final int getLike() {
        return this.like;
    }

    public final String getWork_id() {
        return this.work_id;
    }

    public final void setLike(int like) {
        this.like = like;
    }

    public final void setWork_id(String work_id) {
        Intrinsics.checkNotNullParameter(work_id, "<set-?>");
        this.work_id = work_id;
    }
}

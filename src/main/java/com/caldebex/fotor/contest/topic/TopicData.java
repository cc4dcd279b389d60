package com.caldebex.fotor.contest.topic;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;

import java.util.List;

/** One page of a topic's photos, and whether more pages follow. */
public class TopicData implements INonProguard {
    private List<ContestJsonObjects.InsipiationPhotoData> list;
    private boolean hasMore;

    public List<ContestJsonObjects.InsipiationPhotoData> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}

package com.caldebex.fotor.contest.topic;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/** Response whose data is one page of a topic. */
public class TopicResponse extends BaseModel implements INonProguard {
    public TopicData data;

    public TopicData getData() {
        return data;
    }
}

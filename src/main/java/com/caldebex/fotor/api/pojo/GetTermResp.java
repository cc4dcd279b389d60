/*
 * Response whose data is a contest's TermData, read only through getData because the field is
 * private.
 */
package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;
import com.caldebex.fotor.contest.term.TermData;

/**
 * A contest's terms.
 */
public class GetTermResp extends BaseModel implements INonProguard {
    private TermData data;

    public TermData getData() {
        return data;
    }
}

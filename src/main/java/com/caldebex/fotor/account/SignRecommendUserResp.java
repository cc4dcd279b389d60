/*
 * Response model holding a list of GuideRecommendUser entries, which getData returns.
 */
package com.caldebex.fotor.account;

import com.caldebex.fotor.guide.GuideRecommendUser;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

public class SignRecommendUserResp extends BaseModel {

    private List<GuideRecommendUser> data;

    public List<GuideRecommendUser> getData() {
        return data;
    }

}

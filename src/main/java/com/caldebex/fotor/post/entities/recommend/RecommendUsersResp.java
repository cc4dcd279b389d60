/*
 * Wraps the recommended users in the common response base. The list sits one level down, in
 * data.list, and both levels are reached through public fields.
 */
package com.caldebex.fotor.post.entities.recommend;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.post.entities.UserListBean;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/** Users recommended to follow. */
public class RecommendUsersResp extends BaseModel implements INonProguard {
    public RecommendUser data;

    public static class RecommendUser implements INonProguard {
        public List<UserListBean> list;
    }
}

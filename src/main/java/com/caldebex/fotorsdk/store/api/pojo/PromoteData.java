/*
 * Holds one promotion's texts, subType, three timestamps, the linked Store2Product and the user's
 * subscription status as public fields with no logic.
 */
package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.base.fomediation.utils.INonProguard;

public class PromoteData implements INonProguard {
    public String promotionId;
    public String title;
    public String subTitle;
    public String body;
    public int subType;
    public long currentDate;
    public long startTime;
    public long endTime;
    public Store2Product productInfo;
    public SubscribeStatus subscribeStatus;

    /**
     * Nested holder for the subscription fields; like its parent, it has no methods.
     */
    public static class SubscribeStatus implements INonProguard {
        public String uId;
        public int status;
        public long expireDate;
        public String productId;
        public int level;
        public int platform;
    }
}

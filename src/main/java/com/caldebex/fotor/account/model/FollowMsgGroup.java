/*
 * Groups fans under a string id; two groups are equal when they share that id.
 */
package com.caldebex.fotor.account.model;

import android.text.TextUtils;

import com.caldebex.fotor.socket.message.FollowMessage;
import com.caldebex.fotor.socket.message.UserBasicInfo;

import java.util.List;

public class FollowMsgGroup extends BaseMsgGroup<FollowMessage> {
    public FollowMsgGroup(String id) {
        super(id);
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null ids as equal, so groups without an id all match each
        // other.
        return super.equals(obj) || (obj instanceof FollowMsgGroup && TextUtils.equals(id, ((FollowMsgGroup) obj).id));
    }

    @Override
    public void insertOrUpdate(FollowMessage msg) {
        List<UserBasicInfo> fans = msg.getFans();
        if (fans != null && !fans.isEmpty()) {
            for (UserBasicInfo info : fans) {
                userBasicInfoMap.put(info.getUid(), info);
            }
        }
    }

}

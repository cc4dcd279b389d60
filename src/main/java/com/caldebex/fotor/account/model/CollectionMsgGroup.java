/*
 * Groups the collectors of one photo, matched by photoId; id is always null here.
 */
package com.caldebex.fotor.account.model;

import com.caldebex.fotor.socket.message.CollectionMessage;
import com.caldebex.fotor.socket.message.UserBasicInfo;

import java.util.List;
import java.util.Map;

public class CollectionMsgGroup extends BaseMsgGroup<CollectionMessage> {

    public int photoId;
    public String photoUrl;

    /**
     * The given map becomes the group's map as passed, replacing the empty one the superclass
     * created.
     */
    public CollectionMsgGroup(int photoId, String photoUrl, Map<String, UserBasicInfo> userInfoMap) {
        super(null);
        this.photoId = photoId;
        this.photoUrl = photoUrl;
        this.userBasicInfoMap = userInfoMap;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) || (obj instanceof CollectionMsgGroup && ((CollectionMsgGroup) obj).photoId == photoId);
    }

    @Override
    public void insertOrUpdate(CollectionMessage msg) {
        List<UserBasicInfo> collectors = msg.getCollectors();
        if (collectors != null && !collectors.isEmpty()) {
            for (UserBasicInfo info : collectors) {
                userBasicInfoMap.put(info.getUid(), info);
            }
        }
    }

}

/*
 * Base for a group of users attached to one id, keyed by uid, with a version stamp used to spot
 * outdated groups. Subclasses decide how a message adds users through insertOrUpdate.
 */
package com.caldebex.fotor.account.model;

import com.caldebex.fotor.socket.message.BaseMessage;
import com.caldebex.fotor.socket.message.UserBasicInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseMsgGroup<T extends BaseMessage> {

    public static final int VERSION = 1;
    public String id;
    public int version;
    public Map<String, UserBasicInfo> userBasicInfoMap = new HashMap<String, UserBasicInfo>();

    public BaseMsgGroup(String id) {
        this.id = id;
        this.version = VERSION;
    }

    public abstract void insertOrUpdate(T msg);

    /**
     * A group whose version is below VERSION is outdated; for example, version 0 against VERSION 1
     * makes it invalid.
     */
    public boolean isInvalid() {
        return version < VERSION;
    }

    public int getCollectorSize() {
        return userBasicInfoMap.size();
    }

    /**
     * Returns the latest time among the group's users, or 0 when the map is empty.
     */
    public long getTime() {
        long time = 0;
        Collection<UserBasicInfo> values = userBasicInfoMap.values();
        if (values != null && !values.isEmpty()) {
            for (UserBasicInfo info : values) {
                time = Math.max(time, info.getTime());
            }
        }
        return time;
    }

}

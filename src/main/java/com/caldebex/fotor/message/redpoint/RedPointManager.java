package com.caldebex.fotor.message.redpoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.caldebex.fotor.message.entities.MsgRedEntity;
import com.caldebex.fotor.message.type.MsgGroupType;
import com.caldebex.fotorsdk.account.Session;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the unread-message red points of the signed-in user, grouped by message group
 * (MsgGroupType). Each user's points and their show flag are kept in shared preferences; only
 * enabled groups are handed out.
 */
public class RedPointManager {

    private static final String PREFS_NAME = "msg_red_points";
    private static final String KEY_POINTS = "points_";
    private static final String KEY_SHOW = "show_";

    private static final Set<Integer> enabledGroups = new HashSet<>();

    /** Enables the red points of every message group; the app does this at start. */
    public static synchronized void enableDefaultGroups() {
        for (MsgGroupType type : MsgGroupType.values()) {
            enabledGroups.add(type.getMsgGroupId());
        }
    }

    /** Enables every group again, after the signed-in user changed. */
    public static void enableAllRedPoints() {
        enableDefaultGroups();
    }

    /** Stores whether the red points of the user show at all. */
    public static void saveRedPoint(Context context, String uid, boolean show) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        prefs(context).edit().putBoolean(KEY_SHOW + uid, show).apply();
    }

    /** Adds red points for the users named in the entities, skipping those already held. */
    public static synchronized void saveRedEntities(Context context, List<MsgRedEntity> entities) {
        if (context == null || entities == null) {
            return;
        }
        Map<String, List<MsgRedEntity>> byUid = new HashMap<>();
        for (MsgRedEntity entity : entities) {
            if (entity == null || TextUtils.isEmpty(entity.getUid())) {
                continue;
            }
            List<MsgRedEntity> list = byUid.get(entity.getUid());
            if (list == null) {
                list = load(context, entity.getUid());
                byUid.put(entity.getUid(), list);
            }
            boolean held = false;
            for (MsgRedEntity old : list) {
                if (old.getMsgId() == entity.getMsgId() && old.getType() == entity.getType()) {
                    held = true;
                    break;
                }
            }
            if (!held) {
                entity.setGroupType(MsgGroupType.getMsgGroupId(entity.getType()));
                list.add(entity);
            }
        }
        for (Map.Entry<String, List<MsgRedEntity>> e : byUid.entrySet()) {
            store(context, e.getKey(), e.getValue());
        }
    }

    /**
     * The signed-in user's red points, by group id. Empty when nobody is signed in or the user's
     * red points are hidden; groups not enabled are left out.
     */
    public static synchronized Map<Integer, List<MsgRedEntity>> loadRedPointGroups(Context context) {
        Map<Integer, List<MsgRedEntity>> groups = new HashMap<>();
        Session session = Session.getActiveSession();
        String uid = session == null ? null : session.getUID();
        if (context == null || TextUtils.isEmpty(uid) || !prefs(context).getBoolean(KEY_SHOW + uid, true)) {
            return groups;
        }
        for (MsgRedEntity entity : load(context, uid)) {
            int group = entity.getGroupType();
            if (!enabledGroups.contains(group)) {
                continue;
            }
            List<MsgRedEntity> list = groups.get(group);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(group, list);
            }
            list.add(entity);
        }
        return groups;
    }

    /** Drops the user's red points of one message group (the user has opened that group's list). */
    public static synchronized void clearGroup(Context context, String uid, int groupId) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        List<MsgRedEntity> list = load(context, uid);
        Iterator<MsgRedEntity> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getGroupType() == groupId) {
                it.remove();
            }
        }
        store(context, uid, list);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static List<MsgRedEntity> load(Context context, String uid) {
        String json = prefs(context).getString(KEY_POINTS + uid, null);
        List<MsgRedEntity> list = json == null ? null
                : new Gson().<List<MsgRedEntity>>fromJson(json, new TypeToken<List<MsgRedEntity>>() {}.getType());
        return list == null ? new ArrayList<MsgRedEntity>() : list;
    }

    private static void store(Context context, String uid, List<MsgRedEntity> list) {
        prefs(context).edit().putString(KEY_POINTS + uid, new Gson().toJson(list)).apply();
    }
}

/*
 * Base class for the message loaders. `load()` runs the subclass's `loadMessages()`, fills in a
 * missing next state from the input state, and always copies the input access token onto the
 * result. Subclasses share helpers that save a fetched page to the cache, set read flags from the
 * marked-message store, and clear the group's unread red point. Each loader builds its own DAOs
 * and keeps the application context.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.message.MsgRedPointReceiver;
import com.caldebex.fotor.message.entities.MarkedMsg;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.message.type.MsgGroupType;
import com.caldebex.fotor.message.dao.MarkedMsgDao;
import com.caldebex.fotor.message.dao.PersonalMsgDao;
import com.caldebex.fotor.message.redpoint.RedPointManager;
import com.tradplus.ads.PersonalMsgResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractMsgLoader implements MessageLoader {
    protected final PersonalMsgDao msgCache;
    protected final MarkedMsgDao markedStore;
    protected final Context context;
    protected final LoadState state;
    protected final int msgType;
    protected MsgGroupType groupType;

    AbstractMsgLoader(Context context, int msgType, MsgGroupType groupType, LoadState state) {
        // Keeps the application context rather than the one passed in, so a loader that outlives
        // its caller does not hold on to it.
        this.context = context.getApplicationContext();
        this.msgType = msgType;
        this.groupType = groupType;
        this.state = state;
        msgCache = new PersonalMsgDao();
        markedStore = new MarkedMsgDao();
    }

    /**
     * Clears the red point before the broadcast goes out, so receivers read the state that is
     * already cleared.
     */
    void clearUnread(String uid) {
        RedPointManager.clearGroup(context, uid, groupType.getMsgGroupId());

        MsgRedPointReceiver.broadcastRedPoint(context);
    }

    protected abstract int getLoadType();

    protected MsgLoadResult createResult() {
        return new MsgLoadResult(getLoadType());
    }

    protected abstract MsgLoadResult loadMessages();

    /**
     * Mutates the caller's list: after the loop it holds only the messages not yet cached. For
     * example, if the page holds ids 5, 4 and 3 and 4 is cached, then 5 and 3 are saved and the
     * result still shows 5, 4 and 3.
     */
    protected void appendMessages(PersonalMsgResult result, String userId, List<PersonalMsg> messages) {
        List<PersonalMsg> drafts = new ArrayList<>();
        // The copy is taken before any pruning, so the result keeps the whole page in fetched
        // order.
        drafts.addAll(messages);

        // 过滤出已缓存的消息列表
        List<PersonalMsg> cacheList = msgCache.queryStoredMsgs(context, messages);
        if (cacheList != null && cacheList.size() > 0) {
            // 从待缓存的列表中删除已缓存的消息
            for (PersonalMsg cache : cacheList) {
                Iterator<PersonalMsg> itr = messages.iterator();
                while (itr.hasNext()) {
                    PersonalMsg msg = itr.next();
                    if (cache.getId() == msg.getId()) {
                        itr.remove();
                        // Each cached entry removes at most one matching message.
                        break;
                    }
                }
            }
        }

        // 缓存新消息
        msgCache.saveMsgs(context, messages, userId);

        markReadStatus(drafts);

        result.messages = drafts;
    }

    /**
     * Compares every message with every marked entry. Flags are only ever set to true here, never
     * cleared.
     */
    protected void markReadStatus(List<PersonalMsg> msgList) {
        List<MarkedMsg> markedList = markedStore.queryMarkedMsgs(context, msgList);
        for (PersonalMsg msg : msgList) {
            for (MarkedMsg marked : markedList) {
                if (msg.getId() == marked.getId()) {
                    msg.setMsgRead(true);
                    break;
                }
            }
        }
    }

    @Override
    public MsgLoadResult load() {
        MsgLoadResult result = loadMessages();

        // A subclass that sets no state, for example on an error or an empty page, gets the input
        // state back, so the next load retries from the same position.
        if (result.state == null) {
            result.state = state;
        }
        result.accessToken = state.getAccessToken();

        return result;
    }
}

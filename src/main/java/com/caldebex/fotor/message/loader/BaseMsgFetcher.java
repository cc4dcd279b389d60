/*
 * Shared base for the message page loaders. loadMessages runs the subclass's fetchData. If the
 * result has no loadState it copies in the incoming state, and it always sets nextCursor to the
 * incoming state's token. Subclasses share the helpers here: fillPage stores unseen messages and
 * returns the full page with read flags, markGroupRead deletes the group's marker rows and sends
 * the red-point broadcast, and markReadFlags flags messages that appear in the marked table.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.message.PersonalMsgPage;
import com.caldebex.fotor.message.dao.MarkedMsgDao;
import com.caldebex.fotor.message.dao.MsgRedEntityDao;
import com.caldebex.fotor.message.dao.PersonalMsgDao;
import com.caldebex.fotor.message.entities.MarkedMsg;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.message.RedPointReceiver;
import com.caldebex.fotor.message.type.MsgGroupType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseMsgFetcher implements MsgFetcher {

    protected final Context appContext;
    protected final int loadType;
    protected final MsgLoadState state;
    protected MsgGroupType groupType;
    protected final PersonalMsgDao personalDao;
    protected final MarkedMsgDao markedDao;

    BaseMsgFetcher(Context context, int type, MsgGroupType groupType, MsgLoadState state) {
        // Only the application context is kept, so a fetcher never holds on to the Context passed
        // in.
        this.appContext = context.getApplicationContext();
        this.loadType = type;
        this.groupType = groupType;
        this.state = state;
        personalDao = new PersonalMsgDao();
        markedDao = new MarkedMsgDao();
    }

    @Override
    public MsgLoadResult loadMessages() {
        MsgLoadResult result = fetchData();
        // When fetchData leaves loadState null, as on a failed or empty network load, the caller
        // gets back the same state it sent, with the same type and offset.
        if (result.loadState == null) {
            result.loadState = state;
        }
        result.nextCursor = state.getToken();
        return result;
    }

    protected abstract int getTypeCode();

    protected abstract MsgLoadResult fetchData();

    protected MsgLoadResult newResult() {
        return new MsgLoadResult(getTypeCode());
    }

    /**
     * contentMsgs copies the list before personalMsgs is pruned in place. As a result the page
     * shows every received message, while only unseen ones are inserted. Example: ids 1, 2 and 3
     * arrive and 2 is already stored, so 1 and 3 are inserted and page.msgs holds 1, 2 and 3. Each
     * stored message removes at most one matching entry.
     */
    protected void fillPage(PersonalMsgPage page, String uid, List<PersonalMsg> personalMsgs) {
        // 重新封装
        List<PersonalMsg> contentMsgs = new ArrayList<>();
        contentMsgs.addAll(personalMsgs);
        // 判断是否已经存在
        List<PersonalMsg> existsMsgs = personalDao.queryPersonalMsgsByIds(appContext, personalMsgs);
        if (existsMsgs != null && existsMsgs.size() > 0) {
            for (PersonalMsg existsMsg : existsMsgs) {
                Iterator<PersonalMsg> iterator = personalMsgs.iterator();
                while (iterator.hasNext()) {
                    PersonalMsg msg = iterator.next();
                    if (existsMsg.getId() == msg.getId()) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        //不存在的消息将会被写入到数据库
        personalDao.bulkInsertPersonalMsgs(appContext, personalMsgs, uid);
        //标记已读的消息
        markReadFlags(contentMsgs);
        page.msgs = contentMsgs;
    }

    /**
     * groupType must be set, because its group id picks which marker rows are deleted for this
     * uid.
     */
    void markGroupRead(String uid) {
        new MsgRedEntityDao().deleteByUidAndGroupType(appContext, uid, groupType.getMsgGroupId());
        RedPointReceiver.sendRedPointBroadcast(appContext);
    }

    /**
     * This only ever sets the read flag to true and never clears it. Each message stops at its
     * first matching mark.
     */
    protected void markReadFlags(List<PersonalMsg> personalMsgs) {
        //和已经标记的消息进行对比，如果已经已读，就设置一个已读的状态
        List<MarkedMsg> existsMark = markedDao.queryMarkedMsgsByIds(appContext, personalMsgs);
        for (PersonalMsg msg : personalMsgs) {
            for (MarkedMsg markedMsg : existsMark) {
                if (msg.getId() == markedMsg.getId()) {
                    msg.setMsgRead(true);
                    break;
                }
            }
        }
    }
}

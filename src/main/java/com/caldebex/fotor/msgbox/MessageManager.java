/*
 * Holds published messages in memory, newest first, in a list and in a map keyed by id. Getting
 * the single instance for the first time starts a background task that reads active messages from
 * the database and merges them in. Merging sorts incoming messages newest first and adds only
 * those newer than the current head, under a shared lock. When loading ends, the task clears
 * currentTask, calls MessagePollReceiver.sendResetPoll and then onLoadFinished.
 */
package com.caldebex.fotor.msgbox;

import android.content.Context;
import android.util.SparseArray;

import com.caldebex.fotor.App;
import com.caldebex.fotor.msgbox.db.PubMsgDao;
import com.caldebex.fotor.msgbox.entities.MainMsgBase;
import com.caldebex.fotor.msgbox.entities.PubMsg;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 管理发布消息，从数据库加载并按发布时间合并消息
public class MessageManager {
    private static MessageManager instance;
    private Context context;
    private PubMsgDao storage;
    private List<PubMsg> pubMsgs = new ArrayList<>();
    private SparseArray<PubMsg> pubMsgById = new SparseArray<>();
    private final Object lock = new Object();
    private final FotorAsyncTask.SerialExecutor executor = new FotorAsyncTask.SerialExecutor();
    private FotorAsyncTask currentTask;

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager(App.instance);
        }
        return instance;
    }

    private MessageManager(Context context) {
        this.context = context;
        this.storage = new PubMsgDao();
        // The serial executor runs queued tasks one at a time, so this load completes before any
        // later task queued on it starts.
        new LoadMsgTask().executeOnExecutor(executor);
    }

    private class LoadMsgTask extends FotorAsyncTask<Void, Void, Void> {
        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // load the saved messages.
            List<PubMsg> savedMsg = storage.queryActive(context);
            processMessages(savedMsg, false);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            currentTask = null;
            MessagePollReceiver.sendResetPoll(context);
            onLoadFinished();
        }
    }

    // return the newly added messages.
    private <T extends MainMsgBase> List<T> mergeNewMessages(List<T> current, List<T> newMessages, SparseArray<T> messageMap) {
        List<T> newAdded = new ArrayList<>();
        if (null == newMessages || newMessages.size() <= 0) {
            return newAdded;
        }
        // With an empty list the threshold stays 0, so any message with a positive publication
        // time is accepted.
        long lastTime = 0;
        if (current.size() > 0) {
            lastTime = current.get(0).getPubTime();
        }
        // Walks from the oldest end and prepends each newer message, keeping both lists newest
        // first; with head time 100 and input times 300, 200, 50, it adds 200 and then 300 in
        // front and skips 50.
        for (int i = newMessages.size() - 1; i >= 0; i--) {
            T msg = newMessages.get(i);
            if (msg.getPubTime() > lastTime) {
                newAdded.add(0, msg);
                current.add(0, msg);
                messageMap.put(msg.getId(), msg);
            }
        }
        return newAdded;
    }

    // 按发布时间排序并合并新消息，可选择写入数据库
    private List<? extends MainMsgBase> processMessages(List<PubMsg> pubMsgs, boolean saveToDB) {
        // The lock guards pubMsgs and pubMsgById, which the background load writes to.
        synchronized (lock) {
            // Sorting newest first is required because mergeNewMessages reads the oldest from the
            // end; this sorts the caller's list in place.
            Collections.sort(pubMsgs, new PubTimeComparator());
            List<PubMsg> mainMsgList = mergeNewMessages(this.pubMsgs, pubMsgs, pubMsgById);
            if (saveToDB) {
                storage.insertAll(context, mainMsgList);
            }
            return mainMsgList;
        }
    }

    void onLoadFinished() {
    }
}

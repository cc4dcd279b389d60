/*
 * Keeps one shared manager whose construction starts a background task on a serial executor. The
 * task's background step returns at once. On completion, the task clears its own reference,
 * broadcasts a reset so MessagePollReceiver rearms its alarm, and then calls onPollComplete.
 */
package com.caldebex.fotor.msgbox;

import android.content.Context;
import android.util.SparseArray;

import com.caldebex.fotor.App;
import com.caldebex.fotor.msgbox.entities.PubMsg;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotor.msgbox.db.PubMsgDao;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MessageBoxManager {
    private static MessageBoxManager instance;
    private PubMsgDao dataHelper;

    private FotorAsyncTask task;

    private List<PubMsg> messages = new ArrayList<PubMsg>();

    private SparseArray<PubMsg> messagesById = new SparseArray<PubMsg>();

    private Context context;

    private final Object lock = new Object();

    private final FotorAsyncTask.SerialExecutor executor = new FotorAsyncTask.SerialExecutor();

    private MessageBoxManager(Context context) {
        this.context = context;
        dataHelper = new PubMsgDao();
        // The task starts while the constructor runs, so the first getInstance() call leads to one
        // reset broadcast once the task finishes.
        task = (FotorAsyncTask) new PollTask().executeOnExecutor(executor);
    }

    /**
     * Lazy creation that is not synchronized. The first call builds the manager from App.instance and
     * immediately starts a PollTask.
     */
    public static MessageBoxManager getInstance() {
        if (instance == null) {
            instance = new MessageBoxManager(App.instance);
        }
        return instance;
    }


    /**
     * Called both at the end of PollTask and by MessagePollReceiver on each poll tick while the
     * app is in the foreground.
     */
    void onPollComplete() {

    }


    private class PollTask extends FotorAsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            task = null;
            MessagePollReceiver.sendResetPoll(context);
            onPollComplete();
        }

        @Override
        protected void onCancelled() {
        }
    }
}

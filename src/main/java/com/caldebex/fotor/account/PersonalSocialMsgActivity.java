/*
 * Shows the collection messages for the uid that Session reports and keeps the list in step with
 * collection changes. onCreate builds the list from saved state or from SocialMsgManager,
 * registers contestListener and a SocialMsgManager listener, and wires a SocialMsgHandler whose
 * previous and next callbacks page through ContestPageController. onDestroy undoes both
 * registrations. When a photo's collection changes, its message is removed and the adapter gets a
 * fresh copy of the list. onResume closes the screen when the list is empty, and
 * onSaveInstanceState stores the adapter's list so a recreated activity reuses it instead of
 * reloading.
 */
package com.caldebex.fotor.account;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.adapter.SocialMsgAdapter;
import com.caldebex.fotor.account.model.BaseSocialMessage;
import com.caldebex.fotor.account.model.CollectionSocialMessage;
import com.caldebex.fotor.account.utils.SocialMsgHandler;
import com.caldebex.fotor.contest.ContestCollectListener;
import com.caldebex.fotor.contest.ContestPageController;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.socket.CollectionMessageReceiver;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalSocialMsgActivity extends BaseActivity implements SocialMsgAdapter.OnMessageClickListener {
    private static final String tag = PersonalSocialMsgActivity.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(tag, LoggerFactory.LoggerType.CONSOLE);

    private RecyclerView collectionList;
    private SocialMsgAdapter adapter;

    private SocialMsgHandler messageHandler;
    private ContestPageController contestPageController;

    /**
     * Bundle key that onSaveInstanceState writes the adapter's messages under and that
     * setupCollectionList reads them back from, so both sides must use this same key.
     */
    final String savedListKey = "saved_list_key";

    /**
     * Handles collection changes for a photo. Only the first CollectionSocialMessage whose photoId
     * matches is removed. Other message types are left in place, and status and timestamp are not
     * read.
     */
    private ContestCollectListener contestListener = new ContestCollectListener() {
        @Override
        public void onPhotoCollectionChanged(int status, int photoId, long timestamp) {
            if (adapter != null && adapter.getMessages() != null) {
                ArrayList<BaseSocialMessage> msgList = adapter.getMessages();
                for (BaseSocialMessage msg : msgList) {
                    if (msg instanceof CollectionSocialMessage) {
                        CollectionSocialMessage collectionMessage = (CollectionSocialMessage) msg;
                        if (photoId == collectionMessage.getPhotoId()) {
                            // The removal happens inside the for-each loop. The break right after
                            // it stops the iterator from being used again on the changed list,
                            // which would otherwise throw ConcurrentModificationException.
                            msgList.remove(collectionMessage);
                            break;
                        }
                    }
                }
                // The adapter receives a new list holding the remaining messages and a fresh
                // update time, then redraws. For example, three messages where the second matches
                // photoId leave a two-item list.
                List<BaseSocialMessage> list = new ArrayList<BaseSocialMessage>();
                list.addAll(msgList);
                adapter.setUpdateTime(System.currentTimeMillis());
                adapter.setMessages(list);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onContestPhotoUpdated(ContestPhotoData photoData) {
        }
    };

    /**
     * Chooses the data source. A recreated activity restores the parcelled list saved under
     * savedListKey. Otherwise messages come from SocialMsgManager for the uid Session reports,
     * with the argument 1. It then registers this activity with SocialMsgManager, which onDestroy
     * undoes, and calls CollectionMessageReceiver.sendMessages with a null second argument.
     */
    private void setupCollectionList(Bundle savedInstanceState) {
        List messages = savedInstanceState != null ? savedInstanceState.getParcelableArrayList(savedListKey) : SocialMsgManager.getInstance().loadCollectionMessages(this, Session.tryToGetUsingUid(), 1);
        collectionList = (RecyclerView) findViewById(R.id.personal_collection_list);
        collectionList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SocialMsgAdapter(this, System.currentTimeMillis());
        adapter.setOnMessageClickListener(this);
        adapter.setMessages(messages);
        adapter.setUpdateTime(System.currentTimeMillis());
        adapter.notifyDataSetChanged();
        collectionList.setAdapter(adapter);
        SocialMsgManager.getInstance().addListener(this);
        CollectionMessageReceiver.sendMessages(this, null);
    }

    @Override
    public void onMessageClicked(BaseSocialMessage info) {
        logger.info("onClick info:" + info);
        messageHandler.handleMessageClick(info, this);
    }


    @Override
    protected void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_personal_collection_list_activity);
        setupCollectionList(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        contestListener.register(this);
        contestPageController = new ContestPageController(this);
        messageHandler = new SocialMsgHandler(this);
        // Previous and next requests from the handler go to contestPageController, which is
        // created just above so it exists before this callback can fire.
        messageHandler.setCallback(new SocialMsgHandler.SocialMsgCallback() {

            @Override
            public void loadPrevious() {
                contestPageController.loadPrevious();
            }

            @Override
            public void loadNext() {
                contestPageController.loadNext();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contestListener.unregister(this);
        SocialMsgManager.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter.getMessages() == null || adapter.getMessages().size() <= 0) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(savedListKey, adapter.getMessages());
    }
}

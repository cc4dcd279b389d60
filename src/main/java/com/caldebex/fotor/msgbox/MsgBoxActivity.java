/*
 * Shows the user's message box: a list of main messages with nested sub-messages, held by the
 * MessageLoader singleton, which the user can open, mark read and delete. onCreate registers this
 * activity as a loader listener, which onDestroy removes, builds the views, opens any detail named
 * by the launch URI, and then shows cached messages or requests new ones. onLoadSuccess and
 * onLoadFailed then update the adapter, and updateEmptyState sets the empty, loading and refresh
 * states. A custom action bar switches between a normal bar and a selection bar for deleting.
 * While selecting, pull-to-refresh is disabled and back leaves selection mode. Closing the screen
 * starts syncing read state.
 */
package com.caldebex.fotor.msgbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.msgbox.adapter.MsgBoxAdapter;
import com.caldebex.fotor.msgbox.entities.MainMsgBase;
import com.caldebex.fotor.msgbox.entities.SubMsg;
import com.caldebex.fotor.msgbox.utils.MsgDetailJumpUtils;
import com.caldebex.fotor.preference.PreferenceUtils;
import com.caldebex.fotor.widget.DividerItemDecoration;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgBoxActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MsgBoxAdapter.MsgBoxItemListener ,
        MessageLoader.MessageLoadListener, DividerItemDecoration.DividerListener {

    private static final String TAG = MsgBoxActivity.class.getSimpleName();
    /**
     * Console logger tagged with the class name.
     */
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View loadingView;
    private View emptyView;

    private MsgBoxAdapter adapter;

    private MessageLoader msgBoxManager;

    private View selectorLayout;
    private View normalLayout;
    private View normalBackButton;
    private View normalDeleteButton;
    private View selectorConfirmButton;
    private View selectorCancelButton;

    /**
     * Routes the four action bar buttons: back, enter selection mode, cancel selection, and delete
     * the selected messages.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_actionbar_normal_back:
                    onBackPressed();
                    break;
                case R.id.delete_actionbar_normal_delete:
                    enterSelectionMode();
                    break;
                case R.id.delete_actionbar_selector_cancel:
                    exitSelectionMode();
                    break;
                case R.id.delete_actionbar_selector_confirm:
                    deleteSelected();
                    break;
            }
        }
    };

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgBoxManager = MessageLoader.getInstance();
        msgBoxManager.addListener(this);
        setContentView(R.layout.msgbox_activity);
        initViews();
        handleIntent(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgBoxManager.removeListener(this);
    }

    private void handleIntent(Bundle savedInstanceState) {
        logger.info("onCreate savedInstanceState:" + savedInstanceState);
        Intent intent = getIntent();
        // The detail is opened only on a fresh start. When state is being restored after a
        // recreation, the URI is ignored so the detail screen is not opened again.
        if (intent != null && savedInstanceState == null) {
            Uri data = intent.getData();
            Intent detailIntent;
            if (data != null) {
                detailIntent = MsgDetailJumpUtils.createIntentFromUri(this, data);
                if (detailIntent != null) {
                    startActivity(detailIntent);
                }
            }
        }
        // Cached messages load in either case, including when a detail screen was opened on top.
        loadMessages(true);
    }

    private void setMessages(List<MainMsgBase> messages) {
        // The adapter is created on the first call only and reused after that. A null list leaves
        // its data unchanged.
        if (adapter == null) {
            adapter = new MsgBoxAdapter(this, this.layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setItemListener(this);
        }
        if (messages != null) {
            adapter.setData(messages);
        }
    }

    private void setSelectionMode(boolean selectionMode) {
        // Does nothing without an adapter or when the mode is unchanged. The confirm button always
        // starts hidden and appears only once onSelectedChanged reports a selection.
        if (adapter != null && adapter.isSelectionMode() != selectionMode) {
            adapter.setSelectionMode(selectionMode);
            normalLayout.setVisibility(selectionMode ? View.INVISIBLE : View.VISIBLE);
            selectorLayout.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);
            refreshLayout.setEnabled(!selectionMode);
            selectorConfirmButton.setVisibility(View.INVISIBLE);
        }
    }

    private void loadMessages(boolean fromCache) {
        List<MainMsgBase> list = msgBoxManager.getMessages();
        // Relies on getMessages returning a list, not null. A cache hit shows the list without a
        // request. Otherwise the loader fetches, and the result arrives through onLoadSuccess or
        // onLoadFailed. The loading view is shown only for the initial load, because a pull
        // refresh shows its own spinner.
        if (fromCache && list.size() > 0) {
            setMessages(list);
            updateEmptyState();
        } else {
            if (fromCache) {
                loadingView.setVisibility(View.VISIBLE);
            }
            msgBoxManager.requestMessages();
        }
    }

    private void initViews() {
        FotorTextView title = (FotorTextView) findViewById(R.id.delete_actionbar_normal_title);
        title.setText(R.string.action_message);

        selectorLayout = findViewById(R.id.delete_actionbar_selector_layout);
        selectorLayout.setVisibility(View.INVISIBLE);
        normalLayout = findViewById(R.id.delete_actionbar_normal_layout);
        normalLayout.setVisibility(View.VISIBLE);
        normalBackButton = findViewById(R.id.delete_actionbar_normal_back);
        normalBackButton.setOnClickListener(actionClickListener);
        normalDeleteButton = findViewById(R.id.delete_actionbar_normal_delete);
        normalDeleteButton.setOnClickListener(actionClickListener);
        selectorCancelButton = findViewById(R.id.delete_actionbar_selector_cancel);
        selectorCancelButton.setOnClickListener(actionClickListener);
        selectorConfirmButton = findViewById(R.id.delete_actionbar_selector_confirm);
        selectorConfirmButton.setOnClickListener(actionClickListener);


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.msgbox_swiperefresh);
        // Pull-to-refresh stays disabled until updateEmptyState runs after the first load ends.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.msgbox_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(this, 1,
                this, R.drawable.msgbox_divider_drawable);
        recyclerView.addItemDecoration(decoration);

        loadingView = findViewById(R.id.msgbox_loading);
        emptyView = findViewById(R.id.msgbox_no_msg_layout);
    }

    private void enterSelectionMode() {
        setSelectionMode(true);
    }

    private void exitSelectionMode() {
        setSelectionMode(false);
    }

    private void deleteSelected() {
        if (adapter != null) {
            HashMap<String, MainMsgBase> selectedMap = adapter.getSelectedMap();

            // The selected values are copied into a list before deletion. One event is logged per
            // message: public messages log their type and id, others only their type.
            ArrayList<MainMsgBase> items = new ArrayList<MainMsgBase>(selectedMap.values());
            for (MainMsgBase msg : items) {
                if (msg.isPubMsg()) {
                    logEvent("", "message_type", "message_public");
                    logEvent("", "public_message_id", String.valueOf(msg.getId()));
                } else {
                    logEvent("", "message_type", "message_private");
                }
            }
            msgBoxManager.deleteMessages(items);
            // Selection mode is left before updateEmptyState so that it re-enables
            // pull-to-refresh. The adapter is then reloaded with the loader's remaining messages.
            setSelectionMode(false);
            setMessages(msgBoxManager.getMessages());
            updateEmptyState();
        }
    }

    private void updateEmptyState() {
        // Called after every load outcome and every deletion. With no messages or no adapter, it
        // shows the empty view and hides the delete button, since there is nothing to select.
        if (adapter == null || !adapter.isSelectionMode()) {
            refreshLayout.setEnabled(true);
        }
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        if (adapter != null && adapter.getMessageCount() > 0) {
            emptyView.setVisibility(View.GONE);
            normalDeleteButton.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            normalDeleteButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        loadMessages(false);
    }

    @Override
    public void onLoadSuccess() {
        setMessages(msgBoxManager.getMessages());
        updateEmptyState();
    }

    @Override
    public void onLoadFailed(String failedMsg) {
        // The toast appears only for a pull refresh. The initial load just falls through to the
        // empty or list state.
        if (refreshLayout.isRefreshing()) {
            AccountAlertUtils.showToast(this, failedMsg);
        }
        updateEmptyState();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.msgbox_menu_mark_all_as_read) {
            markAllAsRead();
        }
        return super.onOptionsItemSelected(item);
    }

    private void markAllAsRead() {
        if (adapter != null) {
            // Marks every message the adapter holds as read through the loader, then rebinds all
            // rows so the read markers update.
            msgBoxManager.markAllAsRead(adapter.getAllMessages());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode, and closes the screen only when not selecting.
        if (adapter != null && adapter.isSelectionMode()) {
            exitSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds every row each time the screen resumes, so the rows show the adapter's
            // current data.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMsgItemClick(MainMsgBase msg, int adapterPosition) {
        // Public messages log an open event with their id and, when present, their title.
        if (msg.isPubMsg()) {
            String title = msg.getTitle();
            Map<String, String> values = new HashMap<String, String>();
            values.put("message_id", "" + msg.getId());
            if (!TextUtils.isEmpty(title)) {
                values.put("message_title", title);
            }
            logEventWithParams("message_open", values);
        }
        // Only an unread message is marked read, and only its row is rebound.
        if (!msg.isMsgRead()) {
            MessageLoader.getInstance().markAsRead(msg);
            adapter.notifyItemChanged(adapterPosition);
        }
        Intent intent;
        // Messages of the JUMP_TO_TARGET type go straight to their target through JumpHelper.
        // Others open a detail screen built from the message.
        if (MsgDetailJumpUtils.getJumpType(msg) != MsgDetailJumpUtils.MsgDetailJumpType.JUMP_TO_TARGET) {
            intent = MsgDetailJumpUtils.createIntent(this, msg);
            startActivity(intent);
        } else {
            JumpHelper.jump(this, msg.getTarget());
        }
    }

    @Override
    public void onSubMsgItemClick(MainMsgBase msg, SubMsg subMsg, int adapterPosition, int subPosition) {
        if (msg.isPubMsg() && subMsg != null) {
            String title = subMsg.getTitle();
            Map<String, String> values = new HashMap<String, String>();
            // The logged id joins both ids. For example, main 12 and sub 3 give 12_3.
            values.put("message_id", msg.getId() + "_" + subMsg.getId());
            if (!TextUtils.isEmpty(title)) {
                values.put("message_title", subMsg.getTitle());
            }
            logEventWithParams("message_open", values);
        }
        // Read state is kept on the main message, so opening any of its sub-messages marks the
        // whole entry read.
        if (!msg.isMsgRead()) {
            MessageLoader.getInstance().markAsRead(msg);
            adapter.notifyItemChanged(adapterPosition);
        }
        Intent intent;
        // The jump type and target come from the sub-message, not from the main message.
        if (MsgDetailJumpUtils.getJumpType(subMsg) != MsgDetailJumpUtils.MsgDetailJumpType.JUMP_TO_TARGET) {
            intent = MsgDetailJumpUtils.createIntent(this, subMsg);
            startActivity(intent);
        } else {
            JumpHelper.jump(this, subMsg.getTarget());
        }

    }

    @Override
    public void onSelectedChanged(HashMap<String, MainMsgBase> selectedmap) {
        // Confirm is shown only while at least one message is selected.
        selectorConfirmButton.setVisibility(selectedmap.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // After the screen finishes, read state is synced: MsgSyncHelper is started, and when the
        // stored read sync id is above zero the loader also syncs messages.
        logger.info("msg box finished will start sync msg read ");
        MsgSyncHelper.startSync(this);
        long id = PreferenceUtils.getReadSyncId(this);
        if (id > 0) {
            MessageLoader.getInstance().syncMessages(true, true);
        }
    }

    @Override
    public boolean shouldDrawDivider(int parentItemPosition) {
        // Without an adapter, every divider is drawn. Otherwise only positions below item count
        // minus two get one; with 10 items, positions 0 to 7 do, and 8 and 9 do not.
        return adapter == null || parentItemPosition < adapter.getItemCount() - 2;
    }
}

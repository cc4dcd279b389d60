/*
 * Shows one group of personal messages, selected by the MsgGroupType passed in the launch intent,
 * as a paged list with swipe-to-refresh. Loader id 0 produces a PersonalMsgResult, and
 * onLoadFinished fills the adapter, sets the list footer and switches among the loading, content,
 * empty and error views through updateViewState. Further pages and swipe refreshes are not loader
 * restarts; they are requested through PersonalMsgLoadReceiver.broadcastLoadData. A full reload
 * restarts loader 0 with load type 2, which the error view's refresh button does, as does a
 * successful sign-in after an expired session.
 */
package com.caldebex.fotor.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.message.loader.PersonalMsgLoader;
import com.caldebex.fotor.message.type.MsgGroupType;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.jump.JumpListener;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.message.loader.PersonalMsgLoadReceiver;
import com.tradplus.ads.PersonalMsgResult;

public class PersonalMsgActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<PersonalMsgResult>,
        View.OnClickListener, PersonalMsgAdapter.MsgClickListener, SwipeRefreshLayout.OnRefreshListener,
        LoadMoreRecycleAdapter.OnLoadMoreListener {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(PersonalMsgActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    final private int stateNone = 0;
    final private int stateContent = 1;
    final private int stateEmpty = 2;
    final private int stateError = 3;
    final private int stateLoading = 4;

    final private int stateIdle = 0;
    final private int stateReady = 1;

    /**
     * Starts at stateNone, so the first updateViewState(stateLoading) in onCreate passes its
     * change check.
     */
    private int currentState = stateNone;

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private PersonalMsgAdapter adapter;
    private View exceptionLayout;
    private View loadingView;
    private FotorTextView noMessageText;
    private FotorTextButton refreshButton;
    private RecyclerViewEndlessScrollListener endlessScrollListener;

    private MsgGroupType msgGroupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_message_activity);

        Intent intent = getIntent();
        // Dereferenced a few lines below, so launches must carry this extra, as start() does.
        msgGroupType = (MsgGroupType) intent.getSerializableExtra("msg_group_type_item");

        // Defaults to 2 when the extra is missing; the loader bundle uses the same default.
        int msgLoadType = intent.getIntExtra("load_msg_type", 2);
        String loadTypeStr = (msgLoadType == 2) ? "init refresh" : "normal load";
        logger.debug("load personal message type : " + loadTypeStr);

        updateActionBarTitle(getString(msgGroupType.getTextResId()));
        exceptionLayout = findViewById(R.id.exception_layout);
        loadingView = findViewById(R.id.personalMsgLoading);
        noMessageText = (FotorTextView) findViewById(R.id.noPersonalMsg);
        noMessageText.setText(msgGroupType.getNoMesResId());
        refreshButton = (FotorTextButton) findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);

        // Must run before updateViewState, which sets visibility on swipeRefreshLayout and
        // recyclerView and would fail on a null field.
        initSwipeRefresh();
        initRecyclerView();

        updateViewState(stateLoading);
        setRefreshing(true);

        initLoader2(msgLoadType);
    }

    /**
     * Does nothing when the state is unchanged. Otherwise it recomputes all five visibilities from
     * scratch. Loading, error and empty each hide the swipe layout and the list and show their own
     * view, while none and content show only the list. For example, going from stateLoading to
     * stateContent hides the loading view and shows the list.
     */
    private void updateViewState(int state) {
        if (currentState != state) {
            int swipRefreshstate = View.VISIBLE;
            int errorState = View.GONE;
            int loadingViewState = View.GONE;
            int noMsgState = View.GONE;
            if (state == stateNone || state == stateContent) {
            } else if (state == stateError) {
                errorState = View.VISIBLE;
                swipRefreshstate = View.GONE;
            } else if (state == stateLoading) {
                loadingViewState = View.VISIBLE;
                swipRefreshstate = View.GONE;
            } else if (state == stateEmpty) {
                swipRefreshstate = View.GONE;
                noMsgState = View.VISIBLE;
            }
            swipeRefreshLayout.setVisibility(swipRefreshstate);
            recyclerView.setVisibility(swipRefreshstate);
            exceptionLayout.setVisibility(errorState);
            loadingView.setVisibility(loadingViewState);
            noMessageText.setVisibility(noMsgState);
            currentState = state;
        }
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
    }

    private void setRefreshing(final boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    private void initRecyclerView() {
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recyclerView);

        // A span count of 1 makes the grid a single vertical column.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        adapter = new PersonalMsgAdapter(this, layoutManager);
        adapter.setMsgClickListener(this);
        adapter.setLoadMoreListener(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        final int leftMarginMedium = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_medium);
        final int minButtonWidth = getResources().getDimensionPixelSize(R.dimen.fotor_design_button_min_width);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.feed_divider_drawable, null);
        MarginDividerDecoration decoration = new MarginDividerDecoration(leftMarginMedium, minButtonWidth);
        decoration.setDrawable(drawable);

        recyclerView.addItemDecoration(decoration);

        initScrollListener();
    }

    /**
     * Removing the old listener first keeps at most one instance registered if this method runs
     * again.
     */
    private void initScrollListener() {
        recyclerView.removeOnScrollListener(endlessScrollListener);
        endlessScrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1, 0) {
            @Override
            public void onLoadMore(int pager) {
                loadPage(1);
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * The value is forwarded unchanged: onRefresh passes 0, and the load-more paths pass 1.
     */
    private void loadPage(int isRefresh) {
        PersonalMsgLoadReceiver.broadcastLoadData(this, isRefresh);
    }

    private void initLoader2(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("load_msg_type", type);
        bundle.putSerializable("msg_group_type_item", msgGroupType);
        // initLoader reuses an existing loader 0 if one is already alive, so this bundle only
        // takes effect when a new loader is created.
        getSupportLoaderManager().initLoader(0, bundle, this);
    }


    /**
     * Always reloads with type 2, whatever type the activity was launched with, and discards the
     * previous loader 0.
     */
    private void restartLoader2() {
        Bundle bundle = new Bundle();
        bundle.putInt("load_msg_type", 2);
        bundle.putSerializable("msg_group_type_item", msgGroupType);
        getSupportLoaderManager().restartLoader(0, bundle, this);
    }


    public static void start(Context context, int type, MsgGroupType msgType) {
        Intent intent = new Intent(context, PersonalMsgActivity.class);
        intent.putExtra("load_msg_type", type);
        intent.putExtra("msg_group_type_item", msgType);
        context.startActivity(intent);
    }

    @Override
    public Loader<PersonalMsgResult> onCreateLoader(int id, Bundle args) {
        // Both values come from the bundle built by initLoader2 or restartLoader2, not from the
        // intent.
        int loadType = args.getInt("load_msg_type", 2);
        MsgGroupType groupType = (MsgGroupType) args.getSerializable("msg_group_type_item");
        return new PersonalMsgLoader(this, loadType, groupType);
    }

    @Override
    public void onLoadFinished(Loader<PersonalMsgResult> loader, PersonalMsgResult data) {
        // The spinner stops only when followUpPending is false; the same flag also gates the empty and error
        // views below.
        if (!data.followUpPending) {
            setRefreshing(false);
        }
        if (ResponseCodes.isSuccessCode(data.code)) {
            logger.debug("obtain personal msg is successful");
            adapter.setMessages(data.messages);
            // Checked after updateData. When the adapter is still empty and followUpPending is set, the current
            // view state is left unchanged.
            if (adapter.getDataCount() <= 0) {
                if (!data.followUpPending) {
                    updateViewState(stateEmpty);
                }
            } else {
                updateViewState(stateContent);
                // When noMoreData is set, the footer shows the end of the list; otherwise it shows loading.
                if (data.noMoreData) {
                    adapter.setNoMoreData();
                } else {
                    adapter.setLoading();
                    // 判断拿下来的数据是否少于每页的显示数量来决定是否增加一页
                    if (data.messages.size() < 10) {
                        loadPage(1);
                    }
                }
                adapter.notifyDataSetChanged();
                // Resets the endless-scroll listener after every successful load that leaves items
                // in the adapter.
                endlessScrollListener.reset();
            }
        } else if (ResponseCodes.isLoginExpired(data.code)) {
            logger.error("token is invalid.");
            // Passes the token from the result. If the sign-in flow reports back to this activity,
            // onActivityResult either closes it or reloads.
            LoginHelper.sessionExpired(this, Session.getActiveSession(), data.accessToken);
        } else {
            logger.error("network happen error.");
            // With followUpPending set, a failed load changes nothing. Otherwise an empty list switches to the
            // error view, and a non-empty one keeps its items behind a manual-load footer.
            if (!data.followUpPending) {
                endlessScrollListener.reset();
                if (adapter.getDataCount() <= 0) {
                    updateViewState(stateError);
                } else {
                    adapter.setManualLoad();
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<PersonalMsgResult> loader) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(0);
    }

    @Override
    protected void onActionBarBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data,
                new LoginHelper.HandleCallback() {
                    @Override
                    public void onResultCancel() {
                        finish();
                    }

                    @Override
                    public void onResultOk() {
                        // stateNone shows the list container while the loader restarts and the
                        // swipe spinner runs.
                        updateViewState(stateNone);
                        setRefreshing(true);
                        restartLoader2();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the error view's refresh button is wired to this listener in onCreate.
        if (v == refreshButton) {
            // Unlike the sign-in path, the swipe spinner is not started here; the loading view
            // shows instead.
            updateViewState(stateLoading);
            restartLoader2();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner started by the gesture keeps running until onLoadFinished sees a result with
        // followUpPending false.
        loadPage(0);
    }

    @Override
    public void onLoadMore() {
        // The loading footer is set only when items exist; an empty list just sends the request.
        if (adapter != null && adapter.getDataCount() > 0) {
            adapter.setLoading();
        }
        loadPage(1);
    }

    @Override
    public void onMsgClick(PersonalMsg msg) {
        logger.debug("personal message id : " + msg.getId());
        String target = msg.getTarget();
        // An empty or null target makes the click do nothing.
        if (!TextUtils.isEmpty(target)) {
            JumpHelper.jumpWithListener(this, target, new JumpListener() {
                @Override
                public void onJump(Intent intent) {
                    // The flag is added to the intent handed to onJump, so the opened screen can
                    // tell it came from this list.
                    intent.putExtra("fromMsgListPage", true);
                }
            });
        }
    }

    /**
     * Draws a divider under list rows, with a left inset that depends on the row's view type; the
     * inset is applied only when the row is not the second-to-last visible child.
     */
    private class MarginDividerDecoration extends RecyclerView.ItemDecoration {
        private Drawable drawable;
        private int orientation;
        private final int mediumInset;
        private final int minButtonInset;

        protected MarginDividerDecoration(int mediumInset, int minButtonInset) {
            orientation = DividerItemDecoration.VERTICAL;
            this.mediumInset = mediumInset;
            this.minButtonInset = minButtonInset;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // No divider is drawn until setDrawable has supplied one.
            if (parent.getLayoutManager() == null || drawable == null) {
                return;
            }

            if (orientation == DividerItemDecoration.VERTICAL) {
                drawVertical(c, parent);
            } else {
                super.onDraw(c, parent, state);
            }
        }

        private void drawVertical(Canvas canvas, RecyclerView parent) {
            canvas.save();
            final int childCount = parent.getChildCount();
            // Stops before the last visible child, so nothing is drawn below it. For example, with
            // 5 children, i runs from 0 to 3, and i = 3, the second-to-last, gets a full-width
            // divider starting at the left padding.
            for (int i = 0; i < childCount - 1; i++) {
                int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();
                View child = parent.getChildAt(i);
                int viewType = parent.getChildViewHolder(child).getItemViewType();
                // the divider's left inset depends on the item's view type
                switch (viewType) {
                    case 3:
                    case 4:
                        if (i != childCount - 2) {
                            left += mediumInset;
                        }
                        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        // The divider starts just below the child plus its bottom margin and is as
                        // tall as the drawable's intrinsic height.
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + drawable.getIntrinsicHeight();
                        drawable.setBounds(left, top, right, bottom);
                        drawable.draw(canvas);
                        break;
                    case 1:
                    case 2:
                    case 6:
                    case 7:
                    case 8:
                        if (i != childCount - 2) {
                            left += minButtonInset;
                        }
                        final RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) child.getLayoutParams();
                        final int top1 = child.getBottom() + params1.bottomMargin;
                        final int bottom1 = top1 + drawable.getIntrinsicHeight();
                        drawable.setBounds(left, top1, right, bottom1);
                        drawable.draw(canvas);
                        break;
                    // Any other view type gets no divider.
                    default:
                        break;
                }
            }
            canvas.restore();
        }

        public void setDrawable(Drawable drawable) {
            // Fails fast on null, so onDraw's null check only covers the period before this is
            // called.
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }
            this.drawable = drawable;
        }
    }
}

/*
 * Shows a paged list of the signed-in user's income or withdrawal records, picked by an Intent
 * extra that defaults to withdrawals. onCreate builds the views, then asks for the first page.
 * Each page request goes through LoginGuard with a RecordRequestCallback. That callback sends the
 * API call, and a RecordResponseListener feeds the result back into this activity. The three
 * classes share the activity's loading flag, its current request, its page counters, its adapter
 * and its status view through package-private static accessors. Swipe-to-refresh, retry and a
 * successful login reload from page one. Scrolling and the adapter's load-more trigger append the
 * next page.
 */
package com.caldebex.fotor.account.wallet.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.wallet.entity.AccountIncomeInfo;
import com.caldebex.fotor.account.wallet.entity.AccountWithDrawInfo;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AccountRecordActivity extends BaseActivity {

    /**
     * Intent extra holding TYPE_WITHDRAW or TYPE_INCOME; onCreate reads it with TYPE_WITHDRAW as
     * the default, so a missing extra shows withdrawals.
     */
    public static final String EXTRA_KEY_RECORD_TYPE = "record_type";
    public static final int TYPE_WITHDRAW = 1;
    public static final int TYPE_INCOME = 2;

    private EmptyStateView statusHelper;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerViewEndlessScrollListener scrollListener;
    private AccountRecordAdapter adapter;

    /**
     * The most recent API request; a forced refresh cancels it before replacing it, and onDestroy
     * cancels it.
     */
    private Request request;
    private Gson gson;
    private int recordType;

    /**
     * True while a page request is in flight; non-forced requests are skipped while it is set, and
     * both response paths clear it.
     */
    private boolean loading = false;
    /**
     * The callback reads the current and total page counts; the listener overwrites them from each
     * response, and a forced refresh sets the current page back to 0 before requesting.
     */
    private final PageableData pageData = new PageableData(1, 0, 0);

    // Accessors used by the request callbacks.
    static EmptyStateView getStatusHelper(AccountRecordActivity activity) {
        return activity.statusHelper;
    }

    static void setRequest(AccountRecordActivity activity, Request request) {
        activity.request = request;
    }

    static void setLoading(AccountRecordActivity activity, boolean loading) {
        activity.loading = loading;
    }

    static void refreshStatusView(AccountRecordActivity activity) {
        activity.updateStatusView();
    }

    static List<IRecordItem> parseRecordsFor(AccountRecordActivity activity, JsonElement data) {
        return activity.parseRecords(data);
    }

    /**
     * mIsActive comes from BaseActivity; the response listener drops results when it is false.
     */
    static boolean isActive(AccountRecordActivity activity) {
        return activity.mIsActive;
    }

    static Request getRequest(AccountRecordActivity activity) {
        return activity.request;
    }

    static boolean isLoading(AccountRecordActivity activity) {
        return activity.loading;
    }

    static RecyclerViewEndlessScrollListener getScrollListener(AccountRecordActivity activity) {
        return activity.scrollListener;
    }

    static PageableData getPageData(AccountRecordActivity activity) {
        return activity.pageData;
    }

    static AccountRecordAdapter getAdapter(AccountRecordActivity activity) {
        return activity.adapter;
    }

    static int getRecordType(AccountRecordActivity activity) {
        return activity.recordType;
    }

    static SwipeRefreshLayout getRefreshLayout(AccountRecordActivity activity) {
        return activity.refreshLayout;
    }

    /**
     * Both factories differ only in the record type they put under EXTRA_KEY_RECORD_TYPE.
     */
    public static Intent createIncomeIntent(Context context) {
        Intent intent = new Intent(context, AccountRecordActivity.class);
        intent.putExtra(EXTRA_KEY_RECORD_TYPE, TYPE_INCOME);
        return intent;
    }

    public static Intent createWithdrawIntent(Context context) {
        Intent intent = new Intent(context, AccountRecordActivity.class);
        intent.putExtra(EXTRA_KEY_RECORD_TYPE, TYPE_WITHDRAW);
        return intent;
    }

    /**
     * Used when a response carries no data or fails (other than login expiry): state 1 if earlier
     * pages left rows in the adapter, state 3 otherwise.
     */
    private void updateStatusView() {
        if (adapter.getDataCount() > 0) {
            statusHelper.setState(1);
        } else {
            statusHelper.setState(3);
        }
        adapter.setManualLoad();
    }

    /**
     * forceRefresh is true for onCreate, retry, swipe and login success, and false for scroll and
     * adapter load-more triggers.
     */
    private void requestPage(boolean forceRefresh) {
        LoginGuard.runWhenLoggedIn(this, new RecordRequestCallback(this, forceRefresh));
    }

    /**
     * Picks the Gson element type from recordType; any other type value yields an empty list.
     */
    private List<IRecordItem> parseRecords(JsonElement data) {
        List<IRecordItem> list = new ArrayList<>();
        if (recordType == TYPE_INCOME) {
            try {
                Type type = new TypeToken<List<AccountIncomeInfo>>() {
                }.getType();
                // If parsing throws, or fromJson returns null and addAll then throws, the catch
                // leaves the list empty, and the listener treats that like an empty page.
                List<IRecordItem> incomeInfos = gson.fromJson(data, type);
                list.addAll(incomeInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (recordType == TYPE_WITHDRAW) {
            try {
                Type type = new TypeToken<List<AccountWithDrawInfo>>() {
                }.getType();
                List<IRecordItem> withdrawInfos = gson.fromJson(data, type);
                list.addAll(withdrawInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * The old listener is removed first so repeated calls don't stack listeners. The page number
     * passed to onLoadMore is ignored; the next page comes from pageData.
     */
    private void setupScrollListener() {
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int page) {
                requestPage(false);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupView() {
        View container = findViewById(R.id.record_list_container);
        // statusHelper must exist before onCreate calls setState and before any response arrives,
        // so it is built first.
        statusHelper = new EmptyStateView(this, container) {
            @Override
            public void onRetry() {
                requestPage(true);
            }
        };
        // Only TYPE_WITHDRAW gets the withdrawal empty text; every other type gets the income
        // text, matching the title choice in onCreate.
        if (recordType == TYPE_WITHDRAW) {
            statusHelper.setEmptyText(getString(R.string.account_record_no_crash_history_list), false);
        } else {
            statusHelper.setEmptyText(getString(R.string.account_record_no_income_list), false);
        }
        FrameLayout statusContainer = (FrameLayout) findViewById(R.id.status_container);
        View list = statusHelper.getView();
        statusContainer.addView(list);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.fotor_swiperefresh_progress_color1,
                R.color.fotor_swiperefresh_progress_color2, R.color.fotor_swiperefresh_progress_color3,
                R.color.fotor_swiperefresh_progress_color4, R.color.fotor_swiperefresh_progress_color5);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestPage(true);
            }
        });

        // One layout manager is shared by the adapter, the RecyclerView and the endless scroll
        // listener, so they track the same positions.
        layoutManager = new LinearLayoutManager(this);
        adapter = new AccountRecordAdapter(this, layoutManager);
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestPage(false);
            }
        });

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.record_recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // Must run after layoutManager and recyclerView are set, since the listener is built on
        // the first and attached to the second.
        setupScrollListener();
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a login that returns OK, the list is reset to state 0 and reloaded from page one.
        LoginGuard.handleLoginResult(this, requestCode, resultCode, data, new LoginGuard.OnLoginResultListener() {
            @Override
            public void onResultOk() {
                statusHelper.setState(0);
                requestPage(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_record_list_activity);
        gson = new GsonBuilder().create();
        recordType = getIntent().getIntExtra(EXTRA_KEY_RECORD_TYPE, TYPE_WITHDRAW);
        // setupView has to run before setState and requestPage, which use statusHelper, adapter
        // and the scroll listener.
        setupView();
        statusHelper.setState(0);
        requestPage(true);

        if (recordType == TYPE_WITHDRAW) {
            updateActionBarTitle(getString(R.string.account_income_my_withdrawal_record));
        } else {
            updateActionBarTitle(getString(R.string.account_income_revenue_record));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a page fetch still in flight; a callback that still arrives is ignored through
        // the isActive check.
        if (request != null) {
            request.cancel();
        }
    }
}

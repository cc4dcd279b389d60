/*
 * Shows the detail screen for one wallet record, either a withdrawal or an income entry, by
 * placing the matching fragment in a container. The record comes either parcelled in the launching
 * intent (launchWithItem, source 0) or as a type and id pair (buildIntent, source 1). In the
 * second case loadRecordDetail fetches it inside a LoginGuard task and parses it with Gson into
 * the entity that matches the type. An EmptyStateView in a separate container tracks the screen's
 * state: 0 is set before each request, 1 once content is shown, and 3 when nothing can be shown.
 * Its retry and a successful login result both re-run the fetch, while a cancelled login closes
 * the activity.
 */
package com.caldebex.fotor.account.wallet.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.wallet.entity.AccountIncomeInfo;
import com.caldebex.fotor.account.wallet.entity.AccountRecordDetailResp;
import com.caldebex.fotor.account.wallet.entity.AccountWithDrawInfo;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.photoeffectstudio.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;

public class AccountRecordDetailActivity extends BaseActivity {

    /**
     * Shared by onCreate, the fetch callbacks and showRecordDetail; each stage sets the state on
     * it.
     */
    private EmptyStateView statusHelper;

    /**
     * Read from the intent only on the server path; on the parcel path they keep their field
     * default of 0 and are never used. Every fetch, including retries, reuses these same values.
     */
    private int recordType, recordId, incomeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_record_detail_activity);
        final View contentView = findViewById(R.id.record_detail_container);
        statusHelper = new EmptyStateView(this, contentView) {
            @Override
            public void onRetry() {
                // A retry repeats the whole load, including the login wrapper and the switch back
                // to state 0.
                loadRecordDetail();
            }
        };
        FrameLayout statusContainer = (FrameLayout) findViewById(R.id.status_container);
        // The status view sits in its own container, so it is kept apart from the fragments placed
        // into record_detail_container.
        statusContainer.addView(statusHelper.getView());
        Intent args = getIntent();
        // Source 0: the item is passed in the intent; otherwise it is loaded by id from the server
        int sourceType = args.getIntExtra("record_from_source", 0);
        // Only 0 takes the parcel path; any other value, such as the 1 set by buildIntent, loads
        // the record from the server.
        if (sourceType == 0) {
            IRecordItem item = getIntent().getParcelableExtra("record_item");
            // Without a parcelled item there is nothing to show, so the screen closes and the
            // return skips the rest of onCreate.
            if (item == null) {
                AccountRecordDetailActivity.this.finish();
                return;
            }
            // The data is already in hand, so the content state is set at once and no request is
            // made.
            statusHelper.setState(1);
            showRecordDetail(item);
        } else {
            // Each missing extra falls back to -1. incomeType is absent whenever buildIntent got
            // no varargs, so -1 is then sent with the request.
            recordType = args.getIntExtra("record_type", -1);
            recordId = args.getIntExtra("record_id", -1);
            incomeType = args.getIntExtra("incomeType", -1);
            loadRecordDetail();
        }
    }

    private void showRecordDetail(IRecordItem item) {
        // A record whose type matches neither constant adds no fragment and leaves the title
        // unchanged.
        if (item.recordType() == RecordFormatter.RECORD_TYPE_WITHDRAW) {
            // The tag lookup reuses a fragment that is already attached, for example after the
            // activity is recreated, so a second copy is not stacked. The cast relies on a
            // withdraw-typed item being an AccountWithDrawInfo.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("withdraw");
            if (fragment == null) {
                fragment = WithDrawDetailFragment.newInstance((AccountWithDrawInfo) item);
            }
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.record_detail_container, fragment, "withdraw");
                // The commit runs synchronously and is accepted even after state is saved, because
                // this method can be reached from a network callback.
                transaction.commitNowAllowingStateLoss();
            }
            updateActionBarTitle(getString(R.string.account_record_withdraw_detail_title));
        } else if (item.recordType() == RecordFormatter.RECORD_TYPE_MY_INCOME) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("my_income");
            if (fragment == null) {
                fragment = MyIncomeDetailFragment.newInstance((AccountIncomeInfo) item);
            }
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.record_detail_container, fragment, "my_income");
                transaction.commitNowAllowingStateLoss();
            }
            updateActionBarTitle(getString(R.string.account_record_my_income_detail_title));
        }
    }

    /**
     * Only the first vararg is used, as incomeType; any further values are ignored. Example:
     * buildIntent(ctx, 2, 57, 1) yields source 1, record_type 2, record_id 57, incomeType 1.
     */
    public static Intent buildIntent(Context context, int item_type, int item_id, int... args) {
        Intent intent = new Intent(context, AccountRecordDetailActivity.class);
        intent.putExtra("record_from_source", 1);
        intent.putExtra("record_type", item_type);
        intent.putExtra("record_id", item_id);
        if (args.length > 0) {
            intent.putExtra("incomeType", args[0]);
        }
        return intent;
    }

    /**
     * A null item starts nothing. Otherwise the whole record travels in the intent, so the detail
     * screen needs no request.
     */
    static void launchWithItem(Context context, IRecordItem item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(context, AccountRecordDetailActivity.class);
        intent.putExtra("record_item", item);
        intent.putExtra("record_from_source", 0);
        context.startActivity(intent);
    }

    /**
     * 获取账单详情
     */
    private void loadRecordDetail() {
        // All of the request work runs inside the task handed to LoginGuard.runWhenLoggedIn.
        LoginGuard.runWhenLoggedIn(this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                statusHelper.setState(0);
                // The token is captured once, so the failure branch passes the exact token this
                // request used.
                final String accessToken = Session.tryToGetAccessToken();
                FotorApi.fetchAccountRecordDetail(_this, accessToken, recordType, recordId, incomeType,
                        new ApiRequests.ResponseCallback<AccountRecordDetailResp>() {
                            @Override
                            public void onSuccessed(AccountRecordDetailResp resp) {
                                // A response that arrives while mIsActive is false is dropped, so
                                // no view or fragment is touched.
                                if (!mIsActive) {
                                    return;
                                }
                                if (resp != null && resp.getData() != null) {
                                    JsonElement data = resp.getData();
                                    Gson gson = new GsonBuilder().create();
                                    IRecordItem recordItem = null;
                                    // The entity class is chosen from the recordType taken from
                                    // the intent, not from the payload. Any other type leaves
                                    // recordItem null and ends in state 3.
                                    if (recordType == RecordFormatter.RECORD_TYPE_MY_INCOME) {
                                        // A parse failure is logged and leaves recordItem null,
                                        // which is shown as state 3 rather than crashing.
                                        try {
                                            recordItem = gson.fromJson(data, AccountIncomeInfo.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (recordType == RecordFormatter.RECORD_TYPE_WITHDRAW) {
                                        try {
                                            recordItem = gson.fromJson(data, AccountWithDrawInfo.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (recordItem != null) {
                                        statusHelper.setState(1);
                                        showRecordDetail(recordItem);
                                    } else {
                                        statusHelper.setState(3);
                                    }
                                } else {
                                    statusHelper.setState(3);
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                if (!mIsActive) {
                                    return;
                                }
                                // An expired login is passed to AccountNavigator.loginWithSession with the token used for this
                                // request, and state 3 is not set.
                                if (ResponseCodes.isLoginExpired(error)) {
                                    AccountNavigator.loginWithSession(_this, Session.getActiveSession(), accessToken);
                                } else {
                                    statusHelper.setState(3);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onActionBarBackClick() {
        // The action bar back button behaves the same as the system back button.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Decides how a login attempt ends: a cancel closes this screen, and a success repeats the
        // load with the same stored type, id and income type.
        AccountNavigator.handleHomePageResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultCancel() {
                AccountRecordDetailActivity.this.finish();
            }

            @Override
            public void onResultOk() {
                loadRecordDetail();
            }
        });
    }
}

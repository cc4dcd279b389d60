/*
 * Local variant of the associated-releases screen: it keeps the associated model releases as a
 * comma-separated id string and asks the server for the matching list. initData chooses the first
 * state from the launch ids. onPortraitAdded merges a newly added release into the ids and
 * reloads. loadAssociatedRights goes through login when no session is open; otherwise it fetches
 * through PortraitRightRequester and updates the adapter, stateLayout and header texts. Both back
 * paths return the joined ids to the caller under key_associated_releases.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.AssociatePortraitRightEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.RightListResponseData;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.picturemarket.portraiture_right.release.PortraitRightRequester;
import com.caldebex.fotor.picturemarket.portraiture_right.release.DataListener;
import com.caldebex.fotor.account.utils.AccountNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssociatePortraitRightLocalActivity extends BaseAssociatePortraitRightActivity {

    /**
     * ids is a comma-separated id string; the caller's requestCode receives the ids chosen here
     * when this screen closes.
     */
    public static void start(Activity fromActivity, String uri, String ids, int requestCode) {
        Intent intent = new Intent(fromActivity, AssociatePortraitRightLocalActivity.class);
        intent.putExtra("key_associated_release_ids", ids);
        intent.putExtra("image_uri", uri);
        fromActivity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void initData() {
        // Empty ids show state 2 with no request. Otherwise state 0 is shown while the list loads.
        if (TextUtils.isEmpty(associatedReleaseIds)) {
            stateLayout.setState(2);
        } else {
            stateLayout.setState(0);
            loadAssociatedRights(associatedReleaseIds);
        }
        loadMoreEnabled = true;
        loadPortraitImage();
    }

    @Override
    protected void requestByIds(String permittedIds) {
        // Opens the release list with request code 3, limited to the given ids.
        PortraitRightListActivity.startNewRelease(this, permittedIds, 3);
    }

    @Override
    protected void onPortraitAdded(Intent data) {
        // The default of -1 and any non-positive id fall through to the entity branch below. For
        // example, with current ids "12,15", an added 15 leaves "12,15" and an added 20 gives
        // "12,15,20"; with no current ids it gives "20".
        int addedReleaseId = data.getIntExtra("key_model_release_id", -1);
        String newIds = "";
        if (addedReleaseId > 0) {
            newIds = joinModelReleaseIds();
            if (!TextUtils.isEmpty(newIds)) {
                // The list is copied into an ArrayList because the list from Arrays.asList has a
                // fixed size and cannot be added to.
                List<String> releaseIds = new ArrayList<>(Arrays.asList(newIds.split(",")));
                if (!releaseIds.contains(addedReleaseId + "")) {
                    releaseIds.add(addedReleaseId + "");
                    newIds = TextUtils.join(",", releaseIds);
                }
            } else {
                newIds = addedReleaseId + "";
            }
        } else {
            // no id in the result: add the returned entity unless it is already listed
            PortraitRightEntity modelPortraitEntity = data.getParcelableExtra("data");
            if (modelPortraitEntity != null) {
                if (associateItems != null) {
                    boolean notExist = true;
                    for (int i = 0; i < associateItems.size(); i++) {
                        // Duplicates are detected by model release id, so an entity already in the
                        // list is not added a second time.
                        if (associateItems.get(i).getModelReleaseId() == modelPortraitEntity.getModelReleaseId()) {
                            notExist = false;
                            break;
                        }
                    }
                    if (notExist) {
                        associateItems.add(new AssociatePortraitRightEntity(_this, modelPortraitEntity));
                    }
                } else {
                    associateItems = new ArrayList<>();
                    associateItems.add(new AssociatePortraitRightEntity(_this, modelPortraitEntity));
                }
            }
            // newIds is rebuilt after the possible add, so a newly added entity's id is part of
            // the reload.
            newIds = joinModelReleaseIds();
        }

        loadAssociatedRights(newIds);
    }


    @Override
    protected void onBackPrepared() {
        super.onBackPrepared();
        Intent data = new Intent();
        // The result carries the current joined ids back to the opener.
        data.putExtra("key_associated_releases", joinModelReleaseIds());
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    protected void bindListeners() {
        // These default texts stay until a successful load swaps in the added-state texts.
        reasonTextView.setText(R.string.associated_model_releases_default_title_text);
        subReasonTextView.setText(R.string.associated_model_releases_default_sub_title_text);
    }

    @Override
   protected void onResume() {
        super.onResume();
        // Reloads on every resume with an open session, including the return from the release
        // list, so the shown list follows the current ids.
        if (Session.isSessionOpend()) {
            loadAssociatedRights(joinModelReleaseIds());
        }
    }

    @Override
    protected void refreshData() {
        loadAssociatedRights(joinModelReleaseIds());
    }


    private void loadAssociatedRights(String ids) {
         // With no open session, the work is handed to AccountNavigator and nothing is fetched on this call.
         if (!Session.isSessionOpend()) {
             // An active session that is not open is logged in again with its own token; with no
             // session at all, the account entrance is opened.
             if (Session.getActiveSession() != null) {
                 String token = Session.getActiveSession().getAccessToken().access_token;
                 AccountNavigator.loginWithSession(this, Session.getActiveSession(), token);
             } else {
                 AccountNavigator.startAccountEntrance(this, false);
             }
             return;
         }

        // The requester is created on first use and reused for later loads.
        if (deleteHelper == null) {
            deleteHelper = new PortraitRightRequester();
        }
        deleteHelper.fetchRightList(this, ids, new DataListener<RightListResponseData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                stopRefreshing();
                // After a login-expired error a re-login starts; state 3 is set only when the
                // adapter is empty, so a list already on screen stays visible.
                if (ResponseCodes.isLoginExpired(error)) {
                    AccountNavigator.loginWithSession(_this, Session.getActiveSession(),
                            Session.getActiveSession().getAccessToken().access_token);
                }

                if (adapter.getItemCount() < 1) {
                    stateLayout.setState(3);
                }
            }

            @Override
            public void onSuccess(RightListResponseData responseData) {
                stopRefreshing();
                if (needRefresh) {
                    needRefresh = false;
                }
                reasonTextView.setText(R.string.associated_model_releases_added_title_text);
                subReasonTextView.setText(R.string.associated_model_releases_added_sub_title_text);

                if (responseData.rightList != null) {

                    // A non-empty list replaces the adapter contents. An empty list keeps the
                    // current items and shows state 1 if there are any, otherwise state 2; a null
                    // list shows state 2.
                    if (responseData.rightList.size() > 0) {
                        adapter.replaceWithPortraitRights(responseData.rightList);
                        stateLayout.setState(1);
                    } else {
                        if (adapter.getItemCount() == 0) {
                            stateLayout.setState(2);
                        } else {
                            stateLayout.setState(1);
                        }
                    }
                } else {
                    stateLayout.setState(2);
                }
                // The list scrolls back to the top after every successful load.
                scrollToTop();
            }
        });
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackInvoke() {
        super.onBackInvoke();
        Intent data = new Intent();
        // This sets the same result as onBackPrepared, so both back paths return the current ids.
        data.putExtra("key_associated_releases", joinModelReleaseIds());
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the ids currently held, not from the launch extra.
        loadAssociatedRights(joinModelReleaseIds());
    }
}

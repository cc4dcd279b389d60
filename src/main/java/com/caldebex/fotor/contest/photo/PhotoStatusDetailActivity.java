/*
 * Hosts PhotoStatusDetailFragment for one contest photo. The photo arrives either as a
 * "photo_data" parcel put there by launch, or as a "photo_id" string from createIntent. In the
 * second case onCreate fetches the detail while a cancelable progress dialog is shown, then builds
 * the same arguments from the first result. showDetailFragment reuses a fragment already
 * registered under the tag, and the fragment calls back into showPhotoPreview to open the large
 * preview.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ProgressDialogHelper;

import java.util.List;

public class PhotoStatusDetailActivity extends BaseActivity implements PhotoStatusDetailFragment.PhotoPreviewListener {

    /**
     * Tag shared by the restore check in onCreate and by showDetailFragment.
     */
    private final String fragmentTag = "status_detail";
    private ProgressDialogHelper loadingHelper;
    private Request detailRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.con_photo_status_detail_activity);
        loadingHelper = new ProgressDialogHelper(this);
        Bundle extras = getIntent().getExtras();

        // Photo data passed in directly needs no request.
        if (extras != null && extras.containsKey("photo_data")) {
            showDetailFragment(extras);
        } else {
            // A fragment already under the tag, as after the activity is recreated, means the data
            // was shown before, so no new request is made.
            if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) return;

            String photoId = getIntent().getStringExtra("photo_id");
            // Cancelling the progress dialog closes the activity, and onDestroy then cancels the
            // pending fetch.
            loadingHelper.showProgress().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });

            if (this.detailRequest != null) {
                this.detailRequest.cancel();
            }

            detailRequest = FotorApi.fetchContestPhotoDetail(this, photoId, new ApiRequests.ResponseCallback<DetailResponse>() {
                @Override
                public void onSuccessed(DetailResponse data) {
                    // Results that arrive while mIsActive is false are dropped, leaving
                    // detailRequest set for onDestroy to cancel.
                    if (!mIsActive) {
                        return;
                    }
                    detailRequest = null;
                    loadingHelper.dismissProgress();
                    List<ContestPhotoData> photoDataList = data.data;
                    if (photoDataList == null || photoDataList.isEmpty()) {
                        AccountAlertUtils.showToast(PhotoStatusDetailActivity.this, R.string.accounts_personal_collection_detail_not_found);
                        finish();
                    } else {
                        // Builds the same arguments that launch would, with from_photo_detail
                        // false, so the fragment sees one format either way.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("photo_data", data.data.get(0));
                        bundle.putBoolean("from_photo_detail", false);

                        showDetailFragment(bundle);
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (!mIsActive) {
                        return;
                    }
                    detailRequest = null;
                    loadingHelper.dismissProgress();
                    // On failure only a toast is shown; the activity stays open without a
                    // fragment.
                    AccountAlertUtils.showToast(_this, ResponseCodes.getErrorStringId(_this, error));
                }
            });
        }

        updateActionBarTitle(getString(R.string.con_photo_status_detail_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (detailRequest != null) {
            detailRequest.cancel();
            detailRequest = null;
        }
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    public static Intent createIntent(Context context, String photoId) {

        // Returns null for a null or empty id, so callers must check before starting it.
        if (!TextUtils.isEmpty(photoId)) {
            Intent intent = new Intent(context, PhotoStatusDetailActivity.class);
            intent.putExtra("photo_id", photoId);
            return intent;
        }

        return null;
    }

    public static void launch(Context context, ContestPhotoData photo, boolean fromPhotoDetail) {
        if (photo == null) return;

        Bundle bundle = new Bundle();
        // The parcel carries a new ContestPhotoData filled from the given photo by
        // resetContestPhotoData, not the caller's instance.
        ContestPhotoData copy = new ContestPhotoData();
        copy.resetContestPhotoData(photo);
        bundle.putParcelable("photo_data", copy);
        bundle.putBoolean("from_photo_detail", fromPhotoDetail);

        Intent intent = new Intent(context, PhotoStatusDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showDetailFragment(Bundle arguments) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // A fragment found under the tag is reused, and the new arguments are ignored.
        if (fragment == null) {
            fragment = PhotoStatusDetailFragment.newInstance(arguments);
        }

        if (!fragment.isAdded()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.status_detail_content, fragment, fragmentTag);
            // Commits at once and tolerates an already saved state, since this can run from a
            // network callback after onSaveInstanceState.
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void showPhotoPreview(ImageView photoView, String userName) {
        Rect globalRect = new Rect();
        // The thumbnail's on-screen rectangle and scale type go to LargePreviewActivity, and the
        // zero transitions replace the window animation; nothing opens when createIntent returns
        // null.
        photoView.getGlobalVisibleRect(globalRect);
        Intent intent = LargePreviewActivity.createIntent(this, globalRect, photoView.getScaleType(), userName);
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }
}

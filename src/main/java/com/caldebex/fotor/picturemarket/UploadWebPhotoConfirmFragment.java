/*
 * Provides one pager page for a web photo. The photo and a contest id travel in the fragment
 * arguments, the image comes from the photo's URI string, and the activity can toggle an overlay
 * that marks the photo unavailable. The activity may toggle the overlay before the page's view
 * exists, so the request is stored and replayed in onViewCreated.
 */
package com.caldebex.fotor.picturemarket;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

public class UploadWebPhotoConfirmFragment extends BaseUploadPhotoConfirmFragment {
    private ContestPhotoData photoData;
    private int contestId;
    private boolean pendingUpdate;
    private boolean pendingSellingRight;

    public static UploadWebPhotoConfirmFragment newInstance(int contestId, ContestPhotoData photoData) {
        UploadWebPhotoConfirmFragment fragment = new UploadWebPhotoConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", photoData);
        bundle.putInt("id", contestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static UploadWebPhotoConfirmFragment createForPhoto(
            ContestPhotoData item) {
        // The contest id is always 0 here, so pages built this way get the zero-case label in
        // onViewCreated.
        return newInstance(0, item);
    }

    @Override
    protected int getLayoutResId() {
        return photoData.getPhotoId();
    }

    @Override
    protected Uri getImageUri() {
        return Uri.parse(photoData.photoUri);
    }

    @Override
    protected void initParams(Bundle bundle) {
        photoData = bundle.getParcelable("data");
        contestId = bundle.getInt("id");
    }

    public void setSellingOverlay(boolean sellingRight) {
        // Only the latest deferred value is kept; a second call before the view exists replaces
        // the first.
        if (!viewCreated) {
            pendingUpdate = true;
            pendingSellingRight = sellingRight;
            return;
        }
        if (sellingRight) {
            incorrectLayout.setVisibility(View.INVISIBLE);
        } else {
            incorrectLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        if (contestId == 0) {
            incorrectText.setText("已加入售卖");
        } else {
            incorrectText.setText("已参加比赛");
        }
        if (pendingUpdate) {
            pendingUpdate = false;
            setSellingOverlay(pendingSellingRight);
        }
    }
}

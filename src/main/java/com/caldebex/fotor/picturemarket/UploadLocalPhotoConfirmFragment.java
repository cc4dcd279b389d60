/*
 * A single page of the confirm pager that shows one local picture and, once it is measured, a size
 * warning. The picture travels in the fragment arguments, and the activity pushes the measure type
 * in through updateMeasureType.
 */
package com.caldebex.fotor.picturemarket;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.photoeffectstudio.R;

public class UploadLocalPhotoConfirmFragment extends BaseUploadPhotoConfirmFragment {

    private Picture picture;
    /**
     * Starts at 0, which keeps the warning hidden until a type above 1 arrives.
     */
    private int measureType;

    public static UploadLocalPhotoConfirmFragment newInstance(Picture picture) {
        UploadLocalPhotoConfirmFragment fragment = new UploadLocalPhotoConfirmFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", picture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return picture.getImageId();
    }

    @Override
    protected Uri getImageUri() {
        return picture.getImageUri();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        // Reads back the Picture that newInstance stored under data.
        picture = getArguments().getParcelable("data");
    }

    public void updateMeasureType(Integer measureType) {
        this.measureType = measureType;
        updateIncorrectVisibility();
    }


    private void updateIncorrectVisibility() {
        // Skipped while the view is missing or the preview failed; onViewCreated applies the
        // stored type once the view exists.
        if (!loadFailed && viewCreated) {
            // measure types above 1 mean the picture does not meet the size requirement
            if (measureType <= 1) {
                incorrectLayout.setVisibility(View.INVISIBLE);
            } else {
                incorrectLayout.setVisibility(View.VISIBLE);
                incorrectText.setText(R.string.fotor_picture_size_limit_text);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateIncorrectVisibility();
    }
}

/*
 * Shows a zoomable preview of one picture passed in through the fragment arguments and loads it
 * from its file path with the in-memory cache turned off. A loading view is shown while the image
 * loads and is hidden when loading completes, fails or is cancelled. A failed load shows a warning
 * panel and sets loadFailed, which then stops photo-count updates from overwriting that warning.
 * The host pushes a photo count through setPhotoCount and can undo zoom with resetPreview, and
 * viewAlive makes both calls skip view work while no view exists.
 */
package com.caldebex.fotor.picturemarket;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.ThumbnailUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.photoeffectstudio.R;

public class UploadPhotoConfirmFragment extends Fragment {

    private UilAutoFitHelper imageHelper;

    private FotorImageView previewImage;
    private View loadingView;

    /**
     * Read in onCreate from the "data" argument, so instances must be built through newInstance or
     * the load in onViewCreated fails.
     */
    private Picture picture;

    /**
     * True only between onViewCreated and onDestroyView, which guards the view fields kept from an
     * older view.
     */
    private boolean viewAlive;

    /*** Preview 限制 ****/
    private TextView incorrectText;
    private View incorrectLayout;
    /**
     * Starts at 0, which keeps the warning panel hidden until the host sets a larger count.
     */
    private int photoCount;

    /**
     * Set by the loading listener on failure and read by updateLimitMessage to keep the failure
     * message.
     */
    public boolean loadFailed;

    public static UploadPhotoConfirmFragment newInstance(Picture picture) {
        UploadPhotoConfirmFragment photoConfirmFragment = new UploadPhotoConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", picture);
        photoConfirmFragment.setArguments(bundle);
        return photoConfirmFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        picture = getArguments().getParcelable("data");

        // The display options come from the shared default builder with only memory caching
        // switched off.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder().cacheInMemory(false).build();
        imageHelper = new UilAutoFitHelper(options);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating from the container's context needs a non-null container, so the fragment must
        // be attached to a view parent.
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View rootView = layoutInflater.inflate(R.layout.upload_confirm_image_holder_layout, container, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewAlive = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewAlive = true;

        previewImage = (FotorImageView) view.findViewById(R.id.preview_iv);
        loadingView = view.findViewById(com.caldebex.fotorsdk.store.R.id.loading_view);

        previewImage.setDrawMargin(0);

        /** Preview 限制*/
        incorrectLayout = view.findViewById(R.id.contest_photo_confirm_incorrect_layout);
        incorrectText = (TextView) view.findViewById(R.id.contest_photo_confirm_incorrect_text);
        // Applies any count that setPhotoCount stored while no view existed.
        updateLimitMessage();

        String imagePath = ThumbnailUtils.addFileScheme(picture.getImagePath());

        // Cleared just before the new load so the listener below decides the state of this view.
        loadFailed = false;
        imageHelper.displayImage(imagePath, previewImage, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                loadingView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                loadingView.setVisibility(View.INVISIBLE);
                loadFailed = true;
                incorrectText.setText(com.caldebex.fotorsdk.R.string.fotor_image_picker_breaking_file);
                incorrectLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                loadingView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /*** Preview 限制 ****/
    private void updateLimitMessage() {
        if (loadFailed || !viewAlive) {
            return;
        }
        // For example, a count of 0 or 1 hides the panel, 2 shows the max-limit text, and 3 or
        // more shows the min-limit text.
        if (photoCount <= 1) {
            incorrectLayout.setVisibility(View.INVISIBLE);
        } else {
            incorrectLayout.setVisibility(View.VISIBLE);
            if (photoCount == 2) {
                incorrectText.setText(R.string.upload_picture_max_limit);
            } else {
                incorrectText.setText(R.string.upload_picture_min_limit);
            }
        }
    }

    public void resetPreview() {
        if (viewAlive) {
            previewImage.resetZoom();
        }
    }

    /**
     * The Integer is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setPhotoCount(Integer photoCount) {
        this.photoCount = photoCount;

        updateLimitMessage();
    }

}

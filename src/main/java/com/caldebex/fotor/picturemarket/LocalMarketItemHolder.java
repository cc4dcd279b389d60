/*
 * Shows a picture-market photo that is still a local upload. It reuses UploadItemHolder's error
 * and progress handling by pointing the inherited layouts at this cell's views, and it loads the
 * local medium image with a height that follows the photo's aspect ratio.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.entity.FileEntity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.photoeffectstudio.R;

public class LocalMarketItemHolder extends UploadItemHolder {

    private final DynamicHeightCardImageView photoView;

    public LocalMarketItemHolder(Context context, UilAutoFitHelper imageHelper, View itemView) {
        super(context, imageHelper, itemView);
        photoView = (DynamicHeightCardImageView) itemView.findViewById(R.id.market_local_photo_view);

        // Assigning the inherited fields lets bindEntity drive this cell's own error and progress
        // views.
        uploadErrorLayout = itemView.findViewById(R.id.market_local_upload_error_layout);
        progressLayout = itemView.findViewById(R.id.market_local_upload_progress_layout);
    }

    public void bindData(IDetailPhotosData data) {
        // The cast requires an UploadEntity; any other IDetailPhotosData throws
        // ClassCastException.
        UploadEntity uploadEntity = (UploadEntity) data;
        FileEntity fileEntity = uploadEntity.getFileEntity();
        // The image reloads only on the first bind or when the medium temp URI changes. Rebinds of
        // the same upload, such as for progress updates, keep the loaded image.
        if (this.fileEntity == null || !TextUtils.equals(this.fileEntity.getMediumTempUri(), fileEntity.getMediumTempUri())) {
            photoView.setLimitHeight(false);
            float heightRatio = 1.0f;
            if (fileEntity.getWidth() != 0 && fileEntity.getHeight() != 0) {
                // Example: 1200 wide by 1800 high gives a ratio of 1.5. If either side is 0, the
                // ratio stays 1.0, which is square.
                heightRatio = fileEntity.getHeight() * 1.0f / fileEntity.getWidth();
            }
            photoView.setHeightRatio(heightRatio);
            imageHelper.displayImage(fileEntity.getMediumTempUri(), photoView);
        }

        bindEntity(uploadEntity);

        // Stored after the comparison, so the next bind compares against this upload.
        this.uploadEntity = uploadEntity;
        this.fileEntity = fileEntity;
    }
}

/*
 * A RecyclerView cell for one of the user's market photos. bind first sets the two status labels
 * from the audit result, the photo status and the release status, then loads the image with an
 * aspect-preserving height only when its URL changes. A tap forwards the last bound
 * ContestPhotoData to the PictureMarketListHost set through setClickListener.
 */
package com.caldebex.fotor.picturemarket;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.PictureMarketListHost;

public class MarketPicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final DynamicHeightCardImageView photoView;
    private final FotorTextView statusText, portraitStatusText;

    private final UilAutoFitHelper imageHelper;

    /**
     * The last bound photo, used both for the reload check in bind and as the value onClick passes
     * on.
     */
    private ContestPhotoData photoData;
    private PictureMarketListHost clickListener;

    public MarketPicItemHolder(View itemView, UilAutoFitHelper imageHelper) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.imageHelper = imageHelper;
        photoView = (DynamicHeightCardImageView) itemView.findViewById(R.id.market_photo_view);
        statusText = (FotorTextView) itemView.findViewById(R.id.photo_status);
        portraitStatusText = (FotorTextView) itemView.findViewById(R.id.portrait_status);
    }

    private void updatePhotoStatus(ContestPhotoData photoData) {
        // Status 0 means reviewing. Status 1 means selling, or closing when closeSellStatus is 0.
        // Any other value leaves statusText as it was from the holder's previous bind.
        switch (photoData.status) {
            case 0:
                statusText.setText(R.string.picture_market_photo_filter_reviewing);
                break;
            case 1:
                if (photoData.closeSellStatus == 0) {
                    statusText.setText(R.string.picture_market_photo_closing_text);
                } else {
                    statusText.setText(R.string.picture_market_photo_filter_selling);
                }
                break;
            case 2:
                statusText.setText(R.string.picture_market_photo_filter_review_error);
                // This hides the portrait label even if updatePortraitStatus has just shown it.
                portraitStatusText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void updatePortraitStatus(int portraitStatus) {
        // Values -3, -2 and 2 hide the label. Any other value, such as 0 or 1, shows the "no
        // complete" text.
        switch (portraitStatus) {
            case -3:
            case -2:
            case 2:
                portraitStatusText.setVisibility(View.GONE);
                break;
            default:
                portraitStatusText.setVisibility(View.VISIBLE);
                portraitStatusText.setText(R.string.picture_market_portrait_filter_no_complete);
                break;
        }

    }

    public void bind(IDetailPhotosData photo, int auditInfoResult) {
        ContestPhotoData photoData = (ContestPhotoData) photo;

        // Portrait status is applied before photo status, so a rejected photo (status 2) ends with
        // the portrait label hidden.
        if (auditInfoResult == 1) {
            updatePortraitStatus(photoData.photoReleaseStatus);
            updatePhotoStatus(photoData);
        } else {
            // Any audit result other than 1 overrides both statuses: the portrait label is hidden
            // and the audit-info error text is shown.
            portraitStatusText.setVisibility(View.GONE);
            statusText.setText(R.string.picture_market_photo_audit_info_error);
        }

        // Example: 1000 wide by 750 high gives a ratio of 0.75. A zero dimension keeps 1.0, and
        // the same photoMedium URL skips the reload.
        if (this.photoData == null || !TextUtils.equals(this.photoData.photoMedium, photoData.photoMedium)) {
            photoView.setLimitHeight(false);
            float heightRatio = 1.0f;
            if (photoData.photoWidth != 0 && photoData.photoHeight != 0) {
                heightRatio = photoData.photoHeight * 1.0f / photoData.photoWidth;
            }
            photoView.setHeightRatio(heightRatio);
            imageHelper.displayImage(photoData.photoMedium, photoView);
        }
        this.photoData = photoData;
    }

    public void setClickListener(PictureMarketListHost clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Before the first bind, photoData is still null and that null is what gets passed.
        if (clickListener != null) {
            clickListener.onPhotoClick(photoData);
        }
    }
}

/*
 * Shows the market status of one contest photo. On view creation it fetches the status from the
 * API and copies the returned fields into photoData. bindPhotoStatusUi then chooses which status,
 * failure-reason and portrait rows are visible and what they say. The choice depends on whether
 * the current user owns the photo, on the session's audit flags, on sellingRight and on the
 * numeric status codes. A receiver is registered in onCreate and unregistered in onDestroy, and it
 * refreshes the screen when the same photo id changes. The active flag stops API callbacks from
 * touching views after onDestroy.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.picturemarket.portraiture_right.AssociatePortraitRightWebActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ContestPhotoReceiver;
import java.text.Format;
import java.text.SimpleDateFormat;

public class PhotoStatusDetailFragment extends Fragment implements View.OnClickListener {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(
            PhotoStatusDetailFragment.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    private ContestPhotoData photoData;
    private UilAutoFitHelper imageLoaderHelper;
    private PlaceHolderHelper placeHolderHelper;
    private PhotoPreviewListener previewListener;

    /**
     * Set true in onCreate and false in onDestroy, and checked first in both fetch callbacks, so a
     * response that arrives after destruction is dropped.
     */
    private boolean active;

    /**
     * Read from the "from_photo_detail" argument. When true, the view-detail button is hidden and
     * image clicks open a preview through previewListener instead of starting
     * ConPhotoDetailActivity.
     */
    private boolean fromPhotoDetail;

    private View contentView;
    private ImageView photoImageView;
    private FotorTextView photoIdView;
    private FotorTextView photoSellTimeView;
    private View photoStatusContainer;
    private FotorTextView photoStatusView;
    private View statusReasonContainer;
    private FotorTextView statusFailureReasonView;
    private View statusReasonBtn;
    private View photoPortraitContainer;
    private FotorTextView photoPortraitView;
    private View photoPortraitBtn;

    /**
     * Events are matched against photoData.id. A deleted-photo event is received but ignored.
     */
    private final ContestPhotoReceiver photoDataListener = new ContestPhotoReceiver() {
        @Override
        public void onPortraitChanged(int photoId) {
            if (photoId == photoData.id) {
                // Refetches in background mode (isLoading false), so the current content stays
                // visible and the placeholder is not shown.
                fetchPhotoStatus(photoId, false);
            }
        }

        @Override
        public void onPhotoDeleted(int errorFlag, int errorCode, long objectId) {

        }

        @Override
        public void onPhotoModified(ContestPhotoData photoData) {
            // The parameter shadows the field, so the fragment's own copy is reached through
            // PhotoStatusDetailFragment.this.
            if (photoData.id == PhotoStatusDetailFragment.this.photoData.id) {
                // The same photoData object is kept and given the new data, then the whole UI is
                // rebuilt from it.
                PhotoStatusDetailFragment.this.photoData.resetContestPhotoData(photoData);
                bindPhotoStatusUi();
            }
        }
    };

    /**
     * Runs only when failedReason is non-empty. The label shows failedReasonRemark, not the reason
     * code. The button, which opens the duplicate-photo screen, appears only for reason "2". With
     * an empty reason the container's visibility is left as the caller set it.
     */
    private void showFailedReason() {
        if (!TextUtils.isEmpty(photoData.failedReason)) {
            statusReasonContainer.setVisibility(View.VISIBLE);
            statusFailureReasonView.setText(photoData.failedReasonRemark);
            if (photoData.failedReason.equals("2")) {
                statusReasonBtn.setVisibility(View.VISIBLE);
            } else {
                statusReasonBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the container visible first, then sets the text per code. Code -2 hides the container
     * again, and code 2 hides the button. Only code 2 touches the button's visibility, and any
     * code not listed leaves the previous text in place.
     */
    private void showPortraitStatus(int portraitStatus) {
        photoPortraitContainer.setVisibility(View.VISIBLE);
        switch (portraitStatus) {
            case -3:
                photoPortraitView.setText(R.string.picture_market_portrait_whether);
                break;
            case -2:
                photoPortraitView.setText(R.string.picture_market_portrait_no_need_authorized);
                photoPortraitContainer.setVisibility(View.GONE);
                break;
            case -1:
                photoPortraitView.setText(R.string.picture_market_portrait_need_authorized);

                break;
            case 0:
            case 1:
            case 3:
                photoPortraitView.setText(R.string.picture_market_portrait_not_obtained_authorized);
                break;
            case 2:
                photoPortraitView.setText(R.string.picture_market_portrait_success);
                photoPortraitBtn.setVisibility(View.GONE);
                break;
        }
    }

    private boolean isOwner() {
        // TextUtils.equals also returns true when both values are null.
        return TextUtils.equals(photoData.uid, Session.tryToGetUsingUid());
    }

    /**
     * In loading mode the content is hidden and placeholder type -3 is shown before the request.
     * On success, seven fields are copied into photoData and bindPhotoStatusUi restores the
     * content with placeholder 0. On null data or failure, placeholder -1 is set only in loading
     * mode, so a background refresh leaves the screen as it was.
     */
    private void fetchPhotoStatus(int photoId, boolean isLoading) {
        if (isLoading) {
            contentView.setVisibility(View.GONE);
            placeHolderHelper.changePlaceHolderType(-3);
        }
        FotorApi.fetchPhotoStatus(getContext(), photoId, new ApiRequests.ResponseCallback<PhotoStatusResp>() {
            @Override
            public void onSuccessed(PhotoStatusResp data) {
                if (!active) {
                    return;
                }
                if (data != null && data.data != null) {
                    PhotoStatusEntity statusEntity = data.data;
                    photoData.status = statusEntity.getStatus();
                    photoData.photoReleaseStatus = statusEntity.getRelatedStatus();
                    photoData.failedReasonRemark = statusEntity.getFailedReasonRemark();
                    photoData.failedReason = statusEntity.getFailedReason();
                    photoData.duplicatePhotoId = statusEntity.getDuplicatePhotoId();
                    photoData.closeSellStatus = statusEntity.getCloseSellStatus();
                    photoData.closeSellFailedReason = statusEntity.getCloseSellFailedReason();
                    try {
                        // getSellTime is in seconds and the formatter takes milliseconds, so 90
                        // becomes 90000. The pattern uses the device's default time zone, and any
                        // formatting exception clears the label instead of crashing.
                        Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        photoSellTimeView.setText(formatter.format(statusEntity.getSellTime() * 1000l));
                    } catch (Exception e) {
                        photoSellTimeView.setText("");
                    }

                    logger.info("fetch photo status success!");
                    bindPhotoStatusUi();
                    return;
                }
                // A response without a body is treated like a failure.
                if (isLoading) {
                    contentView.setVisibility(View.GONE);
                    placeHolderHelper.changePlaceHolderType(-1);
                }
                logger.error("fetch photo status error, because data or data.data is null");
            }

            @Override
            public void onFailure(String errorCode) {
                if (!active) {
                    return;
                }
                if (isLoading) {
                    contentView.setVisibility(View.GONE);
                    placeHolderHelper.changePlaceHolderType(-1);
                }
                logger.error("fetch photo status error and errorCode : " + errorCode);
            }
        });
    }

    /**
     * The bundle must be non-null and hold a "photo_data" parcelable, because onCreate and
     * onCreateView read both without a check.
     */
    protected static PhotoStatusDetailFragment newInstance(Bundle data) {
        PhotoStatusDetailFragment fragment = new PhotoStatusDetailFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Always shows the content and loads the medium image first. Example: an owner whose audit was
     * submitted and passed, with sellingRight, status 1 and closeSellStatus 0, sees the closing
     * text and a portrait row chosen by showPortraitStatus.
     */
    private void bindPhotoStatusUi() {
        contentView.setVisibility(View.VISIBLE);
        placeHolderHelper.changePlaceHolderType(0);
        imageLoaderHelper.displayImage(photoData.photoMedium, photoImageView);

        int photoStatus = photoData.status;
        int portraitStatus = photoData.photoReleaseStatus;
        int closeSellStatus = photoData.closeSellStatus;
        // A non-owner never sees a failure reason. The status row appears only for status 1, and
        // the portrait row only when the portrait status is 2.
        if (!isOwner()) {
            statusReasonContainer.setVisibility(View.GONE);
            if (photoStatus == 1) {
                photoStatusContainer.setVisibility(View.VISIBLE);
                photoStatusView.setText(R.string.picture_market_photo_in_sale);
                if (portraitStatus == 2) {
                    photoPortraitContainer.setVisibility(View.VISIBLE);
                    photoPortraitView.setText(R.string.picture_market_portrait_success);
                    photoPortraitBtn.setVisibility(View.GONE);
                } else {
                    photoPortraitContainer.setVisibility(View.GONE);
                }
            } else {
                photoStatusContainer.setVisibility(View.GONE);
                photoPortraitContainer.setVisibility(View.GONE);
            }
            return;
        }
        // If the audit was never submitted, the owner sees none of the three rows.
        if (Session.tryToGetAuditInfoIsSubmit()) {
            if (Session.tryToGetAuditInfoIsPass()) {
                if (photoData.sellingRight) {
                    photoStatusContainer.setVisibility(View.VISIBLE);
                    // The reason row is hidden before the switch, so only showFailedReason for
                    // status 2 can bring it back.
                    statusReasonContainer.setVisibility(View.GONE);
                    switch (photoStatus) {
                        case -1:
                            photoStatusView.setText(R.string.picture_market_photo_not_sale);
                            break;
                        case 0:
                            photoStatusView.setText(R.string.picture_market_photo_in_review);
                            break;
                        case 1:
                            // closeSellStatus 0 shows the closing text, and any other value shows
                            // in-sale.
                            if (closeSellStatus == 0) {
                                photoStatusView.setText(R.string.picture_market_photo_closing_text);
                            } else {
                                photoStatusView.setText(R.string.picture_market_photo_in_sale);
                            }
                            break;
                        case 2:
                            photoStatusView.setText(R.string.picture_market_photo_not_approved);
                            showFailedReason();
                            break;
                        default:
                            photoStatusContainer.setVisibility(View.GONE);
                            break;
                    }
                    // Statuses 2 and -1 hide the portrait row. Statuses 0, 1 and unknown codes go
                    // through showPortraitStatus.
                    if (photoStatus == 2 || photoStatus == -1) {
                        photoPortraitContainer.setVisibility(View.GONE);
                    } else {
                        showPortraitStatus(portraitStatus);
                    }

                } else {
                    photoStatusContainer.setVisibility(View.VISIBLE);
                    photoStatusView.setText(R.string.picture_market_photo_not_sale);
                    statusReasonContainer.setVisibility(View.GONE);
                    photoPortraitContainer.setVisibility(View.GONE);
                }
            } else {
                // Audit submitted but not passed: a waiting text is shown, and the portrait row
                // still follows the portrait status.
                photoStatusContainer.setVisibility(View.VISIBLE);
                photoStatusView.setText(R.string.picture__market_photo_waiting_user_pass);
                statusReasonContainer.setVisibility(View.GONE);
                showPortraitStatus(portraitStatus);
            }
        } else {
            photoStatusContainer.setVisibility(View.GONE);
            statusReasonContainer.setVisibility(View.GONE);
            photoPortraitContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Needs photoData and fromPhotoDetail already set, so it must run after onCreate.
     * Pull-to-refresh on the placeholder refetches in loading mode.
     */
    private void initViews(View view) {
        contentView = view.findViewById(R.id.content_view);
        placeHolderHelper = new PlaceHolderHelper(view, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPhotoStatus(photoData.id, true);
            }
        }, "", R.drawable.fotor_exception_icons_network);

        photoImageView = (ImageView) view.findViewById(R.id.photo_image_view);
        photoImageView.setOnClickListener(this);
        View viewDetailBtn = view.findViewById(R.id.view_detail_btn);
        viewDetailBtn.setOnClickListener(this);
        viewDetailBtn.setVisibility(fromPhotoDetail ? View.GONE : View.VISIBLE);
        photoIdView = (FotorTextView) view.findViewById(R.id.photo_id_view);
        // The id is appended to "1" as text, so id 42 shows as "142".
        photoIdView.setText("1" + photoData.id);
        photoSellTimeView = (FotorTextView) view.findViewById(R.id.photo_sell_time);
        photoStatusContainer = view.findViewById(R.id.photo_status_container);
        photoStatusView = (FotorTextView) view.findViewById(R.id.photo_status_view);
        statusReasonContainer = view.findViewById(R.id.status_reason_container);
        statusFailureReasonView = (FotorTextView) view.findViewById(R.id.status_failure_reason);
        statusReasonBtn = view.findViewById(R.id.status_reason_btn);
        statusReasonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuplicateConPhotoActivity.launch(getContext(), String.valueOf(photoData.duplicatePhotoId));
            }
        });

        photoPortraitContainer = view.findViewById(R.id.photo_portrait_container);
        photoPortraitView = (FotorTextView) view.findViewById(R.id.photo_portrait_view);
        photoPortraitBtn = view.findViewById(R.id.photo_portrait_btn);
        photoPortraitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssociatePortraitRightWebActivity.start(getContext(), photoData.photoUri, photoData.id);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only if the host activity implements the interface. Otherwise
        // preview clicks do nothing.
        if (context instanceof PhotoPreviewListener) {
            previewListener = (PhotoPreviewListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The image and the view-detail button share one handler.
        if (id == R.id.photo_image_view || id == R.id.view_detail_btn) {
            if (fromPhotoDetail) {
                if (previewListener != null && photoData != null) {
                    previewListener.showPhotoPreview(photoImageView, photoData.photoMedium);
                }
            } else if (photoData != null) {
                // The photo id is passed both as a string and as an int.
                startActivity(ConPhotoDetailActivity.createNoCacheIntent(getContext(), String.valueOf(photoData.id), photoData.id));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        fromPhotoDetail = bundle.getBoolean("from_photo_detail", false);
        photoData = bundle.getParcelable("photo_data");

        DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(getContext()))
                .build();
        imageLoaderHelper = new UilAutoFitHelper(options);
        // Registration here is matched by unregister in onDestroy. The active flag is set only
        // after the receiver is registered.
        photoDataListener.register(getContext());
        active = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.con_photo_status_detail_layout, container, false);
        initViews(view);
        // The first fetch uses loading mode, so the placeholder is shown until the response
        // arrives.
        fetchPhotoStatus(photoData.id, true);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoDataListener.unregister(getContext());
        active = false;
        previewListener = null;
    }

    interface PhotoPreviewListener {
        void showPhotoPreview(ImageView sourceView, String targetUrl);
    }
}

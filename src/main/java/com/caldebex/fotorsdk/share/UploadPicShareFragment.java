/*
 * Shows the result of saving an image and offers to publish it to a contest upload. onCreate turns
 * the argument path into uploadUri and builds the image loader, so it must run before
 * onViewCreated, which finds the views, picks the publish texts from a remote threshold, restores
 * the uploaded flag and calls refreshViewState. refreshViewState chooses one panel: uploaded, ad,
 * save success or save error. In the save-success case an ImageSizeCheckTask decides whether
 * publishing is allowed. Publishing goes through sign-in when there is no session, and a
 * successful contest upload (request 1006) returns through onActivityResult and marks the page as
 * uploaded.
 */
package com.caldebex.fotorsdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdManager;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdResp;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.remoteconfig.SavePlaceConfigManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPicShareFragment extends ShareSingleMimeTypeFragment implements View.OnClickListener {
    private static final String TAG = UploadPicShareFragment.class.getSimpleName();

    static {
        // The logger for this TAG is registered once, when the class loads.
        FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);
    }

    private RecyclerView recyclerView;
    private View closeButton;
    private RelativeLayout container;

    private View uploadContainer;
    private View dividerView;
    private View saveSuccessContainer;
    private FotorTextView picLimitText;

    private FotorTextView lookWorksButton;
    private FotorTextView publishButton;

    private ImageView saveSuccessImage;
    private FotorTextView saveSuccessText;
    private ImageView prePreviewImage;
    private FotorTextView prePreviewDes;
    private View saveErrorContainer;

    /**
     * Set in onAttach only when the host context implements ShareFragmentCallback, and cleared in
     * onDestroy, so every use first checks it for null.
     */
    private ShareFragmentCallback callback;
    private View uploadSuccessContainer;

    private LinearLayout saveAdContainer;
    private ImageView saveAdImage, saveAdPreview, saveAdStateIcon;
    private FotorTextView saveAdStateText, saveAdButton;
    /**
     * Null when no upload path was given; that null is what routes refreshViewState to the error
     * panel or the failure state text.
     */
    private Uri uploadUri;
    /**
     * At most one size check should be running: a new one cancels the old, onDestroy cancels it,
     * and updateUploadStatus drops the reference once a final status arrives.
     */
    private ImageSizeCheckTask imageCheckTask;

    private UilAutoFitHelper imageHelper;

    /**
     * needSave comes from the arguments and only toggles the success image and text; uploaded is
     * saved under "picture_is_uploaded" so it survives recreation.
     */
    private boolean needSave = false;
    private boolean uploaded = false;

    @Override
    protected @LayoutRes
    int getLayoutRes() {
        return R.layout.fotor_share_upload_picture_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(R.id.fotor_share_upload_close_btn);
        closeButton.setOnClickListener(this);

        container = (RelativeLayout) view.findViewById(R.id.share_upload_container);
        // The top margin comes from the host only when the host provides the callback; otherwise
        // the layout's own margin stays.
        if (callback != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            params.topMargin = callback.getMarginTop();
        }

        recyclerView = view.findViewById(R.id.fotor_share_platform_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        uploadContainer = view.findViewById(R.id.upload_container);
        dividerView = view.findViewById(R.id.divider_view);

        saveSuccessContainer = view.findViewById(R.id.save_success_container);
        saveErrorContainer = view.findViewById(R.id.save_error_container);
        uploadSuccessContainer = view.findViewById(R.id.upload_success_container);

        saveSuccessImage = view.findViewById(R.id.save_success_state_image);
        saveSuccessText = view.findViewById(R.id.save_success_state_text);
        prePreviewImage = view.findViewById(R.id.upload_pre_preview);
        prePreviewImage.setOnClickListener(this);

        prePreviewDes = view.findViewById(R.id.upload_pic_pre_des);

        publishButton = view.findViewById(R.id.upload_pic_publish_btn);
        publishButton.setOnClickListener(this);

        // A threshold of 4 or more hides the description and uses the community text. Below that,
        // threshold minus one indexes the description list: for example 2 gives index 1, which is
        // des_2, and 0 gives -1, which falls back to des_1.
        int threshold = getPublishThreshold();
        if (threshold >= 4) {
            prePreviewDes.setVisibility(View.GONE);
            publishButton.setText(R.string.fotor_share_upload_pic_publish_to_community);
        } else {
            prePreviewDes.setVisibility(View.VISIBLE);
            prePreviewDes.setText(getDescriptionRes(threshold - 1));
            publishButton.setText(R.string.fotor_share_upload_pic_publish_btn_text);
        }
        picLimitText = view.findViewById(R.id.upload_pic_limit);

        lookWorksButton = view.findViewById(R.id.look_works_btn);
        lookWorksButton.setOnClickListener(this);
        // On a fresh start the page is not uploaded; after recreation the saved flag is restored,
        // defaulting to false.
        if (savedInstanceState == null) {
            uploaded = false;
        } else {
            uploaded = savedInstanceState.getBoolean("picture_is_uploaded", false);
        }

        saveAdContainer = view.findViewById(R.id.save_ad_container);
        saveAdImage = view.findViewById(R.id.save_ad_image);
        saveAdPreview = view.findViewById(R.id.save_ad_pre);
        saveAdStateIcon = view.findViewById(R.id.save_ad_state_icon);
        saveAdStateText = view.findViewById(R.id.save_ad_state_text);
        saveAdButton = view.findViewById(R.id.save_ad_btn);

        // Runs last because refreshViewState touches most of the views found above.
        refreshViewState(uploaded);
    }

    /**
     * Opens the account home page through an implicit action and then finishes the host if it is
     * still attached.
     */
    private void openHomePage() {
        Intent myIntent = new Intent("com.caldebex.fotor.account.MYHOME");
        startActivity(myIntent);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void openContestUpload() {
        Intent intent = new Intent("com.caldebex.fotor.contest.SINGLEUPLOAD");
        intent.setDataAndType(shareParams.getContentUri(), "image/*");
        startActivityForResult(intent, 1006);
    }

    /**
     * The checks run in a fixed order. A non-image share hides the upload area entirely. Otherwise
     * an uploaded page shows the upload-success panel, an available edit ad takes precedence next,
     * then a present uploadUri shows save success, and anything else shows the error panel.
     */
    private void refreshViewState(boolean uploaded) {
        // type 2 is an image share
        if (2 != shareParams.getType()) {
            uploadContainer.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            if (uploaded) {
                uploadSuccessContainer.setVisibility(View.VISIBLE);
                saveSuccessContainer.setVisibility(View.GONE);
                saveErrorContainer.setVisibility(View.GONE);
                saveAdContainer.setVisibility(View.GONE);
            } else {

                // A null ad means no ad is ready, and the save-success or error branches below are
                // used instead.
                PixbeAdResp.PixbeAdInfo adInfo = PixbeAdManager.getInstance().getEditAd();
                if (adInfo != null) {
                    uploadSuccessContainer.setVisibility(View.GONE);
                    saveSuccessContainer.setVisibility(View.GONE);
                    saveErrorContainer.setVisibility(View.GONE);
                    saveAdContainer.setVisibility(View.VISIBLE);

                    // The preview loads only when there is a URI. A failed load swaps in the error
                    // drawable and disables the view.
                    if (uploadUri != null) {
                        imageHelper.displayImage(uploadUri.toString(), saveAdPreview,
                                new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        saveAdPreview.setEnabled(true);
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        saveAdPreview.setImageResource(R.drawable.save_picture_error);
                                        saveAdPreview.setEnabled(false);
                                    }
                                });
                    }
                    saveAdPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (uploadUri != null && callback != null) {
                                callback.onPreviewImageClick(uploadUri.toString(), saveAdPreview);
                            }
                        }
                    });

                    imageHelper.displayImage(adInfo.getImageUri(), saveAdImage);

                    // The state icon and text report save success only when an upload URI exists.
                    if (uploadUri != null) {
                        saveAdStateIcon.setImageResource(R.drawable.save_edit_png_success);
                        saveAdStateText.setText(R.string.fotor_share_upload_save_picture_success);
                    } else {
                        saveAdStateIcon.setImageResource(R.drawable.save_edit_png_failure);
                        saveAdStateText.setText(R.string.fotor_share_upload_save_picture_failure);
                    }

                    saveAdButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the ad's target through JumpHelper and then reports a "save"
                            // event for the ad.
                            JumpHelper.jump(getActivity(), adInfo.getTargetUri());
                            PixbeAdManager.getInstance().reportAdEvent(getActivity(), "save");
                        }
                    });
                } else if (uploadUri != null) {
                    uploadSuccessContainer.setVisibility(View.GONE);
                    saveSuccessContainer.setVisibility(View.VISIBLE);
                    saveErrorContainer.setVisibility(View.GONE);
                    saveAdContainer.setVisibility(View.GONE);
                    // Only when the caller asked for a save are the success image and text shown
                    // next to the preview.
                    if (needSave) {
                        saveSuccessImage.setVisibility(View.VISIBLE);
                        saveSuccessText.setVisibility(View.VISIBLE);
                    } else {
                        saveSuccessImage.setVisibility(View.GONE);
                        saveSuccessText.setVisibility(View.GONE);
                    }

                    imageHelper.displayImage(uploadUri.toString(), prePreviewImage, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            prePreviewImage.setEnabled(true);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            prePreviewImage.setImageResource(R.drawable.save_picture_error);
                            prePreviewImage.setEnabled(false);
                        }
                    });
                    // refreshViewState can run again, for example after the contest result, so any
                    // earlier check is cancelled before a new one starts.
                    if (imageCheckTask != null) {
                        imageCheckTask.cancel(true);
                    }
                    imageCheckTask = new ImageSizeCheckTask(uploadUri, getContext());
                    imageCheckTask.execute();
                } else {
                    uploadSuccessContainer.setVisibility(View.GONE);
                    saveSuccessContainer.setVisibility(View.GONE);
                    saveErrorContainer.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Picks one of three description strings by zero-based index. Any index outside 0 to 2 makes
     * get throw, and the first string is used instead; for example 3 would give des_1 through the
     * fallback, while 2 gives des_3.
     */
    private int getDescriptionRes(int threshold) {
        List<Integer> descriptionResIds = new ArrayList<>();
        descriptionResIds.add(R.string.fotor_share_upload_pic_des_1);
        descriptionResIds.add(R.string.fotor_share_upload_pic_des_2);
        descriptionResIds.add(R.string.fotor_share_upload_pic_des_3);
        try {
            return descriptionResIds.get(threshold);
        } catch (Exception e) {
            return descriptionResIds.get(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result passes through LoginHelper first. A successful sign-in, such as
        // one started by the publish button, goes straight on to the contest upload.
        LoginHelper.handleSignInOnActivityResult(getActivity(), requestCode, resultCode, data, new LoginHelper.HandleCallback() {
            @Override
            public void onResultOk() {
                openContestUpload();
            }

            @Override
            public void onResultCancel() {

            }
        });

        // Only a successful contest upload marks the page uploaded and switches to the
        // upload-success panel.
        if (requestCode == 1006
                && resultCode == Activity.RESULT_OK) {
            uploaded = true;
            refreshViewState(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the callback leave it null, which disables the preview click
        // and the margin adjustment.
        if (context instanceof ShareFragmentCallback) {
            callback = (ShareFragmentCallback) context;
        }
    }

    @Override
    public void onClick(View v) {
        // With an active session, publishing opens the contest upload directly. Without one,
        // sign-in is launched, and its result resumes in onActivityResult.
        if (v == publishButton) {
            if (Session.getActiveSession() != null) {
                openContestUpload();
            } else {
                LoginHelper.launchSignIn(this);
            }
        } else if (v == prePreviewImage) {
            if (uploadUri != null && callback != null) {
                callback.onPreviewImageClick(uploadUri.toString(), prePreviewImage);
            }
        } else if (v == lookWorksButton) {
            openHomePage();
        } else if (v == closeButton) {
            exitToHost();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments bundle must be present; both extras are read from it.
        needSave = bundle.getBoolean("extra_flag_need_save", false);
        String uploadPath = bundle.getString("extra_flag_upload_file_path");
        // A path beginning with "content" or "file" is parsed as a URI; any other path is treated
        // as a file path, so "/sdcard/a.jpg" becomes a file URI. An empty or missing path leaves
        // uploadUri null.
        if (!TextUtils.isEmpty(uploadPath)) {
            if (uploadPath.startsWith("content") || uploadPath.startsWith("file")) {
                uploadUri = Uri.parse(uploadPath);
            } else {
                uploadUri = Uri.fromFile(new File(uploadPath));
            }
        } else {
            uploadUri = null;
        }

        // One loader helper with ImageChangeBitmapDisplayer serves both the previews and the ad
        // image.
        DisplayImageOptions.Builder builder = UilConfig.getDefaultDisplayOptionsBuilder();
        builder.displayer(new ImageChangeBitmapDisplayer(getContext()));
        DisplayImageOptions options = builder.build();
        imageHelper = new UilAutoFitHelper(options);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageCheckTask != null) {
            imageCheckTask.cancel(true);
            imageCheckTask = null;
        }
        callback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the flag that onViewCreated reads back after recreation.
        outState.putBoolean("picture_is_uploaded", uploaded);
    }

    /**
     * The remote save-place config value drives the description choice in onViewCreated.
     */
    public int getPublishThreshold() {
        return SavePlaceConfigManager.getInstance(getContext()).getConfig().getValue();
    }

    /**
     * Status 0 marks a check in progress and disables publishing. 3 means the image is fine and
     * enables it. 1 means too small and 2 means unreadable, and both keep publishing disabled and
     * show the limit text. Each final status also clears imageCheckTask.
     */
    private void updateUploadStatus(int status) {
        if (status == 0) {// start check
            publishButton.setEnabled(false);
            picLimitText.setVisibility(View.GONE);
        } else if (status == 3) {// normal
            publishButton.setEnabled(true);
            picLimitText.setVisibility(View.GONE);
            imageCheckTask = null;
        } else {
            publishButton.setEnabled(false);
            picLimitText.setVisibility(View.VISIBLE);
            imageCheckTask = null;
            if (status == 1) {
                picLimitText.setText(R.string.fotor_picture_size_limit_text);
            } else {
                picLimitText.setText(R.string.fotor_share_upload_pic_breaking_file_text);
            }
        }
    }

    /**
     * onPreExecute posts status 0, doInBackground reads only the image bounds, and onPostExecute
     * passes the resulting status to updateUploadStatus.
     */
    private class ImageSizeCheckTask extends FotorAsyncTask<Void, Void, Integer> {

        private final Uri uri;
        private final Context context;

        protected ImageSizeCheckTask(Uri uri, Context context) {
            this.uri = uri;
            this.context = context;
        }

        @Override
        protected void onPostExecute(Integer result) {
            updateUploadStatus(result);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            int[] imageBounds;
            // Null bounds or any decode exception yields status 2.
            try {
                imageBounds = BitmapDecodeUtils.decodeImageBounds(context, uri);
                if (imageBounds == null) {
                    return 2;
                }
            } catch (Exception e) {
                return 2;
            }
            // Both sides must be at least 800px: 1200x600 gives 1, while 800x800 gives 3.
            if (imageBounds[0] < 800 || imageBounds[1] < 800) {// picture size < 800px
                return 1;
            } else {// normal
                return 3;
            }
        }

        @Override
        protected void onPreExecute() {
            updateUploadStatus(0);// start check
        }
    }
}

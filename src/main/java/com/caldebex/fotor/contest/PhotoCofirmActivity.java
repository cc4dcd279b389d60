/*
 * Shows a contest photo before upload: a background task checks the chosen image against size
 * limits and builds a preview plus two disk-cached smaller copies, while the contest's terms are
 * fetched and shown as checkboxes. A toggle button animates between a cropped preview with the
 * terms and the full image with its pixel size. Uploading snapshots the checkbox results,
 * dimensions and preview URIs into a parcelable parameter object, then opens a tag editor. When
 * the editor confirms, all of it plus tags and location goes back to the caller. Checkbox states
 * and the parameter object survive recreation through the saved instance state bundle.
 */
package com.caldebex.fotor.contest;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.analytics.EventParams;
import com.caldebex.fotor.collection.widget.LoadingStateHelper;
import com.caldebex.fotor.contest.photo.PhotoTagEditorActivity;
import com.caldebex.fotor.contest.term.TermData;
import com.caldebex.fotor.contest.term.TermsManager;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.ContestPhotoUtils;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.utils.LinkTextUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotor.widget.tagview.FOTag;
import com.caldebex.fotorsdk.api.ApiRequest;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contest Photo confirm page.
 */
public class PhotoCofirmActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = PhotoCofirmActivity.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private TextView photoSizeText;
    private ImageView photoImageView;
    private FotorImageButton changeModeButton;
    private FotorTextButton uploadButton;

    private View contentLayout;
    private View incorrectLayout;
    private FotorTextView incorrectText;

    private View agreementLayout;
    private View agreementContentLayout;
    private LoadingStateHelper stateLayout;
    private FotorTextView agreementTitle;
    private LinearLayout agreementItemContainer;
    /**
     * One box per term item, index-aligned with the term list, and null until showTerms runs; each
     * box's tag holds a Boolean telling whether its item is required.
     */
    private CheckBox[] agreementBoxes;

    private View loadingView;

    private ObjectAnimator agreementAnimator;
    private AnimatorSet animatorSet;
    private ObjectAnimator sizeAnimator;

    /**
     * Mirrors the last setContentVisible argument; it is false until a decode succeeds and decides
     * whether the upload button opens the tag editor or cancels the page.
     */
    private boolean imageLoaded;

    private Uri imageUri;

    private ContestJsonObjects.ContestData contestData;

    /**
     * Scale applied to the image view after layout so the fitted preview covers the view on both
     * axes; animateMode returns to it when the terms are shown and to 1.0 otherwise.
     */
    private float fitScale;

    private DecodeImageTask decodeTask;
    /**
     * Set at the end of every decode whatever the outcome, so startDecodeTask does not decode
     * again in this instance.
     */
    private boolean decodeFinished = false;

    /**
     * Pixel size of the source after the orientation swap; written on the background thread and
     * copied into the upload parameters.
     */
    private int imageWidth;
    private int imageHeight;
    private String photoSource;

    /**
     * Snapshot taken just before the tag editor opens; non-null means a confirmation is pending,
     * and returnResult does nothing without it. It is saved across recreation.
     */
    private UploadParam uploadParam;

    /**
     * Outputs of the last decode, cleared in onPreExecute; the two preview strings are cache keys,
     * set only when their cache files were written.
     */
    private Uri resultUri;
    private String previewMediumUri;
    private String previewSmallUri;
    private Bitmap previewBitmap;

    private static final int REQ_CODE_EDIT_TAGS = 1;
    /**
     * Joins tag texts into one extra, so tags a, b and c become "a,b,c".
     */
    private static final String PHOTO_TAGS_DELIMITER = ",";

    /**
     * Carries the upload choices across the tag editor round trip and across activity recreation.
     */
    private static class UploadParam implements Parcelable {

        boolean isRequireChecked;
        boolean isOptionChecked;
        String photoSource;
        int sourceWidth;
        int sourceHeight;
        String previewMediumUri;
        String previewSmallUri;
        Uri resultUri;

        public static final Creator<UploadParam> CREATOR = new Creator<UploadParam>() {
            @Override
            public UploadParam createFromParcel(Parcel source) {
                return new UploadParam(source);
            }

            @Override
            public UploadParam[] newArray(int size) {
                return new UploadParam[size];
            }
        };

        public UploadParam() {
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them; each boolean travels
         * as one byte, non-zero meaning true.
         */
        protected UploadParam(Parcel in) {
            this.isRequireChecked = in.readByte() != 0;
            this.isOptionChecked = in.readByte() != 0;
            this.photoSource = in.readString();
            this.sourceWidth = in.readInt();
            this.sourceHeight = in.readInt();
            this.previewMediumUri = in.readString();
            this.previewSmallUri = in.readString();
            this.resultUri = in.readParcelable(Uri.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This writing order is the reading order of the Parcel constructor, so a new field
            // must be added at the same position in both.
            dest.writeByte((byte) (isRequireChecked ? 1 : 0));
            dest.writeByte((byte) (isOptionChecked ? 1 : 0));
            dest.writeString(photoSource);
            dest.writeInt(sourceWidth);
            dest.writeInt(sourceHeight);
            dest.writeString(previewMediumUri);
            dest.writeString(previewSmallUri);
            dest.writeParcelable(resultUri, flags);
        }
    }

    /**
     * Validates the picked image off the main thread and prepares the previews; its status code
     * chooses what onPostExecute shows.
     */
    private class DecodeImageTask extends FotorAsyncTask<Void, Void, Integer> {
        /** The image is satisfied requirement */
        private final int STATUS_SUCCESS = 0;
        /** The image is too large */
        private final int STATUS_TOO_LARGE = -1;
        /** The image has error can't be decoded */
        private final int STATUS_ERROR = -2;
        /** The image edge is too small. */
        private final int STATUS_EDGE_TOO_SMALL = -3;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // reset new decode
            resultUri = null;
            previewMediumUri = null;
            previewSmallUri = null;
            previewBitmap = null;
            // show the loading view
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // A path that fails the photo path check ends the task with STATUS_ERROR before any
            // decoding.
            String path = ExifUtils.getFilePathFromUri(imageUri, PhotoCofirmActivity.this);
            if (!ContestPhotoUtils.isValidPhotoPath(path)) {
                return STATUS_ERROR;
            }

            // decode image width and height
            int[] dimens = null;
            try {
                // Only the bounds are read here; a null result is turned into an exception so both
                // kinds of failure share the STATUS_ERROR exit.
                dimens = BitmapDecodeUtils.decodeImageBounds(PhotoCofirmActivity.this, imageUri);
                if (dimens == null) {
                    throw new IllegalStateException("Can't decode image!");
                }
            } catch (Exception e) {
                // decode image error
                logger.debug("Decode original image bounds failed: " + e.getMessage());
                return STATUS_ERROR;
            }
            // save the dimensions
            imageWidth = dimens[0];
            imageHeight = dimens[1];
            // check whether the edges are too small
            if (imageWidth < 800 || imageHeight < 800) {
                // Reached when either edge is under 800 pixels; for example 1200 by 799 fails here
                // despite its large area.
                return STATUS_EDGE_TOO_SMALL;
            }
            // check whether dimension out of limit
            if (imageWidth * imageHeight > contestData.maxPhotoHeight * contestData.maxPhotoWidth) {
                // The limit compares pixel counts, not each edge: 4000 by 3000 is 12,000,000
                // pixels and fails a 3000 by 3000 limit of 9,000,000, while 2000 by 4000 passes
                // it.
                return STATUS_TOO_LARGE;
            }

            // Both checks above use the stored dimensions; only afterwards are width and height
            // swapped for a 90 or 270 degree EXIF rotation, so a stored 4000 by 3000 image with
            // rotation 90 is reported as 3000 by 4000.
            int orientation = ExifUtils.getExifOrientation(ExifUtils.getExif(imageUri, PhotoCofirmActivity.this));
            if (orientation == 90 || orientation == 270) {
                imageWidth = dimens[1];
                imageHeight = dimens[0];
            }

            // The result is the original URI; only the previews are re-encoded.
            resultUri = imageUri;

            // resize image for preview
            try {
                // Math.max(640, 960) is 960, so the preview is requested within a 960 by 960
                // bound; a thrown error or a null bitmap ends in STATUS_ERROR.
                int size = Math.max(640, 960);
                previewBitmap = BitmapDecodeUtils.decode(PhotoCofirmActivity.this, imageUri, size, size);
            } catch (Exception e) {
                logger.debug("Resize original image failed");
                return STATUS_ERROR;
            }

            if (previewBitmap != null) {
                // save preview bitmap to the disk cache.
                String cacheUri = imageUri.toString() + "_preview_cache_medium";
                File cacheFile = UilFileCacheProxy.cacheImage(cacheUri, previewBitmap);
                logger.debug("medium disk cache file:" + cacheFile);
                if (cacheFile != null && cacheFile.exists()) {
                    previewMediumUri = cacheUri;
                }

                // Math.max(300, 300) is 300, and ASPECT_FIT keeps the ratio, so a 960 by 720
                // preview becomes about 300 by 225.
                int size = Math.max(300, 300);
                Bitmap cacheBitmap = BitmapUtils.resizeBitmap(previewBitmap, size, size,
                        BitmapUtils.ResizeMode.ASPECT_FIT);
                if (cacheBitmap != null) {
                    String cacheSmallUri = imageUri.toString() + "_preview_cache_small";
                    File cacheFileSmall = UilFileCacheProxy.cacheImage(cacheSmallUri, cacheBitmap);
                    logger.debug("small disk cache file:" + cacheFileSmall);
                    if (cacheFileSmall != null && cacheFileSmall.exists()) {
                        previewSmallUri = cacheSmallUri;
                    }
                }

                // doInBackground runs off the main thread, so the size label is set through a
                // posted Runnable; the label stays at alpha 0 until animateMode fades it in.
                photoSizeText.post(new Runnable() {

                    @Override
                    public void run() {
                        photoSizeText.setText(imageWidth + " \u00d7 " + imageHeight);
                    }

                });
            } else {
                return STATUS_ERROR;
            }

            return STATUS_SUCCESS;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            loadingView.setVisibility(View.GONE);

            // Stays null on success; otherwise it names the failure kind for analytics.
            String errorType = null;
            if (result == STATUS_EDGE_TOO_SMALL) {
                incorrectText.setText(getString(R.string.contest_photo_confirm_invalid_limit_edge_size_image));
                errorType = "edge_size";
                setContentVisible(false);
            } else if (result == STATUS_TOO_LARGE) {
                setContentVisible(false);
                incorrectText.setText(getString(R.string.contest_photo_confirm_invalid_limit_max_image,
                        contestData.maxPhotoWidth, contestData.maxPhotoHeight));
                errorType = "size";
            } else if (result == STATUS_ERROR) {
                logger.debug("load image error");
                setContentVisible(false);
                incorrectText.setText(com.caldebex.fotorsdk.R.string.response_error_code_110);
                errorType = "others";
            } else if (result == STATUS_SUCCESS) {
                photoImageView.setImageBitmap(previewBitmap);
                setContentVisible(true);

                // The image matrix is only final after layout, so the scale is computed in a
                // global layout listener that removes itself after its first call.
                photoImageView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Mapping an empty rect through the matrix yields its translation
                                // on both sides, so the view width minus twice the horizontal
                                // offset is the displayed image width when the image is centered.
                                RectF rect = new RectF();
                                photoImageView.getImageMatrix().mapRect(rect);
                                float scaledWidth = photoImageView.getWidth() - rect.left - rect.right;
                                float scaledHeight = photoImageView.getHeight() - rect.top - rect.bottom;
                                float scaleX = photoImageView.getWidth() / scaledWidth;
                                float scaleY = photoImageView.getHeight() / scaledHeight;
                                // The larger ratio makes the image cover the view: a 1000 by 1000
                                // view showing a 1000 by 750 fit has a vertical offset of 125,
                                // scaledHeight 750, scaleY 1.333 and scaleX 1, so scale is 1.333.
                                float scale = Math.max(scaleX, scaleY);
                                fitScale = scale;
                                ViewHelper.setScaleX(photoImageView, scale);
                                ViewHelper.setScaleY(photoImageView, scale);
                                photoImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });
            }

            if (errorType != null) {
                // The label joins failure kind and photo source, so a too-small image from source
                // X is tracked as edge_size_X.
                String photoErrorType = errorType + "_" + photoSource;
                String photoErrorContext = EventParams.contestValue(contestData.id, contestData.contestName);
                trackEvent("Upload_photoError", photoErrorType, photoErrorContext);
            }

            // Set for every outcome, so a rejected image is not decoded again in this instance.
            decodeFinished = true;
        }

    }

    /**
     * The caller receives the result in onActivityResult under requestCode; the extras set here
     * are read back by readIntent.
     */
    public static void start(Activity context, int requestCode, Uri imageUri,
            ContestJsonObjects.ContestData contestData, String photoSource) {
        Intent intent = new Intent(context, PhotoCofirmActivity.class);
        intent.putExtra("extra_image_uri", imageUri);
        intent.putExtra("extra_contest_data", contestData);
        intent.putExtra("extra_photo_source", photoSource);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contest_photo_confirm_activity);
        contestData = getIntent().getParcelableExtra("extra_contest_data");

        // terms of service
        FotorTextView readText = (FotorTextView) findViewById(R.id.contest_photo_confirm_read_full_ts);
        readText.setMovementMethod(LinkMovementMethod.getInstance());
        LinkTextUtils.setLinkText(readText, getString(R.string.contest_photo_confirm_read_full_termofservice_prefix),
                new LinkTextUtils.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        // contest terms of service.
                        openUrl("http://www.contestsite.example/service.html");
                    }

                });

        loadingView = findViewById(R.id.contest_photo_confirm_loading);

        uploadButton = (FotorTextButton) findViewById(R.id.contest_photo_confirm_upload_button);
        uploadButton.setOnClickListener(this);

        photoImageView = (ImageView) findViewById(R.id.contest_photo_confirm_imageview);
        photoSizeText = (TextView) findViewById(R.id.contest_photo_confirm_photo_size);
        // The size label starts invisible and is faded in only in full-image mode.
        ViewHelper.setAlpha(photoSizeText, 0.0F);

        contentLayout = findViewById(R.id.contest_photo_confirm_content_layout);

        agreementLayout = findViewById(R.id.contest_photo_confirm_agreement_layout);
        agreementTitle = (FotorTextView) findViewById(R.id.contest_photo_confirm_agreement_title);
        agreementItemContainer = (LinearLayout) findViewById(R.id.contest_photo_confirm_agreement_item_container);
        agreementContentLayout = findViewById(R.id.contest_photo_confirm_agreement_content_layout);

        incorrectLayout = findViewById(R.id.contest_photo_confirm_incorrect_layout);
        incorrectText = (FotorTextView) findViewById(R.id.contest_photo_confirm_incorrect_text);

        // init action bar
        View action_bar_done = LayoutInflater.from(this).inflate(R.layout.actionbar_done_button, null);
        changeModeButton = (FotorImageButton) action_bar_done.findViewById(R.id.actionbar_done_button);
        changeModeButton.setImageResource(R.drawable.contest_photo_confirm_change_mode);
        // The mode button stays hidden until setContentVisible shows it after a successful decode.
        changeModeButton.setVisibility(View.INVISIBLE);
        setActionBarCustomView(action_bar_done);
        changeModeButton.setOnClickListener(this);

        // restore upload params
        restoreUploadParam(savedInstanceState);

        // readIntent starts the decode, so it runs after restoreUploadParam; a restored
        // uploadParam makes startDecodeTask skip decoding.
        readIntent(getIntent());

        // A refresh retries the terms request with the original saved bundle, so checkbox states
        // can still be restored after a failed first load.
        stateLayout = new LoadingStateHelper(this, new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadTerms(savedInstanceState);
            }
        }, null);

        loadTerms(savedInstanceState);
    }

    /** Read intent from other activity. */
    private void readIntent(Intent intent) {
        if (intent != null) {
            imageUri = intent.getParcelableExtra("extra_image_uri");
            contestData = intent.getParcelableExtra("extra_contest_data");
            photoSource = intent.getStringExtra("extra_photo_source");
        }

        imageLoaded = false;
        logger.debug("image uri:" + imageUri);
        // Decoding starts only when imageUri is present, no upload parameters are stored and no
        // decode has finished in this instance.
        startDecodeTask();
    }

    /** Load up the terms for the contest */
    private void loadTerms(final Bundle savedInstanceState) {
        // loading state
        stateLayout.setState(-3);
        // The request is keyed by contest id; onDestroy cancels it by the same id.
        TermsManager.getInstance().requestTerms(contestData.id, new ApiRequest.Callback<TermData>() {

            @Override
            public void onSuccessed(TermData data) {
                showTerms(data, savedInstanceState);
            }

            @Override
            public void onFailure(String msg) {
                // error state
                stateLayout.setState(-1);
            }

        });
    }

    /** Shows the contest terms */
    private void showTerms(TermData termData, Bundle savedInstanceState) {
        agreementContentLayout.setVisibility(View.VISIBLE);
        // loaded state
        stateLayout.setState(0);

        agreementTitle.setText(termData.getTitle());
        LayoutInflater inflater = LayoutInflater.from(this);

        // Boxes are index-aligned with termData.getItems(), which areRequiredItemsChecked relies
        // on.
        agreementBoxes = new CheckBox[termData.getItems().size()];
        final List<TermData.TermItem> termItems = termData.getItems();

        boolean[] states = null;
        // restore agree states
        if (savedInstanceState != null) {
            // The array comes from collectAgreeStates in onSaveInstanceState and is null when the
            // terms had not loaded at that time.
            states = savedInstanceState.getBooleanArray(SAVED_AGREE_DATS_KEY);
        }

        for (int i = 0; i < termData.getItems().size(); i++) {
            TermData.TermItem item = termData.getItems().get(i);
            View itemView = inflater.inflate(R.layout.upload_terms_of_service_layout, null);
            CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.contest_photo_confirm_agreement_cb);
            // Every item comes from the same layout, so each box has the same id; turning off the
            // framework's automatic state saving leaves restoration to the saved boolean array
            // below.
            checkBox.setSaveEnabled(false);

            agreementBoxes[i] = checkBox;

            FotorTextView contentText = (FotorTextView) itemView
                    .findViewById(R.id.contest_photo_confirm_agreement_content);

            // add state listener
            if (item.isRequired()) {
                // A required box enables the upload button only when every required box is checked,
                // each time it changes. That includes the setChecked call made during restore below.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        uploadButton.setEnabled(areRequiredItemsChecked(termItems));
                    }
                });
            }
            // The Boolean tag records whether the item is required; areRequiredChecked and
            // areOptionalChecked read it back.
            checkBox.setTag(item.isRequired());

            checkBox.setText(item.getKey());
            if (TextUtils.isEmpty(item.getContent())) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setMovementMethod(LinkMovementMethod.getInstance());

                LinkTextUtils.setLinkText(contentText, item.getContent(), new LinkTextUtils.OnLinkClickListener() {

                    @Override
                    public void onLinkClick(String url) {
                        openUrl(url);
                    }
                });
            }

            // restore state if necessary.
            if (states != null && i < states.length) {
                // The length check skips boxes beyond the saved array when it is shorter than the
                // newly loaded term list.
                checkBox.setChecked(states[i]);
            }

            agreementItemContainer.addView(itemView);
        }
    }

    /** open url page */
    private void openUrl(String url) {
        // Links open in the in-app web view, and each opened link is tracked with the contest id
        // and name.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_web_url", url);
        startActivity(intent);

        trackEvent("Upload_read", "Upload_read_each",
                EventParams.contestValue(contestData.id, contestData.contestName));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logger.debug("RestoreInstance!!!");
        // Reads uploadParam from the bundle again, after the framework has restored view state.
        restoreUploadParam(savedInstanceState);
    }

    private void restoreUploadParam(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A restored uploadParam keeps a pending tag-editor confirmation alive and stops
            // startDecodeTask from decoding.
            uploadParam = savedInstanceState.getParcelable(SAVED_UPDATE_PARAMS_KEY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.debug("SaveInstance!!!");

        if (outState != null) {
            // A null array is stored when the terms were never shown, and showTerms then restores
            // nothing.
            outState.putBooleanArray(SAVED_AGREE_DATS_KEY, collectAgreeStates());

            // save the upload params.
            outState.putParcelable(SAVED_UPDATE_PARAMS_KEY, uploadParam);
        }
    }

    @Override
    public void onClick(View v) {
        // While full-image mode is on (button selected) the upload button does nothing; otherwise
        // a loaded image opens the tag editor and a rejected one cancels the page.
        if (v == uploadButton && !changeModeButton.isSelected()) {
            if (isImageLoaded()) {
                openTagEditor();

            } else {
                setResult(RESULT_CANCELED);
                this.finish();
            }
        } else if (v == changeModeButton) {
            // The selected state means full-image mode, so passing it as show switches back to the
            // cropped view with the terms.
            animateMode(changeModeButton.isSelected());
        }
    }

    /**
     * show true returns to the terms view: the agreement fades in, the image scales to fitScale
     * and the size label fades out; false does the reverse with scale 1.0. Each of the three
     * animations cancels its predecessor first, and the scale animation starts from the current
     * scale, so a quick second tap reverses smoothly.
     */
    private void animateMode(final boolean show) {
        // The button's selected flag records the new mode and is read by onClick on the next tap.
        changeModeButton.setSelected(!show);

        if (!show) {
            Map<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("Upload_preview_enter", EventParams.contestValue(contestData.id, contestData.contestName));
            trackEventWithParams("Upload_preview_enter", eventMap);
        }

        // Cancelling fires the old listener's onAnimationCancel, whose visibility change is then
        // overridden by the VISIBLE set below.
        if (agreementAnimator != null) {
            agreementAnimator.cancel();
        }

        // The layout must be visible for a fade-in to show; at the end of a fade-out the listener
        // sets it INVISIBLE so it stops receiving touches.
        agreementLayout.setVisibility(View.VISIBLE);
        ObjectAnimator agreementAnimator = ObjectAnimator.ofFloat(agreementLayout, "alpha",
                show ? 0.0f : 1.0f, show ? 1.0f : 0.0f);
        agreementAnimator.setDuration(700);
        agreementAnimator.start();
        agreementAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
                agreementLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                agreementLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        this.agreementAnimator = agreementAnimator;

        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // Cropped mode uses fitScale from the layout listener, and full-image mode uses the plain
        // fit at 1.0.
        float destScale = show ? fitScale : 1.0f;

        float scaleX = ViewHelper.getScaleX(photoImageView);
        float scaleY = ViewHelper.getScaleY(photoImageView);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(photoImageView, "scaleX", scaleX, destScale);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(photoImageView, "scaleY", scaleY, destScale);
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(xAnimator, yAnimator);
        animator.setDuration(700);
        animator.start();
        this.animatorSet = animator;

        if (sizeAnimator != null) {
            sizeAnimator.cancel();
        }

        // The size label fades opposite to the agreement layout, so it is visible only in
        // full-image mode.
        ObjectAnimator _sizeAnimator = ObjectAnimator.ofFloat(photoSizeText, "alpha", show ? 1.0f : 0.0f, show ? 0.0f : 1.0f);
        _sizeAnimator.setDuration(700);
        _sizeAnimator.start();
        this.sizeAnimator = _sizeAnimator;
    }

    // ---------------------------------------------------------------------
    // Check box: Save and restore state
    // ---------------------------------------------------------------------

    private boolean areRequiredChecked() {
        // result is overwritten by each required box in turn and the loop stops at the first
        // unchecked one, so it ends true only if at least one box is required and all required
        // boxes are checked; with no required box it stays false.
        boolean result = false;
        if (agreementBoxes == null) {
            return false;
        }
        for (int i = 0; i < agreementBoxes.length; i++) {
            CheckBox box = agreementBoxes[i];
            if ((Boolean) box.getTag()) {
                result = box.isChecked();
                if (!result) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Unlike areRequiredChecked, this returns true when no item is required; it walks items and
     * boxes by the same index up to the shorter length and returns false at the first required
     * item whose box is null or unchecked.
     */
    private boolean areRequiredItemsChecked(List<TermData.TermItem> items) {
        for (int i = 0; i < items.size() && i < agreementBoxes.length; i++) {
            if (items.get(i).isRequired() && (agreementBoxes[i] == null || !agreementBoxes[i].isChecked())) {
                return false;
            }
        }
        return true;
    }

    private boolean areOptionalChecked() {
        // Mirrors areRequiredChecked for boxes whose tag is false: true only when at least one
        // optional box exists and every optional box is checked. One checked required box plus one
        // unchecked optional box gives false.
        boolean result = false;
        if (agreementBoxes == null) {
            return false;
        }
        for (int i = 0; i < agreementBoxes.length; i++) {
            CheckBox cb = agreementBoxes[i];
            if (!(Boolean) cb.getTag()) {
                result = cb.isChecked();
                if (!result) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Bundle keys used both when saving and when restoring the checkbox states and the upload
     * parameters.
     */
    private static final String SAVED_AGREE_DATS_KEY = "saved_agree_states";
    private static final String SAVED_UPDATE_PARAMS_KEY = "saved_upload_params";

    /** Collect the checked state of each checkbox */
    private boolean[] collectAgreeStates() {
        // Null before the terms are shown; otherwise one entry per box, in term order.
        boolean[] states = null;
        if (agreementBoxes != null) {
            states = new boolean[agreementBoxes.length];
            for (int i = 0; i < agreementBoxes.length; i++) {
                states[i] = agreementBoxes[i].isChecked();
            }
        }
        return states;
    }

    // ---------------------------------------------------------------------
    // Preview Image Display
    // ---------------------------------------------------------------------
    private void startDecodeTask() {
        // No decode runs without an image, while a confirmation is pending, or after one already
        // finished here; a running task is cancelled before a new one starts.
        if (imageUri != null && uploadParam == null && !decodeFinished) {
            if (decodeTask != null) {
                decodeTask.cancel(true);
                decodeTask = null;
            }

            decodeTask = new DecodeImageTask();
            decodeTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** Set the visible of the content layout. */
    public void setContentVisible(boolean visible) {
        // imageLoaded follows visibility, so a rejected image makes the upload button cancel
        // instead of opening the tag editor.
        imageLoaded = visible;

        // content layout
        contentLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // agreement layout
        agreementLayout.setVisibility(contentLayout.getVisibility());
        // change mode button
        changeModeButton.setVisibility(contentLayout.getVisibility());
        // incorrect layout
        incorrectLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onNavigationBack() {
        this.onBackPressed();
    }

    /**
     * Returns the current state for whether the image is loaded.
     */
    public boolean isImageLoaded() {
        return imageLoaded;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the terms request started in loadTerms, keyed by the same contest id.
        TermsManager.getInstance().cancelRequest(contestData.id);

        if (decodeTask != null) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
        // The drawable is cleared before the bitmap is recycled so the view no longer holds the
        // bitmap.
        if (photoImageView != null) {
            photoImageView.setImageDrawable(null);
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
        }
        previewBitmap = null;

        Utils.printMemoryInfo();
        System.gc();
    }

    // ---------------------------------------------------------------------
    // Edit tags.
    // ---------------------------------------------------------------------
    private void openTagEditor() {
        // The snapshot is taken before leaving because the result is built from it when the editor
        // returns, possibly in a recreated activity.
        fillUploadParam();

        Intent intent = new Intent(this, PhotoTagEditorActivity.class);
        intent.putExtra("EXTRA_CONTEST_ID", contestData.id);
        intent.putExtra("EXTRA_CONTEST_DATA", contestData);
        intent.putExtra("EXTRA_MODULE_ID", R.string.contest_photo_confirm_upload);
        startActivityForResult(intent, REQ_CODE_EDIT_TAGS);
    }

    /**
     * Copies the current checkbox results, source, size and preview URIs; the preview fields stay
     * null if decoding or caching did not complete.
     */
    private void fillUploadParam() {
        uploadParam = new UploadParam();

        uploadParam.isRequireChecked = areRequiredChecked();
        uploadParam.isOptionChecked = areOptionalChecked();

        uploadParam.photoSource = photoSource;

        uploadParam.sourceWidth = imageWidth;
        uploadParam.sourceHeight = imageHeight;

        uploadParam.previewMediumUri = previewMediumUri;
        uploadParam.previewSmallUri = previewSmallUri;

        uploadParam.resultUri = resultUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the tag editor's result is handled here.
        if (requestCode == REQ_CODE_EDIT_TAGS) {
            if (resultCode == RESULT_OK) {
                // On confirmation the chosen tags, nationality and city are passed on to the
                // caller together with the stored upload parameters.
                List<FOTag> tags = data.getParcelableArrayListExtra("EXTRA_TAGS");
                String natonality = data.getStringExtra("EXTRA_NATIONLITY");
                String city = data.getStringExtra("EXTRA_CITY");
                returnResult(tags, natonality, city);

            } else {
                // tag editing was not confirmed, discard the upload params.
                uploadParam = null;
                // Decoding restarts only if none finished in this instance, for example after the
                // activity was recreated while the editor was open and the restored parameters had
                // skipped it.
                startDecodeTask();
            }
        }
    }

    private void returnResult(List<FOTag> tags, String nationality, String city) {
        // Without a stored snapshot nothing is returned and the page stays open.
        if (uploadParam != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_has_copyright", uploadParam.isRequireChecked);
            intent.putExtra("extra_has_saleright", uploadParam.isOptionChecked);
            intent.putExtra("extra_photo_source", uploadParam.photoSource);
            intent.putExtra("extra_photo_width", uploadParam.sourceWidth);
            intent.putExtra("extra_photo_height", uploadParam.sourceHeight);

            // Empty or null location values are left out rather than sent as empty extras.
            if (!TextUtils.isEmpty(nationality)) {
                intent.putExtra("EXTRA_NATIONLITY", nationality);
            }
            if (!TextUtils.isEmpty(city)) {
                intent.putExtra("EXTRA_CITY", city);
            }

            String[] tagsStr = new String[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                tagsStr[i] = tags.get(i).text;
            }
            // Tag texts are joined with commas, so tags a and b become "a,b", and an empty list
            // gives an empty string.
            intent.putExtra("extra_photo_tags", TextUtils.join(PHOTO_TAGS_DELIMITER, tagsStr));

            if (uploadParam.previewMediumUri != null) {
                intent.putExtra("extra_preview_medium_uri", uploadParam.previewMediumUri);
            }
            if (uploadParam.previewSmallUri != null) {
                intent.putExtra("extra_preview_small_uri", uploadParam.previewSmallUri);
            }

            // The result data is the original image URI that the decode validated.
            intent.setData(uploadParam.resultUri);

            logger.debug("Confirm image Uri: " + uploadParam.resultUri);

            // Finishing hands the result to the activity that called start.
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }
}

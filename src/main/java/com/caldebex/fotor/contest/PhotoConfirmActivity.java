/*
 * Shows a photo picked for a contest entry, checks it against the contest's size limits and asks
 * the user to agree to the contest's terms before the entry continues to a tag editor. `launch`
 * puts the image Uri, contest data and source into the Intent. `onCreate` binds the views,
 * restores any saved `UploadParam`, starts `ImageLoadTask` and fetches the terms through
 * `TermManager`, whose items become checkbox rows. The upload button stores the current state in
 * an `UploadParam` and opens `PhotoTagEditorActivity`. When the editor returns OK, `returnResult`
 * merges its tags with that stored state and finishes with `RESULT_OK`. The background task writes
 * the size and preview fields that the UI thread later reads.
 */
package com.caldebex.fotor.contest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.photo.PhotoTagEditorActivity;
import com.caldebex.fotor.contest.term.TermData;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotor.widget.tagview.FOTag;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.ImgFormatVerifyUtils;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.term.TermManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.util.List;

public class PhotoConfirmActivity extends BaseActivity implements View.OnClickListener {
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(PhotoConfirmActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Request code for the tag editor; `onActivityResult` only handles results carrying this code.
     */
    private static final int PHOTO_TAG_EDIT = 1;

    /**
     * Source photo taken from the launching Intent; every step of the load task reads it.
     */
    private Uri imageUri;

    private ContestJsonObjects.ContestData contestData;

    /**
     * Set to `imageUri` only after the format and size checks pass, and cleared at the start of
     * each load, so null means no photo has been accepted yet.
     */
    private Uri resultUri;

    /**
     * One checkbox per term item, in `TermData` order. Index i matches index i of the saved
     * agree-state array, and each box's tag holds its item's `isRequired()` value. Null until the
     * terms have loaded.
     */
    private CheckBox[] agreeCheckBoxes;

    private ImageView photoImageView;
    private View loadingView;
    private FotorTextButton uploadButton;

    private FotorTextView incorrectText;
    private View contentLayout;
    private View termsLayout;
    private View termsContentLayout;
    private FotorTextView termsTitleView;
    private LinearLayout termsContainer;
    private TextView sizeText;
    private View incorrectLayout;

    private FotorImageButton modeButton;

    private ImageLoadTask loadTask;

    /**
     * Cache keys under which the medium and small preview bitmaps were stored; each stays null if
     * its cache file could not be written.
     */
    private String previewMediumUri;
    private String previewSmallUri;

    /**
     * Photo size after any EXIF rotation swap; written on the background thread and read by the
     * size label and by `fillUploadParam`.
     */
    private int sourceWidth;
    private int sourceHeight;

    /**
     * Scale that makes the preview fill the image view. It is computed after the first layout, and
     * the photo animates to it when the terms panel is shown.
     */
    private float fitScale;

    /**
     * True only after a successful load. `onClick` uses it to choose between opening the tag
     * editor and cancelling.
     */
    private boolean contentVisible;

    private ObjectAnimator sizeTextAnimator;
    private ObjectAnimator agreementAnimator;
    private AnimatorSet scaleAnimatorSet;

    private Bitmap previewBitmap;

    /**
     * Set when any load finishes, whatever its result. Nothing in this class sets it back to
     * false, so once it is true `startImageLoadTask` returns at once for the life of this
     * instance.
     */
    private boolean loadFinished = false;
    private PlaceHolderHelper placeHolderHelper;

    private String photoSource;
    /**
     * Copy of the entry state, taken when the tag editor opens and kept across recreation through
     * the instance state. While it is non-null, `startImageLoadTask` does nothing and
     * `returnResult` builds the result from it.
     */
    private UploadParam uploadParam;

    /**
     * Checks and decodes the photo off the UI thread. Its result code picks what `onPostExecute`
     * shows: the preview for `RESULT_OK`, or one of three error messages.
     */
    private class ImageLoadTask extends FotorAsyncTask<Void, Void, Integer> {
        private final int RESULT_OK = 0;
        private final int RESULT_OVER_LIMIT = -1;
        private final int RESULT_UNSUPPORTED = -2;
        private final int RESULT_EDGE_TOO_SMALL = -3;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 清除上次加载的结果
            resultUri = null;
            previewMediumUri = null;
            previewSmallUri = null;
            previewBitmap = null;

            // Spinner stays visible until `onPostExecute` hides it, whatever the result.
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // 判断图片格式
            String filepath = ExifUtils.getFilePathFromUri(imageUri, PhotoConfirmActivity.this);
            // A format the utility rejects by file path ends the load before any decoding is
            // tried.
            if (!ImgFormatVerifyUtils.isSupportFormat(filepath)) {
                return RESULT_UNSUPPORTED;
            }

            // 获取原始文件的大小
            int[] imageBounds;
            // The bounds come back as {width, height}. A null result is turned into an exception
            // so that it and any decode error share the single `RESULT_UNSUPPORTED` return.
            try {
                imageBounds = BitmapDecodeUtils.decodeImageBounds(PhotoConfirmActivity.this, imageUri);
                if (imageBounds == null) {
                    throw new IllegalStateException("Can't decode image!");
                }
            } catch (Exception e) {
                LOGGER.debug("Decode original image bounds failed: " + e.getMessage());
                return RESULT_UNSUPPORTED;
            }
            sourceWidth = imageBounds[0];
            sourceHeight = imageBounds[1];

            // 判断照片大小(边长是否满足限制)
            if (sourceWidth < 800 || sourceHeight < 800) {
                // Reached when either side is under 800 px, e.g. 1200×700. The raw bounds can be
                // tested before the rotation swap because a rotation only exchanges the two sides.
                return RESULT_EDGE_TOO_SMALL;
            }

            // 判断照片大小(像素是否大于限制)
            if (sourceWidth * sourceHeight > contestData.maxPhotoHeight * contestData.maxPhotoWidth) {
                // Compares total pixel counts, not sides. With limits 6000×4000 (24,000,000 px), a
                // 4800×4800 photo (23,040,000 px) passes even though 4800 exceeds 4000.
                return RESULT_OVER_LIMIT;
            }

            // 如果有exif旋转信息，需要考虑旋转
            int exifOrientation = ExifUtils.getExifOrientation(ExifUtils.getExif(imageUri, PhotoConfirmActivity.this, "r"));
            // For 90 or 270 degree EXIF orientation the sides are swapped so the reported size
            // matches how the photo is shown: a 4000×3000 file becomes 3000×4000.
            if (exifOrientation == 90 || exifOrientation == 270) {
                sourceWidth = imageBounds[1];
                sourceHeight = imageBounds[0];
            }

            resultUri = imageUri;

            //生成中等大小的预览图：最长边不超过960
            try {
                // `Math.max(640, 960)` gives 960, so the preview is decoded to fit within a
                // 960×960 box.
                int limitLongSide = Math.max(640, 960);
                previewBitmap = BitmapDecodeUtils.decode(PhotoConfirmActivity.this, imageUri, limitLongSide, limitLongSide);
            } catch (Exception e) {
                LOGGER.debug("Resize original image failed");
                return RESULT_UNSUPPORTED;
            }

            // A null bitmap without an exception falls through to the `RESULT_UNSUPPORTED` return
            // at the end.
            if (previewBitmap != null) {
                //当图片生成好后，缓存图片
                String mediumKey = imageUri.toString() + "_preview_cache_medium";
                File mediumCacheFile = UilFileCacheProxy.cacheImage(mediumKey, previewBitmap);
                LOGGER.debug("medium disk cache file:" + mediumCacheFile);
                if (mediumCacheFile != null && mediumCacheFile.exists()) {
                    previewMediumUri = mediumKey;
                }

                //生成小预览图
                Bitmap bitmap = BitmapUtils.resizeBitmap(previewBitmap, 300, 300, BitmapUtils.ResizeMode.ASPECT_FIT);
                // The small preview is scaled from the medium bitmap rather than decoded again
                // from the source, and it is cached the same way under its own key.
                if (bitmap != null) {
                    String smallKey = imageUri.toString() + "_preview_cache_small";
                    File smallCacheFile = UilFileCacheProxy.cacheImage(smallKey, bitmap);
                    LOGGER.debug("small disk cache file:" + smallCacheFile);
                    if (smallCacheFile != null && smallCacheFile.exists()) {
                        previewSmallUri = smallKey;
                    }
                }

                // `doInBackground` runs off the UI thread, so the label is set through `post` on
                // the view. It shows the rotated size, e.g. "3000 × 4000".
                sizeText.post(new Runnable() {
                    @Override
                    public void run() {
                        sizeText.setText(sourceWidth + " × " + sourceHeight);
                    }
                });
                return RESULT_OK;
            }

            return RESULT_UNSUPPORTED;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            loadingView.setVisibility(View.GONE);
            // Each failure hides the content and shows the error layout with its own message. The
            // over-limit message is formatted with the contest's maximum width and height.
            if (result == RESULT_EDGE_TOO_SMALL) {
                incorrectText.setText(getString(R.string.contest_photo_confirm_invalid_limit_edge_size_image));
                setContentVisible(false);
            } else if (result == RESULT_OVER_LIMIT) {
                setContentVisible(false);
                incorrectText.setText(getString(R.string.contest_photo_confirm_invalid_limit_max_image, contestData.maxPhotoWidth, contestData.maxPhotoHeight));
            } else if (result == RESULT_UNSUPPORTED) {
                LOGGER.debug("load image error");
                setContentVisible(false);
                incorrectText.setText(R.string.response_error_code_110);
            } else if (result == RESULT_OK) {
                photoImageView.setImageBitmap(previewBitmap);
                setContentVisible(true);
                // The fill scale needs the view's laid-out size and the image matrix, so it is
                // computed in a layout listener that removes itself after its first call.
                photoImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Mapping an empty rect at the origin gives the matrix translation in both
                        // left and right. For a centred image in a 1080 px wide view drawn 900 px
                        // wide, left = right = 90, so the width is 1080 - 180 = 900.
                        RectF imageRect = new RectF();
                        photoImageView.getImageMatrix().mapRect(imageRect);
                        float imageWidth = photoImageView.getWidth() - imageRect.left - imageRect.right;
                        float imageHeight = photoImageView.getHeight() - imageRect.top - imageRect.bottom;
                        // fit时缩放比.
                        float scale = Math.max((photoImageView.getWidth() / imageWidth), (photoImageView.getHeight() / imageHeight));
                        fitScale = scale;
                        ViewHelper.setScaleX(photoImageView, scale);
                        ViewHelper.setScaleY(photoImageView, scale);
                        photoImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }

            // Set for every result, including the errors, so a failed load is not retried through
            // `startImageLoadTask`.
            loadFinished = true;
        }
    }

    /**
     * Starts a load only when there is an image, no stored upload state and no finished load. Any
     * task still running is cancelled first so that only one writes the shared fields.
     */
    private void startImageLoadTask() {
        if (imageUri == null) {
            return;
        }

        if (uploadParam != null) {
            return;
        }

        if (loadFinished) {
            return;
        }

        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        loadTask = new ImageLoadTask();
        loadTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs from the terms callback. It inflates one row per term item, restores checked states by
     * index from the saved bundle and links each required box to the upload button's enabled
     * state.
     */
    private void buildTermsViews(TermData td, Bundle savedState) {
        termsContentLayout.setVisibility(View.VISIBLE);
        placeHolderHelper.changePlaceHolderType(0);

        termsTitleView.setText(td.getTitle());

        LayoutInflater inflater = LayoutInflater.from(this);
        // When the saved array is shorter than the item list, only the rows it covers are
        // restored.
        agreeCheckBoxes = new CheckBox[td.getItems().size()];
        boolean[] agrees = null;
        boolean hasRequired = false;
        if (savedState != null) {
            agrees = savedState.getBooleanArray("saved_agree_states");
        }
        for (int i = 0; i < td.getItems().size(); i++) {
            TermData.TermItem item = td.getItems().get(i);
            View termItem = inflater.inflate(R.layout.upload_terms_of_service_layout, null);
            CheckBox cb = termItem.findViewById(R.id.contest_photo_confirm_agreement_cb);
            // Every row's checkbox comes from the same layout and so has the same view id. The
            // framework's own per-id state saving is therefore turned off, and states are restored
            // from `saved_agree_states` instead.
            cb.setSaveEnabled(false);
            agreeCheckBoxes[i] = cb;
            FotorTextView content = termItem.findViewById(R.id.contest_photo_confirm_agreement_content);
            // Only required boxes get a listener, because only they decide whether the upload
            // button is enabled.
            if (item.isRequired()) {
                hasRequired = true;
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        uploadButton.setEnabled(areRequiredTermsAgreed());
                    }
                });
            }
            // Every box gets this Boolean tag; both agreement checks cast it back to boolean.
            cb.setTag(item.isRequired());
            cb.setText(item.getKey());
            // Empty content hides the description. Otherwise the content is shown as HTML, and its
            // links open in `WebViewActivity`.
            if (TextUtils.isEmpty(item.getContent())) {
                content.setVisibility(View.GONE);
            } else {
                content.setMovementMethod(LinkMovementMethod.getInstance());
                LinkClickableUtils.setHtmlWithLinks(content, item.getContent(), new LinkClickableUtils.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        openWebPage(url);
                    }
                });
            }
            if (agrees != null && i < agrees.length) {
                cb.setChecked(agrees[i]);
            }

            termsContainer.addView(termItem);
        }
        // `setChecked` fires the listener only when the state actually changes, so the button
        // state is worked out once here after a restore.
        if (hasRequired && agrees != null) {
            uploadButton.setEnabled(areRequiredTermsAgreed());
        }
    }

    /**
     * Returns null before the terms are built, and that null is then stored in the saved bundle.
     */
    private boolean[] getAgreeStates() {
        if (agreeCheckBoxes != null) {
            boolean[] result = new boolean[agreeCheckBoxes.length];
            for (int i = 0; i < agreeCheckBoxes.length; i++) {
                result[i] = agreeCheckBoxes[i].isChecked();

            }
            return result;
        }
        return null;
    }

    private void restoreUploadParam(Bundle savedState) {
        if (savedState != null) {
            uploadParam = savedState.getParcelable("saved_upload_params");
        }
    }

    /**
     * True only when at least one optional box exists and every optional box is checked; it stops
     * at the first unchecked one. States [true, false] give false, and an item list with no
     * optional items also gives false.
     */
    private boolean areOptionalTermsAgreed() {
        boolean areAgreed = false;
        if (agreeCheckBoxes == null) {
            return false;
        }
        for (int i = 0; i < agreeCheckBoxes.length; i++) {
            CheckBox agreeCheckBoxes = this.agreeCheckBoxes[i];
            boolean required = (boolean) agreeCheckBoxes.getTag();
            if (!required) {
                areAgreed = agreeCheckBoxes.isChecked();
                if (!areAgreed) {
                    break;
                }
            }
        }
        return areAgreed;
    }

    /**
     * Same rule for required boxes, skipping null slots: false if there are no required items or
     * any required box is unchecked.
     */
    private boolean areRequiredTermsAgreed() {
        boolean areAgreed = false;
        if (agreeCheckBoxes == null) {
            return false;
        }
        for (int i = 0; i < agreeCheckBoxes.length; i++) {
            CheckBox agreeCheckBoxes = this.agreeCheckBoxes[i];
            if (agreeCheckBoxes == null) {
                continue;
            }
            boolean required = (boolean) agreeCheckBoxes.getTag();
            if (required) {
                areAgreed = agreeCheckBoxes.isChecked();
                if (!areAgreed) {
                    break;
                }
            }
        }
        return areAgreed;
    }

    /**
     * Stores the current state before leaving, so the result can still be built if this activity
     * is recreated while the editor is open.
     */
    private void openPhotoTagEditor() {
        fillUploadParam();
        Intent intent = new Intent(this, PhotoTagEditorActivity.class);
        intent.putExtra("EXTRA_CONTEST_ID", contestData.id);
        intent.putExtra("EXTRA_CONTEST_DATA", contestData);
        intent.putExtra("EXTRA_MODULE_ID", R.string.contest_photo_confirm_upload);
        startActivityForResult(intent, PHOTO_TAG_EDIT);
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_web_url", url);
        startActivity(intent);
    }

    /**
     * `TermManager` holds the callback under the contest id until `onDestroy` removes it. The same
     * saved bundle is reused when the placeholder's refresh calls this again.
     */
    private void loadTerms(Bundle savedState) {
        placeHolderHelper.changePlaceHolderType(-3);
        TermManager.getInstance().getTerm(contestData.id, new com.caldebex.fotorsdk.api.ApiClient.ResponseCallback<TermData>() {
            @Override
            public void onSuccessed(TermData result) {
                buildTermsViews(result, savedState);
            }

            @Override
            public void onFailure(String msg) {
                placeHolderHelper.changePlaceHolderType(-1);
            }
        });
    }

    /**
     * Copies the agreement states, size, preview keys and accepted Uri into a new `UploadParam`,
     * replacing any earlier one.
     */
    private void fillUploadParam() {
        uploadParam = new UploadParam();
        uploadParam.isRequireChecked = areRequiredTermsAgreed();
        uploadParam.isOptionChecked = areOptionalTermsAgreed();
        uploadParam.photoSource = photoSource;
        uploadParam.sourceWidth = sourceWidth;
        uploadParam.sourceHeight = sourceHeight;
        uploadParam.previewMediumUri = previewMediumUri;
        uploadParam.previewSmallUri = previewSmallUri;
        uploadParam.resultUri = resultUri;
    }

    /**
     * Parcelable copy of the entry state kept in the instance-state bundle. The constructor must
     * read fields in exactly the order `writeToParcel` writes them.
     */
    private static class UploadParam implements Parcelable {
        boolean isRequireChecked;
        boolean isOptionChecked;
        String photoSource; // 照片来源
        int sourceWidth; // 原始照片宽
        int sourceHeight; // 原始照片高

        String previewMediumUri; // 中预览图uri
        String previewSmallUri; // 小预览图uri
        Uri resultUri;

        public UploadParam() {
        }

        protected UploadParam(Parcel in) {
            // Booleans travel as one byte each, 1 for true and 0 for false.
            isRequireChecked = in.readByte() != 0;
            isOptionChecked = in.readByte() != 0;
            photoSource = in.readString();
            sourceWidth = in.readInt();
            sourceHeight = in.readInt();
            previewMediumUri = in.readString();
            previewSmallUri = in.readString();
            resultUri = in.readParcelable(Uri.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isRequireChecked ? 1 : 0));
            dest.writeByte((byte) (isOptionChecked ? 1 : 0));
            dest.writeString(photoSource);
            dest.writeInt(sourceWidth);
            dest.writeInt(sourceHeight);
            dest.writeString(previewMediumUri);
            dest.writeString(previewSmallUri);
            dest.writeParcelable(resultUri, flags);
        }

        public static final Creator<UploadParam> CREATOR = new Creator<UploadParam>() {
            @Override
            public UploadParam createFromParcel(Parcel in) {
                return new UploadParam(in);
            }

            @Override
            public UploadParam[] newArray(int size) {
                return new UploadParam[size];
            }
        };
    }

    /**
     * The extra keys used here must match the ones read in `handleIntent` and `onCreate`.
     */
    public static void launch(Activity activity, int requestCode, Uri uri, ContestJsonObjects.ContestData contestData, String source) {
        Intent intent = new Intent(activity, PhotoConfirmActivity.class);
        intent.putExtra("extra_image_uri", uri);
        intent.putExtra("extra_contest_data", contestData);
        intent.putExtra("extra_photo_source", source);

        activity.startActivityForResult(intent, requestCode);
    }

    public boolean isContentVisible() {
        return contentVisible;
    }

    /**
     * The content becomes INVISIBLE rather than GONE, so it keeps its layout space. The terms
     * panel and mode button copy its visibility, while the error layout is shown only when the
     * content is hidden.
     */
    public void setContentVisible(boolean visible) {
        this.contentVisible = visible;
        contentLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        termsLayout.setVisibility(contentLayout.getVisibility());
        modeButton.setVisibility(contentLayout.getVisibility());
        incorrectLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs three 700 ms animations together: fading the terms panel, scaling the photo between 1
     * and `fitScale`, and fading the size label the other way. Each earlier animator is cancelled
     * first so two animations never drive the same property.
     */
    private void toggleAgreementPanel(boolean visible) {
        // 选中状态表示协议面板已隐藏
        modeButton.setSelected(!visible);

        if (agreementAnimator != null) {
            agreementAnimator.cancel();
        }
        // Made visible before fading in so the fade can be seen; the end and cancel handlers then
        // set the final visibility.
        termsLayout.setVisibility(View.VISIBLE);
        final ObjectAnimator agreementAnimator = ObjectAnimator.ofFloat(termsLayout, "alpha", visible ? 0F : 1F, visible ? 1F : 0F);
        agreementAnimator.setDuration(700);
        agreementAnimator.start();
        agreementAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                termsLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                termsLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        });
        this.agreementAnimator = agreementAnimator;

        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }
        // 显示协议时缩放到fit比例，否则恢复原始大小
        float scale = visible ? fitScale : 1F;
        // Starts from the current scale, so an animation interrupted partway carries on from where
        // it stopped instead of jumping.
        float curScaleX = ViewHelper.getScaleX(photoImageView);
        float curScaleY = ViewHelper.getScaleY(photoImageView);
        final ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(photoImageView, "scaleX", curScaleX, scale);
        final ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(photoImageView, "scaleY", curScaleY, scale);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimatorX, scaleAnimatorY);
        animatorSet.setDuration(700);
        animatorSet.start();
        scaleAnimatorSet = animatorSet;

        if (sizeTextAnimator != null) {
            sizeTextAnimator.cancel();
        }
        // The size label fades in as the terms panel fades out, and the other way round. It starts
        // at alpha 0, set in `onCreate`.
        final ObjectAnimator sizeTextAnimator = ObjectAnimator.ofFloat(sizeText, "alpha", visible ? 1F : 0F, visible ? 0F : 1F);
        sizeTextAnimator.setDuration(700);
        sizeTextAnimator.start();
        this.sizeTextAnimator = sizeTextAnimator;
    }

    /**
     * Builds the result from the stored `UploadParam` rather than the live fields, so it still
     * works after recreation skipped the load. Tag texts are joined with commas, e.g. ["sky",
     * "sea"] becomes "sky,sea".
     */
    private void returnResult(List<FOTag> tags, String nationality, String city) {
        if (uploadParam == null) return;
        Intent data = new Intent();
        data.putExtra("extra_has_copyright", uploadParam.isRequireChecked);
        data.putExtra("extra_has_saleright", uploadParam.isOptionChecked);
        data.putExtra("extra_photo_source", uploadParam.photoSource);
        data.putExtra("extra_photo_width", uploadParam.sourceWidth);
        data.putExtra("extra_photo_height", uploadParam.sourceHeight);

        // Location extras are added only when non-empty, so the caller sees them as absent
        // otherwise.
        if (!TextUtils.isEmpty(nationality)) {
            data.putExtra("EXTRA_NATIONLITY", nationality);
        }
        if (!TextUtils.isEmpty(city)) {
            data.putExtra("EXTRA_CITY", city);
        }
        String[] names = new String[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            names[i] = tags.get(i).text;
        }
        data.putExtra("extra_photo_tags", TextUtils.join(",", names));

        //返回预览图的uri
        if (uploadParam.previewMediumUri != null) {
            data.putExtra("extra_preview_medium_uri", uploadParam.previewMediumUri);
        }
        if (uploadParam.previewSmallUri != null) {
            data.putExtra("extra_preview_small_uri", uploadParam.previewSmallUri);
        }
        data.setData(uploadParam.resultUri);

        LOGGER.debug("Confirm image Uri: " + uploadParam.resultUri);

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Resets `contentVisible` so the upload button acts as cancel until a load succeeds.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            imageUri = intent.getParcelableExtra("extra_image_uri");
            contestData = intent.getParcelableExtra("extra_contest_data");
            photoSource = intent.getStringExtra("extra_photo_source");
        }
        contentVisible = false;

        LOGGER.debug("image uri:" + imageUri);
        startImageLoadTask();
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_TAG_EDIT) {
            if (resultCode == RESULT_OK) {
                List<FOTag> tags = data.getParcelableArrayListExtra("EXTRA_TAGS");
                String nationlity = data.getStringExtra("EXTRA_NATIONLITY");
                String city = data.getStringExtra("EXTRA_CITY");
                returnResult(tags, nationlity, city);
            } else {
                // Clearing the stored state lets `startImageLoadTask` pass its `uploadParam`
                // check, though its other checks still apply.
                uploadParam = null;
                //用户选择了取消，从头开始加载图片
                startImageLoadTask();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Upload clicks are ignored while the mode button is selected, that is while the terms
        // panel is hidden. After a failed load the same button cancels the activity.
        if (v == uploadButton && !modeButton.isSelected()) {
            if (isContentVisible()) {
                //打开添加标签的activity
                openPhotoTagEditor();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else if (v == modeButton) {
            // Selected means the panel is hidden, so passing the selected state shows the panel
            // when it is hidden and hides it when it is shown.
            toggleAgreementPanel(modeButton.isSelected());
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contest_photo_confirm_activity);

        // Read here as well as in `handleIntent`, so the contest data is set before anything else
        // needs it.
        contestData = getIntent().getParcelableExtra("extra_contest_data");

        FotorTextView readFullTS = (FotorTextView) findViewById(R.id.contest_photo_confirm_read_full_ts);
        readFullTS.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setHtmlWithLinks(readFullTS, getString(R.string.contest_photo_confirm_read_full_termofservice_prefix), new LinkClickableUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                //只有tos才有链接
                openWebPage(WebUrls.getTermsOfServiceUrl());
            }
        });

        loadingView = findViewById(R.id.contest_photo_confirm_loading);

        uploadButton = (FotorTextButton) findViewById(R.id.contest_photo_confirm_upload_button);
        uploadButton.setOnClickListener(this);

        photoImageView = (ImageView) findViewById(R.id.contest_photo_confirm_imageview);

        sizeText = (TextView) findViewById(R.id.contest_photo_confirm_photo_size);
        ViewHelper.setAlpha(sizeText, 0.0F);

        contentLayout = findViewById(R.id.contest_photo_confirm_content_layout);
        termsLayout = findViewById(R.id.contest_photo_confirm_agreement_layout);
        termsTitleView = (FotorTextView) findViewById(R.id.contest_photo_confirm_agreement_title);
        termsContainer = (LinearLayout) findViewById(R.id.contest_photo_confirm_agreement_item_container);
        termsContentLayout = findViewById(R.id.contest_photo_confirm_agreement_content_layout);

        incorrectLayout = findViewById(R.id.contest_photo_confirm_incorrect_layout);
        incorrectText = (FotorTextView) findViewById(R.id.contest_photo_confirm_incorrect_text);

        View rightPanel = LayoutInflater.from(this).inflate(R.layout.actionbar_done_button, null);
        modeButton = (FotorImageButton) rightPanel.findViewById(R.id.actionbar_done_button);
        modeButton.setImageResource(R.drawable.contest_photo_confirm_change_mode);
        // Stays hidden until `setContentVisible(true)` after a successful load.
        modeButton.setVisibility(View.INVISIBLE);
        addActionBarRightPanel(rightPanel);

        modeButton.setOnClickListener(this);

        // Must run before `handleIntent`, so a restored `UploadParam` stops the photo from loading
        // again.
        restoreUploadParam(savedInstanceState);
        handleIntent(getIntent());

        // Created before `loadTerms`, which changes its placeholder state right away.
        placeHolderHelper = new PlaceHolderHelper(this, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTerms(savedInstanceState);
            }
        }, null);

        loadTerms(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending terms callback, stops the load task, then detaches the bitmap from
        // the view before recycling it so the view does not keep a recycled bitmap.
        TermManager.getInstance().removeCallback(contestData.id);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LOGGER.debug("RestoreInstance!!!");
        // The `UploadParam` is also restored in `onCreate`; this repeats it from the bundle passed
        // to this callback.
        restoreUploadParam(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        LOGGER.debug("SaveInstance!!!");
        if (savedInstanceState != null) {
            // Saves the checkbox states by index and the current `UploadParam`; both may be null.
            savedInstanceState.putBooleanArray("saved_agree_states", getAgreeStates());
            savedInstanceState.putParcelable("saved_upload_params", uploadParam);
        }
    }
}

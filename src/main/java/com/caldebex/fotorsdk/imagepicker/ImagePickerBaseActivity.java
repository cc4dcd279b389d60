/*
 * Hosts the image picker screen: onCreate reads the launch extras, lets the subclass build its
 * views, then reuses or creates the main picker fragment and registers itself as that fragment's
 * action, album-load and host callback before asking for storage access. Camera capture runs from
 * onCameraClicked through the camera permission into takePhoto, which stores a FileProvider URI
 * and file path that onActivityResult turns into the activity result, or deletes on cancel. The
 * URI survives recreation through the saved-instance bundle. When a permission flow sends the user
 * to system settings, a pending flag makes onResume recheck that permission. Subclasses can also
 * show a subscription guide whose height shifts the album grid's margins.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.ad.OpenAdManager;
import com.caldebex.fotorsdk.engine.EngineTracker;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.caldebex.fotorsdk.imagepicker.utils.CacheUriUtils;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.oktransfer.DownloadCallback;
import com.caldebex.fotorsdk.oktransfer.TransferClient;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.tools.NotificationHelper;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.utils.permission.PermissionInfo;
import com.caldebex.fotorsdk.utils.permission.PermissionRequester;
import com.caldebex.fotorsdk.widget.FotorGuideDialog;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.facebook.FacebookSdk;
import com.tradplus.ads.AnalyticsHub;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply the layout through setupView and the fragment container through
 * getMainFragmentContainerId; both are used in onCreate before the fragment is attached.
 */
public abstract class ImagePickerBaseActivity extends FotorBaseActivity implements ImagePickerBaseFragment.PickerActionListener,
        ImagePickerBaseFragment.AlbumLoadListener, AlbumSelectionHost, ImagePickerMainFragment.HostCallback, FotorGuideDialog.OnGuideDismissListener {

    protected static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(
            ImagePickerBaseActivity.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private static final String TAG = ImagePickerBaseActivity.class.getSimpleName();

    public static final String EXTRA_FOTOR_SELECT_ALBUM_ID = "extra_fotor_select_album_id";
    /**
     * These two keys are extras on the result Intent built after a camera capture.
     */
    public static final String KEY_CURRENT_ALBUM_ID = "current_album_id";
    public static final String KEY_PHOTO_IS_FROM_CAMERA = "is_from_camera";
    public static final String EXTRA_IMAGE_PICKER_TYPE = "extra_image_picker_type";
    public static final String EXTRA_IMAGE_EDITOR_TYPE = "extra_image_editor_type";
    protected static final String EXTRA_FOTOR_NEED_RECORD_ALBUM = "extra_fotor_need_record_album";
    protected static final String EXTRA_FOTOR_IS_HIDE_WEB_ALBUM = "extra_fotor_is_hide_web_album";
    protected static final String EXTRA_FOTOR_IS_EXPAND_ALBUM_FIRST = "extra_fotor_is_expand_album_first";
    protected static final String EXTRA_FOTOR_SHOW_CAMERA_ITEM = "extra_fotor_show_camera_item";
    /**
     * Bundle key that carries mCameraPhotoUri across recreation, so a capture result arriving
     * later can still be delivered.
     */
    private static final String CACHE_CAMERA_PHOTO_URI = "cache_camera_photo_uri";
    /**
     * Passed to the fragment through setSelectedIds, both in onCreate and whenever setLimitFormats
     * is called.
     */
    protected List<String> limitFormats = null;

    protected boolean mIsHideWebAlbum = false;
    protected boolean mIsExpandAlbumFirst = false;
    protected boolean mIsShowCameraItem = false;
    protected boolean mNeedRecordAlbum = true;
    /**
     * Read from EXTRA_IMAGE_PICKER_TYPE; isVideoType treats the value 6 as video.
     */
    protected int mImagePickerType = 0;

    protected ImagePickerMainFragment mMainFragment;

    private static final int REQUEST_STORAGE_PERMISSION_CODE = 1;
    /**
     * Set when the storage permission flow sends the user to app settings; onResume clears it and
     * rechecks the permission.
     */
    private boolean mPendingStoragePermission = false;
    private final PermissionRequester mStoragePermissionHelper = new PermissionRequester(PermissionInfo.getReadImagesVideosPermission());

    private static final int REQUEST_CAMERA_PERMISSION_CODE = 2;
    private static final int REQUEST_TAKE_PHOTO_CODE = 3;
    private boolean mPendingCameraPermission = false;
    private final PermissionRequester mCameraPermissionHelper = new PermissionRequester(new PermissionInfo[]{PermissionInfo.CAMERA});

    /**
     * Starts as "key_custom_album" in onCreate; handleIntent may replace it with the extra or with
     * the album of the saved selection.
     */
    private String mFotorSelectAlbumId;
    private Picture mSelectedPicture;

    /**
     * The file path and URI are set together in takePhoto and cleared together once the capture
     * result arrives.
     */
    private String mCameraPhotoPath;
    private Uri mCameraPhotoUri;
    protected FotorGuideDialog mGuideDialog;


    /**
     * When this returns true the photo is taken at once; otherwise a granted request reaches
     * onRequestPermissionsResult, whose camera listener calls takePhoto.
     */
    private boolean checkCameraPermission() {
        return mCameraPermissionHelper.startRequest(this, REQUEST_CAMERA_PERMISSION_CODE, new PermissionRequester.RationaleCallback() {
            @Override
            public void onRejected(int requestCode, List<PermissionInfo> rejectedPermissions) {
                // no-op by default
            }
        });
    }

    @Override
    public void onCameraClicked() {
        logger.info("camera item is clicked");
        if (checkCameraPermission()) {
            takePhoto();
        }
    }

    @Override
    public boolean isShowCameraItem() {
        return mIsShowCameraItem;
    }

    public boolean needShowAiCreateItem() {
        return false;
    }

    @Override
    public void onMyPhotoBtnClick() {
        // no-op by default
    }

    @Override
    public void onAiTextCreateClicked() {
        // Opens the AI generator deep link tagged as coming from the album, then closes the
        // picker.
        JumpHelper.jump(this, "fotor://AI_Image_Generator?from=album");
        finish();
    }

    @Override
    public void onMultiModeConfirmBtnClick() {
        // no-op by default
    }

    @Override
    public void onAlbumLoadStart(ImagePickerBaseFragment fragment) {
        // no-op by default
    }

    @Override
    public void onAlbumLoadCancel(ImagePickerBaseFragment fragment) {
        // no-op by default
    }

    /**
     * Guards the notification prompt so it appears once per activity instance, even though album
     * loads can complete several times.
     */
    private boolean notificationShowed = false; // 判断是否展示过提示

    @Override
    public void onAlbumLoadComplete(ImagePickerBaseFragment fragment, List<Picture> pictures) {
        if (notificationShowed) return;
        notificationShowed = true;
        // The prompt is posted 500 ms later on the fragment's root container, so mMainFragment
        // must already exist when the first load completes.
        mMainFragment.rootContainer.postDelayed(() -> NotificationHelper.INSTANCE.showNotificationPrompt(this, 2), 500);
    }

    @Override
    public String getMyWorksButtonText() {
        return "";
    }

    @Override
    public boolean myPhotoBtnIsVisible() {
        return false;
    }

    @Override
    public void onAlbumTapped() {
        // no-op by default
    }

    @Override
    public void onBackBtnClick() {
        onBackPressed();
    }

    @Override
    public boolean isExpandAlbumFirst() {
        return mIsExpandAlbumFirst;
    }

    public boolean isHideWebAlbum() {
        return mIsHideWebAlbum;
    }

    @Override
    public FragmentActivity getSupportFragmentActivity() {
        return this;
    }

    public boolean isVideoType() {
        return mImagePickerType == 6;
    }

    @Override
    public void onGuideDialogDismiss() {
        // Closing the guide clears the first-launch preference and drops the dialog reference.
        ImagePickerPreferences.setFirstLaunch(this, false);
        mGuideDialog = null;
    }

    private void checkShowGuide() {

    }


    /**
     * Nothing happens for a null guide or when showGuidePro is false. Pro users get refreshGuide
     * and other users get clearGuide. Only when the guide sits on top are the grid margins
     * updated, 20 ms later, on the guide view.
     */
    protected void onProGuideChange(@Nullable SubscribeGuideInEdit guideInEdit) {
        LogUtils.d(TAG, "onProGuideChange() called with: guideInEdit = [" + guideInEdit + "]");
        if (guideInEdit != null) {
            if (showGuidePro()) {
                if (guideOnTop()) {
                    if (SubscribeManager.getInstance().isProUser()) {
                        guideInEdit.refreshGuide();
                    } else {
                        guideInEdit.clearGuide();
                    }
                    guideInEdit.getGuideView().postDelayed(() -> applyGuideMargins(guideInEdit), 20);
                } else {
                    if (SubscribeManager.getInstance().isProUser()) {
                        guideInEdit.refreshGuide();
                    } else {
                        guideInEdit.clearGuide();
                    }
                }
            }
        }
    }

    /**
     * Hooks with defaults: show the guide, place it at the bottom and provide none. Subclasses
     * override these to enable the guide.
     */
    protected boolean showGuidePro() {
        return true;
    }

    protected boolean guideOnTop() {
        return false;
    }

    protected SubscribeGuideInEdit getGuideInEdit() {
        return null;
    }

    public void checkShowGuideInEdit() {
        LogUtils.d(TAG, "checkShowGuideInEdit() called");
        SubscribeGuideInEdit guideInEdit = getGuideInEdit();
        if (guideInEdit != null) {
            onProGuideChange(guideInEdit);
        }
    }

    /**
     * Calls refreshGuide on the subclass's guide, not clearGuide.
     */
    public void hideGuideInEdit() {
        LogUtils.d(TAG, "hideGuideInEdit() called");
        SubscribeGuideInEdit guideInEdit = getGuideInEdit();
        if (guideInEdit != null) {
            guideInEdit.refreshGuide();
        }
    }

    // 根据引导视图的高度调整相册列表的边距
    void applyGuideMargins(SubscribeGuideInEdit guideInEdit) {
        // The fragment's grid container is the view whose margins move; when it is absent, nothing
        // changes.
        final View input = mMainFragment.getGridContainer();
        if (input == null) return;
        final ViewGroup.LayoutParams lp = input.getLayoutParams();
        // Example: a visible guide 120 px high at 3x density gives a margin of 15 px, so the
        // grid's top or bottom margin becomes 135 px. A hidden guide resets both margins to 0.
        int margin = SizeUtils.dp2px(5);
        boolean onTop = guideOnTop();
        // Only LinearLayout and FrameLayout params are adjusted; other parameter types pass
        // through unchanged.
        if (lp instanceof LinearLayout.LayoutParams) {
            if (guideInEdit.isGuideVisible()) {
                if (onTop) {
                    ((LinearLayout.LayoutParams) lp).topMargin = guideInEdit.getGuideView().getHeight() + margin;
                } else {
                    ((LinearLayout.LayoutParams) lp).bottomMargin = guideInEdit.getGuideView().getHeight() + margin;
                }
            } else {
                ((LinearLayout.LayoutParams) lp).topMargin = 0;
                ((LinearLayout.LayoutParams) lp).bottomMargin = 0;
            }
        } else if (lp instanceof FrameLayout.LayoutParams) {

            if (guideInEdit.isGuideVisible()) {
                if (onTop) {
                    Log.d(TAG, "onProGuideChange() called with: guideInEdit = [" + guideInEdit.getGuideView().getHeight() + "]margin=" + margin);
                    ((FrameLayout.LayoutParams) lp).topMargin = guideInEdit.getGuideView().getHeight() + margin;
                } else {
                    ((FrameLayout.LayoutParams) lp).bottomMargin = guideInEdit.getGuideView().getHeight() + margin;
                }
            } else {
                ((FrameLayout.LayoutParams) lp).topMargin = 0;
                ((FrameLayout.LayoutParams) lp).bottomMargin = 0;
            }
        }
        // The params are assigned back so the view picks up the new margins.
        input.setLayoutParams(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("savedInstanceState:" + savedInstanceState);
        OpenAdManager.getInstance().loadAd2(getApplicationContext());
        // Default album id, set before handleIntent so the extra or the saved selection can
        // override it.
        mFotorSelectAlbumId = "key_custom_album";
        if (savedInstanceState != null) {
            // Restores the camera URI saved in onSaveInstanceState, so a capture that returns
            // after recreation still has its target.
            mCameraPhotoUri = savedInstanceState.getParcelable(CACHE_CAMERA_PHOTO_URI);
        }

        handleIntent();
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        setupView();
        // After recreation the fragment manager already holds the fragment under this tag, so it
        // is reused instead of being added twice.
        mMainFragment = (ImagePickerMainFragment) getSupportFragmentManager().findFragmentByTag(
                "fotor_imagepicker_main_fragment");
        if (mMainFragment == null) {
            mMainFragment = ImagePickerMainFragment.newInstance(mImagePickerType);
            mMainFragment.showInContainer(getSupportFragmentManager(), getMainFragmentContainerId());
            // persistSelection is set only on a newly created fragment; a restored one keeps its
            // own value.
            mMainFragment.persistSelection = mNeedRecordAlbum;
        }
        // Listeners are attached on every create because a restored fragment does not keep
        // references to the previous activity.
        mMainFragment.setSelectedIds(limitFormats);
        mMainFragment.setActionListener(this);
        mMainFragment.setAlbumLoadListener(this);
        mMainFragment.setCallback(this);

        checkShowGuide();

        // Storage access is requested on every create; a rejection closes the picker.
        mStoragePermissionHelper.startRequest(this, REQUEST_STORAGE_PERMISSION_CODE,
                new PermissionRequester.RationaleCallback() {
                    @Override
                    public void onRejected(int requestCode, List<PermissionInfo> rejectedPermissions) {
                        finish();
                    }
                });
        addSaEvent("show");
    }

    protected abstract int getMainFragmentContainerId();

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    protected abstract void setupView();

    private void handleIntent() {
        // Missing extras leave the defaults: record the album, show web albums, collapsed album
        // list, no camera cell, type 0.
        if (getIntent() != null) {
            Bundle extra = getIntent().getExtras();

            if (extra != null) {
                mNeedRecordAlbum = extra.getBoolean(EXTRA_FOTOR_NEED_RECORD_ALBUM, true);
                mIsHideWebAlbum = extra.getBoolean(EXTRA_FOTOR_IS_HIDE_WEB_ALBUM, false);
                mIsExpandAlbumFirst = extra.getBoolean(EXTRA_FOTOR_IS_EXPAND_ALBUM_FIRST, false);
                mIsShowCameraItem = extra.getBoolean(EXTRA_FOTOR_SHOW_CAMERA_ITEM, false);
                mImagePickerType = extra.getInt(EXTRA_IMAGE_PICKER_TYPE, 0);
                // With recording on, the album id from the extra is replaced by the album of the
                // previously saved selection, if there is one. Without a saved selection, the
                // early return keeps the extra's id.
                if (mNeedRecordAlbum) {
                    mFotorSelectAlbumId = extra.getString(EXTRA_FOTOR_SELECT_ALBUM_ID, "key_custom_album");
                    mSelectedPicture = ImagePickerPreferences.getSelectedAlbum(this);
                    if (mSelectedPicture == null) {
                        return;
                    }
                    mFotorSelectAlbumId = mSelectedPicture.getAlbumId();
                }

            }
        }
    }

    /**
     * Returns "" when the fragment does not exist yet.
     */
    protected String obtainLocalAlbumId() {
        String localAlbumName = "";
        if (mMainFragment != null) {
            localAlbumName = mMainFragment.getCurrentAlbumId();
        }
        logger.info("editor image picker select album name : " + localAlbumName);
        return localAlbumName;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the captured URI is returned with the camera flag and, when recording, the
        // current album id, and the activity finishes even if the URI was lost. On any other
        // result the half-written file is deleted and the picker stays open.
        if (requestCode == REQUEST_TAKE_PHOTO_CODE) {
            if (resultCode == RESULT_OK) {
                if (mCameraPhotoUri != null) {
                    Intent intent = new Intent();
                    intent.setData(mCameraPhotoUri);
                    intent.putExtra(KEY_PHOTO_IS_FROM_CAMERA, true);
                    if (mNeedRecordAlbum) {
                        intent.putExtra(KEY_CURRENT_ALBUM_ID, obtainLocalAlbumId());
                    }

                    setResult(RESULT_OK, intent);
                    if (isDefaultAlbumId()) {
                        analyticsImageSingleClick("camera_default");
                    } else {
                        analyticsImageSingleClick("camera_other");
                    }
                    takePhotoFinish(mCameraPhotoUri);
                    analyticsPickerExit();
                }
                mCameraPhotoPath = null;
                mCameraPhotoUri = null;
                finish();
            } else {
                if (!TextUtils.isEmpty(mCameraPhotoPath)) {
                    new File(mCameraPhotoPath).delete();
                }
                mCameraPhotoPath = null;
                mCameraPhotoUri = null;
            }
        }

    }


    /**
     * Empty hooks for subclasses: one for the camera analytics label, one called with the captured
     * URI before the picker exits.
     */
    protected void analyticsImageSingleClick(String from) {
    }

    protected void takePhotoFinish(Uri cameraPhotoUri) {
    }

    protected boolean checkNeedPermissionRequest() {
        // Its result drives the "limit" parameter of every analytics event: true reports "none",
        // false reports "all".
        return mStoragePermissionHelper.checkRequiredPermissionsAndNotify(this, false);
    }

    /**
     * Combines the album id chosen at launch with isDefaultAlbumId: a custom album with the
     * default still active gives unchange_default, a custom album otherwise gives change_default,
     * and other albums give change_other or unchange_other.
     */
    protected void analyticsPickerExit() {
        addSaEvent("click");
        if ("key_custom_album".equals(mFotorSelectAlbumId)) {
            if (isDefaultAlbumId()) {
                analyticsPickerExit("unchange_default");
            } else {
                analyticsPickerExit("change_default");
            }
        } else {
            if (isDefaultAlbumId()) {
                analyticsPickerExit("change_other");
            } else {
                analyticsPickerExit("unchange_other");
            }
        }
    }

    private void analyticsPickerExit(String button_action) {
    }

    /**
     * Sends the "fotor_mobile$event$album" event with the permission limit and the given action
     * type, such as show, click or close.
     */
    protected void addSaEvent(String actionType) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("limit", checkNeedPermissionRequest() ? "none" : "all");
        eventParams.put("action_type", actionType);
        AnalyticsHub.dispatchEvent("fotor_mobile$event$album", eventParams);
    }

    /**
     * Reports the fragment's isPageActive state, and false before the fragment exists.
     */
    protected boolean isDefaultAlbumId() {
        if (mMainFragment != null) {
            return mMainFragment.isPageActive();
        } else {
            return false;
        }
    }

    @Override
    public String getSelectAlbumId() {
        return mFotorSelectAlbumId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both helpers receive every result together with its request code. Storage granted
        // refreshes the album, storage denied finishes, and going to settings defers the check to
        // onResume.
        mStoragePermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionRequester.PermissionResultListener() {
                    @Override
                    public void onAllGranted(int requestCode) {
                        if (mMainFragment != null) {
                            mMainFragment.requestAlbumRefresh();
                        }
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, List<PermissionInfo> deniedPermissions) {
                        finish();
                    }

                    @Override
                    public void onGoToAppSetting(int requestCode) {
                        mPendingStoragePermission = true;
                    }
                });
        // A granted camera request goes straight to takePhoto; a denial is ignored, so the picker
        // stays open.
        mCameraPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionRequester.PermissionResultListener() {
                    @Override
                    public void onAllGranted(int requestCode) {
                        takePhoto();
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, List<PermissionInfo> deniedPermissions) {
                    }

                    @Override
                    public void onGoToAppSetting(int requestCode) {
                        mPendingCameraPermission = true;
                    }
                });
    }

    public void setBackBtnIcon(@DrawableRes int resId) {
        // Resource ids are positive, so 0 or less leaves the current back icon in place.
        if (resId > 0) {
            mMainFragment.setBackIcon(resId);
        }
    }

    public void setLimitFormats(List<String> limitFormats) {
        // Stored first so that onCreate applies the list if the fragment does not exist yet.
        this.limitFormats = limitFormats;
        if (mMainFragment != null) {
            mMainFragment.setSelectedIds(limitFormats);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EngineTracker.reportState(this, 256);
        // Back from settings: the album refreshes when checkRequiredPermissions returns false, and
        // the picker finishes otherwise.
        if (mPendingStoragePermission) {
            mPendingStoragePermission = false;
            if (!mStoragePermissionHelper.checkRequiredPermissions(this)) {
                if (mMainFragment != null) {
                    mMainFragment.requestAlbumRefresh();
                }
            } else {
                finish();
            }
        }
        if (mStoragePermissionHelper != null)
            mStoragePermissionHelper.dismissAlbumDialogIfNotRequired(this);
        if (mPendingCameraPermission) {
            mPendingCameraPermission = false;
            // The capture resumes after a settings trip only when checkRequiredPermissions returns
            // false.
            if (!mCameraPermissionHelper.checkRequiredPermissions(this)) {
                takePhoto();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EngineTracker.reportState(this, 0);
    }

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles ACTION_IMAGE_CAPTURE, only a log entry is written. When no
        // file can be created, nothing starts.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = Utils.createCameraFile(this);

            if (photoFile != null) {
                // The authority is the package name plus ".fileprovider" and has to match the
                // provider declared for this app.
                mCameraPhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                mCameraPhotoPath = photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraPhotoUri);
                // The value 2 is Intent.FLAG_GRANT_WRITE_URI_PERMISSION, which lets the camera app
                // write into the content URI.
                takePictureIntent.addFlags(2);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO_CODE);
            }
        } else {
            logger.e("can't find camera app.");
        }
    }

    @Override
    public void onBackInvoke() {
        // When the fragment handles the back press itself, the activity neither sends the close
        // event nor leaves.
        if (mMainFragment.onBackPressed()) {
            return;
        }
        addSaEvent("close");
        super.onBackInvoke();
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        darkStatusBarIcon(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        Utils.printMemoryInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the pending capture target.
        outState.putParcelable(CACHE_CAMERA_PHOTO_URI, mCameraPhotoUri);
    }

    @Override
    public Picture getSelectedPictureInfo() {
        return mSelectedPicture;
    }

    protected boolean isPictureValid(Picture picture, boolean hasToast) {
        // A known positive width or height is accepted without decoding; only pictures with both
        // sizes at 0 or less are decoded.
        if (picture.getWidth() > 0 || picture.getHeight() > 0) {
            return true;
        }
        return isPictureValid(this, picture.getImageUri(), hasToast);
    }

    public static boolean isPictureValid(Context context, Uri uri, boolean hasToast) {
        if (uri == null) {
            if (hasToast) {
                EToast.makeText(context, context.getText(R.string.fotor_image_picker_breaking_file), Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        // Example: bounds of {0, 800} give a minimum of 0, so the file is reported as broken, with
        // a toast when requested.
        int[] bounds = BitmapDecodeUtils.decodeImageBounds(context, uri);
        //当图片的尺寸不能正常取到，直接提示
        if (bounds == null || Math.min(bounds[0], bounds[1]) <= 0) {
            if (hasToast) {
                EToast.makeText(context, context.getText(R.string.fotor_image_picker_breaking_file), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    //region web

    /**
     * 删除已缓存的原始图片并重新下载，下载成功后写入图片缓存；返回此时缓存文件是否存在
     */
    protected boolean syncDownloadWebPic(Picture photo) {
        // An empty web URL returns false without touching the cache.
        final String webUrl = photo.getWebUrl();
        if (!TextUtils.isEmpty(webUrl)) {
            File cachedFile = CacheUriUtils.getCachedFile(webUrl);
            if (cachedFile != null && cachedFile.exists()) {
                // The old cached copy is deleted first, so the final check can only succeed on a
                // file written by this download.
                cachedFile.delete();
            }
            TransferClient.downloadToCache(this,
                    webUrl, new DownloadCallback() {
                        @Override
                        public void onProgress(long progress, long max) {

                        }

                        @Override
                        public void onSuccess(File saveFile) {
                            logger.info("Download photo success!");
                            // A successful download is also registered in the image cache under
                            // the same URL.
                            UilFileCacheProxy.cacheImage(webUrl, saveFile, null);
                        }

                        @Override
                        public void onFailure() {
                            logger.info("Download photo failed!");
                        }
                    });
            // The cache is checked right after downloadToCache returns; the result is true only if
            // the file exists at that moment.
            cachedFile = CacheUriUtils.getCachedFile(webUrl);
            if (cachedFile != null && cachedFile.exists()) {
                return true;
            }
        }
        return false;
    }

    //endregion web
}

/*
 * Shows a full-screen, swipeable preview of a list of images passed in the launching intent, with
 * one photo fragment per image hosted in a ViewPager, a page counter, an optional address line and
 * a slide-up EXIF panel. onCreate must run initData before initView, because initView reads
 * imgUrls and the fragment list that initData builds. Each page change goes through pageSelected,
 * which refreshes the EXIF text, counter and address and updates currentIndex; the touch, close
 * and EXIF-button code all read that field. dispatchTouchEvent screens touches and hands panel
 * drags to onTouchEvent, which moves the panel by setting its Y and snaps it on release with
 * animShowExif or animHideExif. Leaving goes through transformOut, which plays a circular reveal,
 * the fragment's own transform-out, or a plain finish.
 */
package com.caldebex.fotor.aigc.imagepreview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotor.aigc.imagepreview.enitity.ExifInfo;
import com.caldebex.fotor.aigc.imagepreview.enitity.IThumbViewInfo;
import com.caldebex.fotor.aigc.imagepreview.view.BasePhotoFragment;
import com.caldebex.fotor.aigc.imagepreview.wight.BezierBannerView;
import com.caldebex.fotor.aigc.imagepreview.wight.PhotoViewPager;
import com.caldebex.fotor.aigc.imagepreview.wight.SmoothImageView;
import com.caldebex.fotorsdk.FotorCompatBaseActivity;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.goart.imagepreview.PreViewAttr;
import com.caldebex.photoeffectstudio.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

/**
 * The three EXIF flags below are all cleared together only at the end of animHideExif's animation.
 */
public class GPreviewActivity extends FotorCompatBaseActivity {
    private static final String TAG = GPreviewActivity.class.getName();
    private PhotoViewPager viewPager;
    /**
     * Set only by the non-shared-animation branch of transformOut, so later calls there return
     * early.
     */
    private boolean isTransformOut = false;
    /**
     * Starts from the "position" extra (default 0) and then follows pageSelected; fragments and
     * imgUrls share this index.
     */
    private int currentIndex;
    private List<BasePhotoFragment> fragments = new ArrayList<>();
    private List<IThumbViewInfo> imgUrls;
    private boolean isShow = true;
    private GPreviewBuilder.IndicatorType type;
    private BezierBannerView bezierBannerView;
    private TextView ltAddDot;
    private AppCompatButton mDownloadBtn;
    /**
     * When true, opening and closing use a circular reveal from the source view, and the
     * fragment's transformIn is skipped.
     */
    private boolean shareAnimation = false;
    /**
     * When true, window fade transitions are used in onCreate and finish, and the fragment
     * transforms are skipped.
     */
    private boolean showAlphaAnim = false;
    public static final String KEY_SHOW_AS_BITMAP = "show_as_bitmap";

    private ProgressDialog mLoading;
    private ImageView mCloseBtn;
    private TextView mAddressText;
    private TextView mAddressTextTitle;
    private FrameLayout mFrame;
    private LinearLayout mExifView;
    private ImageView mExifBtn;
    private TextView mMake;
    private TextView mLens;
    private TextView mFnumber;
    private TextView mFocal;
    private TextView mIso;
    private TextView mExp;
    private TextView mTime;
    private TextView mMakeTitle;

    /**
     * Invoked only when request code 1001 comes back with its first permission granted.
     */
    private Function0<Unit> permissionResult;
    /**
     * Recorded on ACTION_DOWN in dispatchTouchEvent; onTouchEvent measures every drag delta from
     * these two values.
     */
    private float mDownX = 0;
    private float mDownY = 0;
    /**
     * Vertical release distance in pixels that decides whether the panel snaps open or closed;
     * mMaxOffsetY caps a vertical drag and maps to the full panel height.
     */
    private final float mThresholdY = 200;
    private final float mMaxOffsetY = 400;
    /**
     * Both defaults are replaced in initView: on a 1080 px wide screen mMaxOffsetX becomes 1080
     * and mThresholdX 540.
     */
    private float mThresholdX = 200;
    private float mMaxOffsetX = 400;
    /**
     * Scaled platform touch slop, used to tell a tap on the open panel from a drag.
     */
    private int touchSlop;
    /**
     * mExifShow means the panel has finished opening; mExifShowing means a vertical drag is moving
     * it; mExifTransX means a horizontal drag lowered it.
     */
    private boolean mExifShow = false;
    private boolean mExifShowing = false;
    private boolean mExifTransX = false;
    /**
     * Whether the current page has any EXIF field; without it, touches go straight to the normal
     * dispatch.
     */
    private boolean hasExif = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the fade transition is registered before the activity is
        // set up.
        showAlphaAnim = getIntent().getBooleanExtra("showAlphaAnim", false);
        if (showAlphaAnim) {
            overridePendingTransition(R.anim.preview_image_fade_in, R.anim.preview_image_fade_out);
        }
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // setContentLayout is a hook: 0 selects the default preview layout, and any other value is
        // used as the layout id.
        if (setContentLayout() == 0) {
            setContentView(R.layout.activity_image_preview_photo);
        } else {
            setContentView(setContentLayout());
        }
        // The zoom loader is installed before any fragment is shown; onDestroy clears its memory
        // cache.
        ZoomMediaLoader.getInstance().init(new PixgramZoomLoader(getApplicationContext()));

        initData();
        // A null list has already made iniFragment call finish, and initView would dereference it,
        // so setup stops here.
        if (imgUrls == null) return;
        initView();
        touchSlop = ViewConfiguration.get(this)
                .getScaledTouchSlop();
    }

    public int setContentLayout() {
        return 0;
    }

    /**
     * Reads the launch extras; "duration" (default 300) goes into SmoothImageView's static
     * setting, so it applies to every instance.
     */
    private void initData() {
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        currentIndex = getIntent().getIntExtra("position", 0);
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra("type");
        isShow = getIntent().getBooleanExtra("isShow", true);
        int duration = getIntent().getIntExtra("duration", 300);
        try {
            SmoothImageView.setDuration(duration);
            // If the "className" extra is not a Class, the cast throws and the catch builds plain
            // BasePhotoFragment pages instead.
            Class<? extends BasePhotoFragment> clazz = (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra("className");
            iniFragment(imgUrls, currentIndex, clazz);
        } catch (Exception e) {
            iniFragment(imgUrls, currentIndex, BasePhotoFragment.class);
        }
    }

    /**
     * Builds one fragment per item in list order, so fragment i always matches imgUrls item i;
     * only the fragment at index is flagged as the current one.
     */
    protected void iniFragment(List<IThumbViewInfo> imgUrls, int index, Class<? extends BasePhotoFragment> clazz) {
        if (imgUrls != null) {
            int size = imgUrls.size();
            for (int i = 0; i < size; i++) {
                BasePhotoFragment baseFragment = BasePhotoFragment.getInstance(clazz, imgUrls.get(i), index == i, getIntent().getBooleanExtra("isSingleFling", false),
                        getIntent().getBooleanExtra("isDrag", false), getIntent().getFloatExtra("sensitivity", 0.5f), getIntent().getBooleanExtra(KEY_SHOW_AS_BITMAP, false));
                fragments.add(baseFragment);
            }
        } else {
            finish();
        }
    }

    /**
     * Binds views and listeners, then selects the start page; it relies on imgUrls being non-null.
     */
    private void initView() {
        viewPager = (PhotoViewPager) findViewById(R.id.viewPager);
        PhotoPagerAdapter pageAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        // Registered first, so pageSelected has already moved currentIndex before the second page
        // listener runs.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });
        bezierBannerView = (BezierBannerView) findViewById(R.id.bezierBannerView);
        ltAddDot = (TextView) findViewById(R.id.ltAddDot);
        mCloseBtn = findViewById(R.id.close_btn);
        mAddressText = findViewById(R.id.address_text);
        mAddressTextTitle = findViewById(R.id.address_text_title);
        mExifView = findViewById(R.id.preview_exif);
        mFrame = findViewById(R.id.preview_parent);
        mExifBtn = findViewById(R.id.preview_exif_btn);
        mMake = findViewById(R.id.preview_exif_make);
        mMakeTitle = findViewById(R.id.preview_exif_make_title);
        mLens = findViewById(R.id.preview_exif_lens);
        mFnumber = findViewById(R.id.preview_exif_fnumber);
        mFocal = findViewById(R.id.preview_exif_focal);
        mIso = findViewById(R.id.preview_exif_iso);
        mExp = findViewById(R.id.preview_exif_exp);
        mTime = findViewById(R.id.preview_exif_time);
        mDownloadBtn = findViewById(R.id.preview_download);
        // Horizontal limits come from the screen width: full width for the maximum offset, half of
        // it for the snap threshold.
        mThresholdX = getResources().getDisplayMetrics().widthPixels;
        mMaxOffsetX = mThresholdX;
        mThresholdX /= 2;
        shareAnimation = getIntent().getBooleanExtra("shareAnimation", false);
        if (imgUrls.size() > currentIndex) {
            // The lambda reads currentIndex when the image finishes loading, so it fills the EXIF
            // of whichever page is current at that moment.
            fragments.get(currentIndex).loadListener = () -> setExifInfo(imgUrls.get(currentIndex).getExifInfo());
        }
        // Posted so the frame has its size before the reveal is built, since the radius depends on
        // it.
        if (shareAnimation) mFrame.post(() -> createShareAnimation(true).start());
        mCloseBtn.setOnClickListener(view -> exit());
        bezierBannerView.setVisibility(View.GONE);
        ltAddDot.setVisibility(View.VISIBLE);
        // For the third of ten images the count string receives 3 and 10.
        ltAddDot.setText(getString(R.string.string_count, (currentIndex + 1), imgUrls.size()));
        viewPager.setCurrentItem(currentIndex);
        // Called directly so the first page's EXIF, counter and address are set even when no
        // page-change callback fires for the initial item.
        pageSelected(currentIndex);
        // Keeps up to nine pages on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(9);
        screenCaptureControl(currentIndex);
        if (fragments.size() == 1 && !isShow) {
            bezierBannerView.setVisibility(View.GONE);
            ltAddDot.setVisibility(View.GONE);
        }
        // Removes itself first so it runs once, after the first layout; the guide animation
        // appears only when opening at page 0 of several images and the stored flag is true
        // (default true).
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (fragments.size() > 0 && currentIndex < fragments.size()) {
                    BasePhotoFragment fragment = fragments.get(currentIndex);
                    if (!shareAnimation && !showAlphaAnim) {
                        fragment.transformIn();
                    }
                    if (currentIndex == 0 && fragments.size() > 1) {
                        boolean needShowGuide = SPUtils.getInstance().getBoolean("need_prev_digital_image_guide",true);
                        if(needShowGuide){
                            fragment.showLottieView();
                        }
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                screenCaptureControl(position);
                // By this point the first listener has already updated currentIndex, so the newly
                // selected page is the one reset.
                fragments.get(currentIndex).resetScale();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mExifBtn.setOnClickListener(view -> {
            if (fragments != null) {
                int size = fragments.size();
                // Opens the panel only for a valid page, when it is not already open and the
                // current image has not been moved.
                if (size > currentIndex && !mExifShow && !fragments.get(currentIndex).checkMoved()) {
                    animShowExif();
                }
            }
        });
        mLoading = new ProgressDialog(this);
        mLoading.setProgress(100);
        mDownloadBtn.setOnClickListener(view -> downloadWallpaper());

        // Download visibility is decided from the first item, not from the current page.
        setDownLoad();
    }

    /**
     * True only when all eight fields are empty; a single non-empty field is enough to show the
     * EXIF button.
     */
    private boolean isNullInfo(ExifInfo info) {
        return TextUtils.isEmpty(info.model) && TextUtils.isEmpty(info.lensModel) && TextUtils.isEmpty(info.focalLength) && TextUtils.isEmpty(info.fNumber) &&
                TextUtils.isEmpty(info.photographicSensitivity) && TextUtils.isEmpty(info.exposureTime) && TextUtils.isEmpty(info.make) && TextUtils.isEmpty(info.dateTimeOriginal);
    }

    /**
     * Every label gets the value formatted into its string resource; on the empty path
     * setTextSpannable leaves each view as it was, and only the button and hasExif change.
     */
    private void setExifInfo(ExifInfo info) {
        String make_v = "";
        String lens_v = "";
        String fnumber_v = "";
        String focal_v = "";
        String iso_v = "";
        String exp_v = "";
        String time_v = "";
        String make_title_v = "";
        if (info != null && !isNullInfo(info)) {
            mExifBtn.setVisibility(View.VISIBLE);
            make_v = getStringINFO(R.string.exif_make, info.model);
            make_title_v = getStringINFO(R.string.exif_make_title, info.make);
            lens_v = getStringINFO(R.string.exif_lens, info.lensModel);
            focal_v = getStringINFO(R.string.exif_focal_length, info.focalLength);
            fnumber_v = getStringINFO(R.string.exif_fnumber, info.fNumber);
            iso_v = getStringINFO(R.string.exif_iso, info.photographicSensitivity);
            exp_v = getStringINFO(R.string.exif_exposure, info.exposureTime);
            time_v = getStringINFO(R.string.exif_time, info.dateTimeOriginal);
            hasExif = true;
        } else {
            mExifBtn.setVisibility(View.GONE);
            hasExif = false;
        }
        setTextSpannable(mMake, make_v);
        setTextSpannable(mMakeTitle, make_title_v);
        setTextSpannable(mLens, lens_v);
        setTextSpannable(mFocal, focal_v);
        setTextSpannable(mFnumber, fnumber_v);
        setTextSpannable(mIso, iso_v);
        setTextSpannable(mExp, exp_v);
        setTextSpannable(mTime, time_v);

    }

    private String getStringINFO(int textId, String str) {
        // A null value becomes "" so the formatted label never contains the word null.
        return getString(textId, TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * Colours the text before the first character with code 160 in the fixed colour; if it sits at
     * index 5, characters 0 to 4 are coloured, and if there is none the span is empty.
     */
    private void setTextSpannable(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) return;
        int spansEnd = text.indexOf(160);
        if (spansEnd == -1) spansEnd = 0;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFA0A0A0"));
        builder.setSpan(span, 0, spansEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Positions past the end of the list are ignored.
     */
    private void pageSelected(int position) {
        if (imgUrls != null && position < imgUrls.size()) {
            // EXIF is set before animHideExif because that method shows or hides the EXIF button
            // from hasExif.
            setExifInfo(imgUrls.get(position).getExifInfo());
            animHideExif();
            currentIndex = position;
            if (ltAddDot != null) {
                ltAddDot.setText(getString(R.string.string_count, (position + 1), imgUrls.size()));
            }
            // Cleared first so a page without a collection address shows no leftover text, and the
            // title is hidden below.
            mAddressText.setText("");
            IThumbViewInfo info = imgUrls.get(position);
            if (info instanceof PreViewInfo) {
                PreViewInfo preViewInfo = (PreViewInfo) info;
                if (preViewInfo.getCollectionList() != null) {
                    String address = preViewInfo.getCollectionList().getContractAddress();
                    mAddressText.setText(address);
                    mAddressTextTitle.setVisibility(View.VISIBLE);
                    mAddressText.setVisibility(View.VISIBLE);
                }
            }
            if (TextUtils.isEmpty(mAddressText.getText())) {
                mAddressTextTitle.setVisibility(View.GONE);
            }
        }
    }

    private void screenCaptureControl(int position) {
    }

    private void exit() {
        finish();
        // Runs after finish, so it replaces any fade that finish registered and the screen closes
        // without animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackInvoke() {
        // Back runs the animated close, while the close button calls exit and skips it.
        transformOut();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void finish() {
        // Clears the static listener shared by the photo fragments before finishing.
        BasePhotoFragment.listener = null;
        super.finish();
        if (showAlphaAnim) {
            overridePendingTransition(R.anim.preview_image_fade_in, R.anim.preview_image_fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (imgUrls != null) {
            imgUrls.clear();
            imgUrls = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissionResult != null) {
                    permissionResult.invoke();
                }
            } else {
                ToastUtils2.show3(getString(R.string.wallpaper_download_fail_not_permission), android.widget.Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Download visibility is recomputed each time the screen comes back to the foreground.
        setDownLoad();
    }

    public void transformOut() {
        // The address views are hidden before the repeat check, so even a repeated call hides
        // them.
        mAddressText.setVisibility(View.GONE);
        mAddressTextTitle.setVisibility(View.GONE);
        if (isTransformOut) {
            return;
        }
        // Shared-animation close: the reveal shrinks back to the source view's centre, then the
        // frame is hidden and the activity exits.
        if (shareAnimation) {
            Animator animator = createShareAnimation(false);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mFrame.setVisibility(View.INVISIBLE);
                    exit();
                }
            });
            animator.start();
            return;
        }
        isTransformOut = true;
        // Takes the page from the pager itself rather than from currentIndex.
        int position = viewPager.getCurrentItem();
        if (position < imgUrls.size()) {
            BasePhotoFragment fragment = fragments.get(position);
            if (ltAddDot != null) {
                ltAddDot.setVisibility(View.GONE);
            }
            if (mExifBtn != null) mExifBtn.setVisibility(View.GONE);
            if (mDownloadBtn != null) mDownloadBtn.setVisibility(View.GONE);
            if (mExifShow) animHideExif();
            if (bezierBannerView != null) {
                bezierBannerView.setVisibility(View.GONE);
            }
            // Overlays are hidden and the fragment background is changed with 0 before the image
            // animates out.
            fragment.changeBg(0);
            if (!showAlphaAnim) {
                // Without the fade, exit runs from the fragment's completion callback.
                fragment.transformOut(status -> {
                    exit();
                });
                // If the fragment reports its transform as not completed, the screen exits at once
                // instead of waiting for the callback.
                if (!fragment.isTransformCompleted()) {
                    exit();
                }
            } else {
                finish();
            }
        } else {
            if (!showAlphaAnim) {
                exit();
            } else {
                finish();
            }
        }
    }


    /**
     * Returns the live list, which is null after onDestroy.
     */
    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    @Override
    public boolean needFitStatusBar() {
        return false;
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

    /**
     * Serves the fragments built in iniFragment rather than creating new ones; the count drops to
     * 0 once the list is nulled.
     */
    private class PhotoPagerAdapter extends FragmentPagerAdapter {
        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * Empty author hides the button; otherwise the first item's showDownload decides. It returns
     * true only when the button is shown, and leaves it untouched for an empty list.
     */
    private boolean setDownLoad() {
        if (imgUrls.size() > 0) {
            if (TextUtils.isEmpty(imgUrls.get(0).getAuthor())) {
                mDownloadBtn.setVisibility(View.GONE);
            } else {
                if (imgUrls.get(0).showDownload()) {
                    mDownloadBtn.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    mDownloadBtn.setVisibility(View.GONE);
                }
            }
        }
        return false;
    }

    private void animHideExif() {
        // Returns unless the panel is open or partly dragged, so hiding an already hidden panel
        // does nothing.
        if (!mExifShow && !mExifShowing && !mExifTransX) {
            return;
        }
        if (hasExif) {
            mExifBtn.setVisibility(View.VISIBLE);
        } else {
            mExifBtn.setVisibility(View.GONE);
        }
        if (mDownloadBtn != null) setDownLoad();
        // The panel slides down by its own height for 300 ms; the flags are cleared only when that
        // animation ends.
        mExifView.animate().translationY(mExifView.getHeight()).setDuration(300).setInterpolator(new FastOutSlowInInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mExifView.setVisibility(View.GONE);
                mExifShow = false;
                mExifShowing = false;
                mExifTransX = false;
            }
        }).start();
    }

    /**
     * A hidden panel is first placed just below the frame's bottom edge so it can slide up from
     * there.
     */
    private void animShowExif() {
        if (mExifView.getVisibility() != View.VISIBLE) {
            mExifView.setVisibility(View.VISIBLE);
            mExifView.setY(mFrame.getHeight());
        }
        mExifBtn.setVisibility(View.GONE);
        if (mDownloadBtn != null) mDownloadBtn.setVisibility(View.GONE);
        // Resting Y is the frame height minus the panel's layout height: a 2000 px frame and a 600
        // px panel give 1400.
        float targetHeight = mExifView.getLayoutParams().height;
        float y = mExifView.getY();
        float targetY = mFrame.getHeight() - targetHeight;
        // Within 10 px of the resting Y it only marks the panel open, without animating and
        // without notifying mListener.
        if (y - targetY <= 10) {
            mExifShow = true;
            mExifShowing = false;
            mExifTransX = false;
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(y, targetY);
            animator.addUpdateListener(animation -> {
                Float value = (Float) animation.getAnimatedValue();
                mExifView.setY(value);
            });
            animator.setDuration(300L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mExifShow = true;
                    mExifShowing = false;
                    mExifTransX = false;
                    // Notifies the static listener with the panel view, but only after an animated
                    // open.
                    View.OnClickListener listener = mListener;
                    if (listener != null) listener.onClick(mExifView);
                }
            });
            animator.start();
        }
    }

    /**
     * Lowers the open panel in proportion to a horizontal drag: with a 1080 px maximum and a 600
     * px panel, a 540 px drag moves it down 300 px.
     */
    private void translationExifByX(float offset) {
        mExifTransX = true;
        float max_y = mExifView.getLayoutParams().height;
        float out_off = offset / mMaxOffsetX * max_y;
        float y = mFrame.getHeight() - max_y + out_off;
        mExifView.setY(y);
    }

    /**
     * Lowers the open panel by drag/400 of its height: a 200 px downward drag on a 600 px panel
     * moves it down 300 px.
     */
    private void translationExifByYInDown(float offset) {
        mExifShowing = true;
        float max_y = mExifView.getLayoutParams().height;
        float out_off = offset / mMaxOffsetY * max_y;
        float y = mFrame.getHeight() - max_y + out_off;
        mExifView.setY(y);
    }

    /**
     * Raises the panel from below the frame by drag/400 of its height; a 400 px upward drag puts
     * it exactly at its resting Y, and the buttons are hidden while it moves.
     */
    private void translationExifByYInUp(float offset) {
        mExifShowing = true;
        mExifView.setVisibility(View.VISIBLE);
        mDownloadBtn.setVisibility(View.GONE);
        mExifBtn.setVisibility(View.GONE);
        float max_y = mExifView.getLayoutParams().height;
        float out_off = offset / mMaxOffsetY * max_y;
        float y = mFrame.getHeight() - out_off;
        mExifView.setY(y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super keeps the event from the pager and fragments
        // entirely.
        if(viewPager!= null && fragments != null){
            if (fragments != null && fragments.size() != 0) {
                int index = viewPager.getCurrentItem();
                if (index < 0 || index >= fragments.size()) return super.dispatchTouchEvent(ev);
                // The bounds check uses the pager's item, but the fragment is taken by
                // currentIndex.
                BasePhotoFragment fragment = fragments.get(currentIndex);
                // Any touch dismisses the guide animation.
                fragment.hideLottieView();
                int pointerCount = ev.getPointerCount();
                int action = ev.getAction();
                // Events pass through untouched for multi-touch, for a zoomed image, with no EXIF,
                // or while the image transform is still running, unless the panel state overrides
                // the first two checks.
                if (pointerCount > 1 && !mExifShow && !mExifShowing) {
                    return super.dispatchTouchEvent(ev);
                }
                if (!fragments.get(currentIndex).checkScale() && !mExifShow) {
                    return super.dispatchTouchEvent(ev);
                }
                if (!hasExif) {
                    return super.dispatchTouchEvent(ev);
                }
                if (!fragment.isTransformCompleted()) {
                    return super.dispatchTouchEvent(ev);
                }
                boolean onTouch = false;
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        onTouch = onTouchEvent(ev);
                        break;
                    case MotionEvent.ACTION_UP:
                        // ACTION_UP is only consumed when the panel is open or mid-drag, so plain
                        // taps on the image still reach it.
                        if ((mExifShowing || mExifShow) && onTouchEvent(ev)) {
                            onTouch = true;
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN is never consumed, so children always see the gesture start.
                        mDownX = ev.getX();
                        mDownY = ev.getY();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (mExifShow) onTouch = onTouchEvent(ev);
                        break;
                }
                return onTouch || super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Also reached through the normal activity dispatch when no view handles an event; return
     * value true means the gesture belongs to the panel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float down_x = x - mDownX;
        float down_y = y - mDownY;
        float abs_down_x = Math.abs(down_x);
        float abs_down_y = Math.abs(down_y);
        boolean show = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mExifShow) {
                    // While closed, an upward, mostly vertical drag on an unmoved, unzoomed image
                    // pulls the panel up; other moves count as consumed only if a pull is already
                    // under way.
                    if (abs_down_y > abs_down_x && down_y <= 0 && !fragments.get(currentIndex).checkMoved() && fragments.get(currentIndex).checkScale()) {
                        translationExifByYInUp(Math.min(abs_down_y, mMaxOffsetY));
                        show = true;
                    } else {
                        show = mExifShowing;
                    }
                } else {
                    if (abs_down_x >= touchSlop && abs_down_x > abs_down_y && fragments.size() > 1 && fragments.get(currentIndex).checkScale() && !mExifShowing) {
                        // the event is not consumed, so the pager still follows the horizontal swipe
                        translationExifByX(Math.min(abs_down_x, mMaxOffsetX));
                    } else {
                        // A downward vertical drag lowers the open panel, but not once a
                        // horizontal drag has moved it.
                        if (abs_down_y > abs_down_x) {
                            if (down_y >= 0 && !mExifTransX) {
                                translationExifByYInDown(Math.min(abs_down_y, mMaxOffsetY));
                            }
                        }
                        show = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mExifShow) {
                    // A tap inside the slop closes the panel.
                    if (abs_down_y < touchSlop && abs_down_x < touchSlop) {
                        animHideExif();
                        return !mExifTransX;
                    }
                    // Horizontal release: past half the screen width closes the panel, otherwise
                    // it snaps back; false lets the pager finish the swipe.
                    if (abs_down_x > abs_down_y) {
                        if (abs_down_x >= mThresholdX) {
                            animHideExif();
                        } else {
                            animShowExif();
                        }
                        return false;
                    } else {
                        // Vertical release: dragging down 250 px closes the panel, while dragging
                        // down 150 px or any upward drag snaps it back.
                        if (abs_down_y >= mThresholdY && down_y > 0) {
                            animHideExif();
                        } else if (abs_down_y > 0) {
                            animShowExif();
                        }
                    }
                    // mExifTransX is still set here because animHideExif clears it only after its
                    // animation.
                    return !mExifTransX;
                } else {
                    // While closed, an upward pull of at least 200 px opens the panel; any shorter
                    // vertical pull retracts it.
                    if (abs_down_y >= mThresholdY && down_y < 0) {
                        animShowExif();
                        show = true;
                    } else if (abs_down_y > 0) {
                        animHideExif();
                        show = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return show;
    }

    /**
     * The centre comes from the "attr" extra's location plus half its size; the radius is the
     * frame diagonal, about 2203 for 1080 by 1920, which covers the whole frame from any point
     * inside it.
     */
    public Animator createShareAnimation(boolean show) {
        PreViewAttr attr = getIntent().getParcelableExtra("attr");
        int center_x = attr.getLocation()[0] + attr.getWidth() / 2;
        int center_y = attr.getLocation()[1] + attr.getHeight() / 2;
        float start_radius = (float) Math.hypot(mFrame.getHeight(), mFrame.getWidth());
        float anim_start_radius = show ? 0 : start_radius;
        float anim_end_radius = show ? start_radius : 0;
        Animator animator = ViewAnimationUtils.createCircularReveal(mFrame, center_x, center_y, anim_start_radius, anim_end_radius);
        animator.setDuration(500);
        return animator;
    }

    /**
     * Static, so it is shared by every instance of this screen.
     */
    public static View.OnClickListener mListener;

    private void downloadWallpaper() {
    }
    private void getOriginalPath() {
    }
}

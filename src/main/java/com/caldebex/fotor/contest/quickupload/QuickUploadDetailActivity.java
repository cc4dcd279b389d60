/*
 * Shows the details of one contest for a shared photo and lets the user upload that photo to the
 * contest. The launching intent supplies the photo URI as data and the contest as a parcelable
 * extra; onCreate reads both, sets up the action bar and views, then binds the contest into them.
 * Once the first layout pass is done, the banner and the theme overlay are resized to the
 * container, and the floating upload button is moved onto the banner's lower edge. Tapping upload
 * checks the session and either opens a login screen or starts PhotoConfirmActivity with request
 * code 126, whose result extras are read and logged. Links inside the detail text go through
 * handleJump.
 */
package com.caldebex.fotor.contest.quickupload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.PhotoConfirmActivity;
import com.caldebex.fotor.contest.utils.ContestDetailContentUtils;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.jump.JumpListener;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.term.TermManager;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.ActionBarIconTinter;
import com.caldebex.fotor.contest.utils.ContestDateUtils;
public class QuickUploadDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(QuickUploadDetailActivity.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);
    /**
     * Both start and QuickUploadActivity.onActivityResult use this code, so the host activity can
     * tell this screen's result apart from others.
     */
    public static final int REQUEST_CODE = 127;

    private FotorTextView actionBarTitle, detailContentView, themeView, themeTimeView;
    private DynamicHeightImageView banner;
    private FloatingActionButton uploadButton;
    private FrameLayout bannerLayout;
    private ContestJsonObjects.ContestData contestData;
    private Uri uri;
    private DisplayImageOptions displayOptions;

    /**
     * The caller gets the result under REQUEST_CODE, and onCreate reads the contest back from the
     * "contest_data" extra.
     */
    public static void start(Activity activity, Uri uri, ContestJsonObjects.ContestData data) {
        Intent intent = new Intent(activity, QuickUploadDetailActivity.class);
        intent.setData(uri);
        intent.putExtra("contest_data", data);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Needs setupView to have run first, and contestData must be non-null, because every view and
     * field here is used without checks.
     */
    private void bindContestData() {
        ImageLoader.getInstance().displayImage(contestData.detailBanner, new ImageViewAware(banner, true), displayOptions);

        themeView.setText(contestData.contestName);
        // An empty or null section description becomes "". Only the in-progress case keeps it: a
        // description "Round 1" gives "Round 1" plus two spaces plus the date range. In every
        // other state the text is replaced by a status string.
        String date = TextUtils.isEmpty(contestData.contestSectionDesc) ? "" : contestData.contestSectionDesc;
        if (contestData.isInProgress()) {
            date = date + "  " + ContestDateUtils.formatDateRange(contestData.startTime, contestData.endTime);
        } else if (contestData.isWaitForAwarding()) {
            date = getString(R.string.contest_status_in_review);
        } else if (contestData.isPause()) {
            date = getString(R.string.contest_status_pause);
        } else {
            date = getString(R.string.contest_ended);
        }
        themeTimeView.setText(date);
        // The detail text is built from contestData.ext, and each link in it calls handleJump with
        // the tapped link string.
        CharSequence contestDetail = new ContestDetailContentUtils(this, new LinkClickableUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(String link) {
                LOGGER.verbose(link + " link is clicked!");
                handleJump(link);
            }
        }).buildDetailList(contestData.ext);
        // The movement method must be set for the clickable spans in the text to receive taps.
        detailContentView.setMovementMethod(LinkMovementMethod.getInstance());
        detailContentView.setText(contestDetail);
        // Uploading is offered only while the contest is in progress; INVISIBLE keeps the button's
        // layout space, so the margin set in setUploadButtonTop stays in effect.
        if (contestData.isInProgress()) {
            uploadButton.setVisibility(View.VISIBLE);
        } else {
            uploadButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the title text and tints the back icon white so they stand out against the contest
     * background drawable.
     */
    private void initActionBar() {
        mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable
                .contest_details_actionbar_background));
        actionBarTitle = (FotorTextView) findViewById(R.id.fotor_actionbar_title);
        actionBarTitle.setVisibility(View.INVISIBLE);
        ActionBarIconTinter.tint(Color.WHITE, mActionBarBack);
    }

    private void setupView(){
        banner = (DynamicHeightImageView) findViewById(R.id.contest_detail_banner);
        banner.setHeightRatio(0.75);
        themeView = (FotorTextView) findViewById(R.id.contest_detail_theme_id);
        themeTimeView = (FotorTextView) findViewById(R.id.contest_detail_theme_time_id);
        detailContentView = (FotorTextView) findViewById(R.id.contest_detail_detail_content_id);
        uploadButton = (FloatingActionButton) findViewById(R.id.contest_detail_upload);
        uploadButton.setImageResource(R.drawable.contest_upload_tool_button);
        uploadButton.setOnClickListener(this);
        bannerLayout = (FrameLayout) findViewById(R.id.contest_detail_banner_layout);
        // Measured sizes are only known after the first layout pass, so sizing is delayed until
        // then. The listener removes itself first because the resize requests another layout and
        // would otherwise fire again.
        bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = bannerLayout.getMeasuredWidth();
                int height = bannerLayout.getMeasuredHeight();

                // The banner and the theme overlay are both set to exactly the container's
                // measured width and height, so they overlap fully.
                setViewSize(banner, width, height);
                setViewSize(bannerLayout.findViewById(R.id.contest_theme_layout), width, height);

                // Centres the button on the banner's bottom edge: for a banner 810 px high and a
                // button 112 px high, the top margin becomes 810 - 56 = 754.
                setUploadButtonTop(height);
            }
        });
    }
    /**
     * Changes the view's existing layout params in place, which must be non-null; requestLayout is
     * needed for the new size to take effect.
     */
    private void setViewSize(View view, int width, int height) {
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }
    private void setUploadButtonTop(int top) {
        int buttonTop = top - (uploadButton.getMeasuredHeight() / 2);
        // The cast requires the upload button's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) uploadButton.getLayoutParams();
        layoutParams.topMargin = buttonTop;
        uploadButton.requestLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contest_quick_upload_detail_activity);
        uri = getIntent().getData();
        // Must be present, as start supplies it; bindContestData and startUpload dereference it
        // with no null check.
        contestData = (ContestJsonObjects.ContestData) getIntent().getParcelableExtra("contest_data");
        // Loading, empty and failed banner images all show a transparent drawable, and loaded
        // images are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.fotor_transparent)
                .showImageForEmptyUri(R.drawable.fotor_transparent)
                .showImageOnFail(R.drawable.fotor_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // Order matters: the views must be found in setupView before bindContestData writes to
        // them.
        initActionBar();
        setupView();
        bindContestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 126 is the request code passed to PhotoConfirmActivity in startUpload.
        if (requestCode == 126) {
            // A missing result intent is treated the same as a cancel.
            if (resultCode == RESULT_OK && data != null) {
                LOGGER.verbose("PhotoConfirmActivity result ok!");
                handlePhotoResult(data);
            } else {
                LOGGER.verbose("PhotoConfirmActivity canceled!");
            }
        }
    }

    @Override
    protected void onActionBarBackClick() {
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.contest_detail_upload) {
            startUpload();
        }
    }

    /**
     * Store links are special: if this screen was itself opened from the store, it simply finishes
     * to go back there instead of opening the store again. Otherwise the jump intent is tagged
     * with this contest's id. All other links use a plain jump, and the outcome is only logged.
     */
    private void handleJump(String link) {
        boolean jumpSuccess;
        if (JumpType.parseFromAction(link) == JumpType.STORE) {
            if (getIntent().getBooleanExtra("arg_unlock_jump_from_store", false)) {
                LOGGER.verbose("jumpUtils: src from store and finish");
                finish();
                return;
            }
            jumpSuccess = JumpHelper.jumpWithListener(this, link, new JumpListener() {
                @Override
                public void onJump(Intent intent) {
                    // Only intents that carry package info receive the contest markers, so other
                    // store targets are left unchanged.
                    if (intent.hasExtra("arg_package_info")) {
                        intent.putExtra("arg_unlock_jum_from_contest", true);
                        intent.putExtra("arg_unlock_jum_from_contest_id",
                                contestData.id);
                    }
                }
            });
        } else {
            jumpSuccess = JumpHelper.jump(this, link);
        }
        LOGGER.verbose("jump success: " + jumpSuccess);
    }

    private void startUpload() {
        // Terms are prefetched for this contest before the session check, so this happens whether
        // or not a login screen follows.
        TermManager.getInstance().prefetchTerm(contestData.id);

        Session session = Session.getActiveSession();
        // With no session the login screen opens with a source built from the contest id. An
        // expired token goes to AccountNavigator.loginWithSession with the current token. Only a valid session reaches photo
        // confirmation.
        if (session == null || session.getAccessToken().isExpired()) {
            if (session == null) {
                // The contest name, not its id, is what is passed to the account entrance here.
                AccountNavigator.startAccountEntrance(this, false, contestData.contestName);
            } else {
                Session activeSession = Session.getActiveSession();
                AccountNavigator.loginWithSession(this, activeSession, activeSession.getAccessToken().access_token);

            }
        } else {
            // The share URI and contest are handed on with the source label
            // "Upload_from_share_upload"; the result comes back under 126.
            PhotoConfirmActivity.launch(this, 126, uri, contestData, "Upload_from_share_upload");
        }
    }

    /**
     * Absent extras fall back to null for strings, false for the rights flags and 0 for the
     * dimensions; the values are only passed to logPhotoInfo.
     */
    private void handlePhotoResult(Intent data) {
        Uri source = data.getData();
        String mediumTempUri = data.getStringExtra("extra_preview_medium_uri");
        String smallTempUri = data.getStringExtra("extra_preview_small_uri");
        String photoSource = data.getStringExtra("extra_photo_source");
        boolean hasCopyRight = data.getBooleanExtra("extra_has_copyright", false);
        boolean hasSaleRight = data.getBooleanExtra("extra_has_saleright", false);
        int photoWidth = data.getIntExtra("extra_photo_width", 0);
        int photoHeight = data.getIntExtra("extra_photo_height", 0);
        String photoTags = data.getStringExtra("extra_photo_tags");
        String nationality = data.getStringExtra("EXTRA_NATIONLITY");
        String city = data.getStringExtra("EXTRA_CITY");
        logPhotoInfo(source, mediumTempUri, smallTempUri, photoSource, hasCopyRight, hasSaleRight, photoWidth, photoHeight, photoTags, nationality, city);
    }

    /**
     * Writes all values as one info line; null values appear as "null" through string
     * concatenation.
     */
    private void logPhotoInfo(Uri imageUri, String mediumTempUri, String smallTempUri, String photoSource, boolean hasCopyRight, boolean hasSaleRight, int photoWidth, int photoHeight, String photoTags, String nationality, String city) {
        LOGGER.info("imageUri : " + imageUri + " , mediumTempUri : " + mediumTempUri + " , smallTempUri : " + smallTempUri
                + " , photoSource : " + photoSource + " , hasCopyright : " + hasCopyRight + " , hasSaleRight : "
                + hasSaleRight + " , photoWidth : " + photoWidth + " , photoHeight : " + photoHeight + " , photoTags : "
                + photoTags + " , nationality : " + nationality + " , city : " + city);
    }
}

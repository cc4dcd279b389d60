/*
 * Shows one contest photo, fetched by id from the server, with its owner, id and upload date, and
 * lets the viewer report it. onCreate reads the id from the intent, builds the toolbar and views,
 * then starts the detail request. The request's callback stores the first returned photo,
 * refreshes the options menu and hands the image URL to ImageLoader, which hides the spinner once
 * the image arrives or fails. A tap on the photo, or back while immersive, flips the immersiveMode
 * flag. That flag hides or shows the toolbar and info panel, changes the allowed orientation and
 * turns zoom gestures on or off. A failed request shows a one-button dialog that closes the
 * activity.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.ReportDialogFragment;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.UIUtils;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;

import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.contest.utils.ContestDateUtils;
import java.util.List;

public class DuplicateConPhotoActivity extends BaseActivity implements View.OnClickListener, FotorImageView.FotorImageViewListener {

    /**
     * Id read from the "photoId" extra; it is null when the extra is absent.
     */
    private String photoId;
    /**
     * Null until the detail request succeeds; while it is null the options menu stays hidden and
     * the report item does nothing.
     */
    private ContestPhotoData photoData;

    /**
     * Pending detail request, cleared in both callbacks so onDestroy only cancels one still in
     * flight.
     */
    private Request<DetailResponse> detailRequest;

    private ViewGroup toolbarContainer;
    private ViewGroup photoInfoContainer;

    private ProgressBar loadingBar;
    private FotorImageView photoView;
    private TextView ownerNameView;
    private TextView photoIdView;
    private TextView uploadDateView;

    /**
     * False at start; flipped only by toggleImmersiveMode and read again in onResume and when the
     * image finishes loading.
     */
    private boolean immersiveMode;

    /**
     * Shows a transparent drawable while loading or for an empty URI, and keeps decoded bitmaps in
     * the memory cache as ARGB_8888.
     */
    private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.fotor_transparent)
            .showImageForEmptyUri(R.drawable.fotor_transparent)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * Starts the activity with the id under the "photoId" key that handleIntent reads back.
     */
    public static void launch(Context context, String photoId) {
        Intent intent = new Intent(context, DuplicateConPhotoActivity.class);
        intent.putExtra("photoId", photoId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id is read first so loadDetail below has it, and the layout must be set before
        // initViews looks its views up.
        handleIntent();

        setContentView(R.layout.activity_duplicate_con_photo);

        initViews();

        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applies the system UI for the current mode each time the activity comes to the
        // foreground, so a photo left in immersive mode is still shown full screen.
        if (immersiveMode) {
            goImmersiveMode();
        } else {
            restoreSysUI();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a request still pending so its callbacks do not touch the views of a destroyed
        // activity.
        if (detailRequest != null) {
            detailRequest.cancel();
            detailRequest = null;
        }
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        // Adds the layout-stable, hide-navigation and fullscreen layout flags to the base flags,
        // so content is laid out behind the status and navigation bars and does not shift when
        // they are hidden in immersive mode.
        return super.getDefaultSystemUIOptions() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_duplicate_photo, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the menu from showing: it appears only after photoData is loaded,
        // and only when the photo's uid differs from the one Session.tryToGetUsingUid returns, so
        // users cannot report their own photos.
        return photoData != null && !photoData.uid.equals(Session.tryToGetUsingUid());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The report dialog passes the chosen report type to ContestPhotoActions.reportPhoto
        // together with the loaded photo; the item is ignored until photoData exists.
        if (item.getItemId() == R.id.duplicate_report && photoData != null) {
            ReportDialogFragment.showReportDialog(_this, new ReportDialogFragment.OnReportItemSelectedListener() {
                @Override
                public void onReportSelected(int reportType) {
                    ContestPhotoActions.reportPhoto(DuplicateConPhotoActivity.this._this, photoData, reportType);
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackInvoke() {
        // While immersive, back only leaves immersive mode and brings the toolbar back; otherwise
        // the base class handles it.
        if (immersiveMode) {
            toggleImmersiveMode();
        } else {
            super.onBackInvoke();
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the window's decor view toggles immersive mode; any other click, which in
        // this class comes from the action bar back button registered in initActionBar, acts as
        // back.
        if (v == getWindow().getDecorView()) {
            toggleImmersiveMode();
        } else {
            onBackPressed();
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Without an intent the activity is finished.
        if (intent == null) {
            finish();
            return;
        }

        photoId = intent.getStringExtra("photoId");
    }

    private void initViews() {
        initActionBar();

        View mainContent = findViewById(R.id.main_layout);
        // Fixes the main layout's height at the screen height from DeviceUtils and requests a new
        // layout pass so the change takes effect.
        mainContent.getLayoutParams().height = DeviceUtils.getScreenHeight();
        mainContent.requestLayout();

        photoView = (FotorImageView) findViewById(R.id.ivPhoto);
        photoView.setDrawMargin(0);
        // Tap, double-tap and scale events of the photo view come back to this activity; only the
        // single tap is acted on.
        photoView.setFotorImageViewListener(this);

        loadingBar = (ProgressBar) findViewById(R.id.pbLoading);

        photoInfoContainer = (ViewGroup) findViewById(R.id.photo_info_container);

        ownerNameView = (TextView) findViewById(R.id.tv_owner_name);
        photoIdView = (TextView) findViewById(R.id.tv_photo_id);
        uploadDateView = (TextView) findViewById(R.id.tv_upload_date);
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.photo_detail_tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Replaces the toolbar's default title with a custom view whose back button is routed to
        // onClick and whose title is set here.
        View customView = LayoutInflater.from(this).inflate(R.layout.fotor_actionbar_custom_view, null);
        customView.findViewById(R.id.fotor_actionbar_back).setOnClickListener(this);
        TextView titleText = (TextView) customView.findViewById(R.id.fotor_actionbar_title);
        titleText.setText(R.string.duplicate_photo_title_text);
        actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // Kept in a field so toggleImmersiveMode can hide and show the whole toolbar area.
        toolbarContainer = (ViewGroup) findViewById(R.id.photo_tool_bar_container);
        UIUtils.hideAllFakeElevationDefault(toolbarContainer);
        applyFitSystemWindow(toolbarContainer);
    }

    private void loadDetail() {
        // Hides the info panel and shows the spinner until a result arrives; on success the
        // spinner stays up until the image itself has loaded or failed.
        photoInfoContainer.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        detailRequest = FotorApi.fetchContestPhotoDetail(this, String.valueOf(photoId), new ApiRequests.ResponseCallback<DetailResponse>() {
            @Override
            public void onSuccessed(DetailResponse data) {
                detailRequest = null;
                List<ContestPhotoData> photoDataList = data.data;
                // A missing or empty list means the photo was not found: a toast is shown and the
                // activity closes.
                if (photoDataList == null || photoDataList.isEmpty()) {
                    AccountAlertUtils.showToast(_this, R.string.accounts_personal_collection_detail_not_found);
                    finish();
                } else {
                    showPhotoData(data.data);
                }
            }

            @Override
            public void onFailure(String error) {
                detailRequest = null;
                // On failure the spinner is hidden and an error dialog explains the error code;
                // its OK button finishes the activity.
                loadingBar.setVisibility(View.INVISIBLE);
                showErrorDialog(error);
            }
        });
    }

    private void showPhotoData(List<ContestPhotoData> photoList) {
        // Only the first photo of the list is used.
        photoData = photoList.get(0);
        // Re-runs onPrepareOptionsMenu now that photoData is set, so the report item can appear.
        invalidateOptionsMenu();
        photoInfoContainer.setVisibility(View.VISIBLE);
        ownerNameView.setText(getString(R.string.duplicate_photo_author_name, photoData.nickname));
        photoIdView.setText(getString(R.string.picture_market_photo_id_title, "1" + photoData.id));
        uploadDateView.setText(getString(R.string.duplicate_photo_upload_time_text, ContestDateUtils.formatLongDate(photoData.uploadTime)));
        ImageLoader.getInstance().displayImage(photoData.photoMedium, new ImageViewAware(photoView, false), displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                loadingBar.setVisibility(View.INVISIBLE);
                EToast.makeText(_this, R.string.fotor_image_picker_web_photo_download_failed, 0).show();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loadingBar.setVisibility(View.INVISIBLE);

                // Zoom and double-tap follow the current mode, so a user who entered immersive
                // mode before the image arrived can zoom right away.
                photoView.setMultiTouchZoomEnable(immersiveMode);
                photoView.setDoubleClickEnable(immersiveMode);
            }
        });
    }

    private void showErrorDialog(String errorCode) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup keeps repeated failures from stacking several dialogs.
        Fragment dialogFragment = fragmentManager.findFragmentByTag("contest_detail_error_dialog");
        if (dialogFragment == null) {
            FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
            // Not cancelable, so the only way out is OK, which finishes the activity.
            alertDialog.setCancelable(false);
            Bundle arguments = new Bundle();
            // ResponseCodes maps the server error code to a string resource for the message.
            arguments.putCharSequence("MESSAGE", getText(ResponseCodes.getErrorStringId(this, errorCode)));
            arguments.putCharSequence("POSITIVE_BUTTON_TEXT", getText(android.R.string.ok));
            alertDialog.setArguments(arguments);
            alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog dialog) {
                    finish();
                }
            });

            alertDialog.show(fragmentManager, "contest_detail_error_dialog", true);
        }
    }

    private void toggleImmersiveMode() {
        immersiveMode = !immersiveMode;
        int visibility;
        int orientation;

        // Example: from normal mode a tap sets immersiveMode to true, hides the toolbar and info
        // panel, and lets the sensor pick the orientation; a second tap shows them again and locks
        // phones to portrait, while tablets keep sensor orientation.
        if (immersiveMode) {
            goImmersiveMode();
            visibility = View.GONE;
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        } else {
            restoreSysUI();
            visibility = View.VISIBLE;
            orientation = DeviceUtils.isTablet(this) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        toolbarContainer.setVisibility(visibility);
        photoInfoContainer.setVisibility(visibility);
        setRequestedOrientation(orientation);
        // Zoom and double-tap are enabled only while immersive, so in normal mode the photo stays
        // fixed.
        photoView.setMultiTouchZoomEnable(immersiveMode);
        photoView.setDoubleClickEnable(immersiveMode);
    }

    @Override
    public void onSingleTap(FotorImageView view) {
        toggleImmersiveMode();
    }

    @Override
    public void onScaleEnd(FotorImageView view) {

    }

    @Override
    public void onDoubleTap(FotorImageView view) {

    }

    @Override
    public void onScaleBegin(FotorImageView view) {

    }
}

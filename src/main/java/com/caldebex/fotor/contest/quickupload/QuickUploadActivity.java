/*
 * Shows the contest list for a photo passed in as the intent's data URI, and keeps an
 * upload-status icon in the toolbar up to date. On creation it puts a QuickUploadFragment holding
 * that URI into the container. While registered with the UploadManager singleton it receives count
 * changes and redraws the icon. The toolbar button opens UploadManageActivity. When the contest
 * detail screen returns RESULT_OK, it opens the upload manager in its post-success mode and closes
 * this screen.
 */
package com.caldebex.fotor.contest.quickupload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.upload.UploadManageActivity;
import com.caldebex.fotor.contest.upload.UploadManager;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.upload.UploadUtils;
import com.tradplus.ads.UploadStatusListener;

public class QuickUploadActivity extends BaseActivity implements View.OnClickListener, UploadStatusListener {
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(QuickUploadActivity.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);
    private QuickUploadFragment fragment;
    private Uri uri;
    private FotorImageButton backButton, uploadButton;

    /**
     * The icon resource is picked by UploadUtils from the running upload count, so the button
     * shows the current status rather than a fixed image.
     */
    private void updateUploadIcon(int count) {
        final int imgId = UploadUtils.getStatusIcon(count);
        uploadButton.setImageResource(imgId);
    }

    /**
     * The two extras tell UploadManageActivity where it was entered from: onResult is true only
     * after a finished quick-upload flow, and false when the toolbar button was tapped.
     */
    private void openUploadManager(boolean onResult){
        Intent manager = new Intent(this, UploadManageActivity.class);
        manager.putExtra("extra_contest_upload_retry_key", "quick_upload_enter");
        manager.putExtra("extra_is_from_quick_upload_success", onResult);
        startActivity(manager);
    }

    @Override
    public void onUploadStatusChanged(int uploadCount, int taskCount) {
        updateUploadIcon(uploadCount);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment starts QuickUploadDetailActivity through this activity with
        // startActivityForResult, so its result is delivered here under that class's REQUEST_CODE.
        if (requestCode == QuickUploadDetailActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK ) {
                LOGGER.verbose("Quick upload contest logic is finish!");
                openUploadManager(true);
                // Finishing after opening the manager means Back from the manager does not return
                // to the contest list.
                finish();
            } else {
                LOGGER.verbose("Quick upload contest canceled!");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fotor_actionbar_back) {
            finish();
        } else if (id == R.id.fotor_quick_upload) {
            openUploadManager(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_upload);

        // The intent must carry a data URI, since it is dereferenced with toString when the
        // fragment is created.
        uri = getIntent().getData();
        backButton = findViewById(R.id.fotor_actionbar_back);
        backButton.setOnClickListener(this);
        uploadButton = findViewById(R.id.fotor_quick_upload);
        uploadButton.setOnClickListener(this);

        // On a fresh start a new fragment is built; after recreation the one restored by the
        // fragment manager is reused, with a new one only if none was restored.
        if (savedInstanceState == null) {
            fragment = QuickUploadFragment.newInstance(uri.toString());
        } else {
            //find fragment by TAG
            fragment = (QuickUploadFragment) getSupportFragmentManager()
                    .findFragmentByTag("quickUploadFragment");
            if (fragment == null){
                fragment = QuickUploadFragment.newInstance(uri.toString());
            }
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Using the same tag that the restore branch looks up keeps that lookup working across
        // later recreations.
        ft.replace(R.id.quick_upload_container, fragment, "quickUploadFragment");
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UploadManager.getInstance().unregisterMonitor(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The icon is set from the current count before registering, so it is right even before
        // the first status callback arrives.
        updateUploadIcon(UploadManager.getInstance().getUploadCount());
        UploadManager.getInstance().registerMonitor(this);
    }
}

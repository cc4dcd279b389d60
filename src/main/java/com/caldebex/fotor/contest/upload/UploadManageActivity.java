/*
 * Lists the contest photo uploads held by UploadManager, one row per uploader, and lets the user
 * cancel one, retry it, or read its error. onCreate reads the intent, binds the views, then
 * fetches and sorts the uploaders into UploadAdapter. The adapter registers with UploadManager for
 * error and success callbacks and refreshes only the row whose transfer id was reported. Each
 * UploadViewHolder maps an entity's status, progress and error code onto its widgets. A retry may
 * need a login first, and the entity field carries that upload across the round trip so
 * onActivityResult can clear its login-expired error code.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.caldebex.fotor.App;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.s3.models.ITransfer;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorAutoFitTextView;
import com.caldebex.fotorsdk.widget.RatioImageView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.UploaderComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadManageActivity extends BaseActivity {

    /**
     * One set of display options is shared by every row's preview image load.
     */
    private final DisplayImageOptions displayOptions = UilConfig.getDefaultDisplayOptions();
    private RecyclerView recyclerView;
    private View placeholderLayout;
    private UploadAdapter adapter;
    /**
     * Overwritten in handleIntent whenever the activity has an intent, and then it takes whatever
     * the extra holds, including null.
     */
    private String retryKey = "events";
    /**
     * Holds the last toast shown by a row so the next status click can cancel it instead of
     * queueing behind it.
     */
    private EToast toast;
    /**
     * The upload whose retry is waiting on a login or token refresh; set by the retry listener and
     * read in onActivityResult.
     */
    private UploadEntity entity;
    private boolean fromQuickUpload = false;

    private void setPlaceholderVisible(boolean visible) {
        placeholderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void startLogin() {
        AccountNavigator.startAccountEntrance(this, false);
    }

    private void startTokenAuth(String accessToken) {
        AccountNavigator.loginWithSession(this, Session.getActiveSession(), accessToken);
    }

    /**
     * The listener is registered only when an adapter is created, which matches onDestroy removing
     * it only when the adapter is non-null. When the list is not empty the placeholder is left at
     * its layout default.
     */
    private void loadUploads() {
        final List<IUploader> list = UploadManager.getInstance().getAllUploaders();
        Collections.sort(list, new UploaderComparator());
        if (list.isEmpty()) {
            setPlaceholderVisible(true);
        } else {
            adapter = new UploadAdapter(list);
            recyclerView.setAdapter(adapter);
            // Add upload listener.
            UploadManager.getInstance().addListener(adapter);
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.upload_list_recycler_view);
        // Change animations are turned off so that the repeated notifyItemChanged calls from
        // upload callbacks redraw a row in place rather than cross-fading it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        placeholderLayout = findViewById(R.id.upload_list_placeholder_layout);
    }

    /**
     * fromQuickUpload must already be set by handleIntent, so this has to run after it; the dialog
     * itself also checks a stored flag so it appears at most once.
     */
    private void showGuideIfNeeded() {
        if (fromQuickUpload) {
            UploadManageGuideDialog.showGuide(this, getSupportFragmentManager());
        }
    }

    /**
     * Shown instead of a retry when the entity carries the code-113 error. Only the positive
     * button acts, passing this activity to App.rateUs; the other two buttons just close the
     * dialog.
     */
    private void showErrorDialog() {
        AccountAlertUtils.showAlertDialog(this, getSupportFragmentManager(), getText(R.string.response_error_code_113), new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                App.rateUs(UploadManageActivity.this);
            }

            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {
            }

            @Override
            public void onNeutralClick(FotorAlertDialog dialog) {
            }
        });
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            retryKey = intent.getStringExtra("extra_contest_upload_retry_key");
            fromQuickUpload = intent.getBooleanExtra("extra_is_from_quick_upload_success", false);
        }
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful login the pending entity's error code is cleared only if it was a
        // login-expired code, and the entity is then dropped; any other code leaves both in place.
        // Cancel does nothing.
        AccountNavigator.handleAuthResult(this, false, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {
                if (entity != null && ResponseCodes.isLoginExpired(entity.getErrorCode())) {
                    entity.setErrorCode(null);
                    entity = null;
                }
            }

            @Override
            public void onResultCancel() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contest_upload_list_activity);

        // handleIntent must precede showGuideIfNeeded, and initViews must precede loadUploads,
        // which uses recyclerView and may show the placeholder.
        handleIntent();
        initViews();
        loadUploads();

        updateActionBarTitle(getText(R.string.contest_upload_list_activity_title));

        // Show guide dialog if this is the first time entering the activity.
        showGuideIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            UploadManager.getInstance().removeListener(adapter);
        }
    }

    /**
     * Binds the sorted uploader list to rows and doubles as the UploadManager listener;
     * positionById lets a callback find its row without scanning the list.
     */
    private class UploadAdapter extends RecyclerView.Adapter<UploadViewHolder> implements UploadManager.UploadResultListener {

        /**
         * Maps transfer id to current index in uploaders; it has to be rebuilt after any removal
         * because later indices shift down.
         */
        private final Map<String, Integer> positionById;
        private final List<IUploader> uploaders;

        public UploadAdapter(List<IUploader> uploaders) {
            this.uploaders = uploaders;
            positionById = new HashMap<>();
            rebuildPositions();
            setHasStableIds(true);
        }

        /**
         * Example: with ids a, b, c at 0, 1, 2, removing b and rebuilding gives a at 0 and c at 1;
         * without the rebuild c would still point at 2.
         */
        private void rebuildPositions() {
            positionById.clear();
            for (int i = 0; i < uploaders.size(); i++) {
                ITransfer transfer = uploaders.get(i);
                positionById.put(transfer.getTransferId(), i);
            }
        }

        /**
         * Uploads not in this list, such as ones the user already removed, have no position and
         * are ignored.
         */
        private void notifyTransferChanged(IUploader uploader) {
            Integer pos = positionById.get(uploader.getTransferId());
            if (pos != null) {
                notifyItemChanged(pos);
            }
        }

        @Override
        public void onUploadError(IUploader uploader, String message) {
            notifyTransferChanged(uploader);
        }

        @Override
        public void onUploadSuccess(IUploader uploader, UploadResult result) {
            notifyTransferChanged(uploader);
        }

        @Override
        public int getItemCount() {
            return uploaders.size();
        }

        @Override
        public long getItemId(int position) {
            // Stable ids come from the hash of the transfer id string, which keeps a row's
            // identity tied to its upload rather than its position.
            return uploaders.get(position).getTransferId().hashCode();
        }

        @Override
        public void onBindViewHolder(UploadViewHolder holder, int position) {
            IUploader uploader = uploaders.get(position);
            holder.bind(uploader);
        }

        @Override
        public UploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.contest_upload_list_item, parent, false);
            return new UploadViewHolder(itemView);
        }

        /**
         * Removes the row for the given transfer id, reindexes, and animates the removal at the
         * old position; unknown ids are ignored. When the last row goes, the placeholder is shown.
         */
        public void removeTransfer(String id) {
            Integer pos = positionById.get(id);
            if (pos != null) {
                uploaders.remove((int) pos);
                // Update positions.
                rebuildPositions();
                // Notify adapter.
                notifyItemRemoved(pos);
                if (uploaders.isEmpty()) {
                    // Show placeholder layout.
                    setPlaceholderVisible(true);
                }
            }
        }
    }

    private class UploadViewHolder extends RecyclerView.ViewHolder {

        private final ImageView previewImage;
        private final ImageView actionButton;    // for cancel or finished action
        private final TextView contestNameText;
        private final TextView statusText;
        private final ProgressBar progressBar;
        private final ProgressBar indeterminateProgress;
        private final FotorAutoFitTextView retryText;   // for retry action
        private final RatioImageView errorButton; // for status text
        /**
         * The uploader currently bound to this row; every click listener reads it at click time,
         * so a recycled holder acts on its new upload.
         */
        private IUploader uploader;

        /**
         * Chooses a message from the status: a broken-file text for FILE_ERROR, the string
         * ResponseCodes maps for an ERROR with a code, or the generic 999 text for an ERROR
         * without one. Any other status leaves messageId at 0 and shows nothing.
         */
        private final View.OnClickListener onStatusClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploader == null) {
                    return;
                }
                UploadEntity entity = uploader.getUploadEntity();
                if (entity == null) {
                    return;
                }
                int messageId = 0;
                UploadEntity.Status status = entity.getStatus();
                if (status == UploadEntity.Status.FILE_ERROR) {
                    messageId = R.string.fotor_image_picker_breaking_file;
                } else if (status == UploadEntity.Status.ERROR) {
                    String errorCode = entity.getErrorCode();
                    if (!TextUtils.isEmpty(errorCode)) {
                        messageId = ResponseCodes.getErrorStringId(UploadManageActivity.this, errorCode);
                    } else {
                        messageId = R.string.response_error_code_999;
                    }
                }
                if (messageId != 0) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = EToast.makeText(UploadManageActivity.this, messageId, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        };

        /**
         * Cancels the upload in UploadManager and then removes its row. Completed uploads are
         * ignored here, so the success icon shown in the same button does nothing when tapped.
         */
        private final View.OnClickListener onRemoveClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploader == null) {
                    return;
                }
                IUploader uploader = UploadViewHolder.this.uploader;
                if (uploader.getUploadEntity().getStatus() == UploadEntity.Status.COMPLETION) {
                    return;
                }
                final String id = uploader.getTransferId();
                UploadManager.getInstance().cancelUpload(id);
                if (adapter != null) {
                    adapter.removeTransfer(id);
                }
            }
        };

        /**
         * Decision order: a code-113 error shows the dialog and stops; no session starts a login;
         * a login-expired code or an expired session token starts token auth with the entity's
         * stored token; otherwise the entity gets the current token, user id and a cleared error
         * code and is resubmitted.
         */
        private final View.OnClickListener onRetryClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploader == null) {
                    return;
                }
                UploadEntity entity = uploader.getUploadEntity();
                // Retry.
                if (ResponseCodes.isCode113(entity.getErrorCode())) {
                    showErrorDialog();
                    return;
                }
                if (Session.getActiveSession() == null) {
                    // Stored before the login starts so onActivityResult can find the entity when
                    // the result comes back.
                    UploadManageActivity.this.entity = entity;
                    startLogin();
                } else {
                    boolean expired = Session.getActiveSession().getAccessToken().isExpired();
                    if (ResponseCodes.isLoginExpired(entity.getErrorCode()) || expired) {
                        startTokenAuth(entity.getAccessToken());
                        UploadManageActivity.this.entity = entity;
                    } else {
                        entity.setAccessToken(Session.getActiveSession().getAccessToken().access_token);
                        entity.setUserId(Session.tryToGetUsingUid());
                        entity.setErrorCode(null);
                        UploadManager.getInstance().retryUpload(entity.getUploadId(), UploadManageActivity.this);
                        // Shows the row as waiting at once: progress 0 under PRE_UPLOAD makes the
                        // indeterminate bar visible and hides retry, since only ERROR rows are
                        // retryable.
                        updateStatusViews(0, UploadEntity.Status.PRE_UPLOAD, null);
                    }
                }
            }
        };

        public UploadViewHolder(View itemView) {
            super(itemView);

            previewImage = (ImageView) itemView.findViewById(R.id.contest_upload_list_item_preview);
            actionButton = (ImageView) itemView.findViewById(R.id.contest_upload_list_item_action_btn);
            contestNameText = (TextView) itemView.findViewById(R.id.contest_upload_list_item_contest_name);
            statusText = (TextView) itemView.findViewById(R.id.contest_upload_list_item_status);
            progressBar = (ProgressBar) itemView.findViewById(R.id.contest_upload_list_item_progress);
            indeterminateProgress = (ProgressBar) itemView.findViewById(R.id.contest_upload_list_item_indeterminate);
            retryText = (FotorAutoFitTextView) itemView.findViewById(R.id.contest_upload_list_item_retry);
            // Error button is sized by its 1:1 ratio rather than from its width.
            retryText.setMinTextSize(6);
            errorButton = (RatioImageView) itemView.findViewById(R.id.contest_upload_list_item_error_btn);
            // set ratio and not base width.
            errorButton.setRatio(1.f);
            errorButton.setBaseWidth(false);

            actionButton.setOnClickListener(onRemoveClick);
            retryText.setOnClickListener(onRetryClick);
        }

        /**
         * True only for ERROR, and then only if the code is empty or is none of 201, 202, 204 and
         * 110. FILE_ERROR is never retryable. Example: ERROR with code 201 hides retry, while
         * ERROR with no code shows it.
         */
        private boolean isRetryable(UploadEntity.Status status, String errorCode) {
            return (status == UploadEntity.Status.ERROR &&
                    (TextUtils.isEmpty(errorCode)
                            || (!(ResponseCodes.isCode201(errorCode)
                            || ResponseCodes.isCode204(errorCode)
                            || ResponseCodes.isCode202(errorCode)
                            || ResponseCodes.isCode110(errorCode)))));
        }

        private void updateStatusViews(int progress, UploadEntity.Status status, String errorCode) {
            boolean showIndeterminateProgressBar;
            boolean showErrorButton;
            switch (status) {
                case PRE_UPLOAD:
                case UPLOADING:
                    actionButton.setImageResource(R.drawable.upload_list_action_cancel);
                    actionButton.setVisibility(View.INVISIBLE);
                    statusText.setText(R.string.contest_upload_list_uploading);
                    statusText.setTextColor(getResources().getColor(R.color.contest_upload_list_item_status_default));
                    // While uploading, progress is capped at 99 so the bar reaches 100 only on
                    // COMPLETION; for example 150 shows as 99. A value of 0 or below swaps in the
                    // indeterminate bar.
                    progressBar.setProgress(Math.min(99, progress));
                    showErrorButton = false;
                    showIndeterminateProgressBar = progressBar.getProgress() <= 0;
                    break;
                case COMPLETION:
                    actionButton.setImageResource(R.drawable.upload_list_action_success);
                    actionButton.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.contest_upload_list_upload_success);
                    statusText.setTextColor(getResources().getColor(R.color.contest_upload_list_item_status_success));
                    progressBar.setProgress(100);
                    showIndeterminateProgressBar = showErrorButton = false;
                    break;
                case ERROR:
                case FILE_ERROR:
                    actionButton.setImageResource(R.drawable.upload_list_action_cancel);
                    actionButton.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.contest_upload_list_common_error);
                    statusText.setTextColor(getResources().getColor(R.color.contest_upload_list_item_status_failed));
                    progressBar.setProgress(0);
                    showIndeterminateProgressBar = false;
                    showErrorButton = true;
                    break;
                default:
                    // Any other status changes only visibility: both progress flags stay false, so
                    // the determinate bar shows and the error button hides, while icon and text
                    // keep their last values.
                    showIndeterminateProgressBar = showErrorButton = false;
                    break;
            }

            indeterminateProgress.setVisibility(showIndeterminateProgressBar ? View.VISIBLE : View.INVISIBLE);
            progressBar.setVisibility(showIndeterminateProgressBar ? View.INVISIBLE : View.VISIBLE);

            boolean retryable = isRetryable(status, errorCode);
            retryText.setVisibility(retryable ? View.VISIBLE : View.INVISIBLE);

            // The status text and error button react to clicks only in error states; clearing them
            // otherwise stops a recycled row from showing a stale error.
            if (showErrorButton) {
                errorButton.setVisibility(View.VISIBLE);
                errorButton.setOnClickListener(onStatusClick);
                statusText.setOnClickListener(onStatusClick);
            } else {
                errorButton.setVisibility(View.GONE);
                errorButton.setOnClickListener(null);
                statusText.setOnClickListener(null);
            }
        }

        /**
         * The preview is reloaded only when the small temp URI differs from the one bound before,
         * so progress rebinds of the same upload do not restart the image load. A null uploader
         * leaves the widgets as they were but still clears the bound uploader.
         */
        public void bind(IUploader uploader) {
            String previousPath = (this.uploader != null) ? this.uploader.getUploadEntity().getFileEntity().getSmallTempUri() : null;

            if (uploader != null) {
                UploadEntity entity = uploader.getUploadEntity();
                String path = entity.getFileEntity().getSmallTempUri();
                if (!TextUtils.equals(previousPath, path)) {
                    ImageLoader.getInstance().displayImage(path, previewImage, displayOptions);
                }

                contestNameText.setText(entity.getContestName());

                // Update status text
                final int progress = uploader.getProgress();
                updateStatusViews(progress, entity.getStatus(), entity.getErrorCode());
            }

            this.uploader = uploader;
        }
    }
}

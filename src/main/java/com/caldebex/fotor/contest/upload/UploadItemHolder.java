/*
 * Base holder for a grid cell that shows an upload's state. bindEntity reads the entity status and
 * either shows the error overlay through showStatus or the progress overlay through showProgress,
 * taking progress from the uploader registered in UploadManager2 or UploadManager. Subclasses must
 * assign uploadErrorLayout and progressLayout, which this constructor leaves unset, and
 * uploadEntity, which onClick reads. Taps on the action and delete buttons go to the
 * UploadActionListener as a delete or a retry.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.upload.entity.FileEntity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.widget.CircleProgressBar;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.UploadActionListener;

public abstract class UploadItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by subclasses when binding; onClick and findHolderByUploadId read it.
     */
    public UploadEntity uploadEntity;
    protected UilAutoFitHelper imageHelper;
    private final Context context;
    private UploadActionListener listener;
    protected FileEntity fileEntity;

    protected View uploadErrorLayout;
    protected View progressLayout;
    private final ImageView errorIcon;
    private final FotorTextButton actionButton;
    private final ImageButton deleteButton;
    private final CircleProgressBar progressBar;
    protected FotorTextView serverErrorText;
    private final View localErrorView;
    private final FotorTextView progressText;

    public UploadItemHolder(Context context, UilAutoFitHelper imageHelper, View convertView) {
        super(convertView);
        this.context = context;
        this.imageHelper = imageHelper;

        localErrorView = convertView.findViewById(R.id.upload_photo_local_error);
        serverErrorText = (FotorTextView) convertView.findViewById(R.id.upload_photo_server_error);
        errorIcon = (ImageView) convertView.findViewById(R.id.upload_photo_error_icon);
        progressBar = (CircleProgressBar) convertView.findViewById(R.id.upload_local_photo_progress);
        progressText = (FotorTextView) convertView.findViewById(R.id.upload_local_photo_progress_text);
        actionButton = (FotorTextButton) convertView.findViewById(R.id.upload_photo_action_button);
        actionButton.setOnClickListener(this);
        deleteButton = (ImageButton) convertView.findViewById(R.id.upload_photo_delete);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Network-error look: hides the server text and shows the local error view with the network
     * icon and a retry label. Delete button visibility is left to the caller.
     */
    private void showRetryError() {
        serverErrorText.setVisibility(View.GONE);
        localErrorView.setVisibility(View.VISIBLE);
        errorIcon.setImageResource(R.drawable.contest_detail_upload_network_error);
        actionButton.setText(R.string.magic_scene_retry);
    }

    /**
     * Hook for the 202 response code; by default it looks the same as a network error.
     */
    protected void showError(String errorCode) {
        showRetryError();
    }

    public void setListener(UploadActionListener listener) {
        this.listener = listener;
    }

    public void hideStatusLayouts() {
        uploadErrorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * The progress overlay is hidden first so only the error overlay shows. The icon is cleared so
     * the server-error branch, which sets no icon, shows no stale one.
     */
    public void showStatus(UploadEntity.Status status, String code) {
        progressLayout.setVisibility(View.GONE);
        uploadErrorLayout.setVisibility(View.VISIBLE);
        errorIcon.setImageDrawable(null);
        if (status == UploadEntity.Status.FILE_ERROR) {   //本地文件错误
            serverErrorText.setVisibility(View.GONE);
            localErrorView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            errorIcon.setImageResource(R.drawable.contest_detail_upload_file_error);
            actionButton.setText(android.R.string.cancel);
        } else {
            // Every error except a local file error keeps the delete button available.
            deleteButton.setVisibility(View.VISIBLE);
            if (ResponseCodes.isCode202(code)) {
                showError(code);
            } else if (ResponseCodes.isCode201(code) || ResponseCodes.isCode204(code) ||
                    ResponseCodes.isCode110(code)) {
                //服务器返回错误消息
                serverErrorText.setVisibility(View.VISIBLE);
                localErrorView.setVisibility(View.GONE);
                serverErrorText.setText(ResponseCodes.getErrorStringId(context, code));
            } else {
                //网络错误，重试按钮
                showRetryError();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The delete button always deletes. The action button deletes for FILE_ERROR, where it
        // reads Cancel, and retries for every other status.
        if (v == actionButton || v == deleteButton) { //点击重试或者删除
            if (uploadEntity.getStatus() == UploadEntity.Status.FILE_ERROR || v == deleteButton) {
                if (listener != null) {
                    listener.onUploadDelete(uploadEntity);
                }
            } else {
                if (listener != null) {
                    listener.onUploadRetry(this, uploadEntity);
                }
            }
        }
    }

    public void showProgress(int progress) {
        uploadErrorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // progress up to 100 is held at 99; only values above 100 show as complete
        int currProgress = Math.min(99, progress);
        if (progress > 100) {
            currProgress = 100;
        }
        progressBar.setProgress(currProgress);
        String progressTips = "";
        // Zero or negative progress leaves the text empty.
        if (currProgress > 0 && currProgress <= 100) {
            progressTips = currProgress + "%";
        }
        progressText.setText(progressTips);
    }

    /**
     * Statuses other than the four checked here change nothing, so the holder keeps whatever
     * overlay it already had.
     */
    public void bindEntity(UploadEntity uploadEntity) {
        UploadEntity.Status status = uploadEntity.getStatus();
        if (status == UploadEntity.Status.ERROR || status == UploadEntity.Status.FILE_ERROR) {          // 文件错误或者网络错误等显示错误信息
            showStatus(status, uploadEntity.getErrorCode());
        } else if (status == UploadEntity.Status.PRE_UPLOAD || status == UploadEntity.Status.UPLOADING) {
            // the contest page's uploads are UploadManager2's, the other screens' UploadManager's
            IUploader uploader = UploadManager2.getInstance().getUploader(uploadEntity.getUploadId());
            if (uploader == null) uploader = UploadManager.getInstance().getUploader(uploadEntity.getUploadId());
            // When no uploader is registered under the id, it shows 0, an empty progress ring with
            // no text.
            int progress = uploader != null ? uploader.getProgress() : 0;
            showProgress(progress);
        }
    }
}

/*
 * Hosts a signature board and, once the board reports a saved signature, compresses it in the
 * background before returning it to the caller. launch starts the screen for a result with request
 * code 1, and onSaveStart shows a progress dialog. onSaveResult runs CompressImageTask on the
 * signature string; a true result returns the signature as the "signature" extra with RESULT_OK.
 * onCancel stops any running task and closes the screen without setting a result.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.gesturedrawboard.SignBoardLayout;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ProgressDialogHelper;

/**
 * 签名板
 */
public class ModelSignatureActivity extends BaseActivity implements SignBoardLayout.SignBoardEventListener {
    /**
     * Built together with the activity and shared by onSaveStart and the compression callback.
     */
    private final ProgressDialogHelper signatureHelper = new ProgressDialogHelper(this);
    /**
     * Holds the running compression task so that onCancel can stop it; it is set back to null when
     * compression completes.
     */
    private FotorAsyncTask task;

    public static void launch(BaseActivity activity) {
        Intent intent = new Intent(activity, ModelSignatureActivity.class);
        // Callers should match request code 1 in onActivityResult and read the "signature" extra.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.model_signature_layout);

        updateActionBarTitle(getString(R.string.release_sign_signature));

        SignBoardLayout signBoardLayout = findViewById(R.id.sign_board);
        // Registers this activity to receive the board's save and cancel events.
        signBoardLayout.setSignBoardEventListener(this);
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    @Override
    public void onSaveStart() {
        // This is paired with signatureHelper.dismissProgress(), which runs once compression finishes, whether
        // it succeeded or not.
        signatureHelper.showProgress();
    }

    @Override
    public void onSaveResult(final String signature, boolean isEmpty) {
        task = (FotorAsyncTask) new CompressImageTask() {
            @Override
            void onImageCompressed(Boolean result) {
                task = null;
                signatureHelper.dismissProgress();
                // On a false result the progress is dismissed, but the screen stays open and no
                // result is set.
                if (result) {
                    Intent intent = new Intent();
                    intent.putExtra("signature", signature);
                    ModelSignatureActivity.this.setResult(RESULT_OK, intent);
                    ModelSignatureActivity.this.finish();
                }
            }
        }.execute(signature);
    }

    @Override
    public void onCancel() {
        if (task != null) {
            // cancel(true) may interrupt a running compression before the activity closes.
            task.cancel(true);
        }
        finish();
    }
}
